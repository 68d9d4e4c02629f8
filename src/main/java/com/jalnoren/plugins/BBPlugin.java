package com.jalnoren.plugins;

import android.content.Intent;

/**
 * A plug-in that the game host loads by the class name in BBPluginName and drives through the
 * host's lifecycle.
 */
public abstract class BBPlugin {

    public abstract void onCreate();

    protected abstract void onResume();

    protected abstract void onPause();

    public abstract void onStop();

    public abstract void onDestory();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onFinish();
}
