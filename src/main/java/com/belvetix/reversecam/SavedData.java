/*
 * Wraps the private "appsdrop" SharedPreferences file in static helpers that store, read and
 * remove string values by key. Each helper reopens the file from the Context it is given and
 * overwrites the shared static settings and editor fields on every call.
 */
package com.belvetix.reversecam;

import android.content.Context;
import android.content.SharedPreferences;

public class SavedData {
	private static final String TAG = "Utility";
	public static final String PREFS_NAME = "appsdrop";
	private static SharedPreferences settings;
	private static SharedPreferences.Editor editor;
	public static int ads;
	public static int popup;
	public static int time;
	public static String path;
	public static String Filename;
	public static int fps;
	
	public static boolean saveSharedData(Context context, String key,
			String value) {
		// Only this app reads this file; commit() writes before returning.
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
		return true;
	}

	/**
	 * Returns fix when nothing is stored under key.
	 */
	public static String getSharedData(Context context, String key, String fix) {
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return settings.getString(key, fix);
	}

	/**
	 * Removing a key that was never stored still commits and returns true.
	 */
	public static boolean clearSharedData(Context context, String key) {
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(key);
		editor.commit();
		return true;
	}

	/**
	 * Removes only the "pop" key and leaves all other stored keys in place.
	 */
	public static boolean clearData(Context context) {
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove("pop");
		editor.commit();
		return true;
	}
}
