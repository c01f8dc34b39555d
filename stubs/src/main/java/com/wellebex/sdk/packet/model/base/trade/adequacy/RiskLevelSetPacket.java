/* Stand-in for the trading SDK (not available): the risk level setting (function 240, field corp_risk_level). */
package com.wellebex.sdk.packet.model.base.trade.adequacy;

import com.wellebex.sdk.common.business.packet.TradePacket;

import java.util.List;
import java.util.Map;

public class RiskLevelSetPacket extends TradePacket {

    public static final int FUNCTION_ID = 240;

    public RiskLevelSetPacket() {
        super(103, FUNCTION_ID);
    }

    public RiskLevelSetPacket(byte[] data) {
        super(data);
    }

    /** The rows of a successful reply, or null. */
    public List<Map<String, String>> getDataSet() {
        return "0".equals(getErrorNo()) ? getRows() : null;
    }
}
