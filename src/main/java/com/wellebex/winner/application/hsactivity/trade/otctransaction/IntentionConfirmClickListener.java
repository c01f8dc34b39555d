/*
 * Dialog button listener for the intention-sell screen that only dismisses its dialog; it stores
 * the activity but never uses it.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class IntentionConfirmClickListener implements DialogInterface.OnClickListener {
    final TranOTCIntentionActivity activity;

    IntentionConfirmClickListener(TranOTCIntentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
