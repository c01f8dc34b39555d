/* Stand-in for the trading SDK (not available): the reply event, see ResponseMessage. */
package com.wellebex.sdk.common.event.data;

import com.wellebex.api.comm.net.event.ResponseMessage;

public interface ResponseEvent extends ResponseMessage {
}
