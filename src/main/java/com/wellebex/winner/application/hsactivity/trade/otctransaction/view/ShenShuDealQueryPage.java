/*
 * A query page that lists orders through function 10452 with en_entrust_status 8, sent by the base
 * page. Cancelling one of its rows sends request 10414, and the confirm dialog adds the amount and
 * application number.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.views.tab.TabSwitchListener;

public class ShenShuDealQueryPage  extends BaseOtcQueryPage {
    public ShenShuDealQueryPage(Context context, TabSwitchListener tabSwitchListener) {
        super(context, tabSwitchListener);
    }

    @Override
    protected final void loadData() {
        queryPacket = new TradePacket(5003, 10452);
        queryPacket.setField("en_entrust_status", "8");
        sendRequest(queryPacket);
    }

}
