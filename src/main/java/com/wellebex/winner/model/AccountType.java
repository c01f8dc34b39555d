/*
 * A login account type whose toString returns its name, so list adapters show the name.
 */
package com.wellebex.winner.model;

/**
 * 登录账号类型：名称、登录时上送的 input_content 与 content_type。
 */
public class AccountType {

	public String name;
	public String inputContent;
	public String contentType;

	@Override
	public String toString() {
		return name;
	}
}
