/*
 * Orders motion entries by parsing their keys as integers, so "10" comes after "9" rather than
 * after "1".
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the motion groups of showStockVoteMotions by their number.
 */
final class VoteEntryComparator implements Comparator<Map.Entry<String, VoteItem>> {
    final StockNetVote activity;

    VoteEntryComparator(StockNetVote a) {
        activity = a;
    }

    @Override
    public int compare(Map.Entry<String, VoteItem> lhs, Map.Entry<String, VoteItem> rhs) {
        // A key that is not a plain integer makes Integer.valueOf throw NumberFormatException, and
        // the sort fails.
        return Integer.valueOf(lhs.getKey()).compareTo(Integer.valueOf(rhs.getKey()));
    }
}
