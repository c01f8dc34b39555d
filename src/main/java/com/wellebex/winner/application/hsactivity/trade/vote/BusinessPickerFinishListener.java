/*
 * Click handler for the business picker's finish control; it reaches the picker through the
 * layout's activity and tells it to confirm the option currently selected.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

final class BusinessPickerFinishListener implements OnClickListener{
			final BusinessPickerLayout parent;
			final TextView finishView;

			BusinessPickerFinishListener(final BusinessPickerLayout layout,
					final TextView view) {
				parent = layout;
				finishView = view;
			}

			@Override
			public final void onClick(final View v) {
				parent.activity.businessPicker.confirmSelection();
			}
		}
