/* Stand-in for the trading SDK (not available): receives the data the server pushes. */
package com.wellebex.sdk.comm.api.connection;

public interface DataCallback {

    /** @param data the pushed table, readable with a packet's byte[] constructor */
    void onData(String subject, byte[] data);
}
