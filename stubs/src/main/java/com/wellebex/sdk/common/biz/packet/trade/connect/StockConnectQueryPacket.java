/* Stand-in for the trading SDK (not available): SH-HK connect quote info, function 7761, see BizPacket. */
package com.wellebex.sdk.common.biz.packet.trade.connect;

import com.wellebex.sdk.common.biz.packet.BasePacket;

public class StockConnectQueryPacket extends BasePacket {

    public StockConnectQueryPacket() {
        super(103, 7761);
    }

    public StockConnectQueryPacket(byte[] data) {
        super(data);
    }

    public void setQueryType(String queryType) {
        setValue("query_type", queryType);
    }
}
