/* Stand-in for the trading SDK (not available): the reply to a fund order cancel (functions 7404 / 7607). */
package com.wellebex.sdk.common.business.packet.trade.fund;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class FundWithdrawResult extends TradePacket {

    public FundWithdrawResult(byte[] data) {
        super(data);
    }

    /** The serial number of the cancel, or null when the reply has none. */
    public String getSerialNo() {
        String serialNo = getValue("serial_no");
        return serialNo.isEmpty() ? null : serialNo;
    }
}
