/* Stand-in for the trading server (not available): the functions of OTC transfer-zone orders. */
package com.wellebex.sdk.server;

final class OtcTransferFunctions {

    private OtcTransferFunctions() {
    }

    static void register(final TradeServer server) {
    }
}
