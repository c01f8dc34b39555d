/*
 * Reacts to edits of the sell screen's product code.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.winner.application.hsactivity.base.callback.TextChangeCallback;

final class SellCodeRangeCallback implements TextChangeCallback {

    final TranOTCBaseSellActivity activity;

    SellCodeRangeCallback(TranOTCBaseSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s) {
        // Six or more characters look the product up; shorter input clears the name.
        if (s.length() >= 6) {
            this.activity.queryProductInfo();
            return;
        }
        this.activity.nameText.setText("");
    }
}
