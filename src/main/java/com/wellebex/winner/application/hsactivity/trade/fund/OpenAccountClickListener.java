/*
 * Saves the button tag as selectedIndex before the account query is sent, so the later open
 * request can find the chosen company row.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.view.View;

/**
 * 行按钮“开户”：记下所选基金公司的行，先查询客户的风险测评（272）。
 */
final class OpenAccountClickListener implements View.OnClickListener {

	final FundMoreAccountActivity activity;

	OpenAccountClickListener(FundMoreAccountActivity moreAccountActivity) {
		activity = moreAccountActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.selectedIndex = (Integer) v.getTag();
		activity.showProgressDialog();
		activity.sendAccountQuery();
	}
}
