package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class DealSubmitConfirmListener implements DialogInterface.OnClickListener {
    final DealSubmitClickListener listener;

    DealSubmitConfirmListener(DealSubmitClickListener listener2) {
        this.listener = listener2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirm button of the deal-sell dialog: calls requestSellInfo first, then closes the
        // dialog.
        this.listener.activity.requestSellInfo();
        dialog.dismiss();
    }
}
