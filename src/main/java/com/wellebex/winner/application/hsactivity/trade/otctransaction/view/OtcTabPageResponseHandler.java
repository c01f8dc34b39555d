/*
 * Passes each non-null network reply for a product tab page to the page's handleResponse. A null
 * event is dropped and network errors are ignored, so paging state changes only when a reply
 * arrives.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.os.Message;

import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.util.NetworkResponseListener;

final class OtcTabPageResponseHandler extends NetworkResponseListener {
    final OTCBaseTabPage page;

    OtcTabPageResponseHandler(OTCBaseTabPage page) {
        this.page = page;
    }

    @Override
    public final void onNetworkError() {
    }

    @Override
    public final void handleResponseMessage(Message message) {
        NetworkEvent dataSet = (NetworkEvent) message.obj;
        if (dataSet != null) {
            page.handleResponse(dataSet);
        }
    }
}
