package com.wellebex.winner.trade.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 查询界面的日期搜索栏。场外查询页不按日期查询，把它隐藏。
 */
public class TradeDateSearchView extends LinearLayout {

    public TradeDateSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
