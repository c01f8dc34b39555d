package com.wellebex.winner.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地键值存储（SQLite），保存记住的登录信息等。
 */
public final class KeyValueStore {

	private static KeyValueStore instance;

	private final Context context;
	private final SQLiteDatabase database;

	private KeyValueStore(Context context) {
		this.context = context;
		database = new SQLiteOpenHelper(context, "key_value.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE kv (k TEXT PRIMARY KEY, v TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	public static synchronized KeyValueStore getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new KeyValueStore(context.getApplicationContext());
		}
		return instance;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void put(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("k", key);
		values.put("v", value);
		database.replace("kv", null, values);
	}

	public void remove(String key) {
		database.delete("kv", "k = ?", new String[] { key });
	}

	/** 没有时为null */
	public String get(String key) {
		try (Cursor cursor = database.query("kv", new String[] { "v" }, "k = ?", new String[] { key }, null, null, null)) {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}
}
