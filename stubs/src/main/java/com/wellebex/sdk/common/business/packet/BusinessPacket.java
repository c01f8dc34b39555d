/* Stand-in for the trading SDK (not available): a business request or reply, see BizPacket. */
package com.wellebex.sdk.common.business.packet;

public class BusinessPacket extends TradePacket {

    public BusinessPacket(int systemNo, int functionId) {
        super(systemNo, functionId);
    }

    public BusinessPacket(byte[] data) {
        super(data);
    }
}
