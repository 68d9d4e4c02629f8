package com.jalnoren.utils;

import com.jalnoren.app.Const;

public class UrlUtil {

    /**
     * The server's base address: the system property jalnoren.net where it is set (runs and tests
     * point it at this machine), else Const.net.
     */
    private static String getBaseUrl() {
        return System.getProperty("jalnoren.net", "https://" + Const.net);
    }

    /**
     * 家长验证标题
     */
    public static String getPayVerifyTitle() {
        return getBaseUrl() + "api/verify/title";
    }
}
