/* Stand-in for the trading server (not available): the functions of fund company accounts and after-hours fund orders. */
package com.wellebex.sdk.server;

final class FundFunctions {

    private FundFunctions() {
    }

    static void register(final TradeServer server) {
    }
}
