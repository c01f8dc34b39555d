/*
 * Holds one suitability-check result: four match flags, the customer's resolved investment
 * profile, the product's attributes and names, and a time string.
 * SuitabilityChecker.buildSuitabilityInfo fills it from a 300 or 431 reply, and
 * SuitabilityMessageHandler reads the flags to decide whether the trade passes.
 */
package com.wellebex.winner.trade.base;

import com.wellebex.winner.util.CommonUtils;

public final class SuitabilityInfo {
	/**
	 * The handler treats "0" as a mismatch. A 431 reply reads only riskFlag, and a 300 reply reads
	 * riskFlag, investKindFlag and termFlag.
	 */
	private String riskFlag;
	private String investKindFlag;
	private String termFlag;
	private String deficitRateFlag;

	/**
	 * Customer side: these values hold display text resolved through the dictionary, except
	 * corpRiskLevelName, which is copied as is.
	 */
	private String corpRiskLevelName;
	private String investKind;
	private String investTerm;
	private String investDeficitRate;
	
	/**
	 * Product side, resolved the same way except prodRiskLevelName.
	 */
	private String financeKind;
	private String prodTerm;
	private String maxDeficitRate;
	private String prodRiskLevelName;

	/**
	 * Taken from the order's code. The handler may also copy order codes into fundName and
	 * stockName when the reply leaves them empty.
	 */
	private String productCode;
	private String prodName;
	private String stockName;
	private String fundName;
	/**
	 * At most 9 characters when set by buildSuitabilityInfo.
	 */
	private String time;
	
	public String getInvestDeficitRate() {
		return investDeficitRate;
	}

	public void setInvestDeficitRate(String investDeficitRate) {
		this.investDeficitRate = investDeficitRate;
	}

	public String getInvestKind() {
		return investKind;
	}

	public void setInvestKind(String investKind) {
		this.investKind = investKind;
	}

	public String getInvestTerm() {
		return investTerm;
	}

	public void setInvestTerm(String investTerm) {
		this.investTerm = investTerm;
	}

	public String getCorpRiskLevelName() {
		return corpRiskLevelName;
	}

	public void setCorpRiskLevelName(String corpRiskLevelName) {
		this.corpRiskLevelName = corpRiskLevelName;
	}

	public void setRiskFlag(String riskFlag) {
		this.riskFlag = riskFlag;
	}

	public String getRiskFlag() {
		return riskFlag;
	}

	public void setInvestKindFlag(String investKindFlag) {
		this.investKindFlag = investKindFlag;
	}

	public String getInvestKindFlag() {
		return investKindFlag;
	}

	public void setTermFlag(String termFlag) {
		this.termFlag = termFlag;
	}

	public String getTermFlag() {
		return termFlag;
	}

	public void setDeficitRateFlag(String deficitRateFlag) {
		this.deficitRateFlag = deficitRateFlag;
	}

	public String getDeficitRateFlag() {
		return deficitRateFlag;
	}

	public void setProdRiskLevelName(String prodRiskLevelName) {
		this.prodRiskLevelName = prodRiskLevelName;
	}

	public String getProdRiskLevelName() {
		return prodRiskLevelName;
	}

	public void setFinanceKind(String financeKind) {
		this.financeKind = financeKind;
	}

	public String getFinanceKind() {
		return financeKind;
	}

	public void setProdTerm(String prodTerm) {
		this.prodTerm = prodTerm;
	}

	public String getProdTerm() {
		return prodTerm;
	}

	public void setMaxDeficitRate(String maxDeficitRate) {
		this.maxDeficitRate = maxDeficitRate;
	}

	public String getMaxDeficitRate() {
		return maxDeficitRate;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getFundName() {
		return fundName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getStockName() {
		return stockName;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getProdName() {
		return prodName;
	}

	public String getTime() {
		// A blank or null time comes back as an empty string rather than null.
		return (CommonUtils.isBlank(time)) ? "" : time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
}
