/*
 * Saves the button tag as listIndex, the row of the chosen order. When showConfirmDialog is false,
 * it calls the positive listener at once with a null dialog. Otherwise it moves the listResponse
 * cursor to that row and builds the confirmation text from entrust_no, fund_name and
 * business_name.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.wellebex.sdk.common.business.packet.trade.TradeQuery;

/**
 * 行按钮“撤单”：记下所选委托的行，先请用户确认。
 */
final class CancelClickListener implements View.OnClickListener {

	final FundPanHouWithdrawActivity activity;

	CancelClickListener(FundPanHouWithdrawActivity withdrawActivity) {
		activity = withdrawActivity;
	}

	@Override
	public final void onClick(View v) {
		// The tag must be the Integer row set by SixTradeButtonFliterView.setData.
		activity.listIndex = (Integer) v.getTag();
		if (!activity.showConfirmDialog) {
			activity.getPositiveButtonOnClickListener().onClick(null, DialogInterface.BUTTON_POSITIVE);
			return;
		}
		TradeQuery orders = activity.listResponse;
		orders.setIndex(activity.listIndex);
		new AlertDialog.Builder(activity).setTitle("撤单确认")
				.setMessage("确定撤销委托 " + orders.getString("entrust_no") + "（" + orders.getString("fund_name") + " "
						+ orders.getString("business_name") + "）吗？")
				.setPositiveButton("确定", activity.getPositiveButtonOnClickListener())
				.setNegativeButton("取消", activity.getNegativeButtonOnClickListener()).show();
	}
}
