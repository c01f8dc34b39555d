/*
 * Lists the fund companies where the user can still open a fund account, and handles opening one
 * and the risk check tied to it. requestData clears both cached results and sends two queries at
 * once. The fund company list arrives as reply 7414 and is kept in fundCompanyList. The second
 * list is built in matchFundCompanies as listResponse. Whichever reply lands second removes the
 * matching companies from listResponse and posts a runnable to show the list, so arrival order
 * doesn't matter. Reply 7418 reports an opening and schedules a re-query. Reply 272 runs the
 * risk-assessment check.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.BusinessPacket;
import com.wellebex.sdk.common.business.packet.trade.TradeQuery;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.TradeListAdapter;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonFliterView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.model.TradeAccount;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.CommonUtils;

public class FundMoreAccountActivity extends TradeListActivity<SixTradeButtonFliterView> {
	AlertDialog.Builder dialogBuilder;
	/**
	 * Parsed 7414 reply. It is null until that reply arrives and is reset by each requestData, and
	 * handleResult does nothing while it is null.
	 */
	private BusinessPacket fundCompanyList;
	/**
	 * Set to -1 after each opening reply (7418).
	 */
	int selectedIndex;
	private View.OnClickListener moreAccountClickListener;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		functionId = 7417;
		emptyMessage = "当前您没有可开户的基金公司！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(bundle);
		
		activityId = "1-21-5-15";
		showOkButton = true;
	}

	@Override
	public final String getFuncName() {
		return "开户";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		if(moreAccountClickListener == null){
			moreAccountClickListener = new OpenAccountClickListener(this);
		}
		return moreAccountClickListener;
	}
		
	/**
	 * Both account kinds use function 272, whose reply is the risk check in handleResponse. The
	 * first packet argument is 112 for a stock account and 103 for a credit account.
	 */
	public final void sendAccountQuery(){		
		BusinessPacket outRequest = null;
		TradeAccount accountModel = AppContext.getInstance().getTradeCenter().getCurrentAccount();
		if (accountModel.isStockAccount()) {
			outRequest = new BusinessPacket(112, 272);
		} else if (accountModel.isCreditAccount()) {
			outRequest = new BusinessPacket(103, 272);
		}
		TradeNetworkSender.sendRequest(outRequest, handler);
	}
	
	@Override
	protected final boolean requestData() {
		showProgressDialog();
		fundCompanyList = null;
		listResponse = null;
		TradeNetworkSender.sendFundCompanyQuery(handler);
		if (getActivityId().equals("1-21-5-15-1")) {
			TradeNetworkSender.sendFundAccountQuery(handler, "grzg");
		} else {
			TradeNetworkSender.sendFundAccountQuery(handler, "");
		}
		return true;
	}
	/**
	 * 基金开户处理
	 */
	@Override
	protected final void handleResult(TradeQuery result) {
		// Needs both the list result and the company list. With getCompanyList() null the default
		// list handling runs. Otherwise an adapter filtered on fund_company is shown in a dialog,
		// wired to the filter button if there is one and to the open-account listener if not.
		if (result != null && fundCompanyList != null) {
			if (getCompanyList() == null)
			{
				super.handleDefaultResult(result);

			} else {
				TradeListAdapter m = new TradeListAdapter<>(this.getApplicationContext(), getCompanyList());
				m.setFilterPacket(fundCompanyList, "fund_company");
				if (getFilterButton() != null) {
					m.setData(result, getFilterButton());
				} else {
					m.setData(result, getButtonClickListener(), getFuncName());
				}

				showResultDialog(m);
			}

		}
	}

	@Override
	protected final void matchFundCompanies(byte[] data, int funcId) {
		// listResponse replaces the previous list. If the company list is already here, pruning
		// and display happen now; otherwise handleResponse does them when 7414 arrives.
		listResponse = new TradeQuery(data);
		listResponse.setFunctionId(funcId);
		if (fundCompanyList != null) {
			// 从查询结果中剔除已在基金公司列表中的基金公司
			for (int i = 0; i < fundCompanyList.getRowCount(); i++) {
				fundCompanyList.setIndex(i);
				String key = fundCompanyList.getString("fund_company");
				for (int cpRowIndex = 0; cpRowIndex < listResponse.getRowCount(); cpRowIndex++) {
					listResponse.setIndex(cpRowIndex);
					String cpKey = listResponse.getString("fund_company");
					if (!CommonUtils.isBlank(cpKey)) {
						if (key.equals(cpKey)) {
							listResponse.deleteRow(cpRowIndex);
							break;
						}

					}
				}
			}
			runOnUiThread(new CompanyListShowRunnable(this));
		}
	}
	

	@Override
	protected final void handleResponse(byte[] data, int requestId) {
		if (requestId == 7414) {
			fundCompanyList = new BusinessPacket(data);
			if (listResponse != null) {
				// 从查询结果中剔除已在基金公司列表中的基金公司
				for (int i = 0; i < fundCompanyList.getRowCount(); i++) {
					fundCompanyList.setIndex(i);
					String key = fundCompanyList.getString("fund_company");
					for (int cpRowIndex = 0; cpRowIndex < listResponse.getRowCount(); cpRowIndex++) {
						listResponse.setIndex(cpRowIndex);
						String cpKey = listResponse.getString("fund_company");
						if (!CommonUtils.isBlank(cpKey)) {
							if (key.equals(cpKey)) {
								listResponse.deleteRow(cpRowIndex);
								break;
							}

						}
					}
				}
				runOnUiThread(new OpenedCompaniesShowRunnable(this));
			}
		} else if (requestId == 7418) {
			// After an opening reply the index is reset and the list is queried again 1000 ms
			// later through the handler.
			runOnUiThread(new OpenAccountResultRunnable(this));
			selectedIndex = -1;
			handler.postDelayed(new CompanyRequeryRunnable(this), 1000);
		} else if (requestId == 272) {
			BusinessPacket response = new BusinessPacket(data);
			String level = response.getString("corp_risk_level");
			String validFlag = response.getString("valid_flag");
			
			// An empty valid_flag, or "1" or "2", stops with the questionnaire message. Otherwise
			// an empty or "0" corp_risk_level does the same. Only the remaining case shows the
			// risk warning, whose text is the config value risk_alert_url and whose OK button
			// passes the dialog to OpenAccountConfirmListener.
			if (validFlag.equals("") || validFlag.equals("1")|| validFlag.equals("2")) {
				dismissProgressDialog();
				showMessageDialog("尊敬的投资者："
						+ "\n    您尚未在我司填写过新版投资者风险承受能力评估问卷，您需要填写完成新版评估问卷后，才能进行此项业务操作。感谢配合！");
			} else {
				if (TextUtils.isEmpty(level) || level.equals("0")) {
					dismissProgressDialog();
					showMessageDialog("尊敬的投资者："
							+ "\n    您尚未在我司填写过新版投资者风险承受能力评估问卷，您需要填写完成新版评估问卷后，才能进行此项业务操作。感谢配合！");
				} else {
					String msg = AppContext.getInstance().getConfig().getString("risk_alert_url");
					AlertDialog dialog = new AlertDialog.Builder(this).create();
					View view = CommonUtils.showCustomDialog(this, dialog, R.layout.common_warning_dialog, "风险提示", msg, false);
					((TextView)view.findViewById(R.id.tv_title)).setVisibility(View.VISIBLE);			
					TextView okButton = (TextView)view.findViewById(R.id.btn_ok);
					okButton.setText("确定");
					okButton.setOnClickListener(new OpenAccountConfirmListener(this, dialog));
				}
			}
		}
	}

	/**
	 * Warning dialog with OK and cancel buttons, each wired to its own listener holding this
	 * activity.
	 */
	private void showMessageDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(
				R.string.dialog_title_waring_defalut).setMessage(msg)
				.setPositiveButton("确定", new PositiveClickListener(this));
		builder.setNegativeButton("取消", new NegativeClickListener(this));

		builder.show();
	}

}
