package com.jalnoren.plugin.parentcenter.ui.view;

public interface BaseView {

    void showLoding();

    void showResultFail(String msg);
}
