/* Stand-in for the trading SDK (not available): the connection-level login. */
package com.wellebex.sdk.comm.impl.biz.system;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class LoginPacket extends BizPacket {

    public static final int FUNCTION_ID = 3;

    public LoginPacket() {
        super(0, FUNCTION_ID);
    }

    /** Starts the request afresh. */
    public void prepare() {
        newRow();
    }

    public void setOrgId(long orgId) {
        setValue("org_id", String.valueOf(orgId));
    }

    public void setAccount(String account) {
        setValue("account", account);
    }

    public void setPassword(String password) {
        setValue("password", password);
    }

    public void setClientVersion(String version) {
        setValue("client_ver", version);
    }

    public void setConnCode(String connCode) {
        setValue("conn_code", connCode);
    }

    /** Ends the request; nothing more is added to it. */
    public void finish() {
    }
}
