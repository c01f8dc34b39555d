package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class OtcTransViewClickListener implements View.OnClickListener {
    final AbstractOtcTransActivity activity;

    OtcTransViewClickListener(AbstractOtcTransActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Routes every click it is attached to into the activity's onButtonClick.
        this.activity.onButtonClick(v);
    }
}
