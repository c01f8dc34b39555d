/*
 * Receives every reply to the checker's requests and picks the next step by function id. A 415
 * reply only triggers the 272 status query. The 272 branch stores account flags and then shows the
 * agreement dialog, a questionnaire warning or submitOrder. A 300 or 431 reply either proceeds,
 * stops with a message, or opens AppropriatenessMatchActivity after putting the checker in its
 * static field. The 28040, 28033 and 809801 replies form the batch path ending in
 * handleEligibility, and 28498 records the signed agreement.
 */
package com.wellebex.winner.trade.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.common.request.packet.RequestMessage;
import com.wellebex.api.comm.net.event.ResponseMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.items.ConfirmDialog;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;
import com.wellebex.winner.model.AccountModel;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;

final class SuitabilityMessageHandler extends NetworkResponseListener {
	
	final SuitabilityChecker checker;
	
	SuitabilityMessageHandler(SuitabilityChecker checker) {
		this.checker = checker;
	}

	/**
	 * Network errors are ignored, so the check stops with no callback and no message.
	 */
	@Override
	public final void onNetworkError() {
		
	}

	@Override
	public final void handleResponse(Message msg) {
		
		ResponseMessage msgResponse = (ResponseMessage) msg.obj;
		// Messages without a response object are dropped.
		if(msgResponse == null) {
			return;
		}
		
		if(msgResponse.getFunctionId() == 431 || msgResponse.getFunctionId() == 300) {
			RequestMessage data = new RequestMessage(msgResponse.getContent());
			data.getParam("enable_flag");
			data.getParam("need_video_flag");
			data.getParam("risk_mark_flag");
			String riskFlag = data.getParam("sub_risk_flag");
			checker.instrBatchNo = data.getParam("instr_batch_no");
			
			// An empty batch number means the order needs no confirmation, so the trade proceeds
			// at once.
			if(TextUtils.isEmpty(checker.instrBatchNo)) {
				checker.proceedToTrade();
				return ;
			}
			
			checker.suitabilityInfo = checker.buildSuitabilityInfo(data);
			// Missing names fall back to the order's fund code or code.
			if(TextUtils.isEmpty(checker.suitabilityInfo.getFundName()) && !TextUtils.isEmpty(checker.order.getFundCode())) {
				checker.suitabilityInfo.setFundName(checker.order.getFundCode());
			}
			if(TextUtils.isEmpty(checker.suitabilityInfo.getStockName()) && !TextUtils.isEmpty(checker.order.getCode())) {
				checker.suitabilityInfo.setStockName(checker.order.getCode());
			}
			
			// Non-stock products with prodrisk_level "5" stop here with a message and no callback.
			if (!checker.order.isStockTrade() && data.getParam("prodrisk_level").equals("5")) {
				CommonUtils.showMessage("尊敬的投资者，此产品需要进行录音录像，请您到我司就近营业部现场办理！");
				return ;
			}
			
			// A 431 reply passes when the risk flag is not "0". A 300 reply passes only when the
			// risk, invest-kind and term flags are all non-"0". For example, a 300 reply with
			// flags "1", "0", "1" fails. The deficit-rate flag is not consulted.
			final boolean passed = 
				(msgResponse.getFunctionId() == 431 ? !checker.suitabilityInfo.getRiskFlag().equals("0")
						: (msgResponse.getFunctionId() == 300 &&
						!(checker.suitabilityInfo.getRiskFlag().equals("0")
						|| checker.suitabilityInfo.getInvestKindFlag().equals("0")
						|| checker.suitabilityInfo.getTermFlag().equals("0"))));
			
			if(passed == true) {
				// On a pass, sub_risk_flag decides the next step. For 300, "0" opens the match
				// page with type 0 and anything else proceeds. For 431, "1" proceeds and anything
				// else opens type 0.
				if(msgResponse.getFunctionId() == 300) {
					if (riskFlag.equals("0")) {
						AppropriatenessMatchActivity.currentTrade = checker;
						Intent intent = new Intent(checker.context, AppropriatenessMatchActivity.class);
						intent.putExtra("type", 0);
						intent.putExtra("isInside", checker.order.isStockTrade());
						checker.context.startActivity(intent);
					} else {
						checker.proceedToTrade();
					}
				} else {
					if(riskFlag.equals("1")) {
						checker.proceedToTrade();
					} else {
						AppropriatenessMatchActivity.currentTrade = checker;
						Intent intent = new Intent(checker.context, AppropriatenessMatchActivity.class);
						intent.putExtra("type", 0);
						checker.context.startActivity(intent);
					}
				}
			} else {
				// prof_flag was stored on the shared account by the 272 branch, so "1" blocks a
				// failed check outright.
				if(checker.account.getProfFlag().equals("1")) {
					CommonUtils.showMessage("尊敬的投资者，您不能购买该产品");
					return;
				}
				
				// Otherwise sub_risk_flag "1" still proceeds, and any other value opens the match
				// page with type 1.
				if(riskFlag.equals("1")) {
					checker.proceedToTrade();
				} else {
					AppropriatenessMatchActivity.currentTrade = checker;
					Intent intent = new Intent(checker.context, AppropriatenessMatchActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("isInside", checker.order.isStockTrade());
					checker.context.startActivity(intent);
				}
			}
		} else if(msgResponse.getFunctionId() == 28033) {
			// A 28033 reply whose request id differs from the stored sequenceNo opens the match
			// page with type 1. A matching reply queries 809801, and that reply goes to
			// handleEligibility.
			if (msgResponse.getRequestId() != checker.sequenceNo) {
				AppropriatenessMatchActivity.currentTrade = checker;
				Intent intent = new Intent(checker.context, AppropriatenessMatchActivity.class);
				intent.putExtra("type", 1);
				((Activity) checker.context).startActivity(intent);
			} else {
				// 回复的是本次批次请求，查询协议签署情况，809801 应答交给 handleEligibility
				RequestMessage request = null;
				AccountModel account = AppContext.getInstance().getSession().getAccountModel();
				if (account.isStock()) {
					request = new RequestMessage(103, 809801);
				} else if (account.isFund()) {
					request = new RequestMessage(112, 809801);
				}
				TradeNetworkSender.send(request, checker.handler);
			}
		} else if(msgResponse.getFunctionId() == 28040) {
			// Saves the batch number before sendBatchRequest reads it, and keeps the returned
			// request id for the 28033 check.
			RequestMessage data = new RequestMessage(msgResponse.getContent());
			checker.instrBatchNo = data.getParam("instr_batch_no");
			checker.sequenceNo = checker.sendBatchRequest();
		} else if(msgResponse.getFunctionId() == 272) {
			RequestMessage data = new RequestMessage(msgResponse.getContent());
			String profFlag = data.getParam("prof_flag");
			String minRankFlag = data.getParam("min_rank_flag");
			String profDateBegin = data.getParam("valid_flag");
			String corpRiskLevel = data.getParam("corp_risk_level");
			checker.corpRiskLevelName = data.getParam("corp_risk_level_name");
			
			String investKind = data.getParam("en_invest_kind");
			String investDeadline = data.getParam("en_invest_term");
			String maxDeficit = data.getParam("en_maxdeficit_rate");
			investKind = CommonUtils.resolveDisplayValue(checker.configs.getValue("invest_kind_dingdian"), investKind);
			maxDeficit = CommonUtils.resolveDisplayValue(checker.configs.getValue("invest_deficit_dingdian"), maxDeficit);
			
			// These flags live on the session's account model, so later replies and later checks
			// see them.
			checker.account.setProfFlag(profFlag);
			checker.account.setCorpRiskLevel(corpRiskLevel);
			checker.account.setMinRankFlag(minRankFlag);
			
			
			// When prof_flag is "1", the agreement-tag test replaces the questionnaire checks, and
			// this branch never calls submitOrder. If the account's tag lacks the dictionary's
			// tag, the agreement dialog is shown; otherwise the trade proceeds at once.
			if (profFlag.equals("1")) {

				String rightTag = AppContext.getInstance().getDictionary().getValue("etc_agreement_right_tag");
				String accRightTag = checker.account.getAgreementTag();
				
				if (CommonUtils.isBlank(accRightTag) || !accRightTag.contains(rightTag)) {
					final ConfirmDialog confirm = new ConfirmDialog(
							checker.context);
					confirm.setTitle("提示");
					LinearLayout container = new LinearLayout(checker.context);
					// The container is two-thirds of the display height, divided first: a height
					// of 1000 gives 1000 / 3 * 2 = 666.
					container.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, ((Activity) checker.context)
									.getWindowManager().getDefaultDisplay()
									.getHeight() / 3 * 2));
					container.setOrientation(LinearLayout.VERTICAL);
					String docDetail = AppContext
							.getInstance().getDictionary()
							.getValue("etc_agreement_doc_details");
					View view = ((Activity) checker.context)
							.getLayoutInflater()
							.inflate(
									R.layout.login_agreement_sign_activity,
									null);
					TextView tv = (TextView) view
							.findViewById(R.id.agreement_text);
					if (!TextUtils.isEmpty(docDetail)) {
						// Literal backslash-n sequences in the dictionary text become real line
						// breaks.
						docDetail = docDetail.replace("\\n", "\n");
						tv.setText(docDetail);
					}
					CheckBox checkBox = (CheckBox) view
							.findViewById(R.id.agreement_check);
					// One listener serves both buttons, and only the positive one sends 28498.
					DialogInterface.OnClickListener listener = new AgreementConfirmListener(checker);
					checkBox.setOnCheckedChangeListener(new CheckerAgreementCheckListener(checker, confirm));
					container.addView(view);
					confirm.setContentView(container);
					confirm.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
							listener);
					confirm.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
							listener);

					if (!confirm.isShowing()) {
						confirm.show();
						// The positive button is disabled right after the dialog is shown, before
						// the checkbox has been touched.
						confirm.getPositiveButton().setEnabled(false);
					}
				} else {
					checker.callback.proceed();
				}
				return ;
			}
			
			// A valid_flag of "", "1" or "2" counts as the new questionnaire not being done, so a
			// warning is shown and the check stops.
			if(profDateBegin.equals("") || profDateBegin.equals("1") || profDateBegin.equals("2")) {
				checker.showDialog("尊敬的投资者：\n" +
					"    您尚未在我司填写过新版投资者风险承受能力评估问卷，您需要填写完成新版评估问卷后，才能进行此项业务操作。感谢配合！");
				return ;
			}
			// An empty or "0" corp risk level gets the same warning.
			if (TextUtils.isEmpty(corpRiskLevel)
					|| corpRiskLevel.equals("0")) {
				checker.showDialog("尊敬的投资者：\n" +
					"    您尚未在我司填写过新版投资者风险承受能力评估问卷，您需要填写完成新版评估问卷后，才能进行此项业务操作。感谢配合！");
				return ;
			}
			
			checker.submitOrder();
		} else if(msgResponse.getFunctionId() == 809801) {
			RequestMessage data = new RequestMessage(msgResponse.getContent());
			checker.handleEligibility(data);
		} else if(msgResponse.getFunctionId() == 415) {
			// The 415 reply content is not read; it only moves the chain on to the status query.
			RequestMessage data = new RequestMessage(msgResponse.getContent());

			checker.queryStatus();
		} else if (msgResponse.getFunctionId() == 28498) {
			// 更新了agreement签署情况
			checker.account.setAgreementTag(AppContext.getInstance().getDictionary().getValue("etc_agreement_right_tag"));
			checker.callback.proceed();
		}
	}

	@Override
	public final void handleResponseMessage(ResponseMessage response) {
		super.handleResponseMessage(response);
	}
}
