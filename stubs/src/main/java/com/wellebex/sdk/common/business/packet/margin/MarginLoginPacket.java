/* Stand-in for the trading SDK (not available): the reply of a margin-account login. */
package com.wellebex.sdk.common.business.packet.margin;

import com.wellebex.sdk.common.business.packet.trade.general.GeneralLoginPacket;

public class MarginLoginPacket extends GeneralLoginPacket {

    public MarginLoginPacket(byte[] data) {
        super(data);
    }

    public String getUserParam1() {
        return getValue("user_param1");
    }

    public String getUserParam2() {
        return getValue("user_param2");
    }

    public String getUserParam3() {
        return getValue("user_param3");
    }

    public String getCorpValidFlag() {
        return getValue("corp_valid_flag");
    }

    public String getReservedInfo() {
        return getValue("reserved_info");
    }

    /** The address of the last login, or null when the server has none. */
    public String getNetworkAddress() {
        String ip = getValue("last_op_ip");
        return ip.length() == 0 ? null : ip;
    }

    public String getMacAddress() {
        return getValue("last_op_mac");
    }

    public String getAddress() {
        return getValue("address");
    }
}
