/*
 * Click handler for the business picker's cancel control: it reaches the picker through the
 * layout's activity and dismisses it without confirming.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;
import android.view.View.OnClickListener;

final class BusinessPickerCancelListener implements OnClickListener{
			final BusinessPickerLayout parent;

			BusinessPickerCancelListener(final BusinessPickerLayout layout) {
				parent = layout;
			}

			@Override
			public final void onClick(final View v) {
				parent.activity.businessPicker.dismiss();
			}
		}
