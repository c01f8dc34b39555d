/*
 * Builds an OTC account-opening screen: it finds the views, sends two trade requests on creation,
 * fills the bonus-mode spinner from a fixed two-item array, and later sends an open-account
 * request built from its string fields. All three requests pass the same handler, so one listener
 * object receives the startup replies and the submission reply. submitOpenAccount copies
 * clientName, idNo and the other fields as they are when it runs, so they need their values before
 * it is called. showMessageDialog passes the OK and cancel choices to two separate listener
 * objects.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;

public class AbossOtcOpen extends AbstractTradeActivity {

	TextView userNameView;
	Spinner fundCompanySpinner;
	private Spinner bonusModeSpinner;
	String[] fundCompanyItems;

	private Button openButton;
	TradePacket taList;
	/**
	 * Fixed list that bonusModeSpinner shows; the order here sets the positions the spinner
	 * reports to OtcOpenSpinnerListener.
	 */
	private String[] bonusModeItems = new String[] { "红利再投", "现金分红" };
	TextView idCardView;
	TextView phoneView;
	TextView companyCodeView;
	TextView postalCodeView;
	TextView addressView;
	String clientName;
	String idNo;
	String mobilePhone;
	String phoneCode;
	String idAddress;
	String address;
	String idKind;
	String prodtaNo;
	String organFlag;
	/**
	 * Sent as its decimal string, so 0 goes out as "0".
	 */
	int dividendFlag;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.otc_open_layout);
		userNameView = (TextView) findViewById(R.id.user_name);
		fundCompanySpinner = (Spinner) findViewById(R.id.fund_company);
		fundCompanySpinner.setOnItemSelectedListener(new FundCompanySelectedListener(this));
		bonusModeSpinner = (Spinner) findViewById(R.id.bonus_mode);
		idCardView = (TextView) findViewById(R.id.id_card);
		phoneView = (TextView) findViewById(R.id.phone);
		companyCodeView = (TextView) findViewById(R.id.company_code);
		postalCodeView = (TextView) findViewById(R.id.postal_code);
		addressView = (TextView) findViewById(R.id.address);
		openButton = (Button) findViewById(R.id.open_btn);
		openButton.setOnClickListener(new AbossOpenClickListener(this));

		// Both startup requests use the same handler, so one listener object gets both replies.
		TradePacket request = new TradePacket(103, 415);
		TradeNetworkSender.sendRequest(request, handler);

		TradePacket request2 = new TradePacket(5003, 10601);
		request2.setParam("prod_type", "4");
		TradeNetworkSender.sendRequest(request2, handler);

		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, bonusModeItems);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bonusModeSpinner.setAdapter(adapter2);
		bonusModeSpinner.setOnItemSelectedListener(new OtcOpenSpinnerListener(this));
	}

	public final void submitOpenAccount() {
		TradePacket out = new TradePacket(5003, 10420);
		out.setParam("client_name", clientName);
		out.setParam("address", address);
		out.setParam("id_no", idNo);
		out.setParam("phonecode", phoneCode);
		out.setParam("mobiletelephone", mobilePhone);
		out.setParam("id_address", idAddress);
		out.setParam("id_kind", idKind);
		out.setParam("organ_flag", organFlag);
		out.setParam("dividend_flag", String.valueOf(dividendFlag));
		// settle_style is always "1"; only the other parameters change with the field values.
		out.setParam("settle_style", "1");
		out.setParam("prodta_no", prodtaNo);
		// The reply goes to the same handler as the two startup requests.
		TradeNetworkSender.sendRequest(out, handler);
	}

	/**
	 * Field initializers run during construction, so this handler exists before onWellebexCreate
	 * sends its requests.
	 */
	Handler handler = new AbossOpenResponseListener(this);

	/**
	 * Confirmation dialog. OK goes to AbossOpenTrackListener and cancel goes to AbossOpenEmptyListener.
	 */
	public final void showMessageDialog(String msg) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.dialog_title_waring_defalut)
				.setMessage(msg).setPositiveButton("确定", new AbossOpenTrackListener(this));
		// Each builder call returns the builder, so the negative button can be added in a separate
		// statement before show builds and displays the dialog.
		dialog.setNegativeButton("取消", new AbossOpenEmptyListener(this));
		dialog.show();
	}
}
