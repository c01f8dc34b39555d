/*
 * Handles the open-account button: it shows the progress dialog, builds a function-272 request for
 * the current account and sends it with the screen's handler. The reply is read by the 272 case in
 * AbossOpenResponseListener, which checks the risk level before the account is opened.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

import com.wellebex.comm.packet.data.table.DataPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.TradeAccount;
import com.wellebex.winner.network.TradeNetworkSender;

final class AbossOpenClickListener implements View.OnClickListener {
    final AbossOtcOpen open;

    AbossOpenClickListener(AbossOtcOpen open) {
        this.open = open;
    }

    @Override
    public final void onClick(View v) {
        this.open.showProgressDialog();
        TradeAccount account = AppContext.getInstance().getTradeManager().getCurrentAccount();
        DataPacket req = null;
        // Margin is tested first, so an account that reports both kinds gets the 112 packet.
        if (account.isMarginAccount()) {
            req = new DataPacket(112, 272);
        } else if (account.isNormalAccount()) {
            req = new DataPacket(103, 272);
        }
        TradeNetworkSender.sendRequest(req, this.open.handler);
    }
}
