package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.winner.trade.views.listview.ListScrollListener;

/**
 * 委托查询列表的滚动加载：查询一次返回全部委托，没有下一页。
 */
final class OtcQueryScrollListener implements ListScrollListener {
    /**
     * A scroll listener with no members for the entrust query list, so scrolling never loads a
     * further page.
     */
    OtcQueryScrollListener(BaseOtcQueryPage page) {
    }
}
