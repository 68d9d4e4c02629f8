/*
 * Opens the flow-verify setting screen, taps each of its two buttons, and checks the returned
 * choice, the analytics logged under AiolosAnalytics and the delayed finish. It also checks the
 * width of the white card in landscape and in portrait.
 */
package com.jalnoren.plugin.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.jalnoren.plugin.verify.activity.FlowRemindSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlowRemindSettingActivityTest {

    /** J8: each button sets result 1 with its choice, logs its label, and the screen fades out; Back does nothing. */
    @Test
    public void eachButtonReturnsItsChoice() {
        String[] labels = {"每次都需要验证", "仅首次需要验证"};
        int[] buttons = {R.id.needVerifyTv, R.id.firstNeedVerifyTv};
        for (int i = 0; i < 2; i++) {
            ShadowLog.clear();
            // A fresh screen per button, since each tap finishes the one before.
            FlowRemindSettingActivity screen = Robolectric.buildActivity(FlowRemindSettingActivity.class).setup().get();
            assertEquals("recordEvent K677EE17F_B9D3_B7BF_C148_A9F0E39F3473", ShadowLog.getLogsForTag("AiolosAnalytics").get(0).msg);
            assertTrue(screen.getNeedVerifyTv().getBackground() instanceof GradientDrawable);
            screen.onBackPressed();
            assertFalse(screen.isFinishing());
            screen.findViewById(buttons[i]).performClick();
            assertEquals(1, shadowOf(screen).getResultCode());
            // The default passed is the opposite of the expected value, so a missing extra fails:
            // the first button must return true, the second false.
            assertEquals(i == 0, shadowOf(screen).getResultIntent().getBooleanExtra("IS_NEED_FLOW_VERIFY", i != 0));
            assertEquals("recordEvent LEB771099_C20D_9609_E7A2_71912D3BC5BB label=" + labels[i],
                    ShadowLog.getLogsForTag("AiolosAnalytics").get(1).msg);
            // Finishing waits on a delayed task; advancing the looper 300 ms runs it.
            assertFalse(screen.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertTrue(screen.isFinishing());
        }
    }

    /** Landscape and portrait each get their own layout. */
    @Test
    public void layoutFollowsTheOrientation() {
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        RuntimeEnvironment.setQualifiers("land");
        FlowRemindSettingActivity land = Robolectric.buildActivity(FlowRemindSettingActivity.class).setup().get();
        assertTrue(land.isOrientationLandscape());
        // Widths are dp converted to pixels; for example, 440 dp at density 2 gives 880.
        assertEquals(Math.round(440 * dm.density), land.getWhiteBgLL().getLayoutParams().width);
        // setQualifiers applies to activities built afterwards, so the screen is rebuilt to pick
        // up the portrait layout.
        RuntimeEnvironment.setQualifiers("port");
        FlowRemindSettingActivity port = Robolectric.buildActivity(FlowRemindSettingActivity.class).setup().get();
        assertFalse(port.isOrientationLandscape());
        assertEquals(Math.round(300 * dm.density), port.getWhiteBgLL().getLayoutParams().width);
    }
}
