/* Stand-in for the trading SDK (not available): the reply rows of a trade query, see BizPacket. */
package com.wellebex.sdk.common.business.packet.trade;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class TradeQuery extends TradePacket {

    public TradeQuery(byte[] data) {
        super(data);
    }
}
