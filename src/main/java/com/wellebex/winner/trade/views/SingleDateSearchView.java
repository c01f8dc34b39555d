package com.wellebex.winner.trade.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The search bar of a list queried by one date; the vote meeting list keeps it hidden.
 */
public class SingleDateSearchView extends LinearLayout {

    public SingleDateSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
