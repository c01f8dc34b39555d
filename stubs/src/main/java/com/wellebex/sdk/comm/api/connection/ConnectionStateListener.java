/* Stand-in for the trading SDK (not available): told when a connection is up or has failed. */
package com.wellebex.sdk.comm.api.connection;

public interface ConnectionStateListener {

    void onConnected();

    void onConnectFailed();
}
