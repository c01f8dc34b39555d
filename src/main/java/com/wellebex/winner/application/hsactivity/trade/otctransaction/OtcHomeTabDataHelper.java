/*
 * Supplies the OTC fund home tabs as two parallel lists, pages and titles, whose positions line
 * up. getTabIndex maps a title back to its position. The first page receives the tab switch
 * listener; the second is built without one.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.Activity;
import android.util.AttributeSet;

import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.EarningsPage;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.IndexNetWorthPage;
import com.wellebex.winner.trade.tab.TabDataHelper;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabSwitchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 场外基金主页的产品列表：收益查询和万份收益查询两页。
 */
public final class OtcHomeTabDataHelper implements TabDataHelper {
    @Override
    public final List<TabPage> getPages(Activity activity, TabSwitchListener listener) {
        List<TabPage> pages = new ArrayList<>();
        pages.add(new EarningsPage(activity, listener));
        // The second page is built through a view-style constructor with a null AttributeSet, and
        // it does not receive the switch listener.
        pages.add(new IndexNetWorthPage(activity, (AttributeSet) null));
        return pages;
    }

    @Override
    public final List<String> getTitles() {
        // The order must match getPages, because a title's index is also its page's index.
        return Arrays.asList("收益查询", "万份收益查询");
    }

    @Override
    public final int getTabIndex(String tabFlag) {
        // Matches the exact title text; for example "万份收益查询" gives 1, and an unknown flag gives -1
        // from List.indexOf.
        return getTitles().indexOf(tabFlag);
    }
}
