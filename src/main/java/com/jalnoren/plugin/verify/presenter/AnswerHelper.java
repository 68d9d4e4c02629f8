/*
 * Builds Answer objects for the grid, each with its image index and a Bitmap decoded from the
 * asset "verify/<index>verify.png". Right answers come from one category's block of
 * CATEGORY_ITEM_COUNT consecutive images. Wrong answers come from a pool of indexes supplied by
 * the caller.
 */
package com.jalnoren.plugin.verify.presenter;

import android.graphics.Bitmap;

import com.jalnoren.app.App;
import com.jalnoren.plugin.verify.VerifyConst;
import com.jalnoren.plugin.verify.bean.Answer;
import com.jalnoren.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnswerHelper {


    public static List<Answer> createRightAnswers(int rightCount, int dataIndex) {
        List<Answer> answers = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < VerifyConst.CATEGORY_ITEM_COUNT; i++) {
            positions.add(i);
        }
        // Shuffling and then taking the first rightCount entries picks distinct images, so
        // rightCount must not exceed CATEGORY_ITEM_COUNT.
        Collections.shuffle(positions);
        for (int i = 0; i < rightCount; i++) {
            int index = positions.get(i);
            // Category blocks sit end to end: position 3 in category 2 maps to image 3 + 2 ×
            // CATEGORY_ITEM_COUNT.
            int imageIndex = index + dataIndex * VerifyConst.CATEGORY_ITEM_COUNT;
            Answer answer = new Answer(true);
            answer.setIndex(imageIndex);
            String path = getAssetPath(imageIndex);
            Bitmap bitmap = BitmapUtil.getBitmapFromAssets(App.get(), path);
            answer.setBitmap(bitmap);
            answers.add(answer);
        }
        return answers;
    }

    public static List<Answer> createWrongAnswers(List<Integer> positions, int wrongCount) {
        List<Answer> answers = new ArrayList<>();
        // Shuffles the caller's list in place; wrongCount must not exceed its size.
        Collections.shuffle(positions);
        for (int i = 0; i < wrongCount; i++) {
            int position = positions.get(i);
            Answer answer = new Answer(false);
            answer.setIndex(position);
            String path = getAssetPath(position);
            Bitmap bitmap = BitmapUtil.getBitmapFromAssets(App.get(), path);
            answer.setBitmap(bitmap);
            answers.add(answer);
        }
        return answers;
    }


    private static String getAssetPath(int index) {
        return "verify/" + index + "verify.png";
    }
}
