/*
 * Names the active network with one of three strings, for code that only needs to tell Wi-Fi,
 * mobile and none apart.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnoren.app.App;
import com.jalnoren.app.Const;

public class NetUtil {

    /**
     * The type of the active network: Const.WIFI, "MOBILE", or "NONE".
     */
    public static String getNetString() {
        ConnectivityManager cm = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is still connecting counts as NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return Const.WIFI;
        }
        // Every connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return "MOBILE";
    }
}
