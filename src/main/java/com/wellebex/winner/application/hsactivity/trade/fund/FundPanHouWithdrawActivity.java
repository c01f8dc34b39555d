/*
 * Lists fund orders that can be withdrawn and reports the outcome of a withdrawal. The static
 * hasPendingRefresh flag is raised in onWellebexCreate, so the next onResume fetches the list once
 * and then clears it. Confirmation dialogs are on, and each request gets new positive and negative
 * listeners. Replies 7404 and 7607 are shown as the withdrawal result; other ids are ignored here.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.sdk.common.business.packet.trade.fund.FundWithdrawResult;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;

public class FundPanHouWithdrawActivity extends	TradeListActivity<SixInfoButtonViewBsName> {
	/**
	 * Static, so it is shared by every instance of this screen. It is cleared only after onResume
	 * has run requestData.
	 */
	protected static boolean hasPendingRefresh = false;
	private View.OnClickListener cancelClickListener;
	int listIndex;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.trade_withdraw_activity);
		emptyMessage = "没有可撤单！";
		functionId = 7630;
		super.onWellebexCreate(bundle);
		hasPendingRefresh = true;
		showConfirmDialog = true;
		activityId = "1-21-5-5";

	}

	@Override
	protected final boolean requestData() {
		showProgressDialog();
		TradeNetworkSender.sendFundWithdrawQuery(handler);
		return true;
	}

	@Override
	protected final void handleResponse(byte[] data, int functionId) {

		switch (functionId) {
		case 7404:
		case 7607: {
			FundWithdrawResult response = new FundWithdrawResult(data);
			// A missing serial number or zero rows counts as failure and shows only the error
			// text, with a confirm button that has no listener. On success any non-empty error
			// text is appended to the success message, and closing goes through
			// CloseClickListener.
			if (response.getSerialNo() == null || response.getRowCount() == 0) {
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(response.getErrorInfo()).setTitle("撤单结果")
						.setPositiveButton("确认", null).show();
			} else {
				String msg = "基金撤单成功！";
				if (response.getErrorInfo() != null && !response.getErrorInfo().equals(""))
					msg += response.getErrorInfo();
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(msg)
						.setTitle("撤单结果")
						.setPositiveButton("关闭",
								new CloseClickListener(this)).show();
			}
		}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (hasPendingRefresh) {
			requestData();
			hasPendingRefresh = false;
		}
	}

	@Override
	public final String getFuncName() {
		return "撤单";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		if (cancelClickListener == null) {
			cancelClickListener = new CancelClickListener(this);
		}
		return cancelClickListener;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		// A new listener object is created on every call.
		return new PositiveButtonClickListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new NegativeButtonClickListener(this);
	}

}
