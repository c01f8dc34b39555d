/*
 * Reacts to product-code edits by querying the product once the code is long enough, or by
 * clearing the fields tied to the last product otherwise.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.winner.application.hsactivity.base.callback.TextChangeCallback;
import com.wellebex.winner.network.TradeNetworkSender;

final class OtcCodeChangeListener implements TextChangeCallback {
    final AbstractOtcActivity activity;

    OtcCodeChangeListener(AbstractOtcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s) {
        // For example, "12345" clears the fields, while "123456" and then "1234567" each send a
        // new query, one per change.
        if (s.length() >= 6) {
            this.activity.showProgressDialog();
            TradeNetworkSender.queryProductInfo(s.toString(), this.activity.queryCallback);
            return;
        }
        // Clears nav, balance, name and redeem balance so values from the last product don't stay
        // beside a partial code.
        this.activity.navInput.setText("");
        this.activity.balanceInput.setText("");
        this.activity.nameView.setText("");
        this.activity.redeemBalanceInput.setText("");
    }
}
