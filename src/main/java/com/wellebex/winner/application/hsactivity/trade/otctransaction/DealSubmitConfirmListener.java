package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class DealSubmitConfirmListener implements DialogInterface.OnClickListener {
    final DealSubmitClickListener listener;

    DealSubmitConfirmListener(DealSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirm button of the deal-sell dialog: sends the order first, then closes the
        // dialog.
        this.listener.activity.submitEntrust();
        dialog.dismiss();
    }
}
