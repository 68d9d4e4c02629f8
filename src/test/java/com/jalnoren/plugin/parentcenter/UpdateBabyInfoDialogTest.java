/*
 * Fills the baby-info dialog through its editor, wheels and buttons, then checks what
 * BabyInfoManager stores and what the dialog shows when reopened. It reuses the wheel drag, settle
 * and date helpers of DatePickerDialogTest and reads analytics through AppTest.umeng. Each open
 * builds a fresh Main. Every tap advances the main looper, so slide animations and posted work
 * finish before the next check.
 */
package com.jalnoren.plugin.parentcenter;

import static com.jalnoren.plugin.parentcenter.DatePickerDialogTest.seconds;
import static com.jalnoren.plugin.parentcenter.DatePickerDialogTest.settle;
import static com.jalnoren.plugin.parentcenter.DatePickerDialogTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnoren.AppTest;
import com.jalnoren.app.App;
import com.jalnoren.bean.BabyInfoBean;
import com.jalnoren.plugin.parentcenter.datepicker.UpdateBabyInfoDialog;
import com.jalnoren.plugin.parentcenter.manager.BabyInfoManager;
import com.sinyee.jalnoren.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UpdateBabyInfoDialogTest {

    private UpdateBabyInfoDialog open() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        UpdateBabyInfoDialog dialog = new UpdateBabyInfoDialog(main);
        dialog.show();
        settle();
        return dialog;
    }

    private static String text(UpdateBabyInfoDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void tap(UpdateBabyInfoDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // idleFor moves the looper clock forward 400 ms, which lets the dialog's slide animations
        // end before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** J7: from the empty form, name, sex and birthday are set, saved, and shown on reopening. */
    @Test
    public void fillsAndSavesTheBabyInfo() throws Exception {
        UpdateBabyInfoDialog dialog = open();
        View save = dialog.findViewById(R.id.tv_baby_save);
        assertEquals("宝宝昵称", text(dialog, R.id.tv_baby_name));
        assertEquals("宝宝性别", text(dialog, R.id.tv_baby_sex));
        // The save button stays hidden until the sex is chosen; setting the name alone does not
        // reveal it.
        assertEquals(View.GONE, save.getVisibility());

        EditText name = dialog.findViewById(R.id.et_baby_name);
        name.setText("小明");
        // The DONE action is what reports the name event, labelled with the caption of the name
        // field.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppTest.umeng().contains("onEvent D062328AFE3E5BB9FBDCDBF341186D5F label=宝宝昵称"));
        assertEquals(View.GONE, save.getVisibility());

        View genderEditor = dialog.findViewById(R.id.view_gender_editor);
        // Resting Y of the sex editor; opening it slides it up, and confirming returns it to
        // exactly this value.
        float parked = genderEditor.getY();
        tap(dialog, R.id.rel_baby_sex);
        assertTrue(genderEditor.getY() < parked);
        // Sex wheel rows are 405 times the scale over 5 pixels; one row later moves to the item
        // shown as 女宝宝 and stored as "2".
        turn(dialog, R.id.sex_view, 1, 405 * App.get().scale / 5);
        tap(dialog, R.id.tv_ge_ok);
        assertEquals("女宝宝", text(dialog, R.id.tv_baby_sex));
        assertEquals(parked, genderEditor.getY(), 0.01);
        assertEquals(View.VISIBLE, save.getVisibility());

        tap(dialog, R.id.rel_baby_birthday);
        float row = 405 * App.get().scale / 5;
        // From the preset year, 10 rows back gives a year 10 before the current one, as the
        // pattern below checks; the month and day move forward, but only their format is checked.
        turn(dialog, R.id.year_view, -10, row);
        turn(dialog, R.id.month_view, 2, row);
        turn(dialog, R.id.day_view, 3, row);
        tap(dialog, R.id.tv_ae_ok);
        String birthday = text(dialog, R.id.tv_baby_birthday);
        assertTrue(birthday, birthday.matches((Calendar.getInstance().get(Calendar.YEAR) - 10) + "-\\d\\d-\\d\\d"));
        assertTrue(AppTest.umeng().contains("onEvent D062328AFE3E5BB9FBDCDBF341186D5F label=宝宝性别"));
        assertTrue(AppTest.umeng().contains("onEvent D062328AFE3E5BB9FBDCDBF341186D5F label=宝宝年龄"));

        tap(dialog, R.id.tv_baby_save);
        assertFalse(dialog.isShowing());
        BabyInfoBean bean = BabyInfoManager.Companion.getInstance().getBabyInfo();
        assertEquals("小明", bean.getName());
        assertEquals("2", bean.getSex());
        // The stored birthday is in epoch seconds at local midnight of the shown date.
        assertEquals(seconds(birthday), bean.getBirthday());

        dialog = open();
        assertEquals("小明", text(dialog, R.id.et_baby_name));
        assertEquals("女宝宝", text(dialog, R.id.tv_baby_sex));
        assertEquals(birthday, text(dialog, R.id.tv_baby_birthday));

        // A stored February birthday lists February's days: 15 rows back from the 15th is the 29th.
        bean.setBirthday(seconds("2012-02-15"));
        // Saving through the manager is what the next open reads to preset the date wheels.
        BabyInfoManager.Companion.getInstance().saveBabyInfo(bean);
        dialog = open();
        tap(dialog, R.id.rel_baby_birthday);
        turn(dialog, R.id.day_view, -15, row);
        tap(dialog, R.id.tv_ae_ok);
        assertEquals("2012-02-29", text(dialog, R.id.tv_baby_birthday));
    }

    /** The name keeps 8 characters; tapping outside the card closes without saving. */
    @Test
    public void nameKeepsEightCharactersAndOutsideTapDoesNotSave() throws Exception {
        UpdateBabyInfoDialog dialog = open();
        ((EditText) dialog.findViewById(R.id.et_baby_name)).setText("123456789");
        // Input beyond 8 characters is cut, and the caption label mirrors the edited text.
        assertEquals("12345678", text(dialog, R.id.et_baby_name));
        assertEquals("12345678", text(dialog, R.id.tv_baby_name));
        // The card takes its own taps, so only a tap on the surrounding rel view closes the
        // dialog.
        assertTrue(dialog.findViewById(R.id.lay_baby_info).isClickable());
        tap(dialog, R.id.rel);
        assertFalse(dialog.isShowing());
        // Nothing was saved, so the fresh application has no stored baby info.
        assertNull(BabyInfoManager.Companion.getInstance().getBabyInfo());
    }
}
