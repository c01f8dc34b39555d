/*
 * Checks one order with the counter before the trade may go ahead, as a chain of requests whose
 * replies all return to the shared handler. setOrder starts the chain, sometimes through function
 * 415, which ends in the status query 272. The handler's 272 branch calls submitOrder, which sends
 * 300 for stock trades and 431 otherwise. That reply either calls proceedToTrade or opens
 * AppropriatenessMatchActivity with this checker in its static field. The package-private fields
 * are written by the handler and read back here, so they hold the state of the latest setOrder
 * call.
 */
package com.wellebex.winner.trade.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.sdk.common.request.packet.RequestMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.fund.FundRengouActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundShengouActivity;
import com.wellebex.winner.data.config.ConfigDictionary;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.model.AccountModel;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;

public class SuitabilityChecker implements SuitabilityContract {
	
	protected TradeParams order;
	String instrBatchNo;
	SuitabilityCallback callback;
	Context context;
	AccountModel account;
	/**
	 * One handler per checker: every request sent from this class routes its reply here, and the
	 * handler then calls back into this object.
	 */
	Handler handler = new SuitabilityMessageHandler(this);
	/**
	 * Holds the request id returned by sendBatchRequest; the handler compares the 28033 reply's
	 * request id against it.
	 */
	int sequenceNo;
	ConfigDictionary configs;
	/**
	 * Set from the 272 reply, then used by buildSuitabilityInfo when a later reply lacks
	 * corp_risk_level_name.
	 */
	String corpRiskLevelName;
	SuitabilityInfo suitabilityInfo;
	/**
	 * Stays null until handleEligibility runs, then becomes "0" when the reply has no
	 * elig_agree_type and "1" otherwise.
	 */
	private String registeredFlag;

	private String operInfo;
	
	public SuitabilityChecker(Context context, SuitabilityCallback callback) {
		this.context = context;
		this.callback = callback;
		// The account and dictionary are read once here, though several methods below fetch the
		// account from the session again.
		this.account = AppContext.getInstance().getSession().getAccountModel();
		this.configs = AppContext.getInstance().getDictionary();
	}

	/**
	 * 必须在适当的情况下向柜台发送查询适当性不符的请求，如果得到的适当性信息不符合继续交易的条件，需要给出相应的提示
	 * 
	 * @param order 需要校验的订单
	 */
	@Override
	public void setOrder(TradeParams order) {
		this.order = order;
		
		// Stock trades skip the 415 step and go straight to the status query.
		if(order.isStockTrade()){
			AppContext.getInstance().getSession();
			queryStatus();
		} else {
			// Sets the entrust property by the hosting activity; any other context leaves it as it
			// was.
			if (context instanceof FundShengouActivity) {
				order.setEntrustProp("L");
			} else if (context instanceof FundRengouActivity) {
				order.setEntrustProp("0L");
			}
			
			// Product type 2, or being offline, skips 415. Otherwise the handler's 415 branch
			// calls queryStatus, so both paths reach the 272 query.
			if(order.getProductType() != 2 && CommonUtils.isOnline()) {
				AccountModel account = AppContext.getInstance().getSession().getAccountModel();
				// 需要进行风险匹配
				RequestMessage msg = null;
				if (account.isStock()) {
					msg = new RequestMessage(103, 415);
				} else if (account.isFund()) {
					msg = new RequestMessage(112, 415);
				}
				TradeNetworkSender.send(msg, handler
						);
			} else {
				queryStatus();
			}
		}
	}

	public final void submitOrder(){
		RequestMessage msg = null;
		if(order.isStockTrade()) {
			AccountModel am = AppContext.getInstance().getSession().getAccountModel();
			if(am.isFund()) {
				msg = new RequestMessage(112, 300);
			} else if(am.isStock()) {
				msg = new RequestMessage(103, 300);
			}
			// For stock trades, function 300 carries exchange, stock account, code and entrust
			// property.
			msg.setParam("exchange_type", order.getExchangeType());
			msg.setParam("stock_account", order.getStockAccount());
			msg.setParam("stock_code", order.getCode());
			msg.setParam("entrust_prop", order.getEntrustProp());
			
			
			TradeNetworkSender.send(msg, handler);
		} else {
			AccountModel am = AppContext.getInstance().getSession().getAccountModel();
			if(am.isStock()) {
				msg = new RequestMessage(103, 431);
			} else if(am.isFund()) {
				msg = new RequestMessage(112, 431);
			}
			// The simple checker always uses system id 5003, whatever the account type.
			if (this instanceof SimpleSuitabilityChecker) {
				msg = new RequestMessage(5003, 431);
			}
			
			// The product parameters depend on product type. Type 0 sends stock code and exchange,
			// type 1 sends fund code and company, and type 2 sends product code and TA number. Any
			// other type sends no product fields.
			if(order.getProductType() == 0) {
				msg.setParam("stock_code", order.getCode());
				msg.setParam("exchange_type", order.getExchangeType());
			} else if(order.getProductType() == 1) {
				msg.setParam("fund_code", order.getCode());
				msg.setParam("fund_company", order.getFundCompany());
			} else if(order.getProductType() == 2) {
				msg.setParam("prod_code", order.getCode());
				msg.setParam("prodta_no", order.getProdTaNo());
			}
			TradeNetworkSender.send(msg, handler);
		}
	}
	
	/**
	 * Sends function 272 by account type. The reply is checked for questionnaire state and, when
	 * it passes, leads to submitOrder.
	 */
	public final void queryStatus() {
		AccountModel account = AppContext.getInstance().getSession().getAccountModel();
		RequestMessage msg = null;
		if (account.isFund()) {
			msg = new RequestMessage(112, 272);
		} else if (account.isStock()) {
			msg = new RequestMessage(103, 272);
		}
		TradeNetworkSender.send(msg, handler);
	}
	
	public final void showDialog(String msg) {
		
		AlertDialog.Builder builder=new AlertDialog.Builder(context)
			.setTitle(R.string.dialog_title_waring_defalut)
			.setMessage(msg)
			.setPositiveButton("确定", new ConfirmClickListener(this));
		// The positive button only records a statistic. The negative one goes to
		// CheckerCancelClickListener.
		builder.setNegativeButton("取消", new CheckerCancelClickListener(this));
		builder.show();
	}
	
	public final void handleEligibility(RequestMessage data) {
		
			// An empty elig_agree_type means no agreement is pending: the flag becomes "0" and the
			// trade proceeds. Otherwise, registed_flag "0" opens the match page with type 0 when
			// the agreement type is "0" and type 1 for any other value, and returns without
			// proceeding. For example, agreement type "2" with registed_flag "0" gives type 1.
			String agree = data.getParam("elig_agree_type");
			if (TextUtils.isEmpty(agree)) {
				this.registeredFlag = "0";
			} else {
				
				// The static field is how the match activity reaches this checker.
				AppropriatenessMatchActivity.currentTrade = this;
				
				Intent intent = new Intent(context, AppropriatenessMatchActivity.class);
				String registeredFlag = data.getParam("registed_flag");
				this.registeredFlag = "1";
				if (registeredFlag.equals("0")) {
					intent.putExtra("isInside", true);
					if(agree.equals("0")) {
						intent.putExtra("type", 0);
					} else {
						intent.putExtra("type", 1);
					}
					intent.putExtra("eligAgreeType", agree);
					((Activity)context).startActivity(intent);
					return;
				}
			}
			
			proceedToTrade();
	}
	
	@Override
	public final String getRegisteredFlag() {
		return registeredFlag;
	}

	public final SuitabilityInfo buildSuitabilityInfo(RequestMessage data) {
		SuitabilityInfo info = new SuitabilityInfo();
		String temp = data.getParam("now");
		// Keeps only the first 9 characters of "now"; for example, a 14-character value is cut to
		// 9, while a blank or shorter value is kept as is.
		if (!CommonUtils.isBlank(temp) && temp.length() > 9) {
			temp = temp.substring(0, 9);
		}
		info.setTime(temp);
		info.setDeficitRateFlag(data.getParam("elig_deficitrate_flag"));
		info.setInvestKindFlag(data.getParam("elig_investkind_flag"));
		info.setRiskFlag(data.getParam("elig_risk_flag"));
		info.setTermFlag(data.getParam("elig_term_flag"));
		// Profile codes are turned into display text through dictionary entries.
		info.setInvestKind(CommonUtils.resolveDisplayValue(configs.getValue("invest_kind_dingdian"), data.getParam("en_invest_kind")));
		info.setInvestTerm(CommonUtils.resolveDisplayValue(configs.getValue("invest_term_dingdian"), data.getParam("en_invest_term")));
		info.setInvestDeficitRate(CommonUtils.resolveDisplayValue(configs.getValue("invest_deficit_dingdian"), data.getParam("en_maxdeficit_rate")));
		
		// Falls back to the level name saved from the 272 reply.
		if(TextUtils.isEmpty(data.getParam("corp_risk_level_name"))) {
			info.setCorpRiskLevelName(this.corpRiskLevelName);
		} else {
			info.setCorpRiskLevelName(data.getParam("corp_risk_level_name"));
		}
		
		info.setMaxDeficitRate(CommonUtils.resolveDisplayValue(configs.getValue("invest_deficit_dingdian"), data.getParam("max_deficit_rate")));
		info.setProdRiskLevelName(data.getParam("prodrisk_level_name"));
		info.setProdTerm(CommonUtils.resolveDisplayValue(configs.getValue("invest_term_dingdian"), data.getParam("prod_term")));
		
		String financeKind = data.getParam("finance_type");
		info.setFinanceKind(CommonUtils.resolveDisplayValue(configs.getValue("invest_kind_dingdian"), financeKind));

		info.setFundName(data.getParam("fund_name"));
		// The product code comes from the order, not from the reply.
		info.setProductCode(order.getCode());
		info.setStockName(data.getParam("stock_name"));
		info.setProdName(data.getParam("prod_name"));
		
		return info;
	}

	@Override
	public final TradeParams getOrder() {
		return this.order;
	}

	@Override
	public final SuitabilityInfo getSuitabilityInfo() {
		return this.suitabilityInfo;
	}

	@Override
	public final String getInstrBatchNo() {
		return this.instrBatchNo;
	}

	@Override
	public final void setOperInfo(String operInfo) {
		this.operInfo = operInfo;
	}

	@Override
	public final void proceedToTrade() {
		this.callback.proceed();
	}
	
	/**
	 * Sends 28033 with the current batch number and operInfo, which stays null until setOperInfo
	 * is called. It returns the request id from TradeNetworkSender.send, which the handler stores
	 * as sequenceNo.
	 */
	public final int sendBatchRequest() {
		AccountModel account = AppContext.getInstance().getSession().getAccountModel();
		RequestMessage msg = null;
		if(account.isStock()) {
			msg = new RequestMessage(103, 28033);
		} else if(account.isFund()) {
			msg = new RequestMessage(112, 28033);
		}
		msg.setParam("instr_batch_no", instrBatchNo);
		msg.setParam("oper_info", operInfo);
		return TradeNetworkSender.send(msg, handler);
	}

	@Override
	public final void reset() {
		
	}
}
