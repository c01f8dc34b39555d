package com.wellebex.winner.application.hsactivity.trade.otctransaction;

/**
 * Forwards the step buttons to the amount adjuster and the submit button to submitOrder.
 */
final class OtcRengouCallback implements OtcTradeCallback {

    final OtcRengouActivity owner;

    OtcRengouCallback(final OtcRengouActivity activity) {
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
