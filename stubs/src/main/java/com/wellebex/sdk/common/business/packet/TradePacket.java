/* Stand-in for the trading SDK (not available): the business packet (request fields, reply rows), see BizPacket. */
package com.wellebex.sdk.common.business.packet;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class TradePacket extends BizPacket {

    public TradePacket() {
    }

    public TradePacket(int systemNo, int functionId) {
        super(systemNo, functionId);
    }

    public TradePacket(byte[] data) {
        super(data);
    }

    /** Moves the cursor back to the first row. */
    public void resetCursor() {
        setIndex(0);
    }
}
