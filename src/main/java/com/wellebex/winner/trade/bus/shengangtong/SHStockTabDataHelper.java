package com.wellebex.winner.trade.bus.shengangtong;

import android.app.Activity;

import com.wellebex.winner.trade.bus.stock.StockCancelTabPage;
import com.wellebex.winner.trade.tab.TabDataHelper;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabSwitchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 深港通交易的分页：撤单（1-21-58-3）与卖出。
 */
public final class SHStockTabDataHelper implements TabDataHelper {
	@Override
	public List<TabPage> getPages(Activity activity, TabSwitchListener listener) {
		List<TabPage> pages = new ArrayList<>();
		pages.add(new StockCancelTabPage(activity, listener, new SHStockCancelPage()));
		pages.add(new SHStockSellPage(activity, listener));
		return pages;
	}

	@Override
	public List<String> getTitles() {
		List<String> titles = new ArrayList<>();
		titles.add("撤单");
		titles.add("卖出");
		return titles;
	}

	@Override
	public int getTabIndex(String tabFlag) {
		return "1-21-58-3".equals(tabFlag) ? 0 : -1;
	}
}
