/* Stand-in for the trading SDK (not available): a basic trade request, sent without the session fields. */
package com.wellebex.sdk.comm.impl.biz.trade.basic;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class BasicTradePacket extends BizPacket {

}
