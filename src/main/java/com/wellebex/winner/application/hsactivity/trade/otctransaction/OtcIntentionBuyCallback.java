/*
 * Adapts the OtcTradeCallback submit hook to the OtcIntenionBuyActivity given at construction, so
 * each submit calls submitEntrust on that same activity instance.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

/**
 * Forwards the submit step to the activity.
 */
final class OtcIntentionBuyCallback implements OtcTradeCallback {

    final OtcIntenionBuyActivity owner;

    OtcIntentionBuyCallback(OtcIntenionBuyActivity activity) {
        owner = activity;
    }

    @Override
    public final void onSubmit() {
        owner.submitEntrust();
    }

}
