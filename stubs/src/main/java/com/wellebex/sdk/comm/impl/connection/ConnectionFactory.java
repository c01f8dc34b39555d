/* Stand-in for the trading SDK (not available): makes the connections. */
package com.wellebex.sdk.comm.impl.connection;

import com.wellebex.sdk.comm.api.connection.NetConnection;

public final class ConnectionFactory {

    private ConnectionFactory() {
    }

    /** The direct connection, to the servers of NetworkSettings. */
    public static NetConnection createConnection() {
        return new LocalConnection(false);
    }

    /** The balanced connection, to the servers set on it. */
    public static NetConnection createBalancedConnection() {
        return new LocalConnection(true);
    }
}
