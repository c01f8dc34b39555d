/*
 * Applies a business-type choice by showing its label. It hides the check-code row for index 1, so
 * submitting then neither requires nor sends a check code.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.View;

import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.OnOptionSelectedListener;

final class BusinessSelectListener implements OnOptionSelectedListener{
		final VotePsdActivity activity;

		BusinessSelectListener(final VotePsdActivity a) {
			activity = a;
		}

		@Override
		public final void onOptionSelected(final int index) {
			if (index == 1) //挂失密码
				activity.checkCodeLayout.setVisibility(View.GONE);
			else
				activity.checkCodeLayout.setVisibility(View.VISIBLE);
			activity.businessTypeTv.setText(activity.businessList
					.get(index).label);
		}
	}
