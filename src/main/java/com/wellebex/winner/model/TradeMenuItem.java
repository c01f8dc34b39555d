/*
 * A mutable bean for one trade menu entry; every field stays 0 or null until it is set.
 */
package com.wellebex.winner.model;

/**
 * 交易菜单项：图标、标题与功能号。
 */
public class TradeMenuItem {

	private int type;
	private int iconResId;
	private String title;
	/**
	 * Kept as a string, separate from the int type.
	 */
	private String functionId;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}
}
