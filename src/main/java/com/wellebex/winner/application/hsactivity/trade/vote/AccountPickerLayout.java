/*
 * Layout hook for the account picker: once the picker's view exists, its finish view is bound to
 * confirming and its cancel view to dismissing the activity's account picker.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.CustomLayoutListener;
import com.wellebex.winner.trades.R;

final class AccountPickerLayout implements CustomLayoutListener{
		final VotePsdActivity activity;

		AccountPickerLayout(final VotePsdActivity myActivity) {
			activity = myActivity;
		}

		@Override
		public final void customLayout(final View v) {
			// Both ids must be present in the picker layout, because the casts and the listener
			// calls below expect non-null views.
			final TextView finish = (TextView) v
					.findViewById(R.id.tv_finish);
			final TextView cancel = (TextView) v
					.findViewById(R.id.iv_cancel);

			finish.setOnClickListener(new AccountPickerFinishListener(this, finish));
			cancel.setOnClickListener(new AccountPickerCancelListener(this));
					
		}
	}
