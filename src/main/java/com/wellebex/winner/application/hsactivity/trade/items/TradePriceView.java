/*
 * Adds four equal-width text views in the constructor. Children 0 and 2 are labels and children 1
 * and 3 their prices, so setLabels and setPrices depend on that fixed order and on no other child
 * being added.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 价格栏：两个价格，各有标签。
 */
public class TradePriceView extends LinearLayout {

	public TradePriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < 4; i++) {
			addView(new TextView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public void setLabels(String first, String second) {
		((TextView) getChildAt(0)).setText(first);
		((TextView) getChildAt(2)).setText(second);
	}

	public void setPrices(String first, String second) {
		((TextView) getChildAt(1)).setText(first);
		((TextView) getChildAt(3)).setText(second);
	}
}
