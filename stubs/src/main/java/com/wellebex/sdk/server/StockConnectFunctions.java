/* Stand-in for the trading server (not available): the functions of SH-HK connect orders. */
package com.wellebex.sdk.server;

final class StockConnectFunctions {

    private StockConnectFunctions() {
    }

    static void register(final TradeServer server) {
    }
}
