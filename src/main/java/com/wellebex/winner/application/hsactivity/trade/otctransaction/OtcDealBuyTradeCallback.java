package com.wellebex.winner.application.hsactivity.trade.otctransaction;

/**
 * Forwards OtcTradeCallback events to the activity. Show and hide go to inputPanel, and submit
 * goes to submitEntrust.
 */
final class OtcDealBuyTradeCallback implements OtcTradeCallback {
    final OtcDealBuyActivity activity;

    OtcDealBuyTradeCallback(OtcDealBuyActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onShowPanel() {
        this.activity.inputPanel.show();
    }

    @Override
    public final void onHidePanel() {
        this.activity.inputPanel.hide();
    }

    @Override
    public final void onSubmit() {
        this.activity.submitEntrust();
    }
}
