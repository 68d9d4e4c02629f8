package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK, which is not served: it sends nothing and writes each call
 * to the log under the tag "MobclickAgent", so a run shows what the app reports.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void openActivityDurationTrack(boolean open) {
        Log.i(TAG, "openActivityDurationTrack " + open);
    }

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void setCheckDevice(boolean check) {
        Log.i(TAG, "setCheckDevice " + check);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " label=" + label);
    }

    public static void onEvent(Context context, String eventId, Map map) {
        Log.i(TAG, "onEvent " + eventId + " map=" + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        Log.i(TAG, "onEventValue " + eventId + " map=" + map + " value=" + value);
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "onPageEnd " + page);
    }
}
