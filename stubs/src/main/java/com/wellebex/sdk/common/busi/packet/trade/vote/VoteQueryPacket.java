/* Stand-in for the trading SDK (not available): the query of the votes open by stock (function 842), see BizPacket. */
package com.wellebex.sdk.common.busi.packet.trade.vote;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class VoteQueryPacket extends TradePacket {

    public VoteQueryPacket() {
        super(103, 842);
    }
}
