package com.wellebex.winner.trade.query;

import com.wellebex.api.comm.net.event.ResponseMessage;
import com.wellebex.sdk.common.event.data.ResponseEvent;
import com.wellebex.sdk.common.packet.trade.otc.OtcTradePacket;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeQueryItem;
import com.wellebex.winner.trade.views.listview.ListScrollListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按字段列表显示应答的查询：每列是应答的一个字段。绑定列表后，应答到达时由 setResponse 刷新列表。
 */
public abstract class AbstractTradeQuery implements TradeQuery, QueryResultManager {
    private final String[] fields;
    private final ColumnTitles titles;
    private TitleListView listView;
    private OtcTradePacket resultPacket;

    protected AbstractTradeQuery(String[] fields, String[] titles, String[] actions) {
        this.fields = fields;
        this.titles = new ColumnTitles(titles, actions);
    }

    @Override
    public List<TradeQueryItem> parseRows(ResponseMessage event) {
        OtcTradePacket packet = new OtcTradePacket(event.getMessageBody());
        List<TradeQueryItem> items = new ArrayList<>();
        for (int row = 0; row < packet.getRowCount(); row++) {
            packet.moveToRow(row);
            String[] values = new String[fields.length];
            for (int column = 0; column < fields.length; column++) {
                values[column] = packet.getField(fields[column]);
            }
            items.add(new TradeQueryItem(values));
        }
        return items;
    }

    @Override
    public ColumnTitles getColumnTitles() {
        return titles;
    }

    public void bindListView(TitleListView listView, ListScrollListener scrollListener) {
        this.listView = listView;
        listView.setScrollListener(scrollListener);
    }

    /** 设置后立即请求数据 */
    public void setQueryListener(QueryListener queryListener) {
        queryListener.onQuery();
    }

    @Override
    public OtcTradePacket getResultPacket() {
        return resultPacket;
    }

    @Override
    public void setResponse(ResponseEvent event) {
        resultPacket = new OtcTradePacket(event.getMessageBody());
        if (listView != null && listView.getAdapter() instanceof TitleListAdapter) {
            TitleListAdapter adapter = (TitleListAdapter) listView.getAdapter();
            adapter.setTitles(titles);
            adapter.setColumnsPerLine((titles.getTitleCount() + 1) / 2);
            adapter.setItems(parseRows(event));
            adapter.notifyDataSetChanged();
        }
    }
}
