/*
 * Concrete presenter for a puzzle where the user picks every image from two categories. reset
 * clears the selection and runs generateQuestion. generateQuestion picks two new categories, shows
 * a coloured prompt naming them, and fills the answer list with right images from both categories
 * plus shuffled distractors from all other images. verifyType chooses the hint sound and the title
 * shown by updateTitle. It also decides whether analytics use fixed event names (type 7) or the
 * caller's eventLabel.
 */
package com.jalnoren.plugin.verify.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.jalnoren.managers.RecommendNetManager;
import com.jalnoren.plugin.verify.R;
import com.jalnoren.plugin.verify.VerifyConst;
import com.jalnoren.plugin.verify.analysis.VerifyAnalysis;
import com.jalnoren.plugin.verify.bean.Answer;
import com.jalnoren.plugin.verify.manager.VerifyManager;
import com.jalnoren.plugin.verify.view.IVerifyView;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.SoundUtil;
import com.jalnoren.utils.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerifyPresenter extends BasePresenter {

    /**
     * Both indexes start at -1, so the first pickIndexes excludes no category.
     */
    private int firstIndex = -1;

    private int secondIndex = -1;

    private ForegroundColorSpan blueSpan1;

    private ForegroundColorSpan redSpan1;

    private ForegroundColorSpan blueSpan2;

    private ForegroundColorSpan redSpan2;

    private int verifyType;

    private String eventLabel;

    private ForegroundColorSpan parseColor(String color) {
        return new ForegroundColorSpan(Color.parseColor(color));
    }

    public VerifyPresenter(int verifyType, String eventLabel, IVerifyView view) {
        this.eventLabel = eventLabel;
        this.verifyType = verifyType;
        this.view = view;
        maxWrong = VerifyConst.MAX_WRONG_COUNT;
    }

    private void fillRightAnswers() {
        //生成随机的正确数字
        int firstCount = 0;
        int secondCount = 0;
        long now = System.currentTimeMillis();
        // With an even millisecond clock, the question has one image from each category. Otherwise
        // the parity of the seconds gives firstCount 1 or 2, and secondCount takes the rest of
        // MAX_RIGHT_COUNT.
        if (now % 2 == 0) {//如果为偶数 则为 1+1
            firstCount = 1;
            secondCount = 1;
        } else {
            firstCount = (int) (now / 1000 % 2 + 1);//1-2
            secondCount = VerifyConst.MAX_RIGHT_COUNT - firstCount;
        }
        // totalRight must equal the number of right answers added, because BasePresenter uses it
        // to tell when the round is complete.
        totalRight = firstCount + secondCount;
        answers.addAll(AnswerHelper.createRightAnswers(firstCount, firstIndex));
        answers.addAll(AnswerHelper.createRightAnswers(secondCount, secondIndex));
    }

    private void fillWrongAnswers() {
        // Relies on the right answers already being in the list: the remaining ANSWER_COUNT slots
        // become distractors.
        int wrongCount = VerifyConst.ANSWER_COUNT - answers.size();
        List<Integer> wrongPositions = new ArrayList<>();
        for (int i = 0; i < VerifyConst.ITEM_COUNT; i++) {
            if (isDistractor(i)) {
                wrongPositions.add(i);
            }
        }
        answers.addAll(AnswerHelper.createWrongAnswers(wrongPositions, wrongCount));
        // Mixes right and wrong answers before they are shown; this slot order is what
        // onAnswerClicked indexes.
        Collections.shuffle(answers);
    }

    private boolean isDistractor(int index) {
        // Each category owns the half-open image range [index × CATEGORY_ITEM_COUNT, index ×
        // CATEGORY_ITEM_COUNT + CATEGORY_ITEM_COUNT). An image is a distractor only when it lies
        // outside both chosen ranges.
        int firstIndexLowerLimit = firstIndex * VerifyConst.CATEGORY_ITEM_COUNT;
        int firstIndexUpLimit = firstIndexLowerLimit + VerifyConst.CATEGORY_ITEM_COUNT;

        int secondIndexLowerLimit = secondIndex * VerifyConst.CATEGORY_ITEM_COUNT;
        int secondIndexUpLimit = secondIndexLowerLimit + VerifyConst.CATEGORY_ITEM_COUNT;

        boolean isBelongFirst = index >= firstIndexLowerLimit && index < firstIndexUpLimit;
        boolean isBelongSecond = index >= secondIndexLowerLimit && index < secondIndexUpLimit;

        return !isBelongFirst && !isBelongSecond;
    }

    /**
     * 生成题目
     */
    private void generateQuestion() {
        //生成两个随机数 它们不能相同
        pickIndexes();
        // The prompt and the answers both read firstIndex and secondIndex, so they must run after
        // pickIndexes.
        showPrompt();
        rebuildAnswers();
    }

    private void rebuildAnswers() {
        // The list must start empty before filling, because fillWrongAnswers derives its count
        // from the list's size.
        if (answers == null) {
            answers = new ArrayList<>();
        } else {
            answers.clear();
        }
        fillRightAnswers();
        fillWrongAnswers();
        view.showAnswers(answers);
    }

    /**
     * 显示文本
     */
    private void showPrompt() {
        String str = "请点击下图中所有的"
                + VerifyConst.categoryLabels[firstIndex]
                + "和"
                + VerifyConst.categoryLabels[secondIndex];
        BBLogUtil.e("str = " + str);

        // The fixed prefix before the first label is 9 characters. endIndex1 ends the first label,
        // and endIndex2 covers the one-character connector 和. For a first label of two characters:
        // blue 0–9, red 9–11, blue 11–12, red 12 to the end.
        int endIndex1 = VerifyConst.categoryLabels[firstIndex].length() + 9;
        int endIndex2 = endIndex1 + 1;
        int endIndex3 = str.length();
        SpannableString spannableString = new SpannableString(str);
        if (blueSpan1 == null) {
            blueSpan1 = parseColor("#3f5abf");
        }
        if (redSpan1 == null) {
            redSpan1 = parseColor("#ff3874");
        }
        if (blueSpan2 == null) {
            blueSpan2 = parseColor("#3f5abf");
        }
        if (redSpan2 == null) {
            redSpan2 = parseColor("#ff3874");
        }
        spannableString.setSpan(blueSpan1, 0, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置文本颜色
        spannableString.setSpan(redSpan1, 9, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置文本颜色
        spannableString.setSpan(blueSpan2, endIndex1, endIndex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置文本颜色
        spannableString.setSpan(redSpan2, endIndex2, endIndex3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置文本颜色

        view.showTitle(spannableString);
    }

    @Override
    protected void onShow() {
        reset();
        reportClick();
    }

    private void showTitle() {
        String title = VerifyManager.getInstance().getTitle();
        view.showTip(title);
    }

    @Override
    protected void playHintSound() {
        // Only types 3, 4 and 5 have a hint sound; any other type returns without playing.
        int resId = 0;
        if (verifyType == 3) {
            BBLogUtil.d("verify == 播放普通音频");
            resId = R.raw.nowifi;
        } else if (verifyType == 4) {
            resId = R.raw.nowifi_mv;
        } else if (verifyType == 5) {
            resId = R.raw.nowifi_we_re;
        }
        if (resId == 0) {
            return;
        }
        try {
            // Skips the hint while a feedback sound from BasePresenter's player is still playing.
            if (player != null && player.isPlaying()) {
                return;
            }
            SoundUtil.get().playEffect(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportClick() {
        // Type 7 reports fixed event names through reportEvent; every other type sends the
        // caller's eventLabel as the title.
        if (verifyType == 7) {
            VerifyAnalysis.reportEvent("验证框曝光");
        } else {
            VerifyAnalysis.reportVerifyBoxClick(eventLabel);
        }
    }

    @Override
    public void reset() {
        selectedCount = 0;
        generateQuestion();
    }

    @Override
    protected void onWrongAnswerReport() {
        if (verifyType == 7) {
            VerifyAnalysis.reportEvent("答案错误点击次数");
        } else {
            VerifyAnalysis.reportWrongAnswerClick(eventLabel);
        }

    }

    /**
     * 选取两个位置
     */
    private void pickIndexes() {
        List<Integer> categories = new ArrayList<>();
        for (int i = 0; i < VerifyConst.categoryLabels.length; i++) {
            // Excludes the previous pair, so a refresh never repeats either category. This needs
            // at least two labels for the first question and at least four after it.
            if (i == firstIndex || i == secondIndex) {
                continue;
            }
            categories.add(i);
        }
        Collections.shuffle(categories);
        firstIndex = categories.get(0);
        secondIndex = categories.get(1);
    }

    @Override
    protected void updateTitle() {
        // Type 7 shows the text title fetched by VerifyManager, which is still null if that
        // request has not completed.
        if (verifyType == 7) {
            showTitle();
        } else if (verifyType == 1) {
            view.showTitleImage(R.mipmap.title1);
        } else if (verifyType == 2) {
            view.showTitleImage(R.mipmap.title2);
        } else if (PresenterHelper.isVerifyType(verifyType)) {
            // Types 3 to 6 show a countdown image, chosen by whether RecommendNetManager reports
            // the upper limit.
            if (RecommendNetManager.isReachTheUpperLimit()) {
                view.showCountdown(R.mipmap.title4);
            } else {
                if (ApkUtil.isTalk2kiki()) {
                    // On talk2kiki builds, the first verification only sets the flag. Later ones
                    // call onSuccess, which here only records the unlock event, and the countdown
                    // image is still shown.
                    if (SpUtil.getBoolean("isKikiVerify", false)) {
                        onSuccess();
                    } else {
                        SpUtil.putBoolean("isKikiVerify", true);
                    }
                }
                view.showCountdown(R.mipmap.title3);
            }
        }
    }

    @Override
    protected void onSuccess() {
        if (verifyType == 7) {
            VerifyAnalysis.reportEvent("成功解锁次数");
        } else {
            VerifyAnalysis.reportUnlockSuccess(eventLabel);
        }
    }
}
