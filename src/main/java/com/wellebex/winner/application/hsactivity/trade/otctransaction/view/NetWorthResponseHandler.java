/*
 * Receives network replies for the net-worth page. A reply to function 10451 is parsed into
 * fundDetail and, if a query manager exists, handed to it as the list response. Other function ids
 * and network errors are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.os.Message;

import com.wellebex.sdk.common.event.data.ResponseEvent;
import com.wellebex.sdk.common.packet.trade.otc.OtcTradePacket;
import com.wellebex.winner.trade.query.QueryResultManager;
import com.wellebex.winner.util.NetworkResponseListener;

final class NetWorthResponseHandler extends NetworkResponseListener {
    final NetWorthPage page;

    NetWorthResponseHandler(NetWorthPage page) {
        this.page = page;
    }

    @Override
    public final void onNetworkError() {
    }

    @Override
    public final void handleResponseMessage(Message message) {
        ResponseEvent dataSet = (ResponseEvent) message.obj;
        switch (dataSet.getFunctionId()) {
            case 10451:
                page.fundDetail = new OtcTradePacket(dataSet.getMessageBody());
                // fundDetail is replaced even when there is no query manager, so the parsed packet
                // is kept on the page either way.
                if (page.queryManager != null) {
                    ((QueryResultManager) page.queryManager).setResponse(dataSet);
                    return;
                }
        }
    }
}
