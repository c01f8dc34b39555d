/*
 * Routes a sign-button tap by type: 2 marks the letter signed and closes, 3 calls submitSignature,
 * and 0 or 1 call requestSignature.
 */
package com.wellebex.winner.trade.base;

import android.view.View;

import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.trades.R;

final class SignClickListener implements View.OnClickListener {
	private final AppropriatenessMatchActivity activity;

	SignClickListener(AppropriatenessMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.sign_btn) {
			// 告知函直接关闭
			if (activity.type == 2) {
				activity.signed = true;
				activity.finish();
			} else if (activity.type == 3) {
				activity.submitSignature();
			} else if (activity.isInside && !CommonUtils.isLoggedIn()) {
				// Nothing is sent for an inside trade before login.
				return;
			} else {
				activity.requestSignature();
			}
		}
	}
}
