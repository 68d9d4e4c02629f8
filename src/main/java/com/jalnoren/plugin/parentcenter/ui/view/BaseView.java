/*
 * The calls that every parent-centre presenter can make on its view.
 */
package com.jalnoren.plugin.parentcenter.ui.view;

public interface BaseView {

    void showLoading();

    void showResultFail(String msg);
}
