/*
 * Copies a checked "all" button of a motion group onto each of its sub-motion rows, matching the
 * buttons by view id.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * A motion's "全部…" answer is given to each of its sub-motions.
 */
final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final StockNetVoteChoiceGroup group;

    CheckChangeListener(StockNetVoteChoiceGroup g) {
        group = g;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking is ignored; only a newly checked button is copied to the rows.
        if (isChecked) {
            // Each row must contain a RadioButton with the same id as the group's button,
            // otherwise findViewById returns null here.
            for (ChoiceItemView item : group.childItems) {
                ((RadioButton) item.findViewById(button.getId())).setChecked(true);
            }
        }
    }
}
