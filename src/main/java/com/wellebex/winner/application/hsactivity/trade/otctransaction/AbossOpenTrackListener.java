/*
 * Dialog button listener that opens the page registered as "1-21-4-27-1" through
 * TradeStatistics.startPage, using the open screen as context and passing no extra data.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.winner.util.TradeStatistics;

final class AbossOpenTrackListener implements DialogInterface.OnClickListener {
    final AbossOtcOpen open;

    AbossOpenTrackListener(AbossOtcOpen open) {
        this.open = open;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TradeStatistics.startPage(this.open, "1-21-4-27-1", null);
    }
}
