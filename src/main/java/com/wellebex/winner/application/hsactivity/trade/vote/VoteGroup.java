package com.wellebex.winner.application.hsactivity.trade.vote;

/**
 * A motion view whose answer goes into the ballot.
 */
interface VoteGroup {
    /** "*" and the "motion,value;" pairs, or the error text of the first unanswered row. */
    String getSelection();
}
