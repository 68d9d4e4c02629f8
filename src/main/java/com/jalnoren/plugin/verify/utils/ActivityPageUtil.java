/*
 * Tells which kind of Android screen an Activity is by comparing its runtime class name against
 * fixed, fully qualified names. This lets callers decide whether the current or the previous page
 * is exempt from the check. The current-page test reads App's curActivity and accepts the first
 * two classes. The previous-page test reads getLastAct() and also accepts RestActivity. Any
 * exception is printed and reported as false.
 */
package com.jalnoren.plugin.verify.utils;

import android.app.Activity;

import com.jalnoren.app.App;

/**
 * 限定页判断工具类
 */
public class ActivityPageUtil {

    /**
     * 当前页面是否是主页
     *
     * @param activity 当前 Activity
     */
    public static boolean isMainActivity(Activity activity) {
        try {
            // getName gives the fully qualified name, so a subclass, or a class elsewhere with the
            // same simple name, does not match.
            String clsName = activity.getClass().getName();
            if ("com.sinyee.jalnoren.Main".equals(clsName)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null activity makes getClass throw a NullPointerException, which lands here and
            // yields false.
            return false;
        }
    }

    /**
     * 当前页面是否是 IqiyiVideoActivity
     *
     * @param activity 当前 Activity
     */
    public static boolean isIqiyiVideoActivity(Activity activity) {
        try {
            String clsName = activity.getClass().getName();
            if ("com.jalnoren.plugin.videool.activity.IqiyiVideoActivity".equals(clsName)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 当前页面是否是 RestActivity
     *
     * @param activity 当前 Activity
     */
    public static boolean isRestActivity(Activity activity) {
        try {
            String clsName = activity.getClass().getName();
            if ("com.jalnoren.plugin.rest.activity.RestActivity".equals(clsName)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 当前页面是否为检测限定页
     *
     * @return boolean
     */
    public static boolean isCurrentExemptPage() {
        // RestActivity does not count here, and a null curActivity makes both helpers return
        // false.
        return isMainActivity(App.get().curActivity) || isIqiyiVideoActivity(App.get().curActivity);
    }


    /**
     * 上一页面是否为检测限定页
     *
     * @return boolean
     */
    public static boolean isOnExemptPage() {
        try {
            // If there is no previous page, the method falls through to false.
            if (App.get().getLastAct() != null) {
                return isMainActivity(App.get().getLastAct()) ||
                        isIqiyiVideoActivity(App.get().getLastAct()) ||
                        isRestActivity(App.get().getLastAct());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
