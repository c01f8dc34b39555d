/* Stand-in for the trading SDK (not available): the vote-code and motion query of a meeting (function 843), see BizPacket. */
package com.wellebex.sdk.common.busi.packet.trade.vote;

import com.wellebex.sdk.common.busi.packet.RequestPacket;

public class NetVoteCodeQuery extends RequestPacket {

    public NetVoteCodeQuery() {
        super(103, 843);
    }
}
