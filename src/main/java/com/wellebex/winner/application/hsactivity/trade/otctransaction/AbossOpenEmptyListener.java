/*
 * Dialog button listener tied to the open screen whose click does nothing; it keeps the screen
 * reference but never reads it.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class AbossOpenEmptyListener implements DialogInterface.OnClickListener {
    final AbossOtcOpen open;

    AbossOpenEmptyListener(AbossOtcOpen open) {
        this.open = open;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
