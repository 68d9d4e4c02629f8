/*
 * Drives the two date-picker dialogs through simulated wheel drags and checks the date their
 * listener reports on confirm. Both dialogs take the preset date in epoch seconds, where 0 presets
 * today. They report the time in milliseconds, together with a yyyy-MM-dd string and the year,
 * month and day run together. settle must follow show because the dialogs finish setting up
 * through work posted to the main thread.
 */
package com.jalnoren.plugin.parentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.plugin.parentcenter.datepicker.DatePickerDialog;
import com.jalnoren.plugin.parentcenter.datepicker.DatePickerDialog2;
import com.sinyee.jalnoren.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogTest {

    /** Waits for the dialog's background work, then runs what it posted to the main thread. */
    static void settle() throws InterruptedException {
        // Fifteen rounds of a 20 ms sleep followed by a looper drain give background work about
        // 300 ms to post its results.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Drags a wheel by whole rows: positive brings later items to the middle. */
    static void turn(Dialog dialog, int wheelId, int rows, float rowHeight) {
        View wheel = dialog.findViewById(wheelId);
        long t = SystemClock.uptimeMillis();
        // Dragging upward, with y falling from 1000, scrolls later rows into the middle; for 14
        // rows of 140 pixels the finger ends at y = -960, and a negative count drags downward.
        float y = 1000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y - rows * rowHeight / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y - rows * rowHeight, 0));
    }

    static long seconds(String date) throws Exception {
        // Parses at local midnight in the default time zone, so the value matches what the dialog
        // reports for that date divided by 1000.
        return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
    }

    private final List<String> saved = new ArrayList<>();

    private Dialog open(boolean second, long begin) throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Dialog dialog;
        if (second) {
            DatePickerDialog2 d = new DatePickerDialog2(main, begin);
            d.setOnDatePickerListeners((time, date, y, m, day) -> saved.add(time + " " + date + " " + y + m + day));
            dialog = d;
        } else {
            DatePickerDialog d = new DatePickerDialog(main, begin);
            d.setOnDatePickerListeners((time, date, y, m, day) -> saved.add(time + " " + date + " " + y + m + day));
            dialog = d;
        }
        dialog.show();
        settle();
        return dialog;
    }

    private void pickAndConfirm(boolean second) throws Exception {
        // Row height the drags assume: 420 times the app scale divided by 3, so a scale of 1 gives
        // 140 pixels.
        float row = 420 * App.get().scale / 3;
        Dialog dialog = open(second, seconds("2012-01-15"));
        // One row later moves January to February; 14 rows later moves the 15th to the 29th, the
        // last day of February 2012, which shows the day wheel is rebuilt for the new month.
        turn(dialog, R.id.month_view, 1, row);
        turn(dialog, R.id.day_view, 14, row);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of(seconds("2012-02-29") * 1000 + " 2012-02-29 20120229"), saved);
        assertFalse(dialog.isShowing());

        // A February preset lists February's days: 15 rows back from the 15th is the 29th.
        dialog = open(second, seconds("2012-02-15"));
        turn(dialog, R.id.day_view, -15, row);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // remove(1) leaves only the first pick, so the cancel check below can count on exactly one
        // entry.
        assertEquals(seconds("2012-02-29") * 1000 + " 2012-02-29 20120229", saved.remove(1));

        dialog = open(second, 0);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog without calling the listener, so the list stays at one entry.
        assertEquals(1, saved.size());
    }

    /** J5: preset, turn the month (2012-02 has 29 days) and the day, confirm; a February preset; cancel closes. */
    @Test
    public void datePickerDialogPicksAndConfirms() throws Exception {
        pickAndConfirm(false);
    }

    /** J6: the same job through DatePickerDialog2. */
    @Test
    public void datePickerDialog2PicksAndConfirms() throws Exception {
        pickAndConfirm(true);
    }

    /** Today is preset for 0 and the years run from 2009 to it; a 31st pulled back to the end of February. */
    @Test
    public void monthChangeClampsTheDay() throws Exception {
        float row = 420 * App.get().scale / 3;
        Dialog dialog = open(false, 0);
        dialog.findViewById(R.id.tv_confirm).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        assertTrue(saved.get(0).contains(" " + today + " "));
        dialog = open(false, 0);
        // The assertion expects one row past the current year to land on 2009, the first year,
        // with the month and day kept.
        turn(dialog, R.id.year_view, 1, row);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(saved.get(1), saved.remove(1).contains(" 2009" + today.substring(4) + " "));
        // From January 31st, one month later clamps the day to February's last day: 29 in leap
        // year 2012, 28 in 2013. The results land at indexes 1 and 2 because index 1 was removed
        // above.
        for (String begin : new String[]{"2012-01-31", "2013-01-31"}) {
            dialog = open(true, seconds(begin));
            turn(dialog, R.id.month_view, 1, row);
            dialog.findViewById(R.id.tv_confirm).performClick();
        }
        assertTrue(saved.get(1), saved.get(1).endsWith(" 2012-02-29 20120229"));
        assertTrue(saved.get(2), saved.get(2).endsWith(" 2013-02-28 20130228"));
    }
}
