/* Stand-in for the trading SDK (not available): a connection to the trading servers. */
package com.wellebex.sdk.comm.api.connection;

import android.os.Handler;

import com.wellebex.sdk.comm.api.exception.NetworkException;
import com.wellebex.sdk.comm.api.packet.NetPacket;
import com.wellebex.sdk.comm.impl.config.ConnectionConfig;
import com.wellebex.sdk.comm.impl.config.ServerAddress;

import java.util.List;

public interface NetConnection {

    void setConfig(ConnectionConfig config);

    void setServers(List<ServerAddress> servers);

    void setBalanceServers(List<ServerAddress> servers);

    void setUseBalance(boolean useBalance);

    void setStateListener(ConnectionStateListener listener);

    void setType(int type) throws NetworkException;

    /** Opens the connection; the state listener is told the outcome later. */
    void open() throws NetworkException;

    /** Connects and tells the state listener from the connection's own thread. */
    void connect(int type, int retryCount) throws NetworkException;

    void close();

    /** Sends the packet; the reply event arrives as Message.obj on the handler (none if null). */
    void send(NetPacket packet, Handler handler);

    String getSessionId();

    void clearCallbacks();

    void setCallback(DataCallback callback);

    void setPushCallback(DataCallback callback);

    int getTraffic();

    void resetTraffic();
}
