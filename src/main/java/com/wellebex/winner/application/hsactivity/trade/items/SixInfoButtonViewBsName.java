/*
 * Overrides only getColumns. The row shows six order fields, from fund name to order date, in the
 * order given, and keeps the base view's button behaviour.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

/**
 * 列表的一行：一笔基金委托（含业务名称）和一个按钮。
 */
public class SixInfoButtonViewBsName extends SixTradeButtonFliterView {

	public SixInfoButtonViewBsName(Context context) {
		super(context);
	}

	@Override
	protected String[][] getColumns() {
		return new String[][] { { "fund_name", "基金名称" }, { "fund_code", "基金代码" }, { "business_name", "业务名称" },
				{ "entrust_balance", "委托金额" }, { "entrust_amount", "委托份额" }, { "entrust_date", "委托日期" } };
	}
}
