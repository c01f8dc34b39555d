/*
 * The cancel-button listener for an OtcShuhuiActivity dialog; it leaves the activity's state
 * untouched.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

/**
 * Only closes the dialog. No trade is sent.
 */
final class OtcShuhuiCancelListener implements DialogInterface.OnClickListener {

    final OtcShuhuiActivity owner;

    OtcShuhuiCancelListener(OtcShuhuiActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismisses explicitly, so the dialog closes whatever this button is bound to.
        dialog.dismiss();
    }
}
