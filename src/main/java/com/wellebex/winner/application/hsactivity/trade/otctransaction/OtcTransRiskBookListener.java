/*
 * Risk-book button for the transfer screens: it closes the dialog and opens page "1-21-21-5-10"
 * with the configured otc_risk_book value as key_url and the screen's riskReadResult.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.util.TradeStatistics;

final class OtcTransRiskBookListener implements DialogInterface.OnClickListener {
    final AbstractOtcTransActivity activity;

    OtcTransRiskBookListener(AbstractOtcTransActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent extra = new Intent();
        extra.putExtra("key_url", AppContext.getInstance().getConfig().getValue("otc_risk_book"));
        // Read at click time, so the page gets the riskReadResult value current at that moment.
        extra.putExtra("riskReadResult", this.activity.bizHelper.riskReadResult);
        TradeStatistics.startPageWithIntent(this.activity, "1-21-21-5-10", extra);
    }
}
