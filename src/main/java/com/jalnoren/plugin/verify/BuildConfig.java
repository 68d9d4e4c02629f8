package com.jalnoren.plugin.verify;

/**
 * Build configuration values.
 */
public final class BuildConfig {
    public static final String buildType = "release";
    public static final String applicationId = "com.jalnoren.plugin.verify";
    public static final boolean debug = false;
    public static final int versionCode = 9550000;
    public static final String versionName = "9.55.00.00";
}
