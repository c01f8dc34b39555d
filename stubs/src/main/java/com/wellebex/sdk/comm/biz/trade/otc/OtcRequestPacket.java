/* Stand-in for the trading SDK (not available): an OTC request, see BizPacket. */
package com.wellebex.sdk.comm.biz.trade.otc;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class OtcRequestPacket extends TradePacket {

    public OtcRequestPacket(int systemNo, int functionId) {
        super(systemNo, functionId);
    }
}
