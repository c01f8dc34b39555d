package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

import com.wellebex.winner.application.base.viewImpl.TradeView;

final class MenuSelectListener implements TradeView.MenuToggleListener {
    final OtcHomeActivity activity;

    MenuSelectListener(OtcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToggle() {
        // Toggles between GONE and VISIBLE. Any state other than GONE, such as INVISIBLE, becomes
        // GONE.
        if (this.activity.subMenuLayout.getVisibility() == View.GONE) {
            this.activity.subMenuLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.subMenuLayout.setVisibility(View.GONE);
        }
    }
}
