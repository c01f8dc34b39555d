/*
 * Handles both buttons of the agreement dialog that the 272 reply opens when prof_flag is "1".
 * Only the positive button sends request 28498, through the checker's handler.
 */
package com.wellebex.winner.trade.base;

import android.content.DialogInterface;

import com.wellebex.sdk.common.request.packet.RequestMessage;
import com.wellebex.winner.network.TradeNetworkSender;

final class AgreementConfirmListener implements DialogInterface.OnClickListener
{
	private final SuitabilityChecker checker;
	
	AgreementConfirmListener(SuitabilityChecker checker) {
		this.checker = checker;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		if (which == DialogInterface.BUTTON_POSITIVE) {
			RequestMessage netData = new RequestMessage(103, 28498);
			TradeNetworkSender.send(netData, checker.handler);
		}
	}
}
