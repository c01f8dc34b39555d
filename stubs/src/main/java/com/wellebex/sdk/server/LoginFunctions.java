/* Stand-in for the trading server (not available): the functions of login, the client's risk check and client info. */
package com.wellebex.sdk.server;

final class LoginFunctions {

    private LoginFunctions() {
    }

    static void register(final TradeServer server) {
    }
}
