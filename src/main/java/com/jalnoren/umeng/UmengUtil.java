/*
 * Sends the start event, keyed by START_KEY, through BBUmengAnalytics.
 */
package com.jalnoren.umeng;

public class UmengUtil {

    public static final String START_KEY = "app_start";

    /**
     * 发送启动统计
     */
    public static void sendStart() {
        BBUmengAnalytics.get().sendEvent(START_KEY);
    }
}
