/*
 * Writes error and debug messages to Logcat under the fixed tag BBLogUtil.
 */
package com.jalnoren.utils;

import android.util.Log;

public class BBLogUtil {

    private static final String TAG = "BBLogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
