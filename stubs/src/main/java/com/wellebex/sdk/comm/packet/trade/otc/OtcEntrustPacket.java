/* Stand-in for the trading SDK (not available): an OTC order or its reply, see BizPacket. */
package com.wellebex.sdk.comm.packet.trade.otc;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class OtcEntrustPacket extends TradePacket {

    public OtcEntrustPacket(int systemNo, int functionId) {
        super(systemNo, functionId);
    }

    public OtcEntrustPacket(byte[] data) {
        super(data);
    }
}
