package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.sdk.common.packet.trade.TradePacket;

public class TransferDealQueryPage extends BaseOtcQueryPage {
    protected TransferDealQueryPage() {
        super(null, null);
    }

    @Override
    protected final void loadData() {
        // Function 10454 has no branch in OtcQueryItemClickListener, so its dialog shows only the
        // common fields.
        queryPacket = new TradePacket(5003, 10454);
        sendRequest(queryPacket);
    }
}
