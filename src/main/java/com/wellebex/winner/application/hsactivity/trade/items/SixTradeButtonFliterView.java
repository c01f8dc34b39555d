/*
 * Builds a horizontal row in code: a text view that takes all spare width and a button sized to
 * its text. setData moves the query cursor to the given row and joins the label and value of each
 * getColumns pair line by line. It tags the button with the row number so click listeners can find
 * the record again.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.trade.TradeQuery;

/**
 * 列表的一行：至多六项“名称：值”和一个按钮，按钮的 tag 为该记录在应答中的行号。
 * 本类显示基金公司。
 */
public class SixTradeButtonFliterView extends LinearLayout {

	private final TextView infoView;
	private final Button button;

	public SixTradeButtonFliterView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		// Converts 12 dp to pixels; at density 3 this gives 36 px of padding on each side.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		infoView = new TextView(context);
		addView(infoView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		button = new Button(context);
		button.setFocusable(false);
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/** 显示的字段与名称，至多六项 */
	protected String[][] getColumns() {
		return new String[][] { { "company_name", "基金公司" }, { "fund_company", "公司代码" } };
	}

	public void setData(TradeQuery data, int row, View.OnClickListener listener, String funcName) {
		data.setIndex(row);
		StringBuilder info = new StringBuilder();
		for (String[] column : getColumns()) {
			// A line break is added only before the second and later pairs, so the text never
			// starts with a blank line.
			info.append(info.length() == 0 ? "" : "\n").append(column[1]).append("：").append(data.getString(column[0]));
		}
		infoView.setText(info);
		button.setText(funcName);
		button.setTag(row);
		button.setOnClickListener(listener);
		// A null listener hides the button entirely, and the text then takes the full width.
		button.setVisibility(listener == null ? GONE : VISIBLE);
	}
}
