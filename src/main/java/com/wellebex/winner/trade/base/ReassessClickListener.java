/*
 * Handles 重新评测 on the unsigned-letter prompt by closing the screen and opening menu page
 * 1-21-4-27-1 under its configured title.
 */
package com.wellebex.winner.trade.base;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.util.TradeStatistics;

final class ReassessClickListener implements DialogInterface.OnClickListener {
	private final AppropriatenessMatchActivity activity;

	ReassessClickListener(AppropriatenessMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 重新评测先直接关闭
		activity.signed = true;
		activity.finish();
		Intent intent = new Intent();
		intent.putExtra(
				"title",
				AppContext.getInstance().getMenuManager()
						.getTitle("1-21-4-27-1"));
		TradeStatistics.openPage(activity, "1-21-4-27-1", intent);
	}
}
