/*
 * Hides the activity's custom keyBoard whenever a view it listens on gains or loses focus, because
 * hasFocus is never checked.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class OtcPricedBuyFocusListener implements View.OnFocusChangeListener {

    final OtcPricedBuyActivity owner;

    OtcPricedBuyFocusListener(OtcPricedBuyActivity activity) {
        owner = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        owner.keyBoard.hideKeyboard();
    }

}
