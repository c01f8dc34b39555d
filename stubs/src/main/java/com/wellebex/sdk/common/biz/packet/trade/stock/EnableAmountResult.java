/* Stand-in for the trading SDK (not available): the reply of an enable-amount query, see BizPacket. */
package com.wellebex.sdk.common.biz.packet.trade.stock;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class EnableAmountResult extends TradePacket {

    public EnableAmountResult(byte[] data) {
        super(data);
    }

    public String getEnableAmount() {
        return getValue("enable_amount");
    }
}
