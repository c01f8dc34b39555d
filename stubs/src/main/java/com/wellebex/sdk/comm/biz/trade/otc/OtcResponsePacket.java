/* Stand-in for the trading SDK (not available): the reply of an OTC request, see BizPacket. */
package com.wellebex.sdk.comm.biz.trade.otc;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class OtcResponsePacket extends TradePacket {

    public OtcResponsePacket(byte[] data) {
        super(data);
    }
}
