/*
 * Holds one response captured when it is built and, when run, hands it to the transfer screen's
 * handleQueryResult; OtcTransResponseListener posts it to the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.comm.packet.message.response.NetResponse;

final class OtcTransResponseRunnable implements Runnable {
    final OtcTransResponseListener listener;
    final NetResponse response;

    OtcTransResponseRunnable(OtcTransResponseListener listener, NetResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        this.listener.activity.handleQueryResult(this.response);
    }
}
