/*
 * A mutable pair of a numeric trade type and its name; Session reads only the number to classify
 * the account.
 */
package com.wellebex.winner.model;

/**
 * 交易类型：1 普通交易，2 基金交易，3 融资融券，4 股票期权，5 期货交易。
 */
public class TradeType {

	private int type;
	private String name;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
