/* Stand-in for the trading SDK (not available): the base of the business request packets, see BizPacket. */
package com.wellebex.sdk.common.biz.packet;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class BasePacket extends TradePacket {

    public BasePacket(int systemNo, int functionId) {
        super(systemNo, functionId);
    }

    public BasePacket(byte[] data) {
        super(data);
    }
}
