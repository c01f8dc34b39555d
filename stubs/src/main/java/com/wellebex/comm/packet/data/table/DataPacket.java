/* Stand-in for the trading SDK (not available): a data table request or reply, see BizPacket. */
package com.wellebex.comm.packet.data.table;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class DataPacket extends TradePacket {

    public DataPacket(int systemNo, int functionId) {
        super(systemNo, functionId);
    }

    public DataPacket(byte[] data) {
        super(data);
    }
}
