/*
 * Forwards every click to the activity's submitOpenAccount; the clicked view is not read.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.view.View;

/**
 * “确定”按钮：校验表单并提交基金开户请求。
 */
final class OkClickListener implements View.OnClickListener {

	final FundOpenAccountActivity activity;

	OkClickListener(FundOpenAccountActivity openAccountActivity) {
		activity = openAccountActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.submitOpenAccount();
	}
}
