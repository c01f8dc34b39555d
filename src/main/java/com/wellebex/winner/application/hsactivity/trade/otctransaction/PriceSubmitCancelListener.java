/*
 * Cancel button of the priced-sell confirmation dialog: it only dismisses the dialog, so no order
 * is sent.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class PriceSubmitCancelListener implements DialogInterface.OnClickListener {
    final PriceSubmitClickListener listener;

    PriceSubmitCancelListener(PriceSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
