/* Stand-in for the trading SDK (not available): the reply of a login (functions 200 / 28017). */
package com.wellebex.sdk.common.business.packet.trade.general;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class GeneralLoginPacket extends TradePacket {

    public GeneralLoginPacket(byte[] data) {
        super(data);
    }

    public String getSessionNo() {
        return getValue("session_no");
    }

    public String getUserCode() {
        return getValue("user_code");
    }
}
