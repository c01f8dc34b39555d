/* Stand-in for the trading SDK (not available): told of each reply a connection delivers. */
package com.wellebex.sdk.comm.impl.event;

public interface NetworkEventListener {

    void onNetworkEvent(Object event);
}
