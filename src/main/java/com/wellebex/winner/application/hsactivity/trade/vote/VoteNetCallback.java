/*
 * Handles replies to the vote-password request. A non-zero error number shows the error info. A
 * function-302 reply whose result code is "0" shows a success tip, which DismissHandler closes a
 * second later through the activity's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.os.Message;

import com.wellebex.sdk.common.busi.packet.trade.vote.VotePasswordPacket;
import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.winner.CustomizedModule.HTZQ.widget.TipDialog;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;

final class VoteNetCallback extends NetworkResponseListener
{
    final VotePsdActivity activity;

    VoteNetCallback(final VotePsdActivity a) {
        activity = a;
    }

    @Override
    public final void onNetworkError() {
    }

    @Override
    protected final void handleError(final ResponseEvent result) {
        CommonUtils.showError(activity, result.getErrorInfo());
    }

    @Override
    public final void handleResponse(final Message msg) {
        final ResponseEvent result = (ResponseEvent) msg.obj;
        // A null event is ignored, and so are successful replies with any other function id or
        // result code.
        if (result != null)
            if (result.getErrorNo() != 0)
                handleError(result);
            else if (result.getFunctionId() == 302 && new VotePasswordPacket(
                    result.getData()).getResultCode().equals("0")) {
                // The tip is built once and then reused, so its text and its ClearInputCallback
                // stay the ones from the first success.
                if (activity.tipDialog == null)
                    activity.tipDialog = new TipDialog(activity,
                            "委托已提交", R.drawable.success_bg,
                            new ClearInputCallback(this));
                activity.tipDialog.show();
                activity.handler.sendEmptyMessageDelayed(0, 1000);
            }
    }
}
