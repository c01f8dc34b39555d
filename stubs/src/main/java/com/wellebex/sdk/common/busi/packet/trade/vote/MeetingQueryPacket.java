/* Stand-in for the trading SDK (not available): the query of the shareholder meetings open for voting (function 841), see BizPacket. */
package com.wellebex.sdk.common.busi.packet.trade.vote;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class MeetingQueryPacket extends TradePacket {

    public MeetingQueryPacket() {
        super(103, 841);
    }
}
