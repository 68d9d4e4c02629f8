/*
 * Every size passes through px(), which rounds design times scale to whole pixels. With scale 0.5,
 * a design width of 301 becomes 151, because 150.5 rounds up. The view must already have layout
 * params, as when it comes from an inflated layout, or these setters throw.
 */
package com.jalnoren.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.app.App;

/**
 * Sizes views in design pixels (the 1920x1080 design) times App.scale. A size of 0 leaves what
 * the layout says; margins and paddings go left, top, right, bottom.
 */
public class LayoutUtil {

    private static int px(float design) {
        return Math.round(design * App.get().scale);
    }

    public static void setViewSize(View view, float width, float height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (width != 0) {
            lp.width = px(width);
        }
        if (height != 0) {
            lp.height = px(height);
        }
        // Setting the params again makes the view lay itself out with the new size.
        view.setLayoutParams(lp);
    }

    public static void setViewLayoutParams(View view, float width, float height,
                                           float left, float top, float right, float bottom) {
        // Size first, then margins; both change the same params object.
        setViewSize(view, width, height);
        setMargins(view, left, top, right, bottom);
    }

    public static void setMargins(View view, float left, float top, float right, float bottom) {
        // The cast needs the parent to give MarginLayoutParams; other params throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(px(left), px(top), px(right), px(bottom));
        view.setLayoutParams(lp);
    }

    public static void setPadding(View view, float left, float top, float right, float bottom) {
        view.setPadding(px(left), px(top), px(right), px(bottom));
    }

    public static void setTextSize(TextView textView, int designPx) {
        // Not rounded: the text size stays a fractional pixel value.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, designPx * App.get().scale);
    }
}
