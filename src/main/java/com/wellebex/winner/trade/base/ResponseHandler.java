/*
 * Drives the type-3 signing chain started by submitSignature, turning each successful reply into
 * the next request. A 28033 reply stores serialNo1; for special contracts it then sends 28044 to
 * resultHandler, and otherwise it sends 28043 to this handler. A 28043 reply stores serialNo2,
 * then sends 28044 or, for batch number "0", goes straight to the agreement check. A 28044 reply
 * runs that check, which exits when the customer holds the right tag and otherwise shows the
 * agreement dialog.
 */
package com.wellebex.winner.trade.base;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.net.common.packet.trade.TablePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.items.ConfirmDialog;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;

final class ResponseHandler extends Handler {
	private final AppropriatenessMatchActivity activity;

	ResponseHandler(AppropriatenessMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		NetworkEvent result = (NetworkEvent) msg.obj;
		if (result != null) {
			// Success needs return code 0 and error number "0"; anything else ends in the toast
			// below.
			if (result.getReturnCode() == 0 && result.getErrorNo().equals("0")) {
				if (result.getFunctionId() == 28033) {
					TablePacket confirmReq = new TablePacket(result.getMessageBody());
					// This serial number is later sent as serial_no1, or as serial_no2 for special
					// contracts.
					activity.serialNo1 = confirmReq.getValue("serial_no");
					// Special contracts skip 28043 and send the 28044 confirm now, with its reply
					// going to MatchResultHandler.
					if (AppropriatenessMatchActivity.currentTrade instanceof SpecialSuitabilityContract) {
						TablePacket okRequest = null;
						if (activity.customerInfo.isSh()) {
							okRequest = new TablePacket(103, 28044);
						} else if (activity.customerInfo.isSz()) {
							okRequest = new TablePacket(112, 28044);
						}
						// Always true inside this branch, so the 5003 packet with businsys_type 6
						// replaces the isSh()/isSz() choice.
						if (AppropriatenessMatchActivity.currentTrade instanceof SpecialSuitabilityContract) {
							okRequest = new TablePacket(5003, 28044);
							okRequest.setValue("businsys_type", "6");
						}
						if (AppropriatenessMatchActivity.currentTrade != null) {
							okRequest.setValue("instr_batch_no",
									AppropriatenessMatchActivity.currentTrade.getInstrBatchNo());
						}
						if (AppropriatenessMatchActivity.currentTrade instanceof SpecialSuitabilityContract) {
							// Pairs the serial number saved from the type 0/1 step with this
							// reply's number; regular contracts use serialNo1 and serialNo2
							// instead.
							okRequest.setValue("serial_no1",
									AppropriatenessMatchActivity.lastSerialNo);
							okRequest.setValue("serial_no2", activity.serialNo1);
						} else {
							okRequest.setValue("serial_no1", activity.serialNo1);
							okRequest.setValue("serial_no2", activity.serialNo2);
						}
						// serial_no is sent as "0" in every 28044 request.
						okRequest.setValue("serial_no", "0");
						TradeNetworkSender.send(okRequest, activity.resultHandler);
					} else {
						// An empty serial number is stored as "0" before it is sent later.
						if (CommonUtils.isEmpty(activity.serialNo1)) {
							activity.serialNo1 = "0";
						}
						TablePacket request = null;
						if (activity.customerInfo.isSh()) {
							request = new TablePacket(103, 28043);
						} else if (activity.customerInfo.isSz()) {
							request = new TablePacket(112, 28043);
						}

						// Needs a non-null currentTrade and matchInfo, whose order and product
						// code fill the request.
						TradeParams params = AppropriatenessMatchActivity.currentTrade.getOrder();
						// Inside trades take exchange_type from the order; otherwise exchange_type
						// carries the order's fund company.
						if (activity.isInside) {
							request.setValue("exchange_type", params.getExchangeType());
							request.setValue("stock_code", activity.matchInfo.getProductCode());
							request.setValue("entrust_prop", params.getEntrustProp());
						} else {
							request.setValue("stock_code", activity.matchInfo.getProductCode());
							request.setValue("exchange_type", params.getFundCompany());
							request.setValue("entrust_prop", params.getEntrustProp());
						}

						// Sent to this handler, so the 28043 reply comes back here.
						TradeNetworkSender.send(request, this);
					}
				} else if (result.getFunctionId() == 28043) {
					TablePacket confirmReq = new TablePacket(result.getMessageBody());
					activity.serialNo2 = confirmReq.getValue("serial_no");
					if (CommonUtils.isEmpty(activity.serialNo2)) {
						activity.serialNo2 = "0";
					}
					// Sends 28044 unless the batch number is exactly "0". Example: a batch of
					// "B7", an empty batch or no trade sends 28044, while "0" goes straight to the
					// agreement check.
					if (AppropriatenessMatchActivity.currentTrade == null
							|| CommonUtils.isEmpty(AppropriatenessMatchActivity.currentTrade
							.getInstrBatchNo())
							|| !AppropriatenessMatchActivity.currentTrade.getInstrBatchNo().equals("0")) {
						TablePacket okRequest = null;
						if (activity.customerInfo.isSh()) {
							okRequest = new TablePacket(103, 28044);
						} else if (activity.customerInfo.isSz()) {
							okRequest = new TablePacket(112, 28044);
						}
						if (AppropriatenessMatchActivity.currentTrade instanceof SpecialSuitabilityContract) {
							okRequest = new TablePacket(5003, 28044);
							okRequest.setValue("businsys_type", "6");
						}
						// With no trade, the batch number is left out.
						if (AppropriatenessMatchActivity.currentTrade != null) {
							okRequest.setValue("instr_batch_no",
									AppropriatenessMatchActivity.currentTrade.getInstrBatchNo());
						}
						if (AppropriatenessMatchActivity.currentTrade instanceof SpecialSuitabilityContract) {
							okRequest.setValue("serial_no1",
									AppropriatenessMatchActivity.lastSerialNo);
							okRequest.setValue("serial_no2", activity.serialNo1);
						} else {
							okRequest.setValue("serial_no1", activity.serialNo1);
							okRequest.setValue("serial_no2", activity.serialNo2);
						}
						okRequest.setValue("serial_no", "0");
						// Unlike the special-contract path, this 28044 reply returns to this
						// handler.
						TradeNetworkSender.send(okRequest, this);
					} else {
						String tag = AppContext.getInstance().getConfig()
								.getString("etc_agreement_right_tag");
						String tags = activity.customerInfo.getRightTags();
						// Customers who already hold the configured right tag skip the dialog and
						// resume the trade now.
						if (!CommonUtils.isEmpty(tags) && tags.contains(tag)) {
							activity.confirmAndExit();
						} else if (!activity.isFinishing()) {
							ConfirmDialog dialog = new ConfirmDialog(activity);
							dialog.setTitle("提示");
							LinearLayout contentView = new LinearLayout(
									activity);
							// Two thirds of the screen height, divided first; for example, 1920
							// gives 1280.
							LinearLayout.LayoutParams contentViewParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, activity
									.getWindowManager()
									.getDefaultDisplay().getHeight()
									/ 3 * 2);
							contentView.setLayoutParams(contentViewParams);
							contentView.setOrientation(LinearLayout.VERTICAL);
							String agreement = AppContext.getInstance()
									.getConfig()
									.getString("etc_agreement_doc_details");
							LayoutInflater inflater = activity
									.getLayoutInflater();
							View view = inflater.inflate(
									R.layout.login_agreement_sign_activity,
									null);

							TextView textView = (TextView) view
									.findViewById(R.id.agreement_text);
							if (!TextUtils.isEmpty(agreement)) {
								agreement = agreement.replace("\\n", "\n"); // 动态获取的\n本为转义字符
								textView.setText(agreement);
							}

							CheckBox checkbox = (CheckBox) view
									.findViewById(R.id.agreement_check);
							// Its positive button sends 28498 to resultHandler, whose reply stores
							// the right tag and calls confirmAndExit.
							SignConfirmListener listener = new SignConfirmListener(
									activity);
							checkbox.setOnCheckedChangeListener(new AgreementCheckListener(
									activity, dialog));
							contentView.addView(view);
							dialog.setContentView(contentView);
							dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
									listener);
							dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
									listener);
							if (!dialog.isShowing()) {
								dialog.show();
								// Stays disabled until AgreementCheckListener sees the checkbox
								// ticked.
								dialog.getButton().setEnabled(false);
							}
						}
					}
				} else if (result.getFunctionId() == 28044) {
					// Replies to the 28044 sent above for regular contracts, and runs the same
					// agreement check.
					String tag = AppContext.getInstance().getConfig()
							.getString("etc_agreement_right_tag");
					String tags = activity.customerInfo.getRightTags();
					if (!CommonUtils.isEmpty(tags) && tags.contains(tag)) {
						activity.confirmAndExit();
					} else if (!activity.isFinishing()) {
						ConfirmDialog dialog = new ConfirmDialog(activity);
						dialog.setTitle("提示");
						LinearLayout contentView = new LinearLayout(
								activity);
						LinearLayout.LayoutParams contentViewParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT, activity
								.getWindowManager()
								.getDefaultDisplay().getHeight()
								/ 3 * 2);
						contentView
								.setLayoutParams(contentViewParams);
						contentView
								.setOrientation(LinearLayout.VERTICAL);
						String agreement = AppContext.getInstance()
								.getConfig()
								.getString(
										"etc_agreement_doc_details");
						LayoutInflater inflater = activity
								.getLayoutInflater();
						View view = inflater
								.inflate(
										R.layout.login_agreement_sign_activity,
										null);

						TextView textView = (TextView) view
								.findViewById(R.id.agreement_text);
						if (!TextUtils.isEmpty(agreement)) {
							agreement = agreement.replace("\\n", "\n"); // 动态获取的\n本为转义字符
							textView.setText(agreement);
						}

						CheckBox checkbox = (CheckBox) view
								.findViewById(R.id.agreement_check);
						SignConfirmListener listener = new SignConfirmListener(
								activity);
						checkbox.setOnCheckedChangeListener(new AgreementCheckListener(
								activity, dialog));
						contentView.addView(view);
						dialog.setContentView(contentView);
						dialog.setButton(
								AlertDialog.BUTTON_POSITIVE, "确定",
								listener);
						dialog.setButton(
								AlertDialog.BUTTON_NEGATIVE, "取消",
								listener);
						if (!dialog.isShowing()) {
							dialog.show();
							dialog.getButton().setEnabled(false);
						}
					}
				}
			} else {
				// A failed reply shows errorInfo as a toast when present, and the activity stays
				// as it is.
				if (!CommonUtils.isEmpty(result.getErrorInfo()))
					CommonUtils.showToast(result.getErrorInfo());
			}
		}
	}
}
