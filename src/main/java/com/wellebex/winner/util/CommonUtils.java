package com.wellebex.winner.util;

/**
 * 通用工具。
 */
public final class CommonUtils {

	private CommonUtils() {
	}

	/** 非数字时返回缺省值 */
	public static int parseInt(String s, int defaultValue) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}
}
