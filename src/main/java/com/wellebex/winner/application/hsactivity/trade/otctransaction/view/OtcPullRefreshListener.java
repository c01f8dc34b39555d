/*
 * Pages the product list in steps of 20 rows. Pulling up saves the current page on historyStack,
 * takes position_str from its last row as queryParam and has the tab page load the next page.
 * Pulling down pops the previous page back into a new adapter without a request. State shared with
 * the tab page is changed only while holding tabPage.lock.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellebex.winner.util.CommonUtils;

final class OtcPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OTCBaseTabPage tabPage;

    OtcPullRefreshListener(OTCBaseTabPage tabPage) {
        this.tabPage = tabPage;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        System.out.println("下拉");
        synchronized (tabPage.lock) {
            // pageNum counts rows, not pages: from 40 it drops to 20, and a value below 0 means
            // there is no earlier page.
            tabPage.pageNum -= 20;
            OtcProductListAdapter adapter;
            // Going back clears noMoreData so that a later pull-up can load again.
            tabPage.noMoreData = false;
            // go back to the page saved on the stack
            if ((tabPage.pageNum >= 0) && (tabPage.historyStack.size() > 0)) {
                // The popped page is shown as it was stored. Its last row's position_str becomes
                // queryParam, so the next pull-up continues after it.
                tabPage.dataPacket = tabPage.historyStack.pop();
                if (tabPage.dataPacket != null) {
                    tabPage.dataPacket.moveToRow(tabPage.dataPacket.getRowCount() - 1);
                    tabPage.queryParam = tabPage.dataPacket
                            .getField("position_str");
                    adapter = new OtcProductListAdapter(tabPage.getContext(), tabPage.dataPacket);
                    tabPage.listView.setAdapter(adapter);
                    refreshView.postDelayed(new OtcRefreshCompleteRunnable(this, refreshView),
                            100L);
                }
            } else {
                // On the first page, pageNum is reset to 0, undoing the subtraction above.
                tabPage.pageNum = 0;
                CommonUtils.showToast("已经第一页");
                refreshView.postDelayed(new OtcRefreshCompleteRunnable(this, refreshView),
                        100L);
            }
        }
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        System.out.println("上拉");
        synchronized (tabPage.lock) {
            if (tabPage.dataPacket != null) {
                // a page with fewer than 20 rows is the last one
                if (tabPage.dataPacket.getRowCount() < 20) {
                    refreshView.postDelayed(new OtcRefreshCompleteRunnable(this,
                            refreshView), 500L);
                } else if ((tabPage.noMoreData) && (!tabPage.hasMore)) {
                    CommonUtils.showToast("当前最后一页");
                    refreshView.postDelayed(new OtcRefreshCompleteRunnable(this,
                            refreshView), 500L);
                } else {
                    // Pushed before loading so a pull-down can return to this page; pageNum goes
                    // from 0 to 20.
                    tabPage.historyStack.push(tabPage.dataPacket);
                    tabPage.pageNum += 20;
                    tabPage.dataPacket.moveToRow(tabPage.dataPacket.getRowCount() - 1);
                    tabPage.queryParam = tabPage.dataPacket
                            .getField("position_str");
                    // loadData runs while holding the lock, and this branch does not end the
                    // refresh itself.
                    tabPage.loadData();
                }
            } else {
                // no page has arrived yet
                refreshView.postDelayed(new OtcRefreshCompleteRunnable(this,
                        refreshView), 500L);
            }
        }
    }
}
