package com.jalnoren.plugin.parentcenter.widget.pickers.listeners;

/**
 * Told the index and text of each wheel of a date picker when it settles.
 */
public interface OnWheelListener {

    void onYearSelected(int index, String year);

    void onMonthSelected(int index, String month);

    void onDaySelected(int index, String day);
}
