/* Stand-in for the trading SDK (not available): a request packet whose reply comes as the vote ResponseEvent, see BizPacket. */
package com.wellebex.sdk.common.busi.packet;

import com.wellebex.sdk.comm.impl.biz.BizPacket;
import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.sdk.common.net.event.ResponseEvent;

public class RequestPacket extends TradePacket {

    public RequestPacket(int systemNo, int functionId) {
        super(systemNo, functionId);
    }

    @Override
    public Object createReplyEvent(int requestId, int returnCode, BizPacket reply) {
        return new ResponseEvent(requestId, returnCode, reply);
    }
}
