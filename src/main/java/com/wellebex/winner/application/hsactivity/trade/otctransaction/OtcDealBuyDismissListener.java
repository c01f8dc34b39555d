/*
 * Dialog button listener for the deal-buy screen that only dismisses its dialog; the stored
 * activity is never read.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class OtcDealBuyDismissListener implements DialogInterface.OnClickListener {
    final OtcDealBuyActivity activity;

    OtcDealBuyDismissListener(OtcDealBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
