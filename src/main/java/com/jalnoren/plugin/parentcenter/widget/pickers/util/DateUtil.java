/*
 * Converts the text of picker wheels to numbers and back, and counts the days of a month.
 */
package com.jalnoren.plugin.parentcenter.widget.pickers.util;

public class DateUtil {

    /**
     * "03" gives 3.
     */
    public static int parseNumber(String text) {
        // Leading zeros and surrounding spaces are accepted; text that is not a whole number
        // throws NumberFormatException.
        return Integer.parseInt(text.trim());
    }

    /**
     * Two digits at least: 3 gives "03".
     */
    public static String formatNumber(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * The days of a month (1 to 12) of a year.
     */
    public static int getDaysInMonth(int year, int month) {
        switch (month) {
            case 2:
                // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            // Any month other than 2, 4, 6, 9 and 11 gives 31, including values outside 1 to 12.
            default:
                return 31;
        }
    }
}
