/* Stand-in for the trading SDK (not available): a request for one service. */
package com.wellebex.sdk.comm.impl.biz.system;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class SimpleRequestPacket extends BizPacket {

    public static final int FUNCTION_ID = 5;

    public SimpleRequestPacket() {
        super(0, FUNCTION_ID);
    }

    /** Starts the request afresh. */
    public void prepare() {
        newRow();
    }

    public void setServiceId(String serviceId) {
        setValue("service_id", serviceId);
    }
}
