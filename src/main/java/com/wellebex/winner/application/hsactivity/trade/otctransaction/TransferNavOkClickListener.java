/*
 * Opens the deal screen that takes the opposite side of the quote, and passes the same product
 * through the Intent.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.view.View;

/**
 * Deals the quote from the other side: a priced buy (OB) is met by a deal sell, a priced sell (OS)
 * by a deal buy. The deal screen is filled from the same "otc_product".
 */
final class TransferNavOkClickListener implements View.OnClickListener {

    final OtcTransactionTransferNavDetailActivity activity;

    TransferNavOkClickListener(OtcTransactionTransferNavDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Class<?> deal;
        // getTransType returns "" for a missing field, so the comparisons cannot hit null.
        if ("OB".equals(activity.product.getTransType())) {
            deal = TranOTCDealActivity.class;
        } else if ("OS".equals(activity.product.getTransType())) {
            deal = OtcDealBuyActivity.class;
        } else {
            // Intent types such as HB or HS, or an empty type, open nothing.
            return;
        }
        Intent intent = new Intent(activity, deal);
        // OtcProductItem is Serializable, so the whole item travels in the extra.
        intent.putExtra("otc_product", activity.product);
        activity.startActivity(intent);
    }
}
