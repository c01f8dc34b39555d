package com.wellebex.winner.trade.views.listview;

/**
 * 列表滚动加载的监听。查询结果一次返回全部行，没有下一页可加载，所以它还没有回调。
 */
public interface ListScrollListener {
}
