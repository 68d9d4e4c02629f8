/*
 * The theme is applied to the context in the constructor, and subclasses can replace it by
 * overriding getThemeResId(). onCreate then inflates the layout, stretches the window to the
 * display size, builds the presenter and calls initViews() last. So presenter is null until
 * onCreate runs, and initViews() can rely on both the views and the presenter.
 */
package com.jalnoren.plugin.parentcenter.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.ui.view.BaseView;
import com.jalnoren.utils.DeviceScreen;

/**
 * A parent-centre dialog over the whole screen: the layout of setContentViewResID(), the presenter
 * of createPresenter(), then initViews().
 */
public abstract class BaseDialog<V extends BaseView, P extends BasePresenter<V>> extends Dialog {

    protected P presenter;

    public BaseDialog(Context context) {
        super(context);
        // getThemeResId() runs during construction, so an override must not depend on fields of
        // the subclass, which are not assigned yet.
        getContext().setTheme(getThemeResId());
    }

    protected int getThemeResId() {
        return getDefaultThemeResId();
    }

    protected int getDefaultThemeResId() {
        return R.style.ParentCenterDialog;
    }

    protected abstract int setContentViewResID();

    protected abstract P createPresenter();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewResID());
        // Applied after setContentView, with the display size in pixels from DeviceScreen.
        getWindow().setLayout(DeviceScreen.getScreenWidth(), DeviceScreen.getScreenHeight());
        presenter = createPresenter();
        initViews();
    }
}
