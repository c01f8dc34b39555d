/*
 * Submit button of the intention-sell screen: the confirmation dialog titled 意向卖出 opens only when
 * validateInput passes. Its confirm button sends the order, and its cancel button just closes the
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

import com.wellebex.winner.util.CommonUtils;

final class IntentionSubmitClickListener implements View.OnClickListener {
    final TranOTCIntentionActivity activity;

    IntentionSubmitClickListener(TranOTCIntentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.validateInput()) {
            // Passes false to buildOrderSummary, as the priced screen does; the deal screen passes
            // true.
            CommonUtils.showConfirmDialog(this.activity, "意向卖出", this.activity.buildOrderSummary(false), new IntentionSubmitConfirmListener(this), new IntentionSubmitCancelListener(this), this.activity.infoText);
        }
    }
}
