/*
 * A vertical LinearLayout row that holds one sub-motion's name, input box and vote label, and
 * keeps a reference to the group that owns all the rows.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The entry row of one numeric sub-motion.
 */
final class EditItemView extends LinearLayout {
    /**
     * The owning group; the text listener reads its editItems list and its votedView to total
     * every row.
     */
    final StockNetVoteEditTextGroup parent;
    VoteItem voteItem;
    TextView nameTextView;
    EditText voteEditText;
    TextView voteTextView;

    EditItemView(StockNetVoteEditTextGroup parent, Context context) {
        super(context);
        this.parent = parent;
        setOrientation(VERTICAL);
    }
}
