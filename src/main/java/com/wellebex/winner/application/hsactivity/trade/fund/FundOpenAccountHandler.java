/*
 * Runs on the main looper so it can change views directly, and every message must carry a
 * NetworkEvent in obj. The progress dialog is dismissed first. An error number other than "0"
 * shows the error text and stops. Otherwise the function id picks the step: the client query fills
 * the client and ID fields, the company query fills departmentSpinner and keeps the query in
 * fundCompany, and the open request shows success.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.sdk.common.business.packet.trade.fund.FundCompanyQuery;
import com.wellebex.sdk.common.business.packet.trade.fund.FundOpenAccountRequest;
import com.wellebex.sdk.common.business.packet.trade.user.UserInfoQuery;
import com.wellebex.sdk.common.network.event.NetworkEvent;

/**
 * 基金开户表单的应答：客户资料、基金公司列表（按应答的行序填入登记机构下拉框）和开户结果。
 */
final class FundOpenAccountHandler extends Handler {

	final FundOpenAccountActivity activity;

	FundOpenAccountHandler(FundOpenAccountActivity openAccountActivity) {
		super(Looper.getMainLooper());
		activity = openAccountActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		NetworkEvent event = (NetworkEvent) msg.obj;
		activity.dismissProgressDialog();
		// Only the exact string "0" counts as success, so a null error number also takes the error
		// path.
		if (!"0".equals(event.getErrorNo())) {
			showResult(event.getErrorInfo());
			return;
		}
		switch (event.getFunctionId()) {
		case UserInfoQuery.FUNCTION_ID:
			activity.userInfo = new UserInfoQuery(event.getMessageBody());
			activity.clientNumberEditText.setText(activity.userInfo.getClientId());
			activity.idNumberEditText.setText(activity.userInfo.getIdNo());
			break;
		case FundCompanyQuery.FUNCTION_ID:
			FundCompanyQuery companies = new FundCompanyQuery(event.getMessageBody());
			// Names are read in row order, so spinner position n is row n of fundCompany. For
			// example, position 2 maps to row 2.
			String[] names = new String[companies.getRowCount()];
			for (int i = 0; i < names.length; i++) {
				companies.setIndex(i);
				names[i] = companies.getString("company_name");
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
					android.R.layout.simple_spinner_item, names);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.departmentSpinner.setAdapter(adapter);
			activity.fundCompany = companies;
			break;
		case FundOpenAccountRequest.FUNCTION_ID:
			showResult("基金开户成功！");
			break;
		default:
			break;
		}
	}

	private void showResult(String message) {
		new AlertDialog.Builder(activity).setTitle("开户结果").setMessage(message)
				.setPositiveButton("确定", null).show();
	}
}
