package com.jalnoren.plugin.verify.bean;

import android.graphics.Bitmap;

/**
 * One picture of the puzzle: its image number, its bitmap, and whether tapping it is right.
 */
public class Answer {

    private final boolean right;

    private int index;

    private Bitmap bitmap;

    public Answer(boolean right) {
        this.right = right;
    }

    public boolean isRight() {
        return right;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
