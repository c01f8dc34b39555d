/*
 * Ends a pull-to-refresh animation when run. OtcPullRefreshListener posts it with a 100 or 500 ms
 * delay instead of ending the refresh at once.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class OtcRefreshCompleteRunnable implements Runnable {
    final OtcPullRefreshListener listener;
    final PullToRefreshBase pullView;

    OtcRefreshCompleteRunnable(OtcPullRefreshListener listener,
                               PullToRefreshBase pullView) {
        this.listener = listener;
        this.pullView = pullView;
    }

    @Override
    public final void run() {
        this.pullView.onRefreshComplete();
    }
}
