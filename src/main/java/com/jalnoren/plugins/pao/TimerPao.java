package com.jalnoren.plugins.pao;

import com.jalnoren.app.Const;
import com.jalnoren.utils.SpUtil;

/**
 * Counts the child's play time: the milliseconds between startTime and stopTime add up under
 * Const.PLAY_TIME.
 */
public class TimerPao {

    private static long startAt;

    public static void startTime() {
        startAt = System.currentTimeMillis();
    }

    public static void stopTime() {
        if (startAt > 0) {
            SpUtil.putLong(Const.PLAY_TIME, SpUtil.getLong(Const.PLAY_TIME, 0) + System.currentTimeMillis() - startAt);
            startAt = 0;
        }
    }
}
