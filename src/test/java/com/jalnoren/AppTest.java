/*
 * Runs the app under Robolectric and checks start-up, analytics and the launch of the YouTube
 * plug-in. Analytics calls are observed as log lines under the MobclickAgent tag, gathered by
 * umeng, which the other test classes reuse. Each test starts from a fresh application, so logs
 * recorded during App start-up are present until ShadowLog.clear is called. Activities are built
 * through Robolectric's full create-start-resume cycle.
 */
package com.jalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.app.Const;
import com.jalnoren.constant.BBPluginName;
import com.jalnoren.plugin.youtube.PluginYouTuBe;
import com.jalnoren.plugin.youtube.R;
import com.jalnoren.plugin.youtube.act.YouTuBeAct;
import com.jalnoren.plugins.BBPlugin;
import com.jalnoren.umeng.BBUmengAnalytics;
import com.sinyee.jalnoren.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Returns the messages in logging order; callers match exact strings such as "onEvent k
     * label=label", so any change to the log format breaks them.
     */
    public static List<String> umeng() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            out.add(item.msg);
        }
        return out;
    }

    /** J1: App starts (as Android does), then Main; the computed paths resolve. Also the README's start. */
    @Test
    public void startsAppThenMainAndResolvesPaths() {
        // setup drives create, start and resume, so Main's onCreate registers itself and its
        // onResume reports to analytics before the checks run.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        App app = App.get();
        assertSame(main, app.mainActivity);
        assertSame(main, app.curActivity);
        // The later paths are built by plain concatenation, so the trailing separator is what
        // keeps "com.sinyee.jalnoren/ads" from fusing with the root.
        assertTrue(Const.SD_PATH.endsWith("/"));
        assertEquals(Const.SELF_PATH + "/MP4", Const.MP4_PATH);
        assertEquals(Const.SD_PATH + "com.sinyee.jalnoren/ads", Const.AD_PATH);
        assertEquals(Const.SD_PATH + "com.sinyee.jalnoren/apks", Const.APK_PATH);
        assertEquals(Const.SD_PATH + "com.sinyee.jalnoren/wonderland", Const.WONDERLAND_APK_PATH);
        assertTrue(umeng().contains("onEvent app_start"));
        assertTrue(umeng().contains("onResume"));
        Log.i("Start", "started " + app.getClass().getName() + " (channel " + app.channel + ", scale " + app.scale
                + "), then " + app.curActivity.getClass().getName() + " resumed; MP4_PATH " + Const.MP4_PATH);
    }

    /** J2: init and the label branches of the analytics calls. */
    @Test
    public void umengReportsWhatItIsSent() {
        // Read before any clear, so it still holds the init calls made while the application
        // started.
        List<String> init = umeng();
        assertTrue(init.contains("setDebugMode " + App.debug));
        assertFalse(init.contains("setCheckDevice false"));
        assertFalse(init.contains("UMGameAgent.init"));
        ShadowLog.clear();
        // Channel A005 plus IS_UGAME set to true make a second init add both the device-check
        // switch and the game agent start.
        App.get().channel = "A005";
        App.get().METADATA.putBoolean("IS_UGAME", true);
        BBUmengAnalytics analytics = BBUmengAnalytics.get();
        analytics.init();
        assertTrue(umeng().contains("setCheckDevice false"));
        assertTrue(umeng().contains("UMGameAgent.init"));
        ShadowLog.clear();
        // Trace of the expected list: an empty label logs only the key and a non-empty one adds
        // label=; sendDuration with an empty label falls back to a plain event, otherwise it logs
        // the label as a value map with 5; beginPage with null or empty logs nothing.
        analytics.sendEvent("k", "");
        analytics.sendEvent("k", "label");
        analytics.sendDuration("d", "", 5);
        analytics.sendDuration("d", "x", 5);
        analytics.sendEventWithMap("m", "WIFI", "t");
        analytics.beginPage(null);
        analytics.beginPage("");
        analytics.endPage("page");
        assertEquals(List.of("onEvent k", "onEvent k label=label", "onEvent d", "onEventValue d map={value=x} value=5",
                "onEvent m map={WIFI=t}", "onPageEnd page"), umeng());
    }

    /** J3 and J4: the plug-in name loads the real plug-in, which opens the list once a second. */
    @Test
    public void youTubePluginOpensTheListOnceASecond() throws Exception {
        assertTrue(BBPlugin.class.isAssignableFrom(Class.forName(BBPluginName.NAME_YOUTUBE)));
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        PluginYouTuBe.playYouTuBeList("list", "back/path");
        Intent started = shadowOf(App.get()).getNextStartedActivity();
        assertEquals(YouTuBeAct.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("back/path", started.getStringExtra("BACK_PATH"));
        assertEquals("list", started.getStringExtra("LIST_KEY"));
        assertEquals(R.anim.fade_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(main).getPendingTransitionExitAnimationResourceId());

        // A second call within a second of the first starts nothing; after the one-second sleep
        // the same call goes through.
        PluginYouTuBe.playYouTuBeList("list", "again");
        assertNull(shadowOf(App.get()).getNextStartedActivity());
        Thread.sleep(1000);
        PluginYouTuBe.playYouTuBeList("list", "again");
        assertEquals("again", shadowOf(App.get()).getNextStartedActivity().getStringExtra("BACK_PATH"));
        // YouTuBeAct is built from the captured intent; the first child of its content is the text
        // view that lists the extras.
        TextView player = (TextView) ((ViewGroup) Robolectric.buildActivity(YouTuBeAct.class, started).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(player.getText().toString().contains("LIST_KEY: list"));
    }
}
