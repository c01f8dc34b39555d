/*
 * Cancel button for the deal-buy screen's dialog: it only dismisses the dialog and leaves the
 * activity untouched.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class OtcDealBuyCancelListener implements DialogInterface.OnClickListener {
    final OtcDealBuyActivity activity;

    OtcDealBuyCancelListener(OtcDealBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
