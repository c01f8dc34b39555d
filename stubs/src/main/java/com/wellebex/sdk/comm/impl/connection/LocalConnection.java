/*
 * Stand-in for the trading SDK (not available): a connection that hands each request, in this
 * process, to the trading-server stand-in and posts the reply event on the caller's Handler.
 * It opens only when it has servers: the list the code sets, which comes from the settings.
 */
package com.wellebex.sdk.comm.impl.connection;

import android.os.Handler;
import android.os.Looper;

import com.wellebex.sdk.comm.api.connection.ConnectionStateListener;
import com.wellebex.sdk.comm.api.connection.DataCallback;
import com.wellebex.sdk.comm.api.connection.NetConnection;
import com.wellebex.sdk.comm.api.exception.NetworkException;
import com.wellebex.sdk.comm.api.packet.NetPacket;
import com.wellebex.sdk.comm.impl.biz.BizPacket;
import com.wellebex.sdk.comm.impl.config.ConnectionConfig;
import com.wellebex.sdk.comm.impl.config.NetworkSettings;
import com.wellebex.sdk.comm.impl.config.ServerAddress;
import com.wellebex.sdk.comm.impl.event.EventCenter;
import com.wellebex.sdk.server.TradeServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

final class LocalConnection implements NetConnection {

    private static int sessions;

    private final boolean balanced;
    private final List<DataCallback> callbacks = new ArrayList<>();
    private final Set<String> subjects = new CopyOnWriteArraySet<>();
    private List<ServerAddress> servers = new ArrayList<>();
    private List<ServerAddress> balanceServers = new ArrayList<>();
    private boolean useBalance;
    private ConnectionStateListener listener;
    private DataCallback pushCallback;
    private volatile boolean open;
    private String sessionId;
    private int traffic;

    LocalConnection(boolean balanced) {
        this.balanced = balanced;
    }

    @Override
    public void setConfig(ConnectionConfig config) {
    }

    @Override
    public void setServers(List<ServerAddress> servers) {
        this.servers = servers;
    }

    @Override
    public void setBalanceServers(List<ServerAddress> servers) {
        this.balanceServers = servers;
    }

    @Override
    public void setUseBalance(boolean useBalance) {
        this.useBalance = useBalance;
    }

    @Override
    public void setStateListener(ConnectionStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void setType(int type) {
    }

    private List<ServerAddress> targets() {
        if (!balanced) {
            return NetworkSettings.getInstance().getServers();
        }
        return useBalance ? balanceServers : servers;
    }

    /** Reaches the stand-in when there is a server to reach. */
    private synchronized boolean reach() {
        List<ServerAddress> targets = targets();
        open = targets != null && !targets.isEmpty();
        if (open && sessionId == null) {
            sessionId = "S" + (++sessions);
        }
        return open;
    }

    private void report(boolean connected) {
        if (listener == null) {
            return;
        }
        if (connected) {
            listener.onConnected();
        } else {
            listener.onConnectFailed();
        }
    }

    @Override
    public void open() throws NetworkException {
        final boolean connected = reach();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                report(connected);
            }
        });
    }

    @Override
    public void connect(int type, int retryCount) throws NetworkException {
        new Thread(new Runnable() {
            @Override
            public void run() {
                report(reach());
            }
        }, "connection").start();
    }

    @Override
    public synchronized void close() {
        open = false;
        sessionId = null;
        subjects.clear();
    }

    @Override
    public void send(NetPacket packet, Handler handler) {
        BizPacket request = packet.getPayload();
        BizPacket reply;
        int returnCode = 0;
        if (!open) {
            reply = new BizPacket(0, packet.getFunctionId());
            reply.setError("-1", "连接未建立");
            returnCode = -1;
        } else if (request != null) {
            traffic += request.toBytes().length;
            reply = TradeServer.getInstance().handle(new BizPacket(request.toBytes()));
            returnCode = "0".equals(reply.getErrorNo()) ? 0 : 1;
        } else {
            reply = new BizPacket(0, packet.getFunctionId());
            subscribe(packet);
        }
        traffic += reply.toBytes().length;
        Object event = (request != null ? request : reply)
                .createReplyEvent(packet.getPacketId(), returnCode, reply);
        EventCenter.fire(event);
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(0, event));
        }
    }

    /** Header 101 subscribes to a subject and pushes its current data, 205 cancels it. */
    private void subscribe(NetPacket packet) {
        String subject = packet.getHeaderField("101");
        String cancel = packet.getHeaderField("205");
        if (cancel != null) {
            subjects.remove(cancel);
        }
        if (subject != null && subjects.add(subject)) {
            byte[] data = TradeServer.getInstance().snapshot(subject).toBytes();
            List<DataCallback> targets = new ArrayList<>(callbacks);
            if (pushCallback != null) {
                targets.add(pushCallback);
            }
            for (DataCallback callback : targets) {
                callback.onData(subject, data);
            }
        }
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void clearCallbacks() {
        callbacks.clear();
    }

    @Override
    public void setCallback(DataCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void setPushCallback(DataCallback callback) {
        pushCallback = callback;
    }

    @Override
    public int getTraffic() {
        return traffic;
    }

    @Override
    public void resetTraffic() {
        traffic = 0;
    }
}
