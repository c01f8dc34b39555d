/* Stand-in for the trading SDK (not available): the reply of a stock-account login. */
package com.wellebex.sdk.common.business.packet.trade.stock;

import com.wellebex.sdk.common.business.packet.margin.MarginLoginPacket;

public class StockLoginPacket extends MarginLoginPacket {

    public StockLoginPacket(byte[] data) {
        super(data);
    }

    public String getCorpEndDate() {
        return getValue("corp_end_date");
    }

    public String getCorpRiskLevel() {
        return getValue("corp_risk_level");
    }

    public String getCorpRiskLevelName() {
        return getValue("corp_risk_level_name");
    }
}
