/* Stand-in for the trading server (not available): the functions of the risk questionnaire and the risk level. */
package com.wellebex.sdk.server;

final class AdequacyFunctions {

    private AdequacyFunctions() {
    }

    static void register(final TradeServer server) {
    }
}
