package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.sdk.common.packet.trade.TradePacket;

public class ShenShuDealQueryPage  extends BaseOtcQueryPage {
    protected ShenShuDealQueryPage() {
        super(null, null);
    }

    @Override
    protected final void loadData() {
        // This queries function 10452 filtered on en_entrust_status "8". OtcQueryItemClickListener
        // branches on the same id.
        queryPacket = new TradePacket(5003, 10452);
        queryPacket.setField("en_entrust_status", "8");
        sendRequest(queryPacket);
    }

}
