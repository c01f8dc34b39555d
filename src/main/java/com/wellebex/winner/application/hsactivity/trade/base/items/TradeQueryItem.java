/*
 * Wraps one row of values indexed by column position. getValue throws for an index outside the
 * array.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

/**
 * 查询结果的一行：按列标题的顺序排列的值。
 */
public class TradeQueryItem {
    private final String[] values;

    public TradeQueryItem(String[] values) {
        this.values = values;
    }

    public String getValue(int column) {
        return values[column];
    }
}
