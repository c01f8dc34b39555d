package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.winner.application.base.viewImpl.TradeView;

final class MenuSelectListener implements TradeView.MenuToggleListener {
    final OtcHomeActivity activity;

    MenuSelectListener(OtcHomeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onToggle() {
        // Toggles between View.GONE (8) and View.VISIBLE (0). Any state other than GONE, such as
        // INVISIBLE, becomes GONE.
        if (this.activity.subMenuLayout.getVisibility() == 8) {
            this.activity.subMenuLayout.setVisibility(0);
        } else {
            this.activity.subMenuLayout.setVisibility(8);
        }
    }
}
