/*
 * Opens product details for a tapped row: it moves the tab page's data packet to that row and
 * passes its prod_code to function 1-21-21-5-2. For example, tapping position 3 reads row 2.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.util.TradeStatistics;

final class OtcTabPageItemClickListener implements AdapterView.OnItemClickListener {
    final OTCBaseTabPage page;

    OtcTabPageItemClickListener(OTCBaseTabPage page) {
        this.page = page;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so positions start at 1
        page.dataPacket.moveToRow(position - 1);
        Intent intent = new Intent();
        intent.putExtra("prod_code", page.dataPacket.getField("prod_code"));
        TradeStatistics.openFunction(page.getContext(), "1-21-21-5-2", intent);
    }
}
