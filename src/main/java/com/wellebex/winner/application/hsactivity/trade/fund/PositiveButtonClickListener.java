/*
 * Moves the listResponse cursor to listIndex and sends a 7607 packet with that row's entrust_no to
 * the activity's handler. The dialog argument is never read, so CancelClickListener can call this
 * with null when confirmation is off.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.sdk.common.business.packet.BusinessPacket;
import com.wellebex.sdk.common.business.packet.trade.TradeQuery;
import com.wellebex.winner.network.TradeNetworkSender;

/**
 * 撤单确认的“确定”：撤销所选的盘后基金委托（7607）。
 */
final class PositiveButtonClickListener implements DialogInterface.OnClickListener {

	final FundPanHouWithdrawActivity activity;

	PositiveButtonClickListener(FundPanHouWithdrawActivity withdrawActivity) {
		activity = withdrawActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		TradeQuery orders = activity.listResponse;
		orders.setIndex(activity.listIndex);
		BusinessPacket request = new BusinessPacket(103, 7607);
		request.setValue("entrust_no", orders.getString("entrust_no"));
		activity.showProgressDialog();
		TradeNetworkSender.sendRequest(request, activity.handler);
	}
}
