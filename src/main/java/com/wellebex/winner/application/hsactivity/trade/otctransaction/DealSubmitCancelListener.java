/*
 * Cancel button of the deal-sell confirmation dialog: it only dismisses the dialog, so no order is
 * sent.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class DealSubmitCancelListener implements DialogInterface.OnClickListener {
    final DealSubmitClickListener listener;

    DealSubmitCancelListener(DealSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
