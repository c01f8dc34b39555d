/*
 * Static helpers that write debug-level messages to the Android log under a fixed tag, a given
 * tag, or a class's simple name.
 */
package com.wellebex.winner.util;

import android.util.Log;

/**
 * 日志输出。
 */
public final class Logger {

	private static final String TAG = "winner";

	private Logger() {
	}

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void log(Class<?> cls, String msg) {
		Log.d(cls.getSimpleName(), msg);
	}
}
