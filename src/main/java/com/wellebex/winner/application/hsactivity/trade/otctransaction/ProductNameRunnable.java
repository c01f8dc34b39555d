/*
 * Sets the transfer screen's name text from prod_name, which is read from productResponse when
 * run() executes, not when the runnable is built.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

final class ProductNameRunnable implements Runnable {
    final AbstractOtcTransActivity activity;

    ProductNameRunnable(AbstractOtcTransActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setNameText(this.activity.productResponse.getString("prod_name"));
    }
}
