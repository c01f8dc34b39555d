/* Stand-in for the trading SDK (not available): the trade init request. */
package com.wellebex.sdk.comm.impl.biz.system;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class TradeInitPacket extends BizPacket {

    public static final int FUNCTION_ID = 7;

    public TradeInitPacket() {
        super(0, FUNCTION_ID);
    }
}
