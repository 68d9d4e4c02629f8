/*
 * Holds process-wide state: onCreate stores itself as the instance that get() returns, reads the
 * debuggable flag and the manifest meta-data, takes the channel from that meta-data and works out
 * the layout scale. A lifecycle callback keeps the resumed activity and the one before it, so
 * other code can reach the current screen without holding a reference. Last, it starts
 * BBUmengAnalytics and calls VerifyManager's requestTitle. get() returns null until onCreate has
 * run.
 */
package com.jalnoren.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.jalnoren.plugin.verify.manager.VerifyManager;
import com.jalnoren.umeng.BBUmengAnalytics;

public class App extends Application {

    private static App instance;

    public static boolean debug;

    public String channel;

    public Bundle METADATA;

    /**
     * Screen size against the 1920x1080 design that the pixel figures of the layouts use.
     */
    public float scale;

    public Activity mainActivity;

    public Activity curActivity;

    private Activity lastAct;

    public static App get() {
        return instance;
    }

    /**
     * The activity that was current before curActivity.
     */
    public Activity getLastAct() {
        return lastAct;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        try {
            METADATA = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty Bundle stands in when the lookup fails or the manifest has no meta-data, so
        // later reads here and in ApkUtil never hit null.
        if (METADATA == null) {
            METADATA = new Bundle();
        }
        channel = METADATA.getString(Const.UMENG_CHANNE, "");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Long and short sides are compared, so the result does not depend on orientation:
        // 2340x1080 gives min(1.22, 1.0) = 1.0, and 1280x720 gives 0.667.
        scale = Math.min(Math.max(dm.widthPixels, dm.heightPixels) / 1920f,
                Math.min(dm.widthPixels, dm.heightPixels) / 1080f);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming the same activity again, as after a dialog, leaves lastAct unchanged
                // instead of making it point at itself.
                if (curActivity != activity) {
                    lastAct = curActivity;
                    curActivity = activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (lastAct == activity) {
                    lastAct = null;
                }
                // Only one step of history is kept, so when the current activity goes, the
                // previous one takes its place and nothing is left behind it.
                if (curActivity == activity) {
                    curActivity = lastAct;
                    lastAct = null;
                }
            }
        });
        BBUmengAnalytics.get().init();
        VerifyManager.getInstance().requestTitle();
    }
}
