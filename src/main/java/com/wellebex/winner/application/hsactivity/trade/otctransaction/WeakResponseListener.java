/*
 * Response listener that holds the OTC screen only through a weak reference, so a pending request
 * doesn't keep a closed screen reachable. Results and errors reach the screen only while it still
 * exists. onFinish does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;

import com.wellebex.comm.packet.message.response.NetResponse;
import com.wellebex.winner.util.NetworkResponseListener;

import java.lang.ref.WeakReference;

final class WeakResponseListener extends NetworkResponseListener {
    /**
     * Cleared once the screen is collected; each callback reads it again and checks it for null.
     */
    private WeakReference<AbstractOtcActivity> activityRef;

    WeakResponseListener(AbstractOtcActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onMessage(Message msg) {
        // The progress dialog is closed before the result is handed to handleQueryResult. A
        // screen that is already gone gets nothing.
        AbstractOtcActivity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        activity.dismissProgressDialog();
        activity.handleQueryResult((NetResponse) msg.obj);
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onError(NetResponse response) {
        AbstractOtcActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.dismissProgressDialog();
        }
        // The base error handling runs even when the screen is already gone.
        super.onError(response);
    }
}
