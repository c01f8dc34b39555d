/*
 * The query hook of NetWorthPage: each refresh sends a new 10451 request.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.sdk.common.packet.trade.otc.OtcTradePacket;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trade.query.QueryListener;

/**
 * 持仓查询：发送 10451，应答交给页面的 netCallback。
 */
final class NetWorthQueryListener implements QueryListener {
    final NetWorthPage page;

    NetWorthQueryListener(NetWorthPage page) {
        this.page = page;
    }

    @Override
    public final void onQuery() {
        // The reply goes to whatever page.netCallback holds at the moment of the query.
        TradeNetworkSender.sendRequest(new OtcTradePacket(5003, 10451), page.netCallback, true);
    }
}
