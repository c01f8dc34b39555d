package com.wellebex.winner.util;

import com.wellebex.winner.trade.bus.shengangtong.SHStockTabDataHelper;
import com.wellebex.winner.trade.bus.stock.ListConfig;
import com.wellebex.winner.trade.tab.TabDataHelper;

/**
 * 按功能号提供界面所用的数据：分页界面的标签数据等。
 */
public final class TradeDataFactory {

	private TradeDataFactory() {
	}

	/** 功能号对应分页界面的标签数据，没有时为null */
	public static TabDataHelper getTabDataHelper(String activityId) {
		if ("1-21-58-3".equals(activityId)) {
			return new SHStockTabDataHelper();
		}
		return null;
	}

	public static TabDataHelper createTabDataHelper(String activityId) {
		return getTabDataHelper(activityId);
	}

	/** 功能号对应列表的配置：查询功能号与显示的列，没有时为null */
	public static ListConfig getConfig(String code) {
		if ("1-21-58-3".equals(code)) {
			return new ListConfig(7768, new String[] {"委托号", "证券代码", "证券名称", "委托价格", "委托数量"},
					new String[] {"entrust_no", "stock_code", "stock_name", "entrust_price", "entrust_amount"});
		}
		return null;
	}
}
