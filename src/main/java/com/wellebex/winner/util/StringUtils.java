/*
 * Small static string checks, fixed connection values and a toast shortcut.
 */
package com.wellebex.winner.util;

/**
 * 字符串工具。
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(String s) {
		// Unlike isEmpty, a string of only spaces counts as blank here.
		return s == null || s.trim().length() == 0;
	}

	/** 简短提示 */
	public static void showTip(String tip) {
		CommonUtils.showToast(tip);
	}

	/** 服务器连接选项：压缩 */
	public static int getServerOption() {
		return 1;
	}

	/** 服务器标志：交易服务器 */
	public static int getServerFlag() {
		return 2;
	}
}
