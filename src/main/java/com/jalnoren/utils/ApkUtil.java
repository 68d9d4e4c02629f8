package com.jalnoren.utils;

import com.jalnoren.app.App;
import com.jalnoren.app.Const;

public class ApkUtil {

    /**
     * The Talk2Kiki build, told by its package name.
     */
    public static boolean isTalk2kiki() {
        return App.get().getPackageName().toLowerCase().contains("talk2kiki");
    }

    /**
     * A build for the international store (Google Play), told by its meta-data.
     */
    public static boolean isInternationalApp() {
        return App.get().METADATA.getBoolean(Const.IS_GOOGLE_VENDING);
    }

    /**
     * An international package (not the domestic com.sinyee one) shipped on a domestic channel.
     */
    public static boolean isDomesticChannelInternationalApp() {
        return !isInternationalApp() && !App.get().getPackageName().startsWith("com.sinyee.");
    }
}
