/*
 * An immutable function-table entry whose four values are fixed at construction; activityClass is
 * held as a class-name string, not as a Class.
 */
package com.wellebex.winner.model.menu;

/**
 * 功能表中的一项：功能号、标题、界面类与分组。
 */
public class FunctionMenuItem {

	private final String functionId;
	private final String title;
	private final String activityClass;
	private final String group;

	public FunctionMenuItem(String functionId, String title, String activityClass, String group) {
		this.functionId = functionId;
		this.title = title;
		this.activityClass = activityClass;
		this.group = group;
	}

	public String getFunctionId() {
		return functionId;
	}

	public String getTitle() {
		return title;
	}

	public String getActivityClass() {
		return activityClass;
	}

	public String getGroup() {
		return group;
	}
}
