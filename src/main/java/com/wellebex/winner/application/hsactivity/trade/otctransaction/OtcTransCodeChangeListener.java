package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.winner.application.hsactivity.base.callback.TextChangeCallback;
import com.wellebex.winner.network.TradeNetworkSender;

final class OtcTransCodeChangeListener implements TextChangeCallback {
    final AbstractOtcTransActivity activity;

    OtcTransCodeChangeListener(AbstractOtcTransActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s) {
        // Six or more characters start a product query behind a progress dialog. Shorter input
        // clears the name, price, amount, contact, phone and agreed-number inputs.
        if (s.length() >= 6) {
            this.activity.showProgressDialog();
            TradeNetworkSender.queryProductInfo(s.toString(), this.activity.queryCallback);
            return;
        }
        this.activity.nameView.setText("");
        this.activity.priceInput.setText("");
        this.activity.amountInput.setText("");
        this.activity.contactsInput.setText("");
        this.activity.phoneNumberInput.setText("");
        this.activity.agreedNumberInput.setText("");
    }
}
