/*
 * Shared tap logic for the picture verification dialog. A subclass fills answers and totalRight in
 * reset, and this class turns taps into right or wrong outcomes, sounds and view updates. A round
 * succeeds when selectedCount reaches totalRight. Each wrong tap builds a new question, until
 * wrongCount reaches maxWrong and the dialog is dismissed. At most one MediaPlayer is kept for
 * feedback sounds. On exempt pages, onStop stops TimerPao and onResume starts it again.
 */
package com.jalnoren.plugin.verify.presenter;

import android.media.MediaPlayer;

import com.jalnoren.app.App;
import com.jalnoren.plugin.verify.R;
import com.jalnoren.plugin.verify.VerifyConst;
import com.jalnoren.plugin.verify.bean.Answer;
import com.jalnoren.plugin.verify.utils.ActivityPageUtil;
import com.jalnoren.plugin.verify.view.IVerifyView;
import com.jalnoren.plugins.pao.TimerPao;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.SoundUtil;

import java.util.List;

public abstract class BasePresenter {

    int selectedCount;

    int totalRight;

    List<Answer> answers;

    IVerifyView view;

    MediaPlayer player;

    int maxWrong;

    /**
     * Never reset in this class, so wrong taps add up across refreshes for the lifetime of the
     * presenter.
     */
    private int wrongCount;

    private void playRightSound() {
        playSound(R.raw.unlock_right);
    }

    private void playWrongSound() {
        playSound(R.raw.unlock_wrong);
    }

    private void onWrongAnswer() {
        playWrongSound();
        onWrongAnswerReport();
        ++wrongCount;
        // Any wrong tap discards the right picks already made in this question.
        selectedCount = 0;
        if (wrongCount >= maxWrong) {
            view.dismissDialog();
        } else {
            reset();
            view.clearAnswers();
        }
    }

    private void playSound(int resId) {
        try {
            // Releasing the previous player first keeps at most one MediaPlayer alive, and a new
            // sound cuts off the earlier one.
            if (player != null) {
                player.release();
            }
            player = MediaPlayer.create(App.get(), resId);
            player.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void playRefreshSound() {
        playSound(R.raw.unlock_refresh);
    }

    public void onAnswerClicked(int resId) {
        int position = 0;
        // Maps the tapped view id to its slot in answerImageIds. An unknown id falls back to slot
        // 0, so answers must be in the same order as those views.
        for (int i = 0; i < VerifyConst.answerImageIds.length; i++) {
            if (resId == VerifyConst.answerImageIds[i]) {
                position = i;
            }
        }
        if (answers.get(position).isRight()) {
            onRightAnswer(position);
        } else {
            onWrongAnswer();
        }
    }

    public void onStart() {
        updateTitle();
        playHintSound();
        // In VerifyPresenter, onShow builds the first question through reset and reports the box
        // exposure.
        onShow();
    }

    public void onRefresh() {
        playRefreshSound();
        reset();
        view.clearAnswers();
    }

    public void playClickSound() {
        playSound(R.raw.unlock_click_action);
    }

    public void onStop() {
        if (player != null) {
            player.release();
        }
        SoundUtil.get().releaseEffect();
        if (ActivityPageUtil.isOnExemptPage()) {
            TimerPao.stopTime();
        }
    }

    public void onResume() {
        if (ActivityPageUtil.isOnExemptPage()) {
            TimerPao.startTime();
        }

    }

    private void onRightAnswer(int position) {
        ++selectedCount;
        // On the last right pick the success path runs instead of the right-answer sound and the
        // progress update.
        if (selectedCount == totalRight) {
            BBLogUtil.e("111全选对了");
            onSuccess();
            view.showLoading();
        } else {
            playRightSound();
            view.setProgress(position);
        }
    }

    protected abstract void onShow();

    protected abstract void playHintSound();

    protected abstract void onSuccess();

    public abstract void reset();

    protected abstract void updateTitle();

    protected abstract void onWrongAnswerReport();

}
