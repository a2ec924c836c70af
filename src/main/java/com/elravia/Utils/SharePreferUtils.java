/*
 * Wraps one private SharedPreferences file so callers can store and read single values by key and
 * type. Each call opens the same named file from the given Context. Setters write one value and
 * save it with commit, and getters return the caller's default when the key is absent.
 */
package com.elravia.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public  class SharePreferUtils {

	public static SharedPreferences getSharePrefer(Context context) {
		return context.getSharedPreferences("hindiqurankingfahad1", Context.MODE_PRIVATE);
	}

	public static void setBoolean(Context context, String key, boolean val) {
		SharedPreferences pre = getSharePrefer(context);
		Editor editor = pre.edit();
		editor.putBoolean(key, val);
		// commit writes to disk before returning and blocks the calling thread; its success result
		// is ignored here.
		editor.commit();
	}

	public static void setFloat(Context context, String key, float val) {
		SharedPreferences pre = getSharePrefer(context);
		Editor editor = pre.edit();
		editor.putFloat(key, val);
		editor.commit();
	}

	public static float getFloat(Context context, String key, float defVal) {
		SharedPreferences pre = getSharePrefer(context);
		// Reading a key stored under another type throws ClassCastException, so each key must keep
		// one type across setters and getters.
		return pre.getFloat(key, defVal);
	}

	public static boolean getBoolean(Context context, String key, boolean def) {
		SharedPreferences pre = getSharePrefer(context);
		return pre.getBoolean(key, def);
	}

	public static void setInt(Context context, String key, int val) {
		SharedPreferences pre = getSharePrefer(context);
		Editor editor = pre.edit();
		editor.putInt(key, val);
		editor.commit();
	}

	public static int getInt(Context context, String key, int defVal) {
		SharedPreferences pre = getSharePrefer(context);
		return pre.getInt(key, defVal);
	}

	public static void setLong(Context context, String key, long val) {
		SharedPreferences pre = getSharePrefer(context);
		Editor editor = pre.edit();
		editor.putLong(key, val);
		editor.commit();
	}

	public static long getLong(Context context, String key, long defVal) {
		SharedPreferences pre = getSharePrefer(context);
		return pre.getLong(key, defVal);
	}

	public static void setString(Context context, String key, String val) {
		SharedPreferences pre = getSharePrefer(context);
		Editor editor = pre.edit();
		editor.putString(key, val);
		editor.commit();
	}

	public static String getString(Context context, String key, String defValue) {
		SharedPreferences pre = getSharePrefer(context);
		// A null default comes back as null when the key is missing, so callers must handle it.
		return pre.getString(key, defValue);
	}

}
