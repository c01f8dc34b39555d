/* Stand-in for the trading SDK (not available): the servers and options all connections use. */
package com.wellebex.sdk.comm.impl.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class NetworkSettings {

    private static final NetworkSettings instance = new NetworkSettings();

    private final List<ServerAddress> servers = new ArrayList<>();
    private final Properties options = new Properties();
    private Context context;

    public static NetworkSettings getInstance() {
        return instance;
    }

    public Properties getOptions() {
        return options;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<ServerAddress> getServers() {
        return servers;
    }

    public void addServer(ServerAddress server) {
        servers.add(server);
    }
}
