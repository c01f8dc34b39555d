/*
 * Refreshes the buy screen's keyboard whenever the attached view gains or loses focus; both
 * directions trigger the same refresh.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class AmountFocusListener implements View.OnFocusChangeListener {
    final OtcIntenionBuyActivity activity;

    AmountFocusListener(OtcIntenionBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.activity.keyBoard.refresh();
    }
}
