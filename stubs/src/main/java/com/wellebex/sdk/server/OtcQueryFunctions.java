/* Stand-in for the trading server (not available): the functions of OTC products, holdings, order queries and cancels. */
package com.wellebex.sdk.server;

final class OtcQueryFunctions {

    private OtcQueryFunctions() {
    }

    static void register(final TradeServer server) {
    }
}
