/*
 * Keeps one MediaPlayer in a process-wide instance; playEffect releases the previous player first,
 * so a new effect cuts off the last one.
 */
package com.jalnoren.utils;

import android.media.MediaPlayer;

import com.jalnoren.app.App;

/**
 * Plays one sound effect at a time.
 */
public class SoundUtil {

    private static final SoundUtil INSTANCE = new SoundUtil();

    private MediaPlayer effect;

    public static SoundUtil get() {
        return INSTANCE;
    }

    public void playEffect(int resId) {
        releaseEffect();
        effect = MediaPlayer.create(App.get(), resId);
        // MediaPlayer.create returns null when it fails, and then nothing plays.
        if (effect != null) {
            effect.start();
        }
    }

    public void releaseEffect() {
        if (effect != null) {
            effect.release();
            effect = null;
        }
    }
}
