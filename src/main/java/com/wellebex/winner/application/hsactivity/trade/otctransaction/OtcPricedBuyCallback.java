/*
 * Binds the OtcTradeCallback submit hook to one OtcPricedBuyActivity, so every submit runs that
 * activity's submitEntrust.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

/**
 * Forwards the submit step to the activity.
 */
final class OtcPricedBuyCallback implements OtcTradeCallback {

    final OtcPricedBuyActivity owner;

    OtcPricedBuyCallback(OtcPricedBuyActivity activity) {
        owner = activity;
    }

    @Override
    public final void onSubmit() {
        owner.submitEntrust();
    }

}
