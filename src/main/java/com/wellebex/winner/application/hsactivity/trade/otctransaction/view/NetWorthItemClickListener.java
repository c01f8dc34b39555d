/*
 * Handles an action on a row of the net-worth list. It records the action index on the page and,
 * when the page's query manager is a QueryResultManager, moves that manager's result packet to the
 * tapped row. Action 0 then opens detail function 1-21-21-5-6 with that row's prod_code.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Intent;

import com.wellebex.sdk.common.packet.trade.otc.OtcTradePacket;
import com.wellebex.winner.trade.query.QueryResultManager;
import com.wellebex.winner.trade.views.listview.ListItemActionListener;
import com.wellebex.winner.util.TradeStatistics;

final class NetWorthItemClickListener implements ListItemActionListener {
    final NetWorthPage page;

    NetWorthItemClickListener(NetWorthPage page) {
        this.page = page;
    }

    @Override
    public final void onItemAction(int position, int index) {
        // The index is stored before the type check, so it is recorded even when no packet is
        // read.
        page.currentPage = index;
        if ((page.queryManager instanceof QueryResultManager)) {
            OtcTradePacket packet = ((QueryResultManager) page.queryManager).getResultPacket();
            packet.moveToRow(position);
            // Only action 0 opens the detail screen; any other index just leaves the packet cursor
            // on the tapped row.
            if ((index != -1) && (index == 0)) {
                Intent intent = new Intent();
                intent.putExtra("prod_code", packet.getField("prod_code"));
                TradeStatistics.openFunctionDetail(page.getContext(), "1-21-21-5-6", intent);
            }
        }
    }
}
