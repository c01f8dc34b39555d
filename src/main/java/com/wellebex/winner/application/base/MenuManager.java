/*
 * Keeps a map of function items, keyed by function id in file order, loaded from tab-separated raw
 * resource files. The constructor reads the main_function resource with no group filter. Lookups
 * by id, by activity class, and child listing by hyphenated id all read this one map. A later load
 * with the same id replaces the earlier entry.
 */
package com.wellebex.winner.application.base;

import android.content.Context;

import com.wellebex.winner.model.menu.FunctionMenuItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功能表：功能号、标题、界面类与分组，读自 res/raw 下的功能表文件（main_function）。
 */
public class MenuManager {

	private final Context context;
	private final Map<String, FunctionMenuItem> functions = new LinkedHashMap<>();

	MenuManager(Context context) {
		this.context = context;
		loadFunctions(null, "main_function");
	}

	/** 读入功能表文件 key 中属于 group 的功能（group 为 null 时读入全部） */
	public void loadFunctions(String group, String key) {
		// getIdentifier returns 0 for an unknown name, and opening resource 0 throws, so the key
		// must name an existing raw resource.
		int id = context.getResources().getIdentifier(key, "raw", context.getPackageName());
		try (InputStream in = context.getResources().openRawResource(id);
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// The -1 limit keeps trailing empty fields, so a line with an empty group still
				// splits into four fields: id, title, activity class and group.
				String[] f = line.split("\t", -1);
				// Lines that start with # or split into any other number of fields are skipped.
				if (f.length == 4 && !line.startsWith("#") && (group == null || group.equals(f[3]))) {
					functions.put(f[0], new FunctionMenuItem(f[0], f[1], f[2], f[3]));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(key, e);
		}
	}

	public FunctionMenuItem getFunction(String functionId) {
		return functions.get(functionId);
	}

	/** 功能标题，未知功能为空串 */
	public String getTitle(String functionId) {
		FunctionMenuItem item = functions.get(functionId);
		return item == null ? "" : item.getTitle();
	}

	public boolean isEnabled(String functionId) {
		return functions.containsKey(functionId);
	}

	/** 界面类对应的第一个功能号，没有时为null */
	public String findFunctionId(String activityClass) {
		for (FunctionMenuItem item : functions.values()) {
			if (item.getActivityClass().equals(activityClass)) {
				return item.getFunctionId();
			}
		}
		return null;
	}

	/** group 中 parentId 的下一级功能；filter 不为空时只取其中列出的功能号 */
	public ArrayList<FunctionMenuItem> getMenuItems(String group, String parentId, String[] filter) {
		ArrayList<FunctionMenuItem> items = new ArrayList<>();
		for (FunctionMenuItem item : functions.values()) {
			String id = item.getFunctionId();
			// Only direct children pass. For parent "1-21", "1-21-4" matches; "1-21-4-27" has
			// another hyphen at index 6, past the start index 5, and "1-210" lacks the hyphen
			// after the parent.
			if (item.getGroup().equals(group) && id.startsWith(parentId + "-")
					&& id.indexOf('-', parentId.length() + 1) < 0
					&& (filter == null || java.util.Arrays.asList(filter).contains(id))) {
				items.add(item);
			}
		}
		return items;
	}
}
