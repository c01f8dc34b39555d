/*
 * A named subclass with the inherited run, so stock codes fill the spinner from voteCodeMap
 * exactly as vote codes do.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

/**
 * The stock codes of the motion-by-stock flow go into the spinner as the vote codes do.
 */
final class StockCodeLoadedRunnable extends RefCodeLoadedRunnable {

    StockCodeLoadedRunnable(StockNetVote a) {
        super(a);
    }
}
