/*
 * Handles 取消 on the unsigned-letter prompt by doing nothing, so the activity stays open.
 */
package com.wellebex.winner.trade.base;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	private final AppropriatenessMatchActivity activity;

	CancelClickListener(AppropriatenessMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 点取消之后什么都不作
	}
}
