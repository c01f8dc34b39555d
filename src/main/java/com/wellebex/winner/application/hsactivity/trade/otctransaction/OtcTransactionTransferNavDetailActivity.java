/*
 * Shows one OTC transfer record passed in the intent as a serialized OtcProductItem under
 * "otc_product". onWellebexCreate fills the text views from that item and sets up the OK button by
 * transfer type. onResume sends a 10400 query for the product code behind a progress dialog. The
 * static refreshDate writes a returned product name and NAV into a given activity. It reaches the
 * package-private views directly.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.sdk.comm.packet.trade.otc.OtcQueryPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.items.OtcProductItem;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;
import com.wellebex.winner.trades.R;

/**
 * otc转让净值详情页面
 * 
 */
public class OtcTransactionTransferNavDetailActivity extends
		TradeAbstractActivity {
 

	private TextView serialNoView;

	private TextView unitCodeView;

	private TextView reportTimeView;


	/**
	 * navValueView and prodNameView are package-private so the static refreshDate can set them.
	 */
	TextView navValueView;


	private TextView conferNoView;

	private TextView transTypeView;

	OtcProductItem product;

	private TextView entrustPriceView;

	private TextView relationNameView;

	private TextView phoneCodeView;

	private TextView recordStatusView;

	private TextView validDateView;

	private TextView entrustAmountView;

	
	private TextView prodCodeView;

	private Button okButton;

	private TextView incomeRatioView;

	TextView prodNameView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.otc_trans_tranfer_detail_activity);
		Intent intent = getIntent();
		// If the extra is absent, product is null and the getProdCode call below throws.
		product = (OtcProductItem) intent
				.getSerializableExtra("otc_product");
		prodNameView = (TextView) findViewById(R.id.prod_name);
		prodCodeView = (TextView) findViewById(R.id.prod_code);
		incomeRatioView = (TextView)findViewById(R.id.income_ratio);
		navValueView = (TextView) findViewById(R.id.nav_value);
		transTypeView = (TextView) findViewById(R.id.trans_type_name);
		entrustAmountView = (TextView) findViewById(R.id.entrust_amount);
		entrustPriceView = (TextView) findViewById(R.id.entrust_price);
		validDateView = (TextView) findViewById(R.id.valid_date);
		conferNoView = (TextView) findViewById(R.id.confer_no);
		relationNameView = (TextView) findViewById(R.id.relation_name);
		phoneCodeView = (TextView) findViewById(R.id.phonecode);
		recordStatusView = (TextView) findViewById(R.id.record_status);
		serialNoView = (TextView) findViewById(R.id.serial_no);
		unitCodeView = (TextView) findViewById(R.id.unit_code);
		reportTimeView = (TextView) findViewById(R.id.report_time);
		okButton = (Button) findViewById(R.id.otc_transfer_ok_btn);

		OtcProductItem product = this.product;
		prodCodeView.setText(product.getProdCode());
		// A null or empty ratio shows "--". Otherwise the value is formatted to two decimals and
		// given a % suffix.
		if (TextUtils.isEmpty(product.getIncomeRatio())) {
			incomeRatioView.setText("--");
		} else {
			incomeRatioView.setText(CommonUtils.formatDecimal(product.getIncomeRatio(),
					2) + "%");
		}
		entrustPriceView.setText(product.getEntrustPrice());
		entrustAmountView.setText(product.getEntrustAmount());
		transTypeView.setText(product.getTransTypeName());
		validDateView.setText(product.getValidDate());
		conferNoView.setText(product.getConferNo());
		relationNameView.setText(product.getRelationName());
		phoneCodeView.setText(product.getPhoneCode());
		recordStatusView.setText(product.getRecordStatus());
		serialNoView.setText(product.getSerialNo());
		unitCodeView.setText(product.getUnitCode());
		reportTimeView.setText(product.getReportTime());

		
		 
		// Types HB and HS hide the button. OB makes it 成交卖出 on the down colour and OS makes it
		// 成交买入 on the up colour; any other type keeps the layout's text and background.
		if("HB".equals(this.product.getTransType())||
				"HS".equals(this.product.getTransType())){
			this.okButton.setVisibility(View.GONE);
		}else{
			this.okButton.setVisibility(View.VISIBLE);
			if("OB".equals(this.product.getTransType())){
				this.okButton.setText("成交卖出");
				this.okButton.setBackgroundColor(AppContext.getInstance().getContext().getResources().getColor(R.color.stock_down_color));
			}
			else if("OS".equals(this.product.getTransType())){
				this.okButton.setText("成交买入");
				this.okButton.setBackgroundColor(AppContext.getInstance().getContext().getResources().getColor(R.color.stock_up_color));
			}
		}
		// The listener is attached even when the button is hidden.
		this.okButton.setOnClickListener(new TransferNavOkClickListener(this));
	}

	/**
	 * Created as a field initializer, so it already exists before onWellebexCreate runs.
	 */
	private NetworkResponseListener refreshListener = new TransferNavQueryListener(this);

	@Override
	protected void onResume() {
		super.onResume();
		// The query repeats on every resume with the code of the product read in onWellebexCreate.
		// The progress dialog is shown before sending and is not dismissed in this method.
		OtcQueryPacket request = new OtcQueryPacket(5003, 10400);
		request.put("prod_code", product.getProdCode());
		showProgressDialog();
		TradeNetworkSender.send(request, refreshListener);
	}

	/**
	 * 刷新数据
	 */
	static void refreshDate(OtcTransactionTransferNavDetailActivity activity, OtcQueryPacket dataset){
		// The name always comes from the query reply, never from the intent's product item.
		activity.prodNameView.setText(dataset.getString("prod_name"));
		String nav = dataset.getString("nav");
		// An empty or null NAV shows "--"; otherwise the NAV is formatted to two decimals.
		if (TextUtils.isEmpty(nav)) {
			activity.navValueView.setText("--");
		} else {
			activity.navValueView.setText(CommonUtils.formatDecimal(nav, 2));
		}
	}
}
