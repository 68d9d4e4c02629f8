/*
 * Shows a toast with a string resource and a Toast length constant.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, int resId, int length) {
        Toast.makeText(context, resId, length).show();
    }
}
