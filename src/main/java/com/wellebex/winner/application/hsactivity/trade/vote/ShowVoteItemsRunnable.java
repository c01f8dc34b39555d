/*
 * Defers a showVoteItems call, keeping the activity and the entry list given at construction until
 * it runs.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import java.util.ArrayList;
import java.util.Map;

final class ShowVoteItemsRunnable implements Runnable {
    final StockNetVote activity;
    final ArrayList<Map.Entry<String, VoteItem>> list;

    ShowVoteItemsRunnable(StockNetVote a, ArrayList<Map.Entry<String, VoteItem>> l) {
        activity = a;
        list = l;
    }

    @Override
    public void run() {
        // Passes the same list object it was given, so changes made to that list before run are
        // seen.
        activity.showVoteItems(list);
    }
}
