/*
 * When onSubmit is called, the order is sent through the deal-buy screen's own submitEntrust; this
 * class does nothing else.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

/**
 * Forwards the OtcTradeCallback submit to the activity's submitEntrust.
 */
final class OtcDealBuyTradeCallback implements OtcTradeCallback {
    final OtcDealBuyActivity activity;

    OtcDealBuyTradeCallback(OtcDealBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubmit() {
        this.activity.submitEntrust();
    }
}
