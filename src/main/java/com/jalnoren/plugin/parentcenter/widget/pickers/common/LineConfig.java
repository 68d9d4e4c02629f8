package com.jalnoren.plugin.parentcenter.widget.pickers.common;

/**
 * The lines above and below the selected item of a wheel, and the shade over the other items.
 */
public class LineConfig {

    private boolean visible = true;

    private boolean shadowVisible = false;

    private int color = 0xFF83CDE6;

    private float lineWidth = 1f;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isShadowVisible() {
        return shadowVisible;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
