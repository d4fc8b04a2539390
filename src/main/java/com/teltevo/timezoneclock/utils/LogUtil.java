/*
 * Log helper in which only releaseI reaches Logcat, with the caller's tag prefixed by Aquarius_;
 * i, d and e discard their arguments.
 */
package com.teltevo.timezoneclock.utils;

import android.util.Log;

/**
 * 只有 releaseI 输出 LOG，i、d、e 为空实现
 */
public class LogUtil {
    private static final String TAG = "Aquarius_";

    public static void releaseI(String TAG, String msg) {
            Log.i(LogUtil.TAG + TAG, msg);
    }

    public static void i(String TAG, String msg) {
    }
    public static void d(String TAG, String msg) {
    }
    public static void e(String TAG, String msg) {
    }
}
