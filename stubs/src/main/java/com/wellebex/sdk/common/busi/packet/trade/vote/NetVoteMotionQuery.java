/* Stand-in for the trading SDK (not available): the motion query of a meeting by stock (function 844), see BizPacket. */
package com.wellebex.sdk.common.busi.packet.trade.vote;

import com.wellebex.sdk.common.busi.packet.RequestPacket;

public class NetVoteMotionQuery extends RequestPacket {

    public NetVoteMotionQuery() {
        super(103, 844);
    }
}
