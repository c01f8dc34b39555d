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
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // the list has a header row, so positions start at 1
        page.dataPacket.moveToRow(paramInt - 1);
        Intent localIntent = new Intent();
        localIntent.putExtra("prod_code", page.dataPacket.getField("prod_code"));
        TradeStatistics.openFunction(page.getContext(), "1-21-21-5-2", localIntent);
    }
}
