package com.wellebex.winner.application.hsactivity.trade.otctransaction;

/**
 * Forwards the step buttons to the amount adjuster and the submit button to submitOrder.
 */
final class OtcPricedBuyCallback implements OtcTradeCallback {

    final OtcPricedBuyActivity owner;

    OtcPricedBuyCallback(OtcPricedBuyActivity activity) {
        owner = activity;
    }

    @Override
    public final void onIncrease() {
        owner.amountAdjuster.increase();
    }

    @Override
    public final void onDecrease() {
        owner.amountAdjuster.decrease();
    }

    @Override
    public final void onSubmit() {
        owner.submitOrder();
    }

}
