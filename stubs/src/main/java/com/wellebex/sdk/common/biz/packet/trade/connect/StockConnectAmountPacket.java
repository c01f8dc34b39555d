/* Stand-in for the trading SDK (not available): SH-HK connect enable amount request, function 7762, see BizPacket. */
package com.wellebex.sdk.common.biz.packet.trade.connect;

import com.wellebex.sdk.common.biz.packet.BasePacket;

public class StockConnectAmountPacket extends BasePacket {

    public StockConnectAmountPacket() {
        super(103, 7762);
    }

    public void setExchangeType(String exchangeType) {
        setValue("exchange_type", exchangeType);
    }

    public void setStockAccount(String stockAccount) {
        setValue("stock_account", stockAccount);
    }

    public void setStockCode(String stockCode) {
        setValue("stock_code", stockCode);
    }

    public void setEntrustProp(String entrustProp) {
        setValue("entrust_prop", entrustProp);
    }
}
