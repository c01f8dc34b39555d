package com.wellebex.winner.trade.query;

/**
 * 查询结果的列标题，以及每行的操作按钮文字（第 k 个按钮对应 actionIndex k+1）。
 */
public final class ColumnTitles {
    private final String[] titles;
    private final String[] actions;

    public ColumnTitles(String[] titles, String[] actions) {
        this.titles = titles;
        this.actions = actions;
    }

    public int getTitleCount() {
        return titles.length;
    }

    public String getTitle(int column) {
        return titles[column];
    }

    public String[] getActions() {
        return actions;
    }
}
