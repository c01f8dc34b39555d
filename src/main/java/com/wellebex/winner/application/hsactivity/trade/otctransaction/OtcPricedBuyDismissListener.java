/*
 * Closes whichever dialog it is attached to on any button click; the OtcPricedBuyActivity
 * reference is only stored.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class OtcPricedBuyDismissListener implements DialogInterface.OnClickListener {

    final OtcPricedBuyActivity owner;

    OtcPricedBuyDismissListener(OtcPricedBuyActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
