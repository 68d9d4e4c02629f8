package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's game analytics agent, which is not served: it logs its start under the tag
 * "MobclickAgent".
 */
public class UMGameAgent {

    public static void init(Context context) {
        Log.i("MobclickAgent", "UMGameAgent.init");
    }
}
