/* Stand-in for the trading server (not available): the functions of suitability matching and the appropriateness documents. */
package com.wellebex.sdk.server;

final class SuitabilityFunctions {

    private SuitabilityFunctions() {
    }

    static void register(final TradeServer server) {
    }
}
