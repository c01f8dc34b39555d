/*
 * A plain holder for one motion's fields, all kept as strings, with its sub-motions in children.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import java.util.ArrayList;

/**
 * One motion of a meeting; sub-motions ("3.1" under "3") are its children.
 */
final class VoteItem {
    String indexLabel;
    String motion;
    String initDate;
    String info;
    String type;
    String numControl;
    String refCode;
    String relation;
    String meetingSeq;
    String meetingName;
    String positionStr;
    /**
     * Starts empty rather than null, so callers can add sub-motions straight away.
     */
    ArrayList<VoteItem> children = new ArrayList<VoteItem>();
}
