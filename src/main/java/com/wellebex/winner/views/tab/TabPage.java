/*
 * A page that is built lazily: the first onPageShow builds its views, and later calls reach only
 * what subclasses add. Subclasses overriding onPageShow must call super, or the page is never
 * built.
 */
package com.wellebex.winner.views.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 分页界面中的一页。页面在第一次显示时才建立（initView），此后每次显示回调 onPageShow。
 */
public abstract class TabPage extends FrameLayout {

	protected TabSwitchListener tabSwitchListener;
	/**
	 * Set before initView runs, so a show triggered while building does not build twice.
	 */
	private boolean initialized;

	public TabPage(Context context) {
		super(context);
	}

	public TabPage(Context context, TabSwitchListener listener) {
		super(context);
		this.tabSwitchListener = listener;
	}

	public TabPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 建立页面，只调用一次 */
	protected abstract void initView();

	/** 页面显示 */
	protected void onPageShow() {
		if (!initialized) {
			initialized = true;
			initView();
		}
	}

	/** 重新显示本页 */
	public void refresh() {
		// After the first show this only reaches subclass additions to onPageShow.
		onPageShow();
	}
}
