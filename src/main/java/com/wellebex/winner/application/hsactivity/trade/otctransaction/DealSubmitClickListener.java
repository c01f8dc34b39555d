/*
 * Submit button of the deal-sell screen: the confirmation dialog titled 成交卖出 opens only when
 * validateInput passes. Its confirm button sends the order, and its cancel button just closes the
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

import com.wellebex.winner.util.CommonUtils;

final class DealSubmitClickListener implements View.OnClickListener {
    final TranOTCDealActivity activity;

    DealSubmitClickListener(TranOTCDealActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.validateInput()) {
            // This screen passes true to buildOrderSummary, while the intention and priced screens
            // pass false.
            CommonUtils.showConfirmDialog(this.activity, "成交卖出", this.activity.buildOrderSummary(true), new DealSubmitConfirmListener(this), new DealSubmitCancelListener(this), this.activity.infoText);
        }
    }
}
