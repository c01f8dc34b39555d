/* Stand-in for the trading SDK (not available): a query by system code. */
package com.wellebex.sdk.comm.impl.biz.system;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class QueryPacket extends BizPacket {

    public static final int FUNCTION_ID = 4;

    public QueryPacket() {
        super(0, FUNCTION_ID);
    }

    public void setSysCode(String sysCode) {
        setValue("sys_code", sysCode);
    }
}
