package com.wellebex.winner.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易登录会话：登录应答中的客户信息及会话参数。
 */
public class Session {

	private Map<String, String> info = new HashMap<>();
	private TradeType tradeType;

	public void setInfo(Map<String, String> info) {
		this.info = info;
	}

	/** 会话参数：登录时保存的客户信息 */
	public Map<String, String> getParams() {
		return info;
	}

	public String getValue(String key) {
		return info.get(key);
	}

	public String getFundAccount() {
		return info.get("fund_account");
	}

	public String getPassword() {
		return info.get("password");
	}

	public String getBranchNo() {
		return info.get("branch_no");
	}

	public String getOpBranchNo() {
		return info.get("op_branch_no");
	}

	public String getClientId() {
		return info.get("client_id");
	}

	public String getClientName() {
		return info.get("client_name");
	}

	public TradeType getTradeType() {
		return tradeType;
	}

	public void setTradeType(TradeType tradeType) {
		this.tradeType = tradeType;
	}

	private int type() {
		return tradeType == null ? 0 : tradeType.getType();
	}

	/** 普通交易 */
	public boolean isSecuAccount() {
		return type() == 1;
	}

	/** 期货交易 */
	public boolean isFuturesAccount() {
		return type() == 5;
	}

	/** 融资融券 */
	public boolean isMarginAccount() {
		return type() == 3;
	}

	/** 股票期权 */
	public boolean isSecondarySecuAccount() {
		return type() == 4;
	}
}
