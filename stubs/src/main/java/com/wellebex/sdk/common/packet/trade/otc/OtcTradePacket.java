/* Stand-in for the trading SDK (not available): an OTC request or reply, see BizPacket. */
package com.wellebex.sdk.common.packet.trade.otc;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class OtcTradePacket extends TradePacket {

    public OtcTradePacket(int systemNo, int functionId) {
        super(systemNo, functionId);
    }

    public OtcTradePacket(byte[] data) {
        super(data);
    }
}
