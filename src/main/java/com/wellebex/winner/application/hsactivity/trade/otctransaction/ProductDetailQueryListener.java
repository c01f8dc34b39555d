/*
 * Handles the product detail reply. It records the product status on the activity, binds the quote
 * view, then delegates the rest of the display to the activity's static showProductDetail.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;

import com.wellebex.sdk.comm.packet.trade.otc.OtcQueryPacket;
import com.wellebex.sdk.common.event.data.ResponseEvent;
import com.wellebex.winner.util.NetworkResponseListener;

/**
 * 产品详情的查询应答（10400）：按产品状态定申购/认购，刷新行情和风险等级、募集期、产品周期。
 */
final class ProductDetailQueryListener extends NetworkResponseListener {
    final OtcTransctionDetailActivity activity;

    ProductDetailQueryListener(OtcTransctionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Message message) {
        // This reply is read as a ResponseEvent body, not as the NetResponse that the other OTC
        // listeners cast to.
        OtcQueryPacket packet = new OtcQueryPacket(((ResponseEvent) message.obj).getMessageBody());
        // The status is stored before showProductDetail runs, so that method can read this reply's
        // status from the activity.
        activity.type = packet.getString("prod_status");
        activity.quoteView.bindData(packet);
        OtcTransctionDetailActivity.showProductDetail(activity, packet);
    }
}
