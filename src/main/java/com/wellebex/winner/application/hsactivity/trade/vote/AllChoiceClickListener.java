/*
 * Applies the shared "all" row choice (agree, oppose or abstain) to every motion group of
 * StockNetVote.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;

import com.wellebex.winner.trades.R;

/**
 * The shared "all" row: the same answer for every choice motion.
 */
final class AllChoiceClickListener implements View.OnClickListener {
    final StockNetVote activity;

    AllChoiceClickListener(StockNetVote a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Every motion group gets the same answer.
        for (StockNetVoteChoiceGroup group : activity.choiceGroups) {
            // Clicks from any id other than these three change nothing.
            if (v.getId() == R.id.all_r1) {
                group.selectAgree();
            } else if (v.getId() == R.id.all_r2) {
                group.selectOppose();
            } else if (v.getId() == R.id.all_r3) {
                group.selectAbstain();
            }
        }
    }
}
