/*
 * Copies the selected spinner position straight into AbossOtcOpen's dividendFlag, so the flag
 * equals the zero-based index of the chosen item; when the selection is cleared, the last value
 * stays in place.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;
import android.widget.AdapterView;

final class OtcOpenSpinnerListener implements AdapterView.OnItemSelectedListener {

    final AbossOtcOpen owner;

    OtcOpenSpinnerListener(AbossOtcOpen activity) {
        owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        owner.dividendFlag = position;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
