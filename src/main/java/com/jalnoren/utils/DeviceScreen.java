/*
 * Reads the display width and height in pixels from the app's resources; the two swap when the
 * device rotates.
 */
package com.jalnoren.utils;

import com.jalnoren.app.App;

public class DeviceScreen {

    public static int getScreenWidth() {
        return App.get().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return App.get().getResources().getDisplayMetrics().heightPixels;
    }
}
