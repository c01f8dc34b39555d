/*
 * Clears the shared "all" row when one motion is answered by hand.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;

/**
 * Answering one motion by hand clears the shared "all" row.
 */
final class ChoiceClickListener implements View.OnClickListener {
    final StockNetVoteChoiceGroup group;

    ChoiceClickListener(StockNetVoteChoiceGroup g) {
        group = g;
    }

    @Override
    public void onClick(View v) {
        // A group without an "all" row has a null allRadioGroup, so there is nothing to clear.
        if (group.allRadioGroup != null) {
            group.allRadioGroup.clearCheck();
        }
    }
}
