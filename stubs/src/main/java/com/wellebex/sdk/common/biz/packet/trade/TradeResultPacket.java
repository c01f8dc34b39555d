/* Stand-in for the trading SDK (not available): the reply of a trade request, see BizPacket. */
package com.wellebex.sdk.common.biz.packet.trade;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class TradeResultPacket extends TradePacket {

    public TradeResultPacket(byte[] data) {
        super(data);
    }
}
