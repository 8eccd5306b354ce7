/*
 * Thin wrappers over android.util.Log at debug, error and info levels; the one-argument forms use
 * the fixed tag "GCLog".
 */
package com.stone.tools;

import android.util.Log;

/**
 * 日志工具
 */
public class GCLogUtils {
    private static final String TAG = "GCLog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf logs a null message as the text "null" instead of passing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
