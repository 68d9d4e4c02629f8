/*
 * Plugin whose lifecycle hooks are empty; playYouTuBeList starts YouTuBeAct with the list key and
 * back path, dropping calls within one second of the last accepted one.
 */
package com.jalnoren.plugin.youtube;

import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.plugin.youtube.act.YouTuBeAct;
import com.jalnoren.plugins.BBPlugin;
import com.jalnoren.utils.LogUtil;

public class PluginYouTuBe extends BBPlugin {

    @Override
    public void onCreate() {

    }

    @Override
    protected void onResume() {

    }

    @Override
    protected void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void onFinish() {

    }


    /**
     * Static, so every caller shares it; -1 lets the first call pass.
     */
    private static long lastTime = -1;

    public static void playYouTuBeList(String listKey, String backPath) {
        LogUtil.t("PluginYouTuBe playYouTuBeList");
        //避免被重复播放
        long curTime = System.currentTimeMillis();
        // E.g. accepted at 10000 ms, a call at 10400 gives 400 < 1000 and is dropped without
        // updating lastTime.
        if (curTime - lastTime >= 1000) {
            lastTime = curTime;

            Intent intent = new Intent(App.get(), YouTuBeAct.class);
            // Required when starting an activity from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("LIST_KEY",listKey);
            intent.putExtra("BACK_PATH",backPath);
            App.get().startActivity(intent);
            App.get().mainActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }


}
