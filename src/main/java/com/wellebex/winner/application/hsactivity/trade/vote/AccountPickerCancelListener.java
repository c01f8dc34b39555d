/*
 * Click handler for the account picker's cancel control: it reaches the picker through the
 * layout's activity and dismisses it without confirming any selection.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;
import android.view.View.OnClickListener;

final class AccountPickerCancelListener implements OnClickListener{
			final AccountPickerLayout parent;

			AccountPickerCancelListener(final AccountPickerLayout layout) {
				parent = layout;
			}

			@Override
			public final void onClick(final View v) {
				parent.activity.accountPicker.dismiss();
			}
		}
