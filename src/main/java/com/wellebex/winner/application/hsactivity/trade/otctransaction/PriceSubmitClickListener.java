/*
 * Submit button of the priced-sell screen: the confirmation dialog titled 定价卖出 opens only when
 * validateInput passes. Its confirm button sends the order, and its cancel button just closes the
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

import com.wellebex.winner.util.CommonUtils;

final class PriceSubmitClickListener implements View.OnClickListener {
    final TranOTCPriceAcitvity activity;

    PriceSubmitClickListener(TranOTCPriceAcitvity acitvity) {
        this.activity = acitvity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.validateInput()) {
            // Passes false to buildOrderSummary, as the intention screen does; the deal screen
            // passes true.
            CommonUtils.showConfirmDialog(this.activity, "定价卖出", this.activity.buildOrderSummary(false), new PriceSubmitConfirmListener(this), new PriceSubmitCancelListener(this), this.activity.infoText);
        }
    }
}
