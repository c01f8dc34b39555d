/*
 * Sets up OTCUnderlineTabView on its first real draw, when the tab widths are known. It records
 * each tab's width and the indicator step, marks the view ready, and selects the current tab. It
 * then unregisters itself, so this work happens once per registration.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;

/**
 * OTCUnderlineTabView 的绘制前监听：第一次绘制前记下各标签的宽度和下划线每格的步长（屏幕宽度/标签数），
 * 然后标记就绪并选中当前标签。
 */
final class OTCTabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final OTCUnderlineTabView tabView;

    OTCTabPreDrawListener(OTCUnderlineTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public final boolean onPreDraw() {
        // With no titles it stays registered, so it runs again on the next pre-draw.
        if (tabView.titles == null || tabView.titles.isEmpty()) {
            return true;
        }
        int k = 0;
        // Only TextView children count, and k never passes the tabWidths length, so extra children
        // cannot overflow the array.
        for (int i = 0; i < tabView.tabContainer.getChildCount() && k < tabView.tabWidths.length; i++) {
            if (tabView.tabContainer.getChildAt(i) instanceof TextView) {
                tabView.tabWidths[k++] = tabView.tabContainer.getChildAt(i).getWidth();
            }
        }
        // Integer division: 1080 / 4 gives 270, while 1080 / 7 gives 154 with the remainder
        // dropped.
        tabView.indicatorStep = AbstractTradeActivity.screenWidth / tabView.titles.size();
        tabView.ready = true;
        // Selection happens only after ready is set, so selectTab sees the measured widths.
        tabView.selectTab(tabView.currentIndex);
        tabView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets this frame draw.
        return true;
    }
}
