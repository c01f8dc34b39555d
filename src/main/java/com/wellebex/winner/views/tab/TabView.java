/*
 * Abstract tab bar whose subclasses keep the selected index and the indicator in step with a
 * TabViewPager. Both constructors call initViews, so it runs before subclass field initializers
 * and cannot rely on them.
 */
package com.wellebex.winner.views.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 分页界面的标签栏，与 TabViewPager 联动。
 */
public abstract class TabView extends LinearLayout {

	public TabView(Context context) {
		super(context);
		initViews();
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	protected abstract void initViews();

	public abstract void setTabTitles(List<String> titles);

	/** 选中标签及其页面 */
	public abstract void setCurrentTab(int index);

	public abstract int getCurrentTab();

	/** 页面滑动中：位置加偏移 */
	public abstract void moveIndicator(float position);

	protected abstract TextView createTabTextView();

	protected abstract View createIndicatorView();

	public abstract void setViewPager(TabViewPager viewPager);

	/**
	 * Same as setCurrentTab.
	 */
	public void setSelectedTab(int index) {
		setCurrentTab(index);
	}
}
