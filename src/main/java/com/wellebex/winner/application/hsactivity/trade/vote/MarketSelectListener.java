/*
 * Applies a new exchange choice by showing its label. When the selected account cannot serve that
 * exchange, it moves the account picker to the first account whose type is among the exchange's
 * comma-separated codes.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.OnOptionSelectedListener;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.StringUtils;

//市场选择器的选中回调
final class MarketSelectListener implements OnOptionSelectedListener{
		final VotePsdActivity activity;

		MarketSelectListener(final VotePsdActivity a) {
			activity = a;
		}

		@Override
		public final void onOptionSelected(final int index) {
			activity.marketTypeTv.setText(activity.marketList.get(index).label);

			/*第一步*/
			String marketSelected = activity.marketList.get(index).code;
			/*第二步*/
			int accountIndex = activity.findAccountIndex(activity.marketList.get(index).code);

			// Two cases leave the account picker unchanged and only produce a notice: no accounts
			// at all, or accounts that exist but none fits the exchange (index -1).
			if (activity.accountList.size() == 0) {
				CommonUtils.showMessage(activity, "暂无可用股东账号");
			} else if (accountIndex == -1) {
				StringUtils.showTip("暂无可用股东账号");
			} else {
				/*第三步*/
				String accountSelected =  activity.accountList.get(activity.accountPicker.getSelectedOption()).code;//accountSelected表示：当前选择的股东账号类型，如1、D、2、H

			    /*第四步*/
				if (!activity.isCompatible(marketSelected, accountSelected)) //检验
					activity.accountPicker.setSelectedOption(accountIndex);
			}
		}
	}
