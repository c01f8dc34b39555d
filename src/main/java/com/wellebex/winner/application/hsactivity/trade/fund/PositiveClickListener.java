/*
 * Builds an Intent whose title extra is the configured title for "1-21-4-27-1". It then starts the
 * function with that same key through TradeStatistics.startFunction, so the title and the screen
 * opened refer to one function.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.util.TradeStatistics;

/**
 * 未做有效风险测评提示的“确定”：打开风险承受能力评估问卷。
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {

	final FundMoreAccountActivity activity;

	PositiveClickListener(FundMoreAccountActivity moreAccountActivity) {
		activity = moreAccountActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("title", AppContext.getInstance().getFunctionConfig().getTitle("1-21-4-27-1"));
		TradeStatistics.startFunction(activity, "1-21-4-27-1", intent);
	}
}
