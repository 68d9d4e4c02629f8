/*
 * Display contract for a verification dialog: the caller shows loading, a countdown, a title, a
 * tip and answer choices, updates progress, clears answers and dismisses it.
 */
package com.jalnoren.plugin.verify.view;

import android.text.SpannableString;

import com.jalnoren.plugin.verify.bean.Answer;

import java.util.List;

/**
 * 描述：弹窗View
 */
public interface IVerifyView {
    void showLoading();

    void showCountdown(int resId);

    void showTitle(SpannableString spannableString);

    void showTip(String tip);

    void showAnswers(List<Answer> answers);

    void dismissDialog();

    void setProgress(int position);

    void clearAnswers();

    void showTitleImage(int resId);
}
