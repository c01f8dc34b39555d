/*
 * One listener serves every request of the sell screens, so it branches on the reply's function id
 * and writes the results into fields of TranOTCBaseSellActivity. The order matters in two places:
 * the account reply may trigger the product lookup, and the entrust reply shows the confirm dialog
 * before clearing the inputs.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;

import com.wellebex.comm.packet.message.response.NetResponse;
import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.util.NetworkResponseListener;
import com.wellebex.winner.util.CommonUtils;

/**
 * Replies of the sell screens: 10450 gives the OTC account, 10400 the product name and TA number,
 * 10492 the entrust number of the order. A failed reply shows its error_info (the base onError).
 */
final class SellResponseListener extends NetworkResponseListener {

    final TranOTCBaseSellActivity activity;

    SellResponseListener(TranOTCBaseSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Message msg) {
        NetResponse response = (NetResponse) msg.obj;
        TradePacket dataset = new TradePacket(response.getBody());
        // All three requests share this listener, so the function id is the only thing that tells
        // the replies apart.
        switch (response.getFunctionId()) {
            case 10450:
                activity.secumAccount = dataset.getString("secum_account");
                // A product passed in was looked up before the account was known, so that query
                // was dropped: send it now.
                if (activity.hasInitialProduct) {
                    activity.queryProductInfo();
                }
                break;
            case 10400:
                // With no rows the alert is shown and the name and prodtaNo keep their previous
                // values.
                if (dataset.getRowCount() == 0) {
                    CommonUtils.showAlert(activity, "无此产品代码");
                    break;
                }
                activity.nameText.setText(dataset.getString("prod_name"));
                activity.prodtaNo = dataset.getString("prodta_no");
                break;
            case 10492:
                // orderNo is stored before the dialog is shown, so the dialog can use the new
                // entrust number.
                activity.orderNo = dataset.getString("entrust_no");
                activity.showConfirmDialog();
                // The inputs are cleared only after the dialog is shown, so the dialog is built
                // from a state that still holds them.
                TranOTCBaseSellActivity.clearInput(activity);
                break;
            // Replies with any other function id are ignored.
            default:
                break;
        }
    }
}
