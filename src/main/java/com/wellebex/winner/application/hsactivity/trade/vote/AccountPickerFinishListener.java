/*
 * Click handler for the account picker's finish control; it reaches the picker through the
 * layout's activity and tells it to confirm the option currently selected.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

final class AccountPickerFinishListener implements OnClickListener{
			final AccountPickerLayout parent;
			final TextView finishView;

			AccountPickerFinishListener(final AccountPickerLayout layout, final TextView view) {
				parent = layout;
				finishView = view;
			}

			@Override
			public final void onClick(final View v) {
				parent.activity.accountPicker.confirmSelection();
			}
		}
