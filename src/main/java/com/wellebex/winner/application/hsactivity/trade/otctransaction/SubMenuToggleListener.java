package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class SubMenuToggleListener implements View.OnClickListener {
    final OtcHomeActivity activity;

    SubMenuToggleListener(OtcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every click hides the sub-menu; this listener never shows it.
        this.activity.subMenuLayout.setVisibility(View.GONE);
    }
}
