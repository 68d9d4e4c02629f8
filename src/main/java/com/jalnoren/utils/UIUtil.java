/*
 * Makes the main activity's window ignore touches, then posts a task on its decor view that clears
 * the flag after the given delay.
 */
package com.jalnoren.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jalnoren.app.App;

public class UIUtil {

    /**
     * Blocks the game's touch (the main activity's window) for the given milliseconds.
     */
    public static void lockGameTouch(long ms) {
        final Activity game = App.get().mainActivity;
        // Before the main activity is created there is no window to lock, so the call does
        // nothing.
        if (game == null) {
            return;
        }
        game.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        View decor = game.getWindow().getDecorView();
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                game.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }, ms);
    }
}
