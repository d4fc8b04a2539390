/*
 * Wraps the app's default SharedPreferences in a lazily created singleton with typed put and get
 * pairs. Each put writes through commit, so the value is on disk when the call returns. Each get
 * returns a fixed default for a missing key.
 */
package com.teltevo.timezoneclock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferenceUtil {

    private static SharedPreferenceUtil instance;
    private final String TAG = "SharedPreferenceUtil";
    private SharedPreferences sharedPreferences;

    /**
     * The first context passed to getInstance builds the preferences, and contexts given on later
     * calls are ignored.
     */
    private SharedPreferenceUtil(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceUtil(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key) {
        // A missing key reads as 0, which for the theme key equals Constants.AUTO_MODE.
        return sharedPreferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false, so PREF_24H_FORMAT defaults to the 12-hour pattern in
        // UpdateWidgetUtil.
        return sharedPreferences.getBoolean(key, false);
    }
}
