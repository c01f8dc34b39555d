/* Stand-in for the trading SDK (not available): the reply of a quote request, see BizPacket. */
package com.wellebex.sdk.common.biz.packet.quote;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class QuoteResult extends TradePacket {

    public QuoteResult(byte[] data) {
        super(data);
    }
}
