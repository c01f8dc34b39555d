/* Stand-in for the trading SDK (not available): one server, given as "host:port". */
package com.wellebex.sdk.comm.impl.config;

public class ServerAddress {

    private final String address;
    private String host;
    private int port;
    private int option;
    private String authCode;
    private int flag;

    public ServerAddress(String address) {
        this.address = address;
    }

    /** Splits the address into host and port; a missing or bad port is 0. */
    public void initialize() {
        int colon = address.lastIndexOf(':');
        host = colon < 0 ? address.trim() : address.substring(0, colon).trim();
        try {
            port = colon < 0 ? 0 : Integer.parseInt(address.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
            port = 0;
        }
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return address;
    }
}
