/* Stand-in for the trading SDK (not available): an information request, sent without the session fields. */
package com.wellebex.sdk.comm.impl.biz.info;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class InfoPacket extends BizPacket {

}
