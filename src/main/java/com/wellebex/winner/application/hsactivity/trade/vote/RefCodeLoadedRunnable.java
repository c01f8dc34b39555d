/*
 * When run, rebuilds the code spinner's adapter from the activity's voteCodeMap;
 * StockCodeLoadedRunnable reuses this unchanged.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Puts the loaded codes ("投票代码:<code>") into the spinner; choosing one loads its motions.
 */
class RefCodeLoadedRunnable implements Runnable {
    final StockNetVote activity;

    RefCodeLoadedRunnable(StockNetVote a) {
        activity = a;
    }

    @Override
    public void run() {
        // The map values are copied into a new list at run time, in the map's iteration order, so
        // later changes to the map do not reach this adapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,
                new ArrayList<String>(activity.voteCodeMap.values()));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.stockCodeSpinner.setAdapter(adapter);
    }
}
