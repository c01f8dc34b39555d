/*
 * Adapts the OtcTradeCallback submit hook to OtcShengouActivity, so each submit calls that
 * activity's submitOrder.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

/**
 * Forwards the submit step to the activity.
 */
final class OtcShengouCallback implements OtcTradeCallback {

    final OtcShengouActivity owner;

    OtcShengouCallback(final OtcShengouActivity activity) {
        owner = activity;
    }

    @Override
    public final void onSubmit() {
        owner.submitOrder();
    }

}
