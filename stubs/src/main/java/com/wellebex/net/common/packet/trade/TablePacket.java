/* Stand-in for the trading SDK (not available): a table request or reply, see BizPacket. */
package com.wellebex.net.common.packet.trade;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class TablePacket extends TradePacket {

    public TablePacket(int systemNo, int functionId) {
        super(systemNo, functionId);
    }

    public TablePacket(byte[] data) {
        super(data);
    }
}
