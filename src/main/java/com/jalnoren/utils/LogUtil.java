/*
 * Writes info-level messages to Logcat under the tag LogUtil.
 */
package com.jalnoren.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void t(String msg) {
        Log.i(TAG, msg);
    }
}
