/*
 * Opens the trade function for one product row. It moves the adapter's shared packet to the saved
 * position and puts that row's prod_code into an intent. It opens 1-21-21-5-5 for status 1 and
 * 1-21-21-5-4 for status 2; any other status opens nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.util.TradeStatistics;

final class OtcProductTradeClickListener implements View.OnClickListener {
    final OtcProductListAdapter adapter;
    final int position;
    final String status;

    OtcProductTradeClickListener(OtcProductListAdapter adapter, int position, String status) {
        this.adapter = adapter;
        this.position = position;
        this.status = status;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        // The cursor is moved again at click time because other rows may have been bound since
        // this listener was created.
        this.adapter.queryResult.moveToRow(position);
        intent.putExtra("prod_code", adapter.queryResult.getField("prod_code"));
        if ("1".equals(status)) {
            TradeStatistics.openFunction(this.adapter.context, "1-21-21-5-5", intent);
        } else if ("2".equals(status)) {
            TradeStatistics.openFunction(this.adapter.context,  "1-21-21-5-4", intent);
        }
    }
}
