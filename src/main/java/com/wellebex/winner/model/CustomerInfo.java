/*
 * Read access to client identity and market flags, plus appending of right tags.
 */
package com.wellebex.winner.model;

/**
 * 客户信息：适当性签署界面所用。
 */
public interface CustomerInfo {

	boolean isSh();

	boolean isSz();

	String getClientId();

	String getClientName();

	String getRightTags();

	void addRightTag(String tag);
}
