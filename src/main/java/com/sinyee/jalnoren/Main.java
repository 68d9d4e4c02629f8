package com.sinyee.jalnoren;

import android.app.Activity;
import android.os.Bundle;

import com.jalnoren.app.App;
import com.jalnoren.umeng.BBUmengAnalytics;

/**
 * The launcher: the game host's screen. Other jobs are started by the host through their public
 * calls.
 */
public class Main extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.get().mainActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        BBUmengAnalytics.get().onResume();
    }

    @Override
    protected void onPause() {
        BBUmengAnalytics.get().onPause();
        super.onPause();
    }
}
