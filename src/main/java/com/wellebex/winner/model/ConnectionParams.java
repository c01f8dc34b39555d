/*
 * Holds a connection's type, host, account and token, and converts them to and from one
 * colon-joined string laid out as type:host:account:token. parse builds an instance only when the
 * split gives exactly four segments, and format (also used by toString) writes the same layout, so
 * values whose fields contain no colon round-trip.
 */
package com.wellebex.winner.model;

import com.wellebex.winner.util.CommonUtils;

public final class ConnectionParams {

	/** 缺省为1 */
	private int type = 1;
	/** 缺省为"1" */
	private String host = "1";
	private String account;
	private String token;

	/**
	 * Private, so outside code gets instances only through parse.
	 */
	private ConnectionParams(int type, String host, String account,
			String token) {
		this.type = type;
		this.host = host;
		this.account = account;
		this.token = token;
	}

	public final int getType() {
		return this.type;
	}

	public final String getHost() {
		return this.host;
	}

	public final String getAccount() {
		return this.account;
	}

	public final String getToken() {
		return this.token;
	}

	@Override
	public final String toString() {
		return format(this.type, this.host, this.account, this.token);
	}

	/**
	 * 解析以冒号分隔的四段字符串，段数不为4时返回null
	 */
	public static ConnectionParams parse(String connect) {
		ConnectionParams connPara = null;
		if (connect != null) {
			String[] params = connect.split(":");
			// String.split drops trailing empty segments, so "1:h:a:" yields three parts and
			// returns null; a host such as "h:8080" yields five parts and also returns null.
			if (params.length == 4) {
				connPara = new ConnectionParams(CommonUtils.parseInt(params[0], 1),
						params[1], params[2], params[3]);
			}
		}
		return connPara;
	}

	public static String format(int type, String host, String account,
			String token) {
		StringBuilder ret = new StringBuilder();
		ret.append(type).append(":").append(host).append(":").append(account)
				.append(":").append(token);
		return ret.toString();
	}

}
