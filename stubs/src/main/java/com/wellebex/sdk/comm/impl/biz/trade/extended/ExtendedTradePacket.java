/* Stand-in for the trading SDK (not available): an extended trade request, sent without the session fields. */
package com.wellebex.sdk.comm.impl.biz.trade.extended;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class ExtendedTradePacket extends BizPacket {

}
