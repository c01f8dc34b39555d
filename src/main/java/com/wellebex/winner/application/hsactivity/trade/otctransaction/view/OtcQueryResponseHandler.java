/*
 * Handles every reply for an order query page. On success, a cancel reply shows a submitted dialog
 * on the UI thread, and any other reply refills the list when a query manager exists. On failure,
 * the error text is shown, and a failed cancel triggers a new query.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.os.Message;

import com.wellebex.sdk.common.event.data.ResponseEvent;
import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.sdk.common.packet.trade.otc.OtcTradePacket;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcDealQueryActivity;
import com.wellebex.winner.util.NetworkResponseListener;

final class OtcQueryResponseHandler extends NetworkResponseListener {
    final BaseOtcQueryPage page;

    OtcQueryResponseHandler(BaseOtcQueryPage page) {
        this.page = page;
    }

    @Override
    public final void handleResponseMessage(Message message) {
        // Stored before any check, even on failure, so OtcShowMessageRunnable and later item
        // clicks read this reply.
        page.dataSet = ((NetworkEvent) message.obj);
        // Success needs both return code 0 and the error number string "0".
        if ((page.dataSet.getReturnCode() == 0) && ("0".equals(page.dataSet.getErrorNo()))) {
            // cancel requests answer with a confirmation, queries refresh the list
            if ((page.dataSet.getFunctionId() == 10414)
                    || (page.dataSet.getFunctionId() == 10493)) {
                OtcTradePacket replyPacket = new OtcTradePacket(page.dataSet.getMessageBody());
                ((OtcDealQueryActivity) page.getContext()).runOnUiThread(new OtcSubmitToastRunnable(this, replyPacket));
            } else if (page.queryManager != null) {
                page.listAdapter.setItems(page.queryManager.parseRows(page.dataSet));
                page.listAdapter.setTitles(page.queryManager.getColumnTitles());
                // columns are spread over two lines per item
                if (page.queryManager.getColumnTitles().getTitleCount() % 2 == 0) {
                    page.listAdapter.setColumnsPerLine(page.queryManager.getColumnTitles().getTitleCount() / 2);
                } else {
                    // Odd counts round up: 7 titles give 4 columns per line, while 6 titles take
                    // the branch above and give 3.
                    page.listAdapter.setColumnsPerLine((page.queryManager.getColumnTitles().getTitleCount() + 1) / 2);
                }
                page.titleListView.setListAdapter(page.listAdapter);
                page.listAdapter.notifyDataSetChanged();
                // Parsed from the same body as the adapter rows, so cancel actions read the row
                // the user sees.
                page.resultPacket = new OtcTradePacket(page.dataSet.getMessageBody());
            }
        } else {
            ((OtcDealQueryActivity) page.getContext()).runOnUiThread(new OtcShowMessageRunnable(this));
            // a failed cancel: query again, so the list and dataSet show the orders as they now are
            if ((page.dataSet.getFunctionId() == 10414) || (page.dataSet.getFunctionId() == 10493)) {
                page.loadData();
            }
        }
    }

    @Override
    public final void onNetworkError() {
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public final void handleResponseEvent(ResponseEvent event) {
        super.handleResponseEvent(event);
    }
}
