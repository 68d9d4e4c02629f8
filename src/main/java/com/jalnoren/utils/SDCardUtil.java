package com.jalnoren.utils;

import android.os.Environment;

public class SDCardUtil {

    /**
     * The external storage root, ending with a separator.
     */
    public static String getSDPATH() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
