package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class SubMenuToggleListener implements View.OnClickListener {
    final OtcHomeActivity activity;

    SubMenuToggleListener(OtcHomeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        // 8 is View.GONE. Every click hides the sub-menu; this listener never shows it.
        this.activity.subMenuLayout.setVisibility(8);
    }
}
