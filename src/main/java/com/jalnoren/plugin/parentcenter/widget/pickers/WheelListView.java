package com.jalnoren.plugin.parentcenter.widget.pickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalnoren.plugin.parentcenter.widget.pickers.common.LineConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items, turned by dragging up and down. The item in the middle is the selected
 * one; offset items show on each side. When a drag ends the wheel settles on the nearest item and
 * tells the listener.
 */
public class WheelListView extends View {

    public interface OnWheelChangeListener {
        void onItemSelected(int index, String text);
    }

    private final List<String> items = new ArrayList<>();

    private int selectedIndex;

    private int textSize = 48;

    private int normalTextSize = 42;

    private int selectedTextColor = 0xFF0288CE;

    private int unSelectedTextColor = 0xFFBBBBBB;

    private LineConfig lineConfig = new LineConfig();

    private int offset = 1;

    private int itemHeight;

    private boolean canLoop = true;

    private String endText = "";

    private OnWheelChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float lastY;

    private float dragY;

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setNormalTextSize(int normalTextSize) {
        this.normalTextSize = normalTextSize;
        invalidate();
    }

    /**
     * 0 keeps the default colour.
     */
    public void setSelectedTextColor(int color) {
        if (color != 0) {
            this.selectedTextColor = color;
        }
        invalidate();
    }

    public void setUnSelectedTextColor(int color) {
        this.unSelectedTextColor = color;
        invalidate();
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
        invalidate();
    }

    /**
     * How many items show on each side of the selected one.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    /**
     * The height of the wheel: the selected item and offset items on each side share it.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        requestLayout();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * Shown after the selected item, such as "年".
     */
    public void setEndText(String endText) {
        this.endText = endText;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows items and selects the wanted index, pulled into the list's range; returns the index
     * selected.
     */
    public int updateItems(List<String> items, int index) {
        this.items.clear();
        this.items.addAll(items);
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
        return selectedIndex;
    }

    private float rowHeight() {
        int height = itemHeight > 0 ? itemHeight : getHeight();
        return Math.max(1f, height / (2f * offset + 1));
    }

    /**
     * The item index at distance steps from the selected one, or -1 past the ends of a wheel that
     * does not loop.
     */
    private int indexAt(int steps) {
        int n = items.size();
        int i = selectedIndex + steps;
        if (canLoop) {
            return ((i % n) + n) % n;
        }
        return i < 0 || i >= n ? -1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (itemHeight > 0) {
            setMeasuredDimension(getMeasuredWidth(), resolveSize(itemHeight, heightMeasureSpec));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragY = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragY += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragY += event.getY() - lastY;
                // Dragging up by one row brings the next item to the middle.
                int steps = Math.round(-dragY / rowHeight());
                dragY = 0;
                int index = indexAt(steps);
                if (index < 0) {
                    index = steps < 0 ? 0 : items.size() - 1;
                }
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (listener != null) {
                        listener.onItemSelected(index, items.get(index));
                    }
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (lineConfig.isShadowVisible()) {
            paint.setColor(0x22000000);
            canvas.drawRect(0, 0, getWidth(), centerY - row / 2, paint);
            canvas.drawRect(0, centerY + row / 2, getWidth(), getHeight(), paint);
        }
        if (lineConfig.isVisible()) {
            paint.setColor(lineConfig.getColor());
            paint.setStrokeWidth(lineConfig.getLineWidth());
            canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
            canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
        }
        if (items.isEmpty()) {
            return;
        }
        // While dragged, one more item shows at each end.
        int shown = dragY == 0 ? offset : offset + 1;
        for (int k = -shown; k <= shown; k++) {
            int index = indexAt(k);
            if (index < 0) {
                continue;
            }
            boolean selected = k == 0;
            paint.setTextSize(selected ? textSize : normalTextSize);
            paint.setColor(selected ? selectedTextColor : unSelectedTextColor);
            String text = selected ? items.get(index) + endText : items.get(index);
            float y = centerY + k * row + dragY - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, y, paint);
        }
    }
}
