/* Stand-in for the trading SDK (not available): the connection's init request. */
package com.wellebex.sdk.comm.impl.biz.system;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class InitPacket extends BizPacket {

    public static final int FUNCTION_ID = 1;

    public InitPacket() {
        super(0, FUNCTION_ID);
    }
}
