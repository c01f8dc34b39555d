/*
 * Routes each reply of the StockNetVote screen by checking, in order, its error number, then its
 * function id, then its request id. A function 840 reply supplies the servticket_id and
 * check_string from which the web vote URL is built. A submit reply shows the entrust number.
 * Other replies are matched against the activity's pendingRequestId and loadRequestId, and
 * voteType picks between the vote-code and stock-code handlers. Replies that match none of these
 * are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.os.Message;

import com.wellebex.sdk.common.biz.packet.trade.TradeDataPacket;
import com.wellebex.sdk.common.busi.packet.trade.vote.NetVoteSubmitRequest;
import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;

/**
 * Every reply of StockNetVote: the 840 ticket opens the vote page, the setup query fills the
 * spinner, the per-code query shows the motions, and the ballot shows the server's result.
 */
final class StockNetVoteResponseListener extends NetworkResponseListener {
    /**
     * Read once from a fresh request object, so the comparison follows whatever function id that
     * request class uses.
     */
    private static final int SUBMIT_FUNCTION_ID = new NetVoteSubmitRequest().getFunctionId();
    final StockNetVote activity;

    StockNetVoteResponseListener(StockNetVote a) {
        activity = a;
    }

    @Override
    public void handleResponse(Message msg) {
        ResponseEvent event = (ResponseEvent) msg.obj;
        // Checked first, so a failed reply of any kind only shows its error text and never reaches
        // the handlers below.
        if (event.getErrorNo() != 0) {
            CommonUtils.showError(activity, event.getErrorInfo());
        } else if (event.getFunctionId() == 840) {
            TradeDataPacket reply = new TradeDataPacket(event.getMessageBody());
            activity.webView.loadUrl(activity.buildVoteUrl(reply.getString("servticket_id"),
                    reply.getString("check_string"), activity.url));
        } else if (event.getFunctionId() == SUBMIT_FUNCTION_ID) {
            TradeDataPacket reply = new TradeDataPacket(event.getMessageBody());
            CommonUtils.showMessage(activity, "投票已提交，委托编号：" + reply.getString("entrust_no"));
        } else if (event.getRequestId() == activity.pendingRequestId) {
            // Only the exact string "0" takes the vote-code path; null or any other value takes
            // the stock-code path.
            if ("0".equals(activity.voteType)) {
                activity.loadRefCodes(event);
            } else {
                activity.loadStockCodes(event);
            }
        } else if (event.getRequestId() == activity.loadRequestId) {
            if ("0".equals(activity.voteType)) {
                activity.showVoteMotions(event);
            } else {
                activity.showStockVoteMotions(event);
            }
        }
    }
}
