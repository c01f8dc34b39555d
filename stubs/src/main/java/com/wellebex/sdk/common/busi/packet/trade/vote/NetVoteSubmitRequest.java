/* Stand-in for the trading SDK (not available): the ballot submission of a meeting (function 845), see BizPacket. */
package com.wellebex.sdk.common.busi.packet.trade.vote;

import com.wellebex.sdk.common.busi.packet.RequestPacket;

public class NetVoteSubmitRequest extends RequestPacket {

    public NetVoteSubmitRequest() {
        super(103, 845);
    }
}
