/*
 * ViewPager that drives a TabView: scrolling moves the indicator and selecting a page updates the
 * current tab. setTabView links the two both ways by handing this pager to the tab view.
 */
package com.wellebex.winner.views.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 分页界面的页面容器，滑动与选页告知标签栏。
 */
public class TabViewPager extends ViewPager {

	private TabView tabView;

	public TabViewPager(Context context) {
		super(context);
		listenToPages();
	}

	public TabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		listenToPages();
	}

	private void listenToPages() {
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Only a changed position is passed on, so a selection that started in the tab bar
				// is not sent back to it.
				if (tabView != null && tabView.getCurrentTab() != position) {
					tabView.setCurrentTab(position);
				}
			}
		});
	}

	public void setTabView(TabView tabView) {
		this.tabView = tabView;
		// Requires a non-null tab view, which must accept this pager.
		tabView.setViewPager(this);
	}

	public void bindTabView(TabView tabView) {
		setTabView(tabView);
	}

	/** 切换到第 index 页 */
	public void switchTab(int index, Bundle data) {
		// The data bundle is not used here.
		setCurrentItem(index);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		// Until setTabView is called, scrolling notifies nothing.
		if (tabView != null) {
			// Example: position 2 with offset 0.25 passes 2.25.
			tabView.moveIndicator(position + offset);
		}
	}
}
