/*
 * Layout hook for the business picker: once the picker's view exists, its finish view is bound to
 * confirming and its cancel view to dismissing the activity's business picker.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.CustomLayoutListener;
import com.wellebex.winner.trades.R;

final class BusinessPickerLayout implements CustomLayoutListener{
		final VotePsdActivity activity;

		BusinessPickerLayout(final VotePsdActivity myActivity) {
			activity = myActivity;
		}

		@Override
		public final void customLayout(final View v) {
			// The finish and cancel ids must exist in the shared picker layout, because both casts
			// and listener calls expect non-null views.
			final TextView finish = (TextView) v
					.findViewById(R.id.tv_finish);
			final TextView cancle = (TextView) v
					.findViewById(R.id.iv_cancel);
			finish.setOnClickListener(new BusinessPickerFinishListener(
					this, finish));
			cancle.setOnClickListener(new BusinessPickerCancelListener(this));
		}
	}
