package com.teltevo.timezoneclock.utils;

/**
 * 空实现，不输出 LOG，TAG 前缀为 Minato_
 */
public class AppDebug {
    private static final String TAG = "Minato_";

    /**
     * Does nothing, so calls produce no log output.
     */
    public static void i(String TAG, String msg) {
    }
}
