/* Stand-in for the trading SDK (not available): the reply rows of a trade query, see BizPacket. */
package com.wellebex.sdk.common.biz.packet.trade;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class TradeDataPacket extends TradePacket {

    public TradeDataPacket(byte[] data) {
        super(data);
    }
}
