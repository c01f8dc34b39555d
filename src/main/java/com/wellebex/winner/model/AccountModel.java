/*
 * Account flags used by the suitability check; Session implements them on its info map, where
 * setAgreementTag adds to the client rights.
 */
package com.wellebex.winner.model;

/**
 * 账户模型：适当性检查所用的账户信息。
 */
public interface AccountModel {

	boolean isStock();

	boolean isFund();

	String getProfFlag();

	void setProfFlag(String flag);

	void setCorpRiskLevel(String level);

	void setMinRankFlag(String flag);

	String getAgreementTag();

	void setAgreementTag(String tag);
}
