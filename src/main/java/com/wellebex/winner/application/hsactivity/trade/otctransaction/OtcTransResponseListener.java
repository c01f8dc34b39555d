/*
 * Handles replies for the OTC transfer screens. The progress dialog is closed on the calling
 * thread, and the reply is then handled on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;

import com.wellebex.comm.packet.message.response.NetResponse;
import com.wellebex.winner.util.NetworkResponseListener;

final class OtcTransResponseListener extends NetworkResponseListener {
    final AbstractOtcTransActivity activity;

    OtcTransResponseListener(AbstractOtcTransActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessage(Message msg) {
        this.activity.dismissProgressDialog();
        NetResponse response = (NetResponse) msg.obj;
        // The response is captured now and handed to handleQueryResult when the UI thread runs the
        // runnable.
        this.activity.runOnUiThread(new OtcTransResponseRunnable(this, response));
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onError(NetResponse response) {
        // Closes the dialog before the base error handling runs.
        this.activity.dismissProgressDialog();
        super.onError(response);
    }
}
