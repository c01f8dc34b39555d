/*
 * Account-kind checks and the professional flag; Session implements both from its trade type and
 * its info map.
 */
package com.wellebex.winner.model;

/**
 * 当前交易账户：普通账户用103系统，信用账户用112系统。
 */
public interface TradeAccount {

	boolean isGeneralAccount();

	boolean isNormalAccount();

	boolean isStockAccount();

	boolean isCreditAccount();

	boolean isMarginAccount();

	String getProfFlag();

	void setProfFlag(String flag);
}
