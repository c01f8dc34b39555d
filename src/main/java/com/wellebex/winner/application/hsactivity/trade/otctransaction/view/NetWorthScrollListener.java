/*
 * A scroll listener with no members, so scrolling the list never loads more data.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.winner.trade.views.listview.ListScrollListener;

/**
 * 持仓列表的滚动加载：持仓查询一次返回全部持仓，没有下一页。
 */
final class NetWorthScrollListener implements ListScrollListener {
    NetWorthScrollListener(NetWorthPage page) {
    }
}
