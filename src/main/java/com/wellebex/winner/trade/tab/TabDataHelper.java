package com.wellebex.winner.trade.tab;

import android.app.Activity;

import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabSwitchListener;

import java.util.List;

/**
 * 分页界面的数据：各页、标签标题与标签的位置。
 */
public interface TabDataHelper {

	List<TabPage> getPages(Activity activity, TabSwitchListener listener);

	List<String> getTitles();

	int getTabIndex(String tabFlag);

	default List<TabPage> createPages(Activity activity, TabSwitchListener listener) {
		return getPages(activity, listener);
	}

	default List<TabPage> getTabPages(Activity activity, TabSwitchListener listener) {
		return getPages(activity, listener);
	}

	default List<String> getTabTitles() {
		return getTitles();
	}

	default int indexOfTab(String tabFlag) {
		return getTabIndex(tabFlag);
	}
}
