/* Stand-in for the trading SDK (not available): the reply of a request, see BizPacket. */
package com.wellebex.api.comm.packet.base.query;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class ResultPacket extends TradePacket {

    public ResultPacket(byte[] data) {
        super(data);
    }
}
