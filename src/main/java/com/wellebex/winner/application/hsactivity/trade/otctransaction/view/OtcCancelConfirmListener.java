/*
 * Runs when a cancel is confirmed. It reads prodta_no, entrust_date and allot_no from the page's
 * result packet and builds a cancel request whose function depends on which query filled the list.
 * It sends the request with the page's network callback and then dismisses the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.DialogInterface;

import com.wellebex.sdk.common.packet.trade.otc.OtcTradePacket;
import com.wellebex.winner.network.TradeNetworkSender;

final class OtcCancelConfirmListener implements DialogInterface.OnClickListener {
    final OtcQueryItemClickListener itemListener;

    OtcCancelConfirmListener(OtcQueryItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The packet cursor is still on the row chosen in OtcQueryItemClickListener, so these
        // fields describe that order.
        String allotNo = itemListener.page.resultPacket.getField("allot_no");
        String entrustDate = itemListener.page.resultPacket.getField("entrust_date");
        String prodtaNo = itemListener.page.resultPacket.getField("prodta_no");

        OtcTradePacket packet = null;
        // 10452 maps to cancel request 10414, and 10453 / 10454 map to 10493 with entrust_no added.
        // OtcQueryResponseHandler recognises both replies.
        if (itemListener.page.dataSet.getFunctionId() == 10452) {
            packet = new OtcTradePacket(5003, 10414);
        } else if (itemListener.page.dataSet.getFunctionId() == 10453 || itemListener.page.dataSet.getFunctionId() == 10454) {
            packet = new OtcTradePacket(5003, 10493);
            packet.setField("entrust_no", itemListener.page.resultPacket.getField("entrust_no"));
        }
        // packet is only built for list function ids 10452, 10453 and 10454, so these calls need
        // the list to come from one of those queries.
        packet.setField("prodta_no", prodtaNo);
        packet.setField("entrust_date", entrustDate);
        packet.setField("allot_no", allotNo);
        TradeNetworkSender.sendOtcRequest(packet, this.itemListener.page.netCallback);

        // The dialog is dismissed right after sending; the reply is handled later by the callback.
        dialog.dismiss();
    }
}
