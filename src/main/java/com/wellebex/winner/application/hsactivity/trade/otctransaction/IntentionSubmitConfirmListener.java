package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class IntentionSubmitConfirmListener implements DialogInterface.OnClickListener {
    final IntentionSubmitClickListener listener;

    IntentionSubmitConfirmListener(IntentionSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirm button of the intention-sell dialog: sends the order first, then closes
        // the dialog.
        this.listener.activity.submitEntrust();
        dialog.dismiss();
    }
}
