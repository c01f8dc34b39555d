package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class OtcViewClickListener implements View.OnClickListener {
    final AbstractOtcActivity activity;

    OtcViewClickListener(AbstractOtcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Routes every click it is attached to into the activity's onButtonClick.
        this.activity.onButtonClick(v);
    }
}
