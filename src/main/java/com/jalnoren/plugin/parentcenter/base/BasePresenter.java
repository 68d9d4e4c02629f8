package com.jalnoren.plugin.parentcenter.base;

import com.jalnoren.plugin.parentcenter.ui.view.BaseView;

/**
 * The presenter of a parent-centre dialog whose view is V.
 */
public abstract class BasePresenter<V extends BaseView> {
}
