package com.wellebex.winner.trade.query;

import com.wellebex.api.comm.net.event.ResponseMessage;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeQueryItem;

import java.util.List;

/**
 * 一种查询的显示定义：把应答的各行变成列表项，并给出列标题。
 */
public interface TradeQuery {

    List<TradeQueryItem> parseRows(ResponseMessage event);

    ColumnTitles getColumnTitles();
}
