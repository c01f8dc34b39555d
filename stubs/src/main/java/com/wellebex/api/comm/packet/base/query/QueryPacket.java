/* Stand-in for the trading SDK (not available): a query and its reply rows, see BizPacket. */
package com.wellebex.api.comm.packet.base.query;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class QueryPacket extends TradePacket {

    public QueryPacket() {
    }

    public QueryPacket(int systemNo, int functionId) {
        super(systemNo, functionId);
    }

    public QueryPacket(byte[] data) {
        super(data);
    }
}
