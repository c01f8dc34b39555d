/*
 * Passes the activity's listResponse to handleResult. The field is read when this runs, not when
 * it is created.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

/**
 * 已开户基金公司（7414）后到时显示剔除已开户公司后的列表。
 */
final class OpenedCompaniesShowRunnable implements Runnable {

	final FundMoreAccountActivity activity;

	OpenedCompaniesShowRunnable(FundMoreAccountActivity moreAccountActivity) {
		activity = moreAccountActivity;
	}

	@Override
	public final void run() {
		activity.handleResult(activity.listResponse);
	}
}
