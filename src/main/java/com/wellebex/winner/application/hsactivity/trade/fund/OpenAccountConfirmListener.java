/*
 * Dismisses the prompt first, then moves the listResponse cursor to selectedIndex. It sends a 7418
 * packet carrying only that row's fund_company, and the activity's handler gets the reply.
 * selectedIndex must still hold the row chosen when the open button was pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.sdk.common.business.packet.BusinessPacket;
import com.wellebex.sdk.common.business.packet.trade.TradeQuery;
import com.wellebex.winner.network.TradeNetworkSender;

/**
 * 风险提示的“确定”：关闭提示，在所选基金公司开户（7418）。
 */
final class OpenAccountConfirmListener implements View.OnClickListener {

	final FundMoreAccountActivity activity;
	final AlertDialog dialog;

	OpenAccountConfirmListener(FundMoreAccountActivity moreAccountActivity, AlertDialog alertDialog) {
		activity = moreAccountActivity;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		TradeQuery companies = activity.listResponse;
		companies.setIndex(activity.selectedIndex);
		BusinessPacket request = new BusinessPacket(103, 7418);
		request.setValue("fund_company", companies.getString("fund_company"));
		activity.showProgressDialog();
		TradeNetworkSender.sendRequest(request, activity.handler);
	}
}
