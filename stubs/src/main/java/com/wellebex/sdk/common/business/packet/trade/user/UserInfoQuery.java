/* Stand-in for the trading SDK (not available): the client's details (function 7415), for the fund account form. */
package com.wellebex.sdk.common.business.packet.trade.user;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class UserInfoQuery extends TradePacket {

    public static final int FUNCTION_ID = 7415;

    public UserInfoQuery(byte[] data) {
        super(data);
    }

    public String getAddress() {
        return getValue("address");
    }

    public String getCity() {
        return getValue("city");
    }

    public String getClientName() {
        return getValue("client_name");
    }

    public String getClientStatus() {
        return getValue("client_status");
    }

    public String getClientType() {
        return getValue("client_type");
    }

    public String getEmail() {
        return getValue("e_mail");
    }

    public String getIdKind() {
        return getValue("id_kind");
    }

    public String getIdNo() {
        return getValue("id_no");
    }

    public String getBranchNo() {
        return getValue("branch_no");
    }

    public String getNationality() {
        return getValue("nationality");
    }

    public String getOpenDate() {
        return getValue("open_date");
    }

    public String getPhoneCode() {
        return getValue("phonecode");
    }

    public String getProvince() {
        return getValue("province");
    }

    public String getRemark() {
        return getValue("remark");
    }

    public String getSection() {
        return getValue("section");
    }

    public String getFundAccount() {
        return getValue("fund_account");
    }

    public String getClientId() {
        return getValue("client_id");
    }
}
