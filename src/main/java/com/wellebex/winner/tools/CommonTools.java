/*
 * Formatting helpers and the result dialog for the suitability flow. They mask phone numbers, add
 * percent and day suffixes, and show an alert with both risk levels and a confirm button tied to a
 * callback.
 */
package com.wellebex.winner.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.wellebex.winner.trade.base.ConfirmCallback;
import com.wellebex.winner.trade.base.SuitabilityInfo;
import com.wellebex.winner.util.CommonUtils;

/**
 * 适当性流程的格式化与结果框。
 */
public final class CommonTools {

	private CommonTools() {
	}

	/** 手机号中间四位显示为*，如 138****1111 */
	public static String maskPhoneNumber(String phone) {
		// Null gives "", and strings shorter than 11 characters come back unmasked.
		if (phone == null || phone.length() < 11) {
			return phone == null ? "" : phone;
		}
		// Keeps the first three characters and everything from index 7 on, e.g. "13812341111"
		// gives "138****1111".
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** 亏损率代码或数值：数值加%，否则原样 */
	public static String formatPercent(String rate) {
		// Numeric values get a percent sign, e.g. "5" gives "5%"; codes pass through unchanged,
		// and null gives "".
		return CommonUtils.isNumber(rate) ? rate + "%" : (rate == null ? "" : rate);
	}

	/** 产品期限（天） */
	public static String formatTerm(String days) {
		// Numeric values get the day suffix, e.g. "30" gives "30天"; anything else passes through
		// unchanged, and null gives "".
		return CommonUtils.isNumber(days) ? days + "天" : (days == null ? "" : days);
	}

	/**
	 * 适当性匹配结果框：显示客户与产品的风险等级，按钮文字为 buttonText，点击后回调 callback，“取消”只关闭。
	 */
	public static void showSuitabilityDialog(Context context, boolean passed, int functionId, String buttonText,
			SuitabilityInfo info, final ConfirmCallback callback) {
		// The headline depends only on passed; the two risk lines are added only when info is
		// given, with "空" shown for an empty name.
		StringBuilder msg = new StringBuilder(passed ? "适当性匹配结果：请确认后继续" : "适当性匹配结果：您当前不能购买该产品，请重新评测");
		if (info != null) {
			msg.append("\n您的风险承受能力：").append(TextUtils.isEmpty(info.getCorpRiskLevelName()) ? "空" : info.getCorpRiskLevelName());
			msg.append("\n产品风险等级：").append(TextUtils.isEmpty(info.getProdRiskLevelName()) ? "空" : info.getProdRiskLevelName());
		}
		new AlertDialog.Builder(context).setTitle("提示").setMessage(msg.toString())
				.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// callback must not be null, or pressing the confirm button throws.
						callback.onConfirm();
					}
				}).setNegativeButton("取消", null).show();
	}
}
