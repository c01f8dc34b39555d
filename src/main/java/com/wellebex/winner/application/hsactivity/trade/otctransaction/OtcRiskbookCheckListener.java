/*
 * Ties the submit button's enabled state to the agreement checkbox, but only while the activity's
 * agreementEnabled flag is true; when the flag is false, check changes leave the button as it is.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.widget.CompoundButton;

final class OtcRiskbookCheckListener implements CompoundButton.OnCheckedChangeListener {

    final OtcRiskbookActivity owner;

    OtcRiskbookCheckListener(OtcRiskbookActivity activity) {
        owner = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (owner.agreementEnabled) {
            owner.submitButton.setEnabled(isChecked);
        }
    }

}
