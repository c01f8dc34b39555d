/*
 * Applies a new account choice by showing its label, then moves the market picker to the exchange
 * that fits the account, but only when the current exchange cannot serve that account type.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.OnOptionSelectedListener;

final class AccountSelectListener implements OnOptionSelectedListener{
		final VotePsdActivity activity;

		AccountSelectListener(final VotePsdActivity a) {
			activity = a;
		}

		@Override
		public final void onOptionSelected(final int index) {
			// Skips everything when no accounts were loaded, because the account picker then
			// received no items and the index would point into an empty list.
			if (activity.accountList.size() > 0) {
				activity.stockAccountTv.setText(activity.accountList.get(index).label);

				/*第一步:获取即将和市场做比较的当前选择的账号类型*/
				String accountSelected = activity.accountList.get(index).code;

				/*第二步:获取选择的市场类型和各配置兼容*/
				String marketSelected = activity.marketList.get(activity.marketPicker.getSelectedOption()).code;

				int i = VotePsdActivity.toPickerIndex(activity.accountList.get(index).code); //即将修改的交易所

				/*第三步:判断股东账号和交易所的兼容性，需要才修改交易所*/
				if (!activity.isCompatible(marketSelected,accountSelected))
					activity.marketPicker.setSelectedOption(i);

				}
		}
	}
