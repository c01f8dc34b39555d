package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class PriceSubmitConfirmListener implements DialogInterface.OnClickListener {
    final PriceSubmitClickListener listener;

    PriceSubmitConfirmListener(PriceSubmitClickListener listener2) {
        this.listener = listener2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirm button of the priced-sell dialog: sends the order first, then closes the
        // dialog.
        this.listener.activity.submitEntrust();
        dialog.dismiss();
    }
}
