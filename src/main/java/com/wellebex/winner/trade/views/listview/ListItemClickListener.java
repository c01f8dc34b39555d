package com.wellebex.winner.trade.views.listview;

/**
 * TitleListView 的行操作监听：点击一行时 actionIndex 为 0，点击行内第 k 个操作按钮时为 k。
 */
public interface ListItemClickListener {

    void onItemAction(int position, int actionIndex);
}
