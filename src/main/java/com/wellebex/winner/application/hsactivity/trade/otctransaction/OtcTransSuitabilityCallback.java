/*
 * When the suitability check calls proceed, control goes straight back to the transfer screen's
 * own proceed method.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.winner.trade.base.SuitabilityCallback;

final class OtcTransSuitabilityCallback implements SuitabilityCallback {
    final AbstractOtcTransActivity activity;

    OtcTransSuitabilityCallback(AbstractOtcTransActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void proceed() {
        this.activity.proceed();
    }
}
