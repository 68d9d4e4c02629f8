package com.jalnoren.managers;

import com.jalnoren.app.Const;
import com.jalnoren.utils.SpUtil;

public class RecommendNetManager {

    /**
     * Whether the child's time limit is used up (the flag kept under Const.USER_TIMEOUT).
     */
    public static boolean isReachTheUpperLimit() {
        return SpUtil.getBoolean(Const.USER_TIMEOUT, false);
    }
}
