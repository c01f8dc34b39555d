/* Stand-in for the trading server (not available): the functions of shareholder meeting votes and the vote password. */
package com.wellebex.sdk.server;

final class VoteFunctions {

    private VoteFunctions() {
    }

    static void register(final TradeServer server) {
    }
}
