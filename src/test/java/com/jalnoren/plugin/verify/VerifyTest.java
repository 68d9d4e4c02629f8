/*
 * Plays the picture puzzle of VerifyActivity the way the game host does: Main is created first,
 * then the screen is started through VerifyActivity.start and built from the intent the
 * application recorded. To find the correct answers, the two category labels are cut from the
 * prompt. Each answer picture's category is recovered from the colour of one pixel, which needs
 * native graphics. Results reach a recording listener. The lock, the title picture for each type
 * and the play-time counter are checked through VerifyManager, SpUtil and ActivityPageUtil.
 */
package com.jalnoren.plugin.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.AppTest;
import com.jalnoren.app.App;
import com.jalnoren.app.Const;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.plugin.verify.activity.VerifyActivity;
import com.jalnoren.plugin.verify.analysis.VerifyUmKey;
import com.jalnoren.plugin.verify.manager.VerifyManager;
import com.jalnoren.plugin.verify.utils.ActivityPageUtil;
import com.jalnoren.utils.SpUtil;
import com.sinyee.jalnoren.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The verify screen and its presenter, as the game host opens them over Main. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyTest {

    /** The placeholder pictures' colour, one per category (src/main/assets/verify). */
    private static final List<Integer> CATEGORY_COLORS = Arrays.asList(
            0xFF2E9E3C, 0xFFF05A28, 0xFF8B5A2B, 0xFF1E6FD9, 0xFFD9A441, 0xFF444466, 0xFFC23BB5);

    /**
     * Filled by the recording listener in callback order; each test starts with it empty.
     */
    private final List<String> heard = new ArrayList<>();

    private final VerifyListener listener = recorder(heard);

    /** A listener that writes down what it hears. */
    static VerifyListener recorder(List<String> heard) {
        return new VerifyListener() {
            @Override
            public void verifySuccessful() {
                heard.add("success");
            }

            @Override
            public void verifyFailure(boolean isCancel) {
                heard.add("failure " + isCancel);
            }
        };
    }

    private Main main;

    @Before
    public void startMain() {
        // Every sound the screen can play is registered with the media shadow, because
        // unregistered sources make Robolectric's MediaPlayer fail to prepare; MediaInfo takes a
        // duration of 100 ms and no preparation delay.
        for (int id : new int[]{R.raw.nowifi, R.raw.nowifi_mv, R.raw.nowifi_we_re, R.raw.unlock_right,
                R.raw.unlock_wrong, R.raw.unlock_refresh, R.raw.unlock_click_action}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + App.get().getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        // VerifyActivity.start then runs over Main, as it does in the game host.
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    static ActivityController<VerifyActivity> open(int type, VerifyListener listener) {
        // start records the intent on the application rather than on an activity, so it is fetched
        // from the application shadow and then built through create, start and resume.
        VerifyActivity.start(type, "label", listener);
        return Robolectric.buildActivity(VerifyActivity.class, shadowOf(App.get()).getNextStartedActivity()).setup();
    }

    static void expireLock() throws Exception {
        // lockTime is private, so reflection reads the boxed Long and writes back a value 60
        // lower.
        Field lockTime = VerifyManager.class.getDeclaredField("lockTime");
        lockTime.setAccessible(true);
        lockTime.set(VerifyManager.getInstance(), (Long) lockTime.get(VerifyManager.getInstance()) - 60);
    }

    private static String prompt(VerifyActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_verify_title)).getText().toString();
    }

    /** The slots (0 to 5) whose picture belongs to one of the two categories the prompt names. */
    private static List<Integer> rightSlots(VerifyActivity screen, boolean right) {
        // The first 9 characters are the fixed prompt prefix; splitting the rest on 和 gives the
        // two category labels.
        String[] asked = prompt(screen).substring(9).split("和");
        List<String> labels = Arrays.asList(VerifyConst.categoryLabels);
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ImageView answer = screen.findViewById(VerifyConst.answerImageIds[i]);
            // Pixel (8, 8) of each picture is matched against CATEGORY_COLORS, whose order follows
            // VerifyConst.categoryLabels; an unmatched colour yields -1.
            int category = CATEGORY_COLORS.indexOf(((BitmapDrawable) answer.getDrawable()).getBitmap().getPixel(8, 8));
            boolean isRight = category == labels.indexOf(asked[0]) || category == labels.indexOf(asked[1]);
            if (isRight == right) {
                slots.add(i);
            }
        }
        return slots;
    }

    private static boolean marked(VerifyActivity screen, int slot) {
        // A slot counts as marked when its select overlay is visible.
        return screen.findViewById(VerifyConst.selectImageIds[slot]).getVisibility() == View.VISIBLE;
    }

    /** J9: tapping every right picture marks them and ends the puzzle with success. */
    @Test
    public void tappingEveryRightPictureSucceeds() {
        VerifyActivity screen = open(1, listener).get();
        assertTrue(prompt(screen).matches("请点击下图中所有的(蔬菜|水果|饮料|海洋生物|陆地动物|裤子|裙子)和\\S+"));
        List<Integer> right = rightSlots(screen, true);
        // Each puzzle holds two or three right pictures among six; the rest are wrong.
        assertTrue(right.toString(), right.size() == 2 || right.size() == 3);
        assertEquals(6 - right.size(), rightSlots(screen, false).size());
        assertTrue(AppTest.umeng().toString(), AppTest.umeng().contains("onEvent " + VerifyUmKey.verifyBoxClickKey + " map={MOBILE=label}"));
        // Every tap but the last marks its picture and reports nothing; the last right tap ends
        // with success and finishes the screen.
        for (int i = 0; i < right.size(); i++) {
            screen.findViewById(VerifyConst.answerImageIds[right.get(i)]).performClick();
            if (i < right.size() - 1) {
                assertTrue(marked(screen, right.get(i)));
                assertTrue(heard.isEmpty());
            }
        }
        assertEquals(List.of("success"), heard);
        assertTrue(screen.isFinishing());
        assertTrue(AppTest.umeng().contains("onEvent " + VerifyUmKey.unlockSuccessKey + " map={MOBILE=label}"));
    }

    /** A wrong tap draws a new question; the 4th fails, locks, and the start then refuses. */
    @Test
    public void fourthWrongTapFailsAndLocks() throws Exception {
        VerifyActivity screen = open(7, listener).get();
        assertTrue(AppTest.umeng().contains("onEvent " + VerifyUmKey.eventKey + " label=验证框曝光"));
        // Each round marks one right picture, then taps a wrong one: rounds one to three draw a
        // new question and clear the mark, and the fourth fails.
        for (int wrong = 1; wrong <= 4; wrong++) {
            String before = prompt(screen);
            int right = rightSlots(screen, true).get(0);
            screen.findViewById(VerifyConst.answerImageIds[right]).performClick();
            screen.findViewById(VerifyConst.answerImageIds[rightSlots(screen, false).get(0)]).performClick();
            if (wrong < 4) {
                assertNotEquals(before, prompt(screen));
                assertFalse(marked(screen, right));
                assertTrue(heard.isEmpty());
            }
        }
        assertTrue(AppTest.umeng().contains("onEvent " + VerifyUmKey.eventKey + " label=答案错误点击次数"));
        assertEquals(List.of("failure false"), heard);
        assertTrue(screen.isFinishing());
        assertEquals(App.get().getString(R.string.verify_fail_lock_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(VerifyManager.getInstance().isLocked());

        // While locked, start opens nothing and reports failure(false) at once, which gives the
        // second entry.
        VerifyActivity.start(1, "label", listener);
        assertNull(shadowOf(App.get()).getNextStartedActivity());
        assertEquals(List.of("failure false", "failure false"), heard);
        expireLock();
        assertFalse(VerifyManager.getInstance().isLocked());
    }

    /** Refresh draws a new question; the title image follows the type; close reports failure. */
    @Test
    public void refreshTitleByTypeAndClose() {
        VerifyActivity screen = open(2, listener).get();
        String before = prompt(screen);
        screen.findViewById(R.id.tv_verify_refresh).performClick();
        assertNotEquals(before, prompt(screen));
        screen.findViewById(R.id.tv_verify_close).performClick();
        assertEquals(List.of("failure false"), heard);
        assertTrue(screen.isFinishing());

        // Pairs of type and expected title picture: types 3 and 6 share title3.
        int[][] titles = {{1, R.mipmap.title1}, {2, R.mipmap.title2}, {3, R.mipmap.title3}, {6, R.mipmap.title3}};
        for (int[] title : titles) {
            ImageView image = open(title[0], null).get().findViewById(R.id.iv_verify_title);
            assertEquals(title[1], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // With USER_TIMEOUT stored, type 5 shows title4.
        SpUtil.putBoolean(Const.USER_TIMEOUT, true);
        ImageView image = open(5, null).get().findViewById(R.id.iv_verify_title);
        assertEquals(R.mipmap.title4, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** J14: Main is told by its exact class; the verify screen over it stops and starts the play time. */
    @Test
    public void playTimeCountsAroundTheScreenOverMain() throws Exception {
        // isMainActivity compares the exact class, so null and the verify screen both give false.
        assertTrue(ActivityPageUtil.isMainActivity(main));
        assertFalse(ActivityPageUtil.isMainActivity(null));
        ActivityController<VerifyActivity> controller = open(1, listener);
        assertFalse(ActivityPageUtil.isMainActivity(controller.get()));
        // Over the verify screen the current page is not exempt, yet isOnExemptPage still reports
        // true.
        assertFalse(ActivityPageUtil.isCurrentExemptPage());
        assertTrue(ActivityPageUtil.isOnExemptPage());
        Thread.sleep(30);
        // Pausing and stopping the screen saves the play time; after the 30 ms sleep the stored
        // total is at least 30.
        controller.pause().stop();
        assertTrue(SpUtil.getLong(Const.PLAY_TIME, 0) >= 30);
    }
}
