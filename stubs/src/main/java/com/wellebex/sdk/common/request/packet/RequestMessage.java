/* Stand-in for the trading SDK (not available): a request or its reply, see BizPacket. */
package com.wellebex.sdk.common.request.packet;

import com.wellebex.sdk.common.business.packet.TradePacket;

public class RequestMessage extends TradePacket {

    public RequestMessage(int systemNo, int functionId) {
        super(systemNo, functionId);
    }

    public RequestMessage(byte[] data) {
        super(data);
    }
}
