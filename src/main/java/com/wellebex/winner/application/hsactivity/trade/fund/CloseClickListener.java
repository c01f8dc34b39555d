/*
 * Calls requestData on the withdraw activity, so the list of cancellable orders is queried again
 * once the result dialog closes.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * 撤单成功后的“关闭”：重新查询可撤委托。
 */
final class CloseClickListener implements DialogInterface.OnClickListener {

	final FundPanHouWithdrawActivity activity;

	CloseClickListener(FundPanHouWithdrawActivity withdrawActivity) {
		activity = withdrawActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.requestData();
	}
}
