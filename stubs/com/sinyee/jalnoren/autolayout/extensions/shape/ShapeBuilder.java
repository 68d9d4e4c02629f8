package com.sinyee.jalnoren.autolayout.extensions.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for the maker's shape builder, which is not served: builds a rounded background
 * (radius and stroke width in pixels, colours as colour resources) and sets it on a view.
 */
public class ShapeBuilder {

    private float radius;

    private int solidRes;

    private float strokeWidth;

    private int strokeRes;

    public static ShapeBuilder create() {
        return new ShapeBuilder();
    }

    public ShapeBuilder radius(float radius) {
        this.radius = radius;
        return this;
    }

    public ShapeBuilder solid(int colorRes) {
        this.solidRes = colorRes;
        return this;
    }

    public ShapeBuilder stroke(float width, int colorRes) {
        this.strokeWidth = width;
        this.strokeRes = colorRes;
        return this;
    }

    public void build(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        if (solidRes != 0) {
            drawable.setColor(view.getContext().getColor(solidRes));
        }
        if (strokeRes != 0) {
            drawable.setStroke(Math.round(strokeWidth), view.getContext().getColor(strokeRes));
        }
        view.setBackground(drawable);
    }
}
