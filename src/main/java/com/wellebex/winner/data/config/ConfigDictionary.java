/*
 * Loads key-value settings once from the raw settings resource into Properties and serves them as
 * strings, booleans or ints. Lookups never return null, and setValue changes only the in-memory
 * copy.
 */
package com.wellebex.winner.data.config;

import android.content.Context;

import com.wellebex.winner.trades.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 配置字典：应用的设置，读自 res/raw/settings.properties。
 */
public class ConfigDictionary {

	private final Properties values = new Properties();

	public ConfigDictionary(Context context) {
		try (InputStream in = context.getResources().openRawResource(R.raw.settings)) {
			// Read through a UTF-8 reader so that non-ASCII values survive; loading from the bare
			// InputStream would decode as ISO-8859-1.
			values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			// A missing or unreadable resource makes construction fail, rather than leaving an
			// empty dictionary.
			throw new IllegalStateException("settings", e);
		}
	}

	/** 配置值，没有时为空串 */
	public String getValue(String key) {
		return values.getProperty(key, "");
	}

	/** 改变一项配置，直到应用退出 */
	public void setValue(String key, String value) {
		values.setProperty(key, value);
	}

	public String getString(String key) {
		return getValue(key);
	}

	public boolean getBoolean(String key) {
		// Only "true" in any letter case, after trimming, gives true; a missing key gives false.
		return Boolean.parseBoolean(getValue(key).trim());
	}

	/** 非数字时为0 */
	public int getInt(String key) {
		try {
			// The value is trimmed first, so " 42 " gives 42; a missing key or a value such as
			// "4.2" gives 0.
			return Integer.parseInt(getValue(key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
