/*
 * Enables the button returned by the dialog's getButton() only while the agreement checkbox is
 * ticked; the handlers disable that button right after showing the dialog.
 */
package com.wellebex.winner.trade.base;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.base.items.ConfirmDialog;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final AppropriatenessMatchActivity activity;
	private final ConfirmDialog dialog;

	AgreementCheckListener(AppropriatenessMatchActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		dialog.getButton().setEnabled(isChecked);
	}
}
