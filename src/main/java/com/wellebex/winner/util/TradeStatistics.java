/*
 * Opens a function screen by id. buildIntent looks the id up in the menu manager, builds an
 * explicit intent and counts the use, and every open and start method goes through it. Uses are
 * held in one static counter until reportPending logs and clears it. A use is counted only when an
 * intent could be built. A missing screen shows a toast and is not counted, while recordEvent
 * counts without opening anything.
 */
package com.wellebex.winner.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.menu.FunctionMenuItem;

/**
 * 按功能号打开功能界面，并记录功能的使用。
 */
public final class TradeStatistics {

	/**
	 * Uses counted since the last report, shared by all callers.
	 */
	private static int pending;

	private TradeStatistics() {
	}

	/** 功能号对应界面的 Intent，附带 extras，并带上功能号与标题；功能表中没有界面时为null */
	static Intent buildIntent(Context context, String functionId, Intent extras) {
		FunctionMenuItem item = AppContext.getInstance().getMenuManager().getFunction(functionId);
		if (item == null || item.getActivityClass().length() == 0) {
			CommonUtils.showToast("该功能暂未开放");
			return null;
		}
		// Copies the caller's extras so the caller's intent is left unchanged.
		Intent intent = extras == null ? new Intent() : new Intent(extras);
		intent.setComponent(new ComponentName(context, item.getActivityClass()));
		// The id is always set, overwriting any in extras, while a title already in extras wins
		// over the menu title.
		intent.putExtra("activity_id", functionId);
		if (!intent.hasExtra("title")) {
			intent.putExtra("title", item.getTitle());
		}
		if (!(context instanceof Activity)) {
			// Starting an activity from a context that is not an activity needs a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		count(functionId);
		return intent;
	}

	public static void openFunction(Context context, String functionId, Intent extras) {
		Intent intent = buildIntent(context, functionId, extras);
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	public static void openFunction(Context context, String functionId) {
		openFunction(context, functionId, null);
	}

	public static void openFunctionDetail(Context context, String functionId, Intent extras) {
		// These wrappers differ only in name and all end in openFunction.
		openFunction(context, functionId, extras);
	}

	public static void openPage(Context context, String functionId, Intent extras) {
		openFunction(context, functionId, extras);
	}

	public static void startPage(Context context, String functionId, Intent extras) {
		openFunction(context, functionId, extras);
	}

	public static void startFunction(Context context, String functionId, Intent extras) {
		openFunction(context, functionId, extras);
	}

	/** 打开功能界面并等待其结果，请求码为1 */
	public static void startPageWithIntent(Activity activity, String functionId, Intent extras) {
		// Counted like openFunction, since buildIntent does the counting.
		Intent intent = buildIntent(activity, functionId, extras);
		if (intent != null) {
			activity.startActivityForResult(intent, 1);
		}
	}

	/** 记录该功能的一次使用，不打开它 */
	public static void recordEvent(Context context, String functionId) {
		count(functionId);
	}

	private static void count(String functionId) {
		pending++;
		Logger.log("TradeStatistics", "function " + functionId);
	}

	/** 上报已记录的功能使用次数 */
	public static void reportPending() {
		Logger.log("TradeStatistics", "report " + pending + " uses");
		// Cleared after logging, so each use is reported once.
		pending = 0;
	}
}
