/*
 * Dismisses the progress dialog and always shows the same success text. Nothing is read from the
 * reply, so it must run only after a successful open.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;

/**
 * 显示基金开户（7418）的结果。
 */
final class OpenAccountResultRunnable implements Runnable {

	final FundMoreAccountActivity activity;

	OpenAccountResultRunnable(FundMoreAccountActivity moreAccountActivity) {
		activity = moreAccountActivity;
	}

	@Override
	public final void run() {
		activity.dismissProgressDialog();
		new AlertDialog.Builder(activity).setTitle("开户结果").setMessage("基金开户成功！")
				.setPositiveButton("确定", null).show();
	}
}
