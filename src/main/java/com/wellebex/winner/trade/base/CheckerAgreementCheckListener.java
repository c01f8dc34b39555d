/*
 * Ties a confirm dialog's positive button to an agreement check box, enabling the button while the
 * box is checked and disabling it when the box is cleared.
 */
package com.wellebex.winner.trade.base;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.base.items.ConfirmDialog;

final class CheckerAgreementCheckListener implements CompoundButton.OnCheckedChangeListener
{
	/**
	 * The dialog must already have its positive button when the box changes, since that button is
	 * looked up on each change.
	 */
	private final ConfirmDialog dialog;
	private final SuitabilityChecker checker;
	
	CheckerAgreementCheckListener(SuitabilityChecker checker, ConfirmDialog dialog) {
		this.checker = checker;
		this.dialog = dialog;
	}
	
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the confirm button enabled only while the agreement box is ticked.
        dialog.getPositiveButton().setEnabled(isChecked);
    }
}
