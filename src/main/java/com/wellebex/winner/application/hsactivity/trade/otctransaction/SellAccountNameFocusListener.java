/*
 * Hides the custom number keyboard of TranOTCBaseSellActivity when the name field's focus changes.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class SellAccountNameFocusListener implements View.OnFocusChangeListener {

    final TranOTCBaseSellActivity activity;

    SellAccountNameFocusListener(TranOTCBaseSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The name is typed on the system keyboard, so the number keyboard goes away.
        this.activity.softKeyboard.hideKeyboard();
    }
}
