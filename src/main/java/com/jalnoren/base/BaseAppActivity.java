/*
 * Fixes the setup order of an activity: onCreate sets the view from initContentView(), then calls
 * initView(), then initListener(). Objects built in initView therefore already exist when
 * listeners are attached.
 */
package com.jalnoren.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

public abstract class BaseAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        initView();
        initListener();
    }

    protected abstract View initContentView();

    protected void initView() {
    }

    protected void initListener() {
    }

    public boolean isOrientationLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
