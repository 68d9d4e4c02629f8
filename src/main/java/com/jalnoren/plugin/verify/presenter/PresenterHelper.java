/*
 * Reports whether a verify type is 3 through 6; VerifyPresenter uses this to choose the countdown
 * title.
 */
package com.jalnoren.plugin.verify.presenter;

public class PresenterHelper {

    public static boolean isVerifyType(int verifyType) {
        switch (verifyType) {
            case 3://播放普通音频
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            default:
                return false;
        }
    }
}
