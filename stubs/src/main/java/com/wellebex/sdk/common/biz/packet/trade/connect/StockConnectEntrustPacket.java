/* Stand-in for the trading SDK (not available): SH-HK connect order, function 7764, see BizPacket. */
package com.wellebex.sdk.common.biz.packet.trade.connect;

import com.wellebex.sdk.common.biz.packet.BasePacket;

public class StockConnectEntrustPacket extends BasePacket {

    public StockConnectEntrustPacket() {
        super(103, 7764);
    }

    public void setExchangeType(String exchangeType) {
        setValue("exchange_type", exchangeType);
    }

    public void setStockCode(String stockCode) {
        setValue("stock_code", stockCode);
    }

    public void setEntrustAmount(String entrustAmount) {
        setValue("entrust_amount", entrustAmount);
    }

    public void setEntrustPrice(String entrustPrice) {
        setValue("entrust_price", entrustPrice);
    }

    public void setEntrustBs(String entrustBs) {
        setValue("entrust_bs", entrustBs);
    }

    public void setStockAccount(String stockAccount) {
        setValue("stock_account", stockAccount);
    }

    public void setEntrustProp(String entrustProp) {
        setValue("entrust_prop", entrustProp);
    }
}
