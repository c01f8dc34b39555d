/*
 * Handles both agreement-dialog buttons, but only 确定 sends the 28498 request; its reply reaches
 * resultHandler, which stores the right tag and calls confirmAndExit.
 */
package com.wellebex.winner.trade.base;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellebex.net.common.packet.trade.TablePacket;
import com.wellebex.winner.network.TradeNetworkSender;

final class SignConfirmListener implements DialogInterface.OnClickListener {
	private final AppropriatenessMatchActivity activity;

	SignConfirmListener(AppropriatenessMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 点确定提交签名
		if (which == AlertDialog.BUTTON_POSITIVE) {
			TablePacket submitSignRequest = new TablePacket(103, 28498);
			TradeNetworkSender.send(submitSignRequest, activity.resultHandler);
		}
	}
}
