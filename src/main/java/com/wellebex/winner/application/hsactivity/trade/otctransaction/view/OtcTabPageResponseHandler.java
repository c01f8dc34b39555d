package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.os.Message;

import com.wellebex.sdk.common.event.data.ResponseEvent;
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
        ResponseEvent dataSet = (ResponseEvent) message.obj;
        if (dataSet != null) {
            page.handleResponse(dataSet);
        }
    }
}
