/*
 * Only calls requestData on the activity, so the company list is queried again when this runs.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

/**
 * 开户后重新查询，列表中不再有刚开户的基金公司。
 */
final class CompanyRequeryRunnable implements Runnable {

	final FundMoreAccountActivity activity;

	CompanyRequeryRunnable(FundMoreAccountActivity moreAccountActivity) {
		activity = moreAccountActivity;
	}

	@Override
	public final void run() {
		activity.requestData();
	}
}
