/* Stand-in for the trading SDK (not available): the fund company list (function 7417), one company a row. */
package com.wellebex.sdk.common.business.packet.trade.fund;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class FundCompanyQuery extends TradePacket {

    public static final int FUNCTION_ID = 7417;

    public FundCompanyQuery(byte[] data) {
        super(data);
    }

    public String getFundCompany() {
        return getValue("fund_company");
    }
}
