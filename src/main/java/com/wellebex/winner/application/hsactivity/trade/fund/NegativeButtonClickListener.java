/*
 * Only dismisses the confirmation. No cancel request is sent, and listIndex keeps the chosen row.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * 撤单确认的“取消”：只关闭确认框。
 */
final class NegativeButtonClickListener implements DialogInterface.OnClickListener {

	final FundPanHouWithdrawActivity activity;

	NegativeButtonClickListener(FundPanHouWithdrawActivity withdrawActivity) {
		activity = withdrawActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
