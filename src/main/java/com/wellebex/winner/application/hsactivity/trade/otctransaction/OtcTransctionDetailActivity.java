/*
 * Shows an OTC product's detail page for the product code in the intent, and sends a 10400 query
 * for it on every onResume. showProductDetail fills three progress bars from a reply: risk level
 * on a 0–5 scale, the offering period from ipo begin to end measured against today, and the
 * product term from start to maturity. daysBetween turns two yyyyMMdd strings into a day count
 * that these bars use for max and progress. The button label and click target depend on the
 * package-private type field, where "1" is 申购 and "2" is 认购.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.comm.packet.trade.otc.OtcQueryPacket;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.items.OtcTracsctionQuoteView;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.MyTextRoundCornerProgress;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.util.NetworkResponseListener;
import com.wellebex.winner.util.TradeStatistics;
import com.wellebex.winner.trades.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OtcTransctionDetailActivity extends TradeAbstractActivity implements View.OnClickListener{

	MyTextRoundCornerProgress riskProgress;
	MyTextRoundCornerProgress ipoProgress;
	MyTextRoundCornerProgress prodProgress;
	TextView riskLevelView;
	TextView ipoStatusView;
	TextView prodBeginView;
	TextView prodEndView;
	TextView ipoBeginView;
	TextView ipoEndView;
	private LinearLayout tradeDetailLayout;

	LinearLayout productCircle;
	/**
	 * Read by showProductDetail and onClick. "1" and "2" are the only values they act on.
	 */
	String type;

	TextView shengouButton;
	
	/**
	 * 产品代码
	 */
	private String prodCode;
	
	/**
	 * 行情页面
	 */
	OtcTracsctionQuoteView quoteView; 

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.otc_trans_detail_activity);
		prodCode = getIntent().getStringExtra("prod_code");
		quoteView = (OtcTracsctionQuoteView) findViewById(R.id.quote_view);
		tradeDetailLayout = (LinearLayout) findViewById(R.id.trade_detail_view);
		riskLevelView = (TextView) findViewById(R.id.otc_trans_item_tv);
		riskProgress = (MyTextRoundCornerProgress) findViewById(R.id.otc_trans_item_tp);
		
		ipoStatusView = (TextView) findViewById(R.id.otc_trans_item_tv1);
		ipoProgress = (MyTextRoundCornerProgress) findViewById(R.id.otc_trans_item_tp1);
		ipoBeginView = (TextView) findViewById(R.id.otc_trans_item_left1);
		ipoEndView = (TextView) findViewById(R.id.otc_trans_item_right1);
		
		productCircle = (LinearLayout) findViewById(R.id.product_circle);
		prodProgress = (MyTextRoundCornerProgress) findViewById(R.id.otc_trans_item_tp2);
		prodBeginView = (TextView) findViewById(R.id.otc_trans_item_left2);
		prodEndView = (TextView) findViewById(R.id.otc_trans_item_right2);
		shengouButton = (TextView) findViewById(R.id.shengou_tv);
		shengouButton.setOnClickListener(this);
	}

	private NetworkResponseListener refreshListener = new ProductDetailQueryListener(this);

	/**
	 * 用查询到的产品信息刷新风险等级、募集期和产品周期
	 */
	static void showProductDetail(OtcTransctionDetailActivity activity, OtcQueryPacket dataset) {
		// Any type other than "1" or "2" hides the whole ll row and leaves the button text
		// unchanged.
		if ("1".equals(activity.type)) {
			activity.shengouButton.setText("申购");
		} else if ("2".equals(activity.type)) {
			activity.shengouButton.setText("认购");
		} else {
			activity.findViewById(R.id.ll).setVisibility(View.GONE);
		}
		// today is formatted in the default time zone. yyyyMMdd strings compare correctly as
		// integers because the digits run from year down to day.
		String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
		activity.riskLevelView.setText("风险等级:" + dataset.getString("prodrisk_level_name"));
		activity.riskProgress.setMax(5.0F);
		activity.riskProgress.updateProgressWidth();
		// A missing risk level leaves the progress as it was; a non-numeric one makes parseFloat
		// throw.
		if (!TextUtils.isEmpty(dataset.getString("prodrisk_level"))) {
			activity.riskProgress.setProgress(Float.parseFloat(dataset.getString("prodrisk_level")));
		}
		activity.riskProgress.setProgressBackgroundColor(activity.getResources().getColor(R.color.otc_transction_default));
		activity.riskProgress.setProgressColor(activity.getResources().getColor(R.color.otc_transction_risk_process));
		activity.productCircle.setVisibility(View.VISIBLE);
		// The bar's length is the offering span in days.
		activity.ipoProgress.setMax((float) daysBetween(dataset.getString("ipo_begin_date"), dataset.getString("ipo_end_date")));
		// Still open means the end date is today or later. For a 10-day span with today 4 days
		// after the start, max is 10, progress is 4 and the label shows 剩余6天.
		if (!TextUtils.isEmpty(dataset.getString("ipo_end_date").trim())
				&& Integer.parseInt(dataset.getString("ipo_end_date")) >= Integer.parseInt(today)) {
			if ("1".equals(activity.type)) {
				activity.ipoStatusView.setText("申购时间：剩余" + daysBetween(today, dataset.getString("ipo_end_date")) + "天");
			} else if ("2".equals(activity.type)) {
				activity.ipoStatusView.setText("认购时间：剩余" + daysBetween(today, dataset.getString("ipo_end_date")) + "天");
			} else {
				activity.ipoStatusView.setText("--");
			}
			activity.ipoProgress.setProgress((float) daysBetween(dataset.getString("ipo_begin_date"), today));
		} else {
			if ("1".equals(activity.type)) {
				activity.ipoStatusView.setText("申购时间:剩余--天");
			} else if ("2".equals(activity.type)) {
				activity.ipoStatusView.setText("认购时间:剩余--天");
			} else {
				activity.ipoStatusView.setText("--");
			}
			// A finished offering sets progress to the full span, which equals max, so the bar
			// shows full.
			activity.ipoProgress.setProgress((float) daysBetween(dataset.getString("ipo_begin_date"), dataset.getString("ipo_end_date")));
		}
		activity.ipoProgress.updateProgressWidth();
		activity.ipoProgress.setProgressBackgroundColor(activity.getResources().getColor(R.color.otc_transction_default));
		activity.ipoProgress.setProgressColor(activity.getResources().getColor(R.color.otc_transction_rengou_time_process));
		activity.ipoBeginView.setText("开始日：" + dataset.getString("ipo_begin_date"));
		activity.ipoEndView.setText("结束日：" + dataset.getString("ipo_end_date"));
		// A term that starts and ends on the same day would give max 0, so max and progress are
		// both set to 1 to draw a full bar.
		if (!TextUtils.isEmpty(dataset.getString("prod_begin_date")) && !TextUtils.isEmpty(dataset.getString("prod_end_date"))
				&& daysBetween(dataset.getString("prod_begin_date"), dataset.getString("prod_end_date")) == 0) {
			activity.prodProgress.setMax(1.0F);
			activity.prodProgress.setProgress(1.0F);
		} else {
			activity.prodProgress.setMax((float) daysBetween(dataset.getString("prod_begin_date"), dataset.getString("prod_end_date")));
			if (!TextUtils.isEmpty(dataset.getString("prod_end_date"))
					&& Integer.parseInt(dataset.getString("prod_end_date")) >= Integer.parseInt(today)) {
				activity.prodProgress.setProgress((float) daysBetween(dataset.getString("prod_begin_date"), today));
			} else {
				activity.prodProgress.setMax(1.0F);
				activity.prodProgress.setProgress(1.0F);
			}
		}
		activity.prodProgress.updateProgressWidth();
		activity.prodProgress.setProgressBackgroundColor(activity.getResources().getColor(R.color.otc_transction_default));
		activity.prodProgress.setProgressColor(activity.getResources().getColor(R.color.otc_transction_rengou_time_process));
		activity.prodBeginView.setText("起息日：" + dataset.getString("prod_begin_date"));
		activity.prodEndView.setText("到期日：" + dataset.getString("prod_end_date"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The query repeats on every resume, so the bars follow the current date and data.
		OtcQueryPacket request = new OtcQueryPacket(5003, 10400);
		request.put("prod_code", prodCode);
		TradeNetworkSender.send(request, refreshListener);
	}
	static int daysBetween(String smdate,String bdate) {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		// Read as UTC days, so a daylight-saving change inside the range costs no hour.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// between_days stays 0 when either string fails to parse, and 0 is also what is returned
		// for that case.
		int between_days = 0;
		try {
			Date cal = sdf.parse(smdate);
			Date time = sdf.parse(bdate);
			// 1000*3600*24 is 86,400,000, which fits in an int. Integer division truncates toward
			// zero, and the result is negative when bdate is before smdate. For example, a start
			// and the day three days later give 3.
			between_days = (int) ((time.getTime() - cal.getTime()) / (1000*3600*24));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return between_days; 
	}
	@Override
	public void onClick(View arg0) {
		// Only types "1" and "2" open a page; any other type makes the click do nothing. The
		// product code goes along as the "prod_code" extra.
		Intent intent = new Intent();
		intent.putExtra("prod_code", prodCode);
		if ("1".equals(type)) {
			TradeStatistics.openPage(this, "1-21-21-5-5", intent);
		} else if ("2".equals(type)) {
			TradeStatistics.openPage(this, "1-21-21-5-4", intent);
		}
	}
}
