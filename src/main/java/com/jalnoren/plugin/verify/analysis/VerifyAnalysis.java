/*
 * Static helpers that send verification events to BBUmengAnalytics under keys from VerifyUmKey.
 * The generic event also goes to AiolosAnalytics. The unlock, wrong-answer and box-click events
 * instead send the title together with the current network string from NetUtil.
 */
package com.jalnoren.plugin.verify.analysis;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.umeng.BBUmengAnalytics;
import com.jalnoren.utils.NetUtil;

public class VerifyAnalysis {

    public static void reportEvent(String verifyTitle) {
        BBUmengAnalytics.get().sendEvent(VerifyUmKey.eventKey, verifyTitle);
        AiolosAnalytics.get().recordEvent(VerifyUmKey.eventKey, verifyTitle);
    }

    public static void reportUnlockSuccess(String title) {
        BBUmengAnalytics.get().sendEventWithMap(VerifyUmKey.unlockSuccessKey, NetUtil.getNetString(), title);
    }

    public static void reportWrongAnswerClick(String title) {
        BBUmengAnalytics.get().sendEventWithMap(VerifyUmKey.wrongAnswerKey, NetUtil.getNetString(), title);
    }

    public static void reportVerifyBoxClick(String title) {
        BBUmengAnalytics.get().sendEventWithMap(VerifyUmKey.verifyBoxClickKey, NetUtil.getNetString(), title);
    }
}
