/*
 * Supplies the OTC query screen's tabs: two pages, with titles in the same order, and a map from
 * menu code to tab index.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.Activity;

import com.wellebex.winner.trade.tab.TabDataHelper;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabSwitchListener;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.ShenShuDealQueryPage;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.TransferDealQueryPage;

import java.util.ArrayList;
import java.util.List;

public final class OtcTabDataHelper implements TabDataHelper {
    @Override
    public final List<TabPage> getPages(Activity activity, TabSwitchListener listener) {
        // The transfer page is created first but added second, so its index is 1, which lines up
        // with the second title.
        List<TabPage> pages = new ArrayList<>();
        TransferDealQueryPage transferPage = new TransferDealQueryPage(activity, listener);
        pages.add(new ShenShuDealQueryPage(activity, listener));
        pages.add(transferPage);
        return pages;
    }

    @Override
    public final int getTabIndex(String code) {
        // For example, "1-21-4-2" gives 1, the transfer tab.
        if (code.equals("1-21-4-1")) {
            return 0;
        }
        if (code.equals("1-21-4-2")) {
            return 1;
        }
        if (code.equals("1-21-4-5")) {
            return 2;
        }
        if (code.equals("1-21-4-6")) {
            return 3;
        }
        if (code.equals("general_stock_query")) {
            return 4;
        }
        if (code.equals("general_stock_other")) {
            return 5;
        }
        // Any code not listed falls back to 0, the first tab.
        return 0;
    }

    @Override
    public final List<String> getTitles() {
        // Titles follow the order of getPages.
        List<String> titles = new ArrayList<>();
        titles.add("认申赎");
        titles.add("转让");
        return titles;
    }
}
