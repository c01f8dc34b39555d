package com.wellebex.winner.views.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 分页界面的页面容器，滑动与选页告知标签栏。
 */
public class TabViewPager extends ViewPager implements ViewPager.OnPageChangeListener {

	private TabView tabView;

	/** 选页回调；滑动由 onPageScrolled 的覆盖处理（它本身是 ViewPager 的方法，不能再注册为自己的监听） */
	private final OnPageChangeListener selectListener = new SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			TabViewPager.this.onPageSelected(position);
		}
	};

	public TabViewPager(Context context) {
		super(context);
		addOnPageChangeListener(selectListener);
	}

	public TabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(selectListener);
	}

	public void setTabView(TabView tabView) {
		this.tabView = tabView;
		tabView.setViewPager(this);
	}

	public void bindTabView(TabView tabView) {
		setTabView(tabView);
	}

	/** 切换到第 index 页 */
	public void switchTab(int index, Bundle data) {
		setCurrentItem(index);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
		if (tabView != null) {
			tabView.moveIndicator(position + positionOffset);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (tabView != null && tabView.getCurrentTab() != position) {
			tabView.setCurrentTab(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
