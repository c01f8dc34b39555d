/*
 * Form for opening an account with a chosen fund company. onWellebexCreate binds the fields, fills
 * the fixed choice lists and sends two queries, for user info and the fund company list, to
 * openAccountHandler. submitOpenAccount copies the profile fields from userInfo into a
 * FundOpenAccountRequest. It takes the company from the fundCompany row at the department
 * spinner's position, adds the typed and selected values, and sends the request to the same
 * handler. Any missing piece sets WaringDialogMessage, shows dialog 3 and sends nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.sdk.common.business.packet.trade.fund.FundCompanyQuery;
import com.wellebex.sdk.common.business.packet.trade.fund.FundOpenAccountRequest;
import com.wellebex.sdk.common.business.packet.trade.user.UserInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;

public class FundOpenAccountActivity extends TradeAbstractActivity{

	/**
	 * Passed to every request this screen sends: user info, company list and the opening request.
	 */
	Handler openAccountHandler = new FundOpenAccountHandler(this);
	EditText clientNumberEditText,
			postCodeEditText, faxNumberEditText, cellNumberEditText,
			telNumberEditText;
	EditText idNumberEditText;
	Spinner occupationSpinner, sexSpinner, incomeSpinner, educationSpinner,
			statement1Spinner, statement2Spinner;
	private Spinner idTypeSpinner;
	Spinner departmentSpinner;

	/**
	 * Both userInfo and fundCompany must be non-null before submitOpenAccount builds a request.
	 * This class never assigns them itself.
	 */
	UserInfoQuery userInfo;
	FundCompanyQuery fundCompany;

	private Button okButton;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.trade_fund_openaccount_activity);
		departmentSpinner = (Spinner) findViewById(R.id.register_department_spinner);
		clientNumberEditText = (EditText) findViewById(R.id.client_number_et);
		idTypeSpinner = (Spinner) findViewById(R.id.id_type_spinner);
		idNumberEditText = (EditText) findViewById(R.id.id_number_et);
		postCodeEditText = (EditText) findViewById(R.id.post_code_et);
		faxNumberEditText = (EditText) findViewById(R.id.fax_number_et);
		cellNumberEditText = (EditText) findViewById(R.id.cell_number_et);
		telNumberEditText = (EditText) findViewById(R.id.tel_number_et);
		occupationSpinner = (Spinner) findViewById(R.id.client_occupation_spinner);
		sexSpinner = (Spinner) findViewById(R.id.client_sex_spinner);
		incomeSpinner = (Spinner) findViewById(R.id.client_earning_spinner);
		educationSpinner = (Spinner) findViewById(R.id.client_education_spinner);
		statement1Spinner = (Spinner) findViewById(R.id.client_statement1_spinner);
		statement2Spinner = (Spinner) findViewById(R.id.client_statement2_spinner);

		okButton = (Button) findViewById(R.id.fund_ok_button);
		okButton.setOnClickListener(new OkClickListener(this));

		// 请求用户资料
		showProgressDialog();
		
		TradeNetworkSender.sendUserInfoQuery(openAccountHandler);
		// 请求基金公司列表
		TradeNetworkSender.sendFundCompanyListQuery(openAccountHandler);

		// The order of each list is part of the request, because submitOpenAccount sends the
		// selected position, shifted by one for some fields. Inserting or reordering entries
		// changes the codes sent. Here "政府部门" goes out as vocation "1" and "其他" as "8".
		ArrayAdapter<CharSequence> occupationAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"政府部门", "教科文", "金融", "商贸", "房产地", "制造业", "自由职业", "其他" });
		occupationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		occupationSpinner.setAdapter(occupationAdapter);

		// Sex is sent as the raw position: "男" is "0", "女" is "1".
		ArrayAdapter<CharSequence> sexAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						 "男", "女" });
		sexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sexSpinner.setAdapter(sexAdapter);

		// Income is sent as the raw position, from "0" for the first band to "7" for the last.
		ArrayAdapter<CharSequence> incomeAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"500以下", "500-1000", "1000-2000", "2000-3000",
						"3000-4000", "4000-5000", "5000-10000", "10000以上" });
		incomeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		incomeSpinner.setAdapter(incomeAdapter);

		// Education is sent as position + 1, so "1" to "4".
		ArrayAdapter<CharSequence> educationAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"初中及以下", "高中/中专", "大专到本科", "硕士及以上" });
		educationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		educationSpinner.setAdapter(educationAdapter);

		// Statement frequency goes out as statementflag, position + 1: "不寄送" is "1" and "一年" is
		// "5".
		ArrayAdapter<CharSequence> statement1Adapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"不寄送", "按月", "按季", "半年", "一年" });
		statement1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statement1Spinner.setAdapter(statement1Adapter);

		// Sent as JJSHFS with the raw position: "取消" is "0", "顺延" is "1".
		ArrayAdapter<CharSequence> statement2Adapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"取消", "顺延" });
		statement2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statement2Spinner.setAdapter(statement2Adapter);
		
		ArrayAdapter<CharSequence> idTypes = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"身份证","护照","军官证","士兵证","回乡证","户口本","外国护照","其他"});
		idTypes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		idTypeSpinner.setAdapter(idTypes);		
		
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		softKeyboard = new MySoftKeyBoard(this, 0);
		softKeyboard.setScrollView(sv);
		softKeyboard.addEditText(clientNumberEditText);
		softKeyboard.addEditText(postCodeEditText);
		softKeyboard.addEditText(faxNumberEditText);
		softKeyboard.addEditText(cellNumberEditText);
		softKeyboard.addEditText(telNumberEditText);

	}

	@Override
	public CharSequence getCustomeTitle(){
		return getResources().getString(R.string.ft_kaihu);
	}

	// 校验输入并提交基金开户请求
	void submitOpenAccount() {
		// Checks run in order: userInfo, then fundCompany, then an empty postal code. Each failure
		// sets WaringDialogMessage, shows dialog 3 and returns without sending. The message is
		// cleared first, so an earlier warning can't reappear.
		FundOpenAccountRequest request = new FundOpenAccountRequest();
		WaringDialogMessage = null;
		if (userInfo == null) {
			WaringDialogMessage = "无用户信息,请重新开户！";
			showDialog(3);
		} else if (fundCompany == null) {
			WaringDialogMessage = "无基金公司信息,请重新开户！";
			showDialog(3);
		} else {
			// Profile fields are copied unchanged from userInfo. Branch number, fund account and
			// client id go through their own setters, and the rest go as named parameters.
			String address = userInfo.getAddress();
			String city = userInfo.getCity();
			String clientName = userInfo.getClientName();
			String clientStatus = userInfo.getClientStatus();
			String clientType = userInfo.getClientType();
			String email = userInfo.getEmail();
			String idKind = userInfo.getIdKind();
			String idNo = userInfo.getIdNo();
			String branchNo = userInfo.getBranchNo();
			String nationality = userInfo.getNationality();
			String openDate = userInfo.getOpenDate();
			String phoneCode = userInfo.getPhoneCode();
			String province = userInfo.getProvince();
			String remark = userInfo.getRemark();
			String section = userInfo.getSection();
			String fundAccount = userInfo.getFundAccount();
			String clientId = userInfo.getClientId();
			request.setBranchNo(branchNo);
			request.setFundAccount(fundAccount);
			request.setClientId(clientId);
			request.setParameter("address", address);
			request.setParameter("city", city);
			request.setParameter("client_name", clientName);
			request.setParameter("client_status", clientStatus);
			request.setParameter("client_type", clientType);
			request.setParameter("e_mail", email);
			request.setParameter("id_kind", idKind);
			request.setParameter("id_no", idNo);
			request.setParameter("nationality", nationality);
			request.setParameter("open_date", openDate);
			request.setParameter("phonecode", phoneCode);
			request.setParameter("province", province);
			request.setParameter("remark", remark);
			request.setParameter("section", section);
			// The spinner position is used directly as a row index into fundCompany, so the
			// department spinner's entries must follow that result's row order.
			int selectedItemPosition = departmentSpinner.getSelectedItemPosition();
			fundCompany.setIndex(selectedItemPosition);
			request.setFundCompany(fundCompany.getFundCompany());
			// The postal code is the only typed field checked. Fax, mobile and home phone go out
			// as empty strings when blank. If the check fails, the partly filled request is
			// dropped.
			if (postCodeEditText.getText().length() == 0) {
				WaringDialogMessage = "邮政编码不能为空！";
				showDialog(3);
			} else {
				request.setParameter("zipcode", postCodeEditText.getText().toString());
				request.setParameter("fax", faxNumberEditText.getText().toString());
				request.setParameter("mobiletelephone", cellNumberEditText.getText().toString());
				request.setParameter("home_tel", telNumberEditText.getText().toString());
				// Codes come from positions as set at the adapters. For example, the third income
				// band "1000-2000" is position 2 and goes out as "2", while the third education
				// entry "大专到本科" goes out as "3".
				request.setParameter("vocation", String.valueOf(occupationSpinner.getSelectedItemPosition() + 1));
				request.setParameter("sex", String.valueOf(sexSpinner.getSelectedItemPosition()));
				request.setParameter("income", String.valueOf(incomeSpinner.getSelectedItemPosition()));
				request.setParameter("edu_level", String.valueOf(educationSpinner.getSelectedItemPosition() + 1));
				request.setParameter("statementflag", String.valueOf(statement1Spinner.getSelectedItemPosition() + 1));
				request.setParameter("JJSHFS", String.valueOf(statement2Spinner.getSelectedItemPosition()));
				// The reply to this request arrives through openAccountHandler.
				showProgressDialog();
				TradeNetworkSender.sendFundOpenAccount(request, openAccountHandler);
			}
		}
	}

}
