/* Stand-in for the trading SDK (not available): an OTC request or reply, see BizPacket. */
package com.wellebex.sdk.common.packet.trade.otc;

import com.wellebex.api.comm.packet.base.query.QueryPacket;

public class OtcTradePacket extends QueryPacket {

    public OtcTradePacket(int systemNo, int functionId) {
        super(systemNo, functionId);
    }

    public OtcTradePacket(byte[] data) {
        super(data);
    }
}
