package com.wellebex.winner.util;

import com.wellebex.winner.trade.tab.TabDataHelper;

/**
 * 按功能号提供界面所用的数据：分页界面的标签数据等。
 */
public final class TradeDataFactory {

	private TradeDataFactory() {
	}

	/** 功能号对应分页界面的标签数据，没有时为null */
	public static TabDataHelper getTabDataHelper(String activityId) {
		return null;
	}

	public static TabDataHelper createTabDataHelper(String activityId) {
		return getTabDataHelper(activityId);
	}
}
