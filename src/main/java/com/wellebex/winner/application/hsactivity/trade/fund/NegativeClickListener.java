/*
 * Only dismisses the prompt. No questionnaire opens, and selectedIndex keeps the row chosen
 * earlier.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * 未做有效风险测评提示的“取消”：只关闭提示。
 */
final class NegativeClickListener implements DialogInterface.OnClickListener {

	final FundMoreAccountActivity activity;

	NegativeClickListener(FundMoreAccountActivity moreAccountActivity) {
		activity = moreAccountActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
