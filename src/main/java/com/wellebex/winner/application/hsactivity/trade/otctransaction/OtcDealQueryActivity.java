/*
 * Tab screen for OTC deal queries: a TabDataHelper found by this activity's id supplies the pages
 * and titles, which feed a TabViewPager linked to a TabView. When no helper exists the pager gets
 * no adapter, and only the tab linking and first-tab selection run. onTabSwitch maps a tag to its
 * index and moves both the pager and the tab strip, ignoring tags the helper does not know.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.util.TradeDataFactory;
import com.wellebex.winner.trade.tab.TabDataHelper;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPagerAdapter;
import com.wellebex.winner.views.tab.TabSwitchListener;
import com.wellebex.winner.views.tab.TabView;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.List;

public class OtcDealQueryActivity extends TradeAbstractActivity implements
		TabSwitchListener {
	private TabViewPager tabPager;
	TabView tabView;
	private TabDataHelper tabHelper;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		super.onWellebexCreate(bundle);
		this.setContentView(R.layout.query_otc_activity);
		tabHelper = TradeDataFactory.getTabDataHelper(getActivityId());

		tabView = (TabView) this.findViewById(R.id.tab_view);
		tabPager = (TabViewPager) this.findViewById(R.id.tab_pager);
		// 初始化显示组
		if (tabHelper != null) {
			// This activity is passed as both the context and the tab-switch listener for the
			// pages.
			List<TabPage> group = tabHelper.createPages(this, this);
			List<String> tag = tabHelper.getTabTitles();
			// 设置标签
			tabView.setTabTitles(tag);
			// 设置组适配器
			TabPagerAdapter adapter = new TabPagerAdapter(group);
			tabPager.setAdapter(adapter);

		}
		// 设置TabView提供的接口实例对象
		tabPager.setTabView(tabView);
		// 设置默认显示第一组
		tabPager.setCurrentItem(0);
		tabView.setSelectedTab(0);
	}

	@Override
	public final void onTabSwitch(String tag, Bundle data) {
		if (tabHelper != null) {
			// -1 means the helper has no tab with this tag, and then nothing changes.
			int index = tabHelper.indexOfTab(tag);
			if (index != -1) {
				this.tabPager.setCurrentItem(index);
				this.tabView.setSelectedTab(index);
			}
		}
	}

}
