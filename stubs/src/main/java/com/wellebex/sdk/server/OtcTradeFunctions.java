/* Stand-in for the trading server (not available): the functions of OTC subscribe, purchase, redeem and OTC accounts. */
package com.wellebex.sdk.server;

final class OtcTradeFunctions {

    private OtcTradeFunctions() {
    }

    static void register(final TradeServer server) {
    }
}
