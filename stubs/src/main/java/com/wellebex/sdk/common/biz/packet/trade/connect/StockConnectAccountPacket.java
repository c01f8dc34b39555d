/* Stand-in for the trading SDK (not available): SH-HK connect stock account query, function 7766, see BizPacket. */
package com.wellebex.sdk.common.biz.packet.trade.connect;

import com.wellebex.sdk.common.biz.packet.BasePacket;

public class StockConnectAccountPacket extends BasePacket {

    public StockConnectAccountPacket() {
        super(103, 7766);
    }

    public void setExchangeType(String exchangeType) {
        setValue("exchange_type", exchangeType);
    }

    public void setStockAccount(String stockAccount) {
        setValue("stock_account", stockAccount);
    }
}
