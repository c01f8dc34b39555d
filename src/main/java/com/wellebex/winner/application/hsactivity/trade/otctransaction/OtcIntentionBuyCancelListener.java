/*
 * Dialog button handler whose click only dismisses the clicked dialog, whatever button index
 * arrives; it keeps the OtcIntenionBuyActivity passed to its constructor.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class OtcIntentionBuyCancelListener implements DialogInterface.OnClickListener {

    final OtcIntenionBuyActivity owner;

    OtcIntentionBuyCancelListener(OtcIntenionBuyActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
