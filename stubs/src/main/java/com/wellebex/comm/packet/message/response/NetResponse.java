/* Stand-in for the trading SDK (not available): the reply event, see ResponseMessage. */
package com.wellebex.comm.packet.message.response;

import com.wellebex.api.comm.net.event.ResponseMessage;

public interface NetResponse extends ResponseMessage {
}
