/* Stand-in for the trading SDK (not available): the quote of a stock, a row of a quote reply, see BizPacket. */
package com.wellebex.sdk.common.biz.packet.quote;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class StockQuote extends TradePacket {

    public StockQuote(byte[] data) {
        super(data);
    }

    public String getCode() {
        return getValue("stock_code");
    }

    public String getNewPrice() {
        return getValue("last_price");
    }

    public String getPreClosePrice() {
        return getValue("pre_close_price");
    }
}
