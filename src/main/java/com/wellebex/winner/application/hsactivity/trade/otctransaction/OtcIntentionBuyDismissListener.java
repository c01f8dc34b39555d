/*
 * Closes the dialog it is clicked on and does nothing else, for any button index; the
 * OtcIntenionBuyActivity given at construction is only stored.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class OtcIntentionBuyDismissListener implements DialogInterface.OnClickListener {

    final OtcIntenionBuyActivity owner;

    OtcIntentionBuyDismissListener(OtcIntenionBuyActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
