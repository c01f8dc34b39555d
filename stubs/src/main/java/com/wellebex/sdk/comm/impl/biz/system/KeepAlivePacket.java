/* Stand-in for the trading SDK (not available): the keep-alive request. */
package com.wellebex.sdk.comm.impl.biz.system;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class KeepAlivePacket extends BizPacket {

    public static final int FUNCTION_ID = 2;

    public KeepAlivePacket() {
        super(0, FUNCTION_ID);
    }
}
