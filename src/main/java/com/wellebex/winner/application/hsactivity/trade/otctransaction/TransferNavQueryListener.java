/*
 * Fills the quote detail screen from the product query reply, through the activity's static
 * refreshDate.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;

import com.wellebex.comm.packet.message.response.NetResponse;
import com.wellebex.sdk.comm.packet.trade.otc.OtcQueryPacket;
import com.wellebex.winner.util.NetworkResponseListener;

/**
 * The 10400 reply of the quote detail: shows the product's name and nav.
 */
final class TransferNavQueryListener extends NetworkResponseListener {

    final OtcTransactionTransferNavDetailActivity activity;

    TransferNavQueryListener(OtcTransactionTransferNavDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Message msg) {
        // Progress is dismissed before parsing, so it closes even if refreshing the screen throws.
        activity.dismissProgressDialog();
        NetResponse response = (NetResponse) msg.obj;
        // The body is parsed as an OtcQueryPacket and handed over whole.
        OtcTransactionTransferNavDetailActivity.refreshDate(activity, new OtcQueryPacket(response.getBody()));
    }
}
