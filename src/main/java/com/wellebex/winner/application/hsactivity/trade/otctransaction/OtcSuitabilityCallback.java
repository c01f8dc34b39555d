/*
 * When the suitability check calls proceed, control goes straight back to the OTC screen's own
 * proceed method.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.winner.trade.base.SuitabilityCallback;

final class OtcSuitabilityCallback implements SuitabilityCallback {
    final AbstractOtcActivity activity;

    OtcSuitabilityCallback(AbstractOtcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void proceed() {
        this.activity.proceed();
    }
}
