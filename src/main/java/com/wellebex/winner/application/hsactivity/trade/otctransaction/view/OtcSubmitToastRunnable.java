/*
 * Shows a confirmation after a cancel request succeeds. OtcQueryResponseHandler posts it to the UI
 * thread. It opens an alert showing the submitted label followed by the reply's entrust_no, and
 * passes this object to OtcSubmitDialogListener for the dialog's button.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.sdk.common.packet.trade.otc.OtcTradePacket;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcDealQueryActivity;
import com.wellebex.winner.util.CommonUtils;

final class OtcSubmitToastRunnable implements Runnable
{
    final OtcQueryResponseHandler handler;
    final OtcTradePacket result;

    OtcSubmitToastRunnable(OtcQueryResponseHandler otcQueryResponseHandler, OtcTradePacket packet)
    {
        this.handler = otcQueryResponseHandler;
        this.result = packet;
    }

    @Override
    public final void run()
    {
        CommonUtils.showAlertDialog((OtcDealQueryActivity)this.handler.page.getContext(), "请求已提交" + this.result.getField("entrust_no"), new OtcSubmitDialogListener(this));
    }
}
