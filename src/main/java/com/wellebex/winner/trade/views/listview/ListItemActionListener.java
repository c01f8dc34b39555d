package com.wellebex.winner.trade.views.listview;

/**
 * 行和行内操作按钮的监听，见 ListItemClickListener。
 */
public interface ListItemActionListener extends ListItemClickListener {
}
