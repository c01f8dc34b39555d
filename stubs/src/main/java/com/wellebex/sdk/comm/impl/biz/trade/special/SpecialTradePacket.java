/* Stand-in for the trading SDK (not available): a special trade request, sent without the session fields. */
package com.wellebex.sdk.comm.impl.biz.trade.special;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class SpecialTradePacket extends BizPacket {

}
