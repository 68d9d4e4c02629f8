package com.jalnoren.analytics;

import android.util.Log;

/**
 * Stand-in for the maker's analytics back end (Aiolos), which is not served: it sends nothing and
 * writes each event to the log under the tag "AiolosAnalytics", so a run shows what is recorded.
 */
public class AiolosAnalytics {

    private static final AiolosAnalytics INSTANCE = new AiolosAnalytics();

    public static AiolosAnalytics get() {
        return INSTANCE;
    }

    public void recordEvent(String key) {
        Log.i("AiolosAnalytics", "recordEvent " + key);
    }

    public void recordEvent(String key, String label) {
        Log.i("AiolosAnalytics", "recordEvent " + key + " label=" + label);
    }
}
