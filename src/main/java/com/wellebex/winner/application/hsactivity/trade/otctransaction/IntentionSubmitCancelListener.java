/*
 * Cancel button of the intention-sell confirmation dialog: it only dismisses the dialog, so no
 * order is sent.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class IntentionSubmitCancelListener implements DialogInterface.OnClickListener {
    final IntentionSubmitClickListener listener;

    IntentionSubmitCancelListener(IntentionSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
