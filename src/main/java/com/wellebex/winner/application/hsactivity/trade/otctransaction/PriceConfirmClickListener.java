/*
 * Dialog button listener for the priced-sell screen that only dismisses its dialog; it stores the
 * activity but never uses it.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class PriceConfirmClickListener implements DialogInterface.OnClickListener {
    final TranOTCPriceAcitvity activity;

    PriceConfirmClickListener(TranOTCPriceAcitvity acitvity) {
        this.activity = acitvity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
