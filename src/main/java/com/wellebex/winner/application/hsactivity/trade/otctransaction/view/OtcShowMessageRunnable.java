/*
 * Shows the error text of the page's dataSet as a toast. It runs later on the UI thread, so it
 * reads whatever reply is stored at that moment.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.winner.util.CommonUtils;

final class OtcShowMessageRunnable implements Runnable {
    final OtcQueryResponseHandler handler;

    OtcShowMessageRunnable(OtcQueryResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        CommonUtils.showToast(handler.page.dataSet.getErrorInfo());
    }
}
