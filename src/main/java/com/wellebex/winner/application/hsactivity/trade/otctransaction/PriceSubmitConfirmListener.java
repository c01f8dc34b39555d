package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class PriceSubmitConfirmListener implements DialogInterface.OnClickListener {
    final PriceSubmitClickListener listener;

    PriceSubmitConfirmListener(PriceSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirm button of the priced-sell dialog: sends the order first, then closes the
        // dialog.
        this.listener.activity.submitEntrust();
        dialog.dismiss();
    }
}
