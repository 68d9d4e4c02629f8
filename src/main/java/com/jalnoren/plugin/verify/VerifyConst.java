package com.jalnoren.plugin.verify;

/**
 * Static final primitives are inlined into the classes that read them, so changing a value here
 * requires recompiling those classes too.
 */
public class VerifyConst {
    public static final int FIRST_INDEX=0;
    /**
     * Puzzle pictures in all, numbered from 0.
     */
    public static final int ITEM_COUNT = 49;
    public static final int MAX_RIGHT_COUNT = 3;
    public static final int MAX_WRONG_COUNT = 4;
    public static final int ANSWER_COUNT = 6;
    public static final int CATEGORY_ITEM_COUNT = 7;
    /**
     * How long a failed verification locks the puzzle.
     */
    public static final int LOCK_SECONDS = 60;

    /**
     * Category labels: Vegetables, Fruit, Drinks, Sea Creatures, Land Animals, Pants, Skirts
     */
    public static final String[] categoryLabels = {
        "蔬菜", "水果", "饮料", "海洋生物", "陆地动物", "裤子", "裙子"
    };

    /**
     * Answer image view IDs in order
     */
    public static final int[] answerImageIds = {
        R.id.iv_answer_1, R.id.iv_answer_2, R.id.iv_answer_3,
        R.id.iv_answer_4, R.id.iv_answer_5, R.id.iv_answer_6
    };

    /**
     * Select image view IDs in order
     */
    public static final int[] selectImageIds = {
        R.id.iv_select_1, R.id.iv_select_2, R.id.iv_select_3,
        R.id.iv_select_4, R.id.iv_select_5, R.id.iv_select_6
    };
}
