/*
 * Routes the OtcTradeCallback submit hook to submitOrder on the OtcRengouActivity fixed at
 * construction.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

/**
 * Forwards the submit step to the activity.
 */
final class OtcRengouCallback implements OtcTradeCallback {

    final OtcRengouActivity owner;

    OtcRengouCallback(final OtcRengouActivity activity) {
        owner = activity;
    }

    @Override
    public final void onSubmit() {
        owner.submitOrder();
    }

}
