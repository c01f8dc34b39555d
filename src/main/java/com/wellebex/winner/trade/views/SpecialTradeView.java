package com.wellebex.winner.trade.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 特殊交易的附加输入区。
 */
public class SpecialTradeView extends LinearLayout {

    public SpecialTradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
