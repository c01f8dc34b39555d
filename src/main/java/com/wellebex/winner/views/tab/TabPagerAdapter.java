/*
 * Feeds a fixed list of TabPage views to a ViewPager, reusing the same page objects instead of
 * creating new ones. It also lets callers trigger a page's first-show logic by index.
 */
package com.wellebex.winner.views.tab;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 分页界面的页面适配器。
 */
public class TabPagerAdapter extends PagerAdapter {

	private final List<TabPage> pages;

	public TabPagerAdapter(List<TabPage> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view is itself the key object that instantiateItem returns.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TabPage page = pages.get(position);
		// A page that is already attached is not added again, since adding a view that has a
		// parent throws.
		if (page.getParent() == null) {
			container.addView(page);
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/** 显示第 index 页 */
	public void selectPage(int index) {
		// Out-of-range indexes such as -1 are ignored.
		if (index >= 0 && index < pages.size()) {
			pages.get(index).onPageShow();
		}
	}
}
