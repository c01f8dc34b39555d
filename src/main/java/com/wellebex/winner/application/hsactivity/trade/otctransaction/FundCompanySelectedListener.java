/*
 * Keeps AbossOtcOpen's chosen fund company in step with the spinner, by moving the cursor of its
 * TA list and copying that row's TA number.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;
import android.widget.AdapterView;

final class FundCompanySelectedListener implements AdapterView.OnItemSelectedListener {

    final AbossOtcOpen owner;

    FundCompanySelectedListener(AbossOtcOpen activity) {
        owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // taList holds the 10601 reply, one row per spinner entry: the chosen row gives the TA
        // number that 10420 opens.
        owner.taList.setRowIndex(position);
        // The row index must be set first, because getString reads from the current row.
        owner.prodtaNo = owner.taList.getString("prodta_no");
        // The same value is shown to the user, so the displayed code and the TA number that is
        // sent always match.
        owner.companyCodeView.setText(owner.prodtaNo);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
