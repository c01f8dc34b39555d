/*
 * Wires the buttons of the market picker's custom layout: finish goes to a PickerConfirmListener
 * built around this object, and cancel dismisses the activity's marketPicker.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.CustomLayoutListener;
import com.wellebex.winner.trades.R;

final class MarketPickerLayout implements CustomLayoutListener{
		/**
		 * Held so the cancel handler can reach the activity's marketPicker.
		 */
		final VotePsdActivity activity;

		MarketPickerLayout(final VotePsdActivity myActivity) {
			activity = myActivity;
		}

		@Override
		public final void customLayout(final View v) {
			// The view passed in must contain both tv_finish and iv_cancel; otherwise findViewById
			// returns null and setOnClickListener throws.
			final TextView finish = (TextView) v
					.findViewById(R.id.tv_finish);
			final TextView cancel = (TextView) v
					.findViewById(R.id.iv_cancel);

			// Finish confirms the market picker's selection; cancel only closes the picker.
			finish.setOnClickListener(new PickerConfirmListener(this));
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					activity.marketPicker.dismiss();
				}
			});
		}
	}
