/* Stand-in for the trading SDK (not available): the request that opens an account with a fund company (function 7418). */
package com.wellebex.sdk.common.business.packet.trade.fund;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class FundOpenAccountRequest extends TradePacket {

    public static final int FUNCTION_ID = 7418;

    public FundOpenAccountRequest() {
        super(103, FUNCTION_ID);
    }

    public void setBranchNo(String branchNo) {
        setValue("branch_no", branchNo);
    }

    public void setFundAccount(String fundAccount) {
        setValue("fund_account", fundAccount);
    }

    public void setClientId(String clientId) {
        setValue("client_id", clientId);
    }

    public void setFundCompany(String fundCompany) {
        setValue("fund_company", fundCompany);
    }

    public void setParameter(String key, String value) {
        setValue(key, value);
    }
}
