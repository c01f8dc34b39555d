/*
 * Main-thread handler that closes the activity's success tip on any message. VoteNetCallback posts
 * one a second after it shows the tip.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler{
		final VotePsdActivity activity;

        DismissHandler(final VotePsdActivity a) {
            activity = a;
        }

        @Override
        public final void handleMessage(final Message msg) {
        	super.handleMessage(msg);
        	activity.tipDialog.dismiss();
        }
	}
