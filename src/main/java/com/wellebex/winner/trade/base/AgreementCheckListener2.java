package com.wellebex.winner.trade.base;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.base.items.ConfirmDialog;

final class AgreementCheckListener2 implements android.widget.CompoundButton.OnCheckedChangeListener
{
	private final ConfirmDialog dialog;
	private final SuitabilityChecker checker;
	
	AgreementCheckListener2(SuitabilityChecker checker, ConfirmDialog dialog) {
		this.checker = checker;
		this.dialog = dialog;
	}
	
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the confirm button enabled only while the agreement box is ticked.
        dialog.getPositiveButton().setEnabled(isChecked);
    }
}
