/*
 * A query page that lists orders through function 10454 with no filter fields. Cancelling one of
 * its rows sends request 10493 with entrust_no, and the confirm summary shows only the common
 * fields.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.views.tab.TabSwitchListener;

public class TransferDealQueryPage extends BaseOtcQueryPage {
    public TransferDealQueryPage(Context context, TabSwitchListener tabSwitchListener) {
        super(context, tabSwitchListener);
    }

    @Override
    protected final void loadData() {
        queryPacket = new TradePacket(5003, 10454);
        sendRequest(queryPacket);
    }
}
