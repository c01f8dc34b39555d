/*
 * Holds one trade login: a string map of client info and session fields, the trade type, the login
 * parameters, an optional guarantee session and the stock accounts from the login reply. The same
 * object serves as TradeAccount, TradePerson, AccountModel and CustomerInfo, so every one of those
 * roles reads and writes the single info map. All account-kind checks come from the numeric trade
 * type, which reads as 0 when no type is set.
 */
package com.wellebex.winner.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易登录会话：登录应答中的客户信息及会话参数。它同时是当前交易账户、交易人、客户信息与账户模型。
 */
public class Session implements TradeAccount, TradePerson, AccountModel, CustomerInfo {

	/**
	 * Indexed by risk level code; index 0 holds an empty name, so code "0" gives no name.
	 */
	private static final String[] RISK_LEVEL_NAMES = { "", "保守型", "谨慎型", "稳健型", "积极型", "激进型" };

	private Map<String, String> info = new HashMap<>();
	private TradeType tradeType;
	private Map<String, String> loginParams;
	private Map<String, String> extraLoginParams;
	private Session guaranteeSession;
	private final List<String[]> stockAccounts = new ArrayList<>();

	/** 风险等级代码对应的名称，未知代码为空串 */
	public static String getRiskLevelName(String code) {
		// For example, "3" gives "稳健型", and " 5 " is trimmed to 5. A null, non-numeric or
		// out-of-range code raises an exception that is caught here, giving "".
		try {
			return RISK_LEVEL_NAMES[Integer.parseInt(code.trim())];
		} catch (RuntimeException e) {
			return "";
		}
	}

	public void setInfo(Map<String, String> info) {
		// Keeps the caller's map by reference, so later changes on either side are shared, and
		// every getter below reads this map.
		this.info = info;
	}

	/** 会话参数：登录时保存的客户信息 */
	public Map<String, String> getParams() {
		// Returns the live map, not a copy.
		return info;
	}

	@Override
	public Map<String, String> getInfoMap() {
		return info;
	}

	@Override
	public void putInfo(String key, String value) {
		info.put(key, value);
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

	@Override
	public String getClientId() {
		return info.get("client_id");
	}

	public String getUserId() {
		return getClientId();
	}

	public void setClientId(String clientId) {
		info.put("client_id", clientId);
	}

	@Override
	public String getClientName() {
		return info.get("client_name");
	}

	public String getLastLoginTime() {
		return info.get("login_date");
	}

	public TradeType getTradeType() {
		return tradeType;
	}

	public void setTradeType(TradeType tradeType) {
		this.tradeType = tradeType;
	}

	public void setLoginParams(Map<String, String> loginParams) {
		this.loginParams = loginParams;
	}

	public void setExtraLoginParams(Map<String, String> extraLoginParams) {
		this.extraLoginParams = extraLoginParams;
	}

	public void setGuaranteeSession(Session guaranteeSession) {
		this.guaranteeSession = guaranteeSession;
	}

	@Override
	public void setRiskLevel(String riskLevel) {
		// A null level leaves the stored value unchanged; setCorpRiskLevel writes the same key
		// without this check.
		if (riskLevel != null) {
			info.put("corp_risk_level", riskLevel);
		}
	}

	@Override
	public void setRiskLevelName(String name) {
		info.put("corp_risklevel_name", name);
	}

	@Override
	public void setValidFlag(String validFlag) {
		info.put("corp_valid_flag", validFlag);
	}

	@Override
	public void setValidDate(String validDate) {
		info.put("corp_end_date", validDate);
	}

	@Override
	public void setCorpRiskLevel(String level) {
		info.put("corp_risk_level", level);
	}

	@Override
	public void setMinRankFlag(String flag) {
		info.put("min_rank_flag", flag);
	}

	@Override
	public String getProfFlag() {
		String flag = info.get("prof_flag");
		// A missing flag reads as "", so callers can compare it without a null check.
		return flag == null ? "" : flag;
	}

	@Override
	public void setProfFlag(String flag) {
		info.put("prof_flag", flag);
	}

	public void setReservedInfo(String value) {
		info.put("reserved_info", value);
	}

	public void setNetworkAddress(String value) {
		info.put("network_address", value);
	}

	public void setMacAddress(String value) {
		info.put("mac_address", value);
	}

	public void setAddress(String value) {
		info.put("address", value);
	}

	public void setClientRights(String rights) {
		info.put("client_rights", rights);
	}

	/** 客户权限，已签署的协议标识也记在其中 */
	@Override
	public String getRightTags() {
		String rights = info.get("client_rights");
		// Missing rights read as "", which lets addRightTag append to them directly.
		return rights == null ? "" : rights;
	}

	@Override
	public void addRightTag(String tag) {
		// Appends the tag only when it is not already a substring of the rights, so adding the
		// same tag twice leaves the string unchanged; e.g. "" then "A" gives "A".
		if (!getRightTags().contains(tag)) {
			info.put("client_rights", getRightTags() + tag);
		}
	}

	@Override
	public String getAgreementTag() {
		return getRightTags();
	}

	@Override
	public void setAgreementTag(String tag) {
		addRightTag(tag);
	}

	public AccountModel getAccountModel() {
		return this;
	}

	/** 登录应答中的股东账号 */
	public void addStockAccount(String exchangeType, String stockAccount) {
		// Pairs are kept in arrival order as {exchangeType, account}, and duplicates are kept.
		stockAccounts.add(new String[] { exchangeType, stockAccount });
	}

	public List<String[]> getStockAccounts() {
		return stockAccounts;
	}

	/** 该市场的第一个股东账号，没有时为空串 */
	public String getStockAccount(String exchangeType) {
		for (String[] account : stockAccounts) {
			// The first match wins, and exchangeType must equal the stored string exactly.
			if (account[0].equals(exchangeType)) {
				return account[1];
			}
		}
		return "";
	}

	private int type() {
		// With no trade type set, this gives 0, which matches none of the single-type checks below
		// and counts as general.
		return tradeType == null ? 0 : tradeType.getType();
	}

	/** 普通交易（含股票期权） */
	public boolean isSecuAccount() {
		return type() == 1;
	}

	public boolean isFuturesAccount() {
		return type() == 5;
	}

	/** 融资融券 */
	@Override
	public boolean isMarginAccount() {
		// isCreditAccount, isFund and isSz all return this same value.
		return type() == 3;
	}

	public boolean isSecondarySecuAccount() {
		return type() == 4;
	}

	@Override
	public boolean isGeneralAccount() {
		// True for every type except 3, including 0 when no type is set; isNormalAccount,
		// isStockAccount, isStock and isSh all return this value.
		return type() != 3;
	}

	@Override
	public boolean isNormalAccount() {
		return isGeneralAccount();
	}

	@Override
	public boolean isStockAccount() {
		return isGeneralAccount();
	}

	@Override
	public boolean isCreditAccount() {
		return isMarginAccount();
	}

	@Override
	public boolean isStock() {
		return isGeneralAccount();
	}

	@Override
	public boolean isFund() {
		return isMarginAccount();
	}

	@Override
	public boolean isSh() {
		return isGeneralAccount();
	}

	@Override
	public boolean isSz() {
		return isMarginAccount();
	}
}
