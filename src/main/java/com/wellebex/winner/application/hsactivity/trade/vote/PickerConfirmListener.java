package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;
import android.view.View.OnClickListener;

final class PickerConfirmListener implements OnClickListener{
		final MarketPickerLayout owner;

		PickerConfirmListener(final MarketPickerLayout picker) {
			owner = picker;
		}

		@Override
		public final void onClick(final View v) {
			// This confirms the market picker's selection and closes it.
			owner.activity.marketPicker.confirmSelection();
		}
	}
