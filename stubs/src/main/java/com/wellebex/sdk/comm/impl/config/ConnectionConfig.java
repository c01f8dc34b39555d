/* Stand-in for the trading SDK (not available): the settings of one connection. */
package com.wellebex.sdk.comm.impl.config;

import java.util.Properties;

public class ConnectionConfig {

    private Properties options = new Properties();

    public void setOptions(Properties options) {
        this.options = options;
    }

    public Properties getOptions() {
        return options;
    }
}
