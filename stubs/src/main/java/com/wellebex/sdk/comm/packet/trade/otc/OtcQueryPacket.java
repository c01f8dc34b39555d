/* Stand-in for the trading SDK (not available): an OTC query or its reply, see BizPacket. */
package com.wellebex.sdk.comm.packet.trade.otc;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class OtcQueryPacket extends TradePacket {

    public OtcQueryPacket(int systemNo, int functionId) {
        super(systemNo, functionId);
    }

    public OtcQueryPacket(byte[] data) {
        super(data);
    }
}
