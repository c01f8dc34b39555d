/* Stand-in for the trading SDK (not available): SH-HK connect cancel, function 7765, see BizPacket. */
package com.wellebex.sdk.common.biz.packet.trade.connect;

import com.wellebex.sdk.common.biz.packet.BasePacket;

public class StockConnectWithdrawPacket extends BasePacket {

    public StockConnectWithdrawPacket() {
        super(103, 7765);
    }

    public void setExchangeType(String exchangeType) {
        setValue("exchange_type", exchangeType);
    }

    public void setEntrustNo(String entrustNo) {
        setValue("entrust_no", entrustNo);
    }
}
