/*
 * Writes the selected spinner position straight into OtcShuhuiActivity.exceedFlag, which the
 * redemption request reads when it is sent.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;
import android.widget.AdapterView;

final class ExceedFlagSelectedListener implements AdapterView.OnItemSelectedListener {

    final OtcShuhuiActivity owner;

    ExceedFlagSelectedListener(OtcShuhuiActivity activity) {
        owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Position 0 is cancel and 1 is postpone; 10413 sends it as exceed_flag.
        owner.exceedFlag = position;
    }

    /**
     * Clearing the selection leaves exceedFlag at its previous value.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
