/*
 * Tells whether the default display reports a cutout.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

public class NotchScreenUtil {

    /**
     * Whether the display has a cutout (a notch).
     */
    public static boolean hasNotch(Context context) {
        // Display.getCutout exists from Android 10 (API 29), so older devices always report no
        // notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getCutout returns null when the display has no cutout.
        return wm.getDefaultDisplay().getCutout() != null;
    }
}
