package com.wellebex.winner.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.Session;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 通用工具：判断、格式化与提示框。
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

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** 是否为数字：数字串，可带一个小数点 */
	public static boolean isNumber(String s) {
		return s != null && s.matches("\\d+(\\.\\d*)?|\\.\\d+");
	}

	public static boolean isNumeric(String s) {
		return isNumber(s);
	}

	public static boolean isLoggedIn() {
		return AppContext.getInstance().getTradeManager().isLoggedIn();
	}

	/** 网络是否可用 */
	public static boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 从 "key=value" 以逗号或分号分隔的配置串中取值，没有时为空串 */
	public static String extractValue(String config, String key) {
		if (config != null) {
			for (String pair : config.split("[,;]")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).trim().equals(key)) {
					return pair.substring(eq + 1).trim();
				}
			}
		}
		return "";
	}

	/** 按字典串 "code:name,code:name" 把以逗号分隔的代码翻译为名称 */
	public static String resolveDisplayValue(String dict, String codes) {
		if (isBlank(codes)) {
			return "";
		}
		StringBuilder names = new StringBuilder();
		for (String code : codes.split(",")) {
			String name = code;
			if (dict != null) {
				for (String entry : dict.split(",")) {
					int colon = entry.indexOf(':');
					if (colon > 0 && entry.substring(0, colon).trim().equals(code.trim())) {
						name = entry.substring(colon + 1).trim();
					}
				}
			}
			names.append(names.length() > 0 ? "," : "").append(name);
		}
		return names.toString();
	}

	/** 风险等级代码转名称 */
	public static String formatRiskLevel(String level) {
		return Session.getRiskLevelName(level);
	}

	public static String toRiskLevelName(String level) {
		return formatRiskLevel(level);
	}

	/** 把 yyyyMMdd 格式的日期转为给定格式，无法解析时原样返回 */
	public static String formatDate(String value, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA)
					.format(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(value));
		} catch (ParseException | RuntimeException e) {
			return value == null ? "" : value;
		}
	}

	/** 保留给定位数的小数，非数字原样返回 */
	public static String formatDecimal(String number, int digits) {
		if (!isNumber(number)) {
			return number == null ? "" : number;
		}
		return new BigDecimal(number).setScale(digits, RoundingMode.HALF_UP).toPlainString();
	}

	public static String formatNumber(double number, int digits) {
		return BigDecimal.valueOf(number).setScale(digits, RoundingMode.HALF_UP).toPlainString();
	}

	/** 比率（已是百分数）保留两位小数 */
	public static String formatRatio(String ratio) {
		return formatDecimal(ratio, 2);
	}

	/** 金额：万元以上以“万”为单位 */
	public static String formatAmount(String amount) {
		if (!isNumber(amount)) {
			return amount == null ? "" : amount;
		}
		BigDecimal value = new BigDecimal(amount);
		if (value.compareTo(BigDecimal.valueOf(10000)) >= 0) {
			return value.divide(BigDecimal.valueOf(10000)).stripTrailingZeros().toPlainString() + "万";
		}
		return value.stripTrailingZeros().toPlainString();
	}

	public static int dip2px(float dip) {
		float density = AppContext.getInstance().getContext().getResources().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}

	public static int dipToPx(float dip) {
		return dip2px(dip);
	}

	public static void showToast(String msg) {
		Toast.makeText(AppContext.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 没有界面可依附时的提示 */
	public static void showMessage(String msg) {
		Toast.makeText(AppContext.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
	}

	/** 提示框，只有“确定” */
	public static void showMessage(Context context, String msg) {
		showDialog(context, msg, null);
	}

	public static void showAlert(Context context, String msg) {
		showDialog(context, msg, null);
	}

	public static void showError(Context context, String msg) {
		showDialog(context, msg, null);
	}

	public static void showAlertDialog(Activity activity, String msg, DialogInterface.OnClickListener ok) {
		showDialog(activity, msg, ok);
	}

	public static void showDialog(Context context, String msg, DialogInterface.OnClickListener ok) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(msg).setPositiveButton("确定", ok).show();
	}

	/** 确认框：标题、内容与附加说明，“确定”与“取消” */
	public static void showConfirmDialog(Context context, String title, String msg,
			DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel, String info) {
		String text = isBlank(info) ? msg : msg + "\n\n" + info;
		new AlertDialog.Builder(context).setTitle(title).setMessage(text).setCancelable(false)
				.setPositiveButton("确定", ok).setNegativeButton("取消", cancel).show();
	}

	public static void showDialog(Context context, String title, String msg,
			DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel, String info) {
		showConfirmDialog(context, title, msg, ok, cancel, info);
	}

	/** 股东账号类别对应的市场名称，如 "1" 为上海 */
	public static String getMarketName(CharSequence type) {
		String code = String.valueOf(type);
		return "1".equals(code) ? "上海" : "2".equals(code) ? "深圳" : "D".equals(code) ? "沪B" : "H".equals(code) ? "深B" : code;
	}

	/** 以布局 layoutId 为内容显示 dialog：tv_title 为标题，tv_message 为内容；返回其内容视图 */
	public static View showCustomDialog(Context context, AlertDialog dialog, int layoutId, String title, String msg,
			boolean cancelable) {
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		((TextView) view.findViewById(R.id.tv_title)).setText(title);
		((TextView) view.findViewById(R.id.tv_message)).setText(msg);
		dialog.setView(view);
		dialog.setCancelable(cancelable);
		dialog.show();
		return view;
	}
}
