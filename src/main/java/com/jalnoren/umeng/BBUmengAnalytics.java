/*
 * Wraps Umeng's MobclickAgent in a lazily created singleton, so callers report sessions, page
 * views and events against the application context. init sets up the SDK and sends a start record:
 * automatic activity timing is turned off, debug mode follows App.debug, the device check is
 * skipped for one channel, and the game agent starts when a metadata flag is set. onResume/onPause
 * bracket sessions, and beginPage/endPage bracket named pages. The event overloads turn an empty
 * label into a plain event, and sendEventWithMap wraps one key/value pair in a map.
 */
package com.jalnoren.umeng;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.app.Const;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

public class BBUmengAnalytics {

    /**
     * The JVM creates INSTANCE only when get() first touches this holder class, and class
     * initialization makes that creation happen once.
     */
    private static class BBUmengAnalyticsHolder {
        private static final BBUmengAnalytics INSTANCE = new BBUmengAnalytics();
    }

    public static synchronized BBUmengAnalytics get() {
        return BBUmengAnalyticsHolder.INSTANCE;
    }

    /**
     * 初始化页面的埋点统计和友盟的统计
     */
    public void init() {
        // With automatic activity timing off, page durations come only from beginPage/endPage
        // calls.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(App.debug);
        // Calling equals on the literal means a null channel simply skips this branch.
        if ("A005".equals(App.get().channel)){
            MobclickAgent.setCheckDevice(false);
        }
        if (App.get().METADATA.getBoolean(Const.IS_UGAME)) {
            UMGameAgent.init(App.get());
        }
        UmengUtil.sendStart();
    }

    // ---------------------------------------------------------------
    // *** 此部分是埋点统计相关的 ***
    // ---------------------------------------------------------------

    // --------------------------------------
    // 界面埋点统计调用方法
    // --------------------------------------

    /**
     * 开始埋点方法（空实现）
     *
     * @param page 界面标识符
     */
    public void trackBeginUMeng(String page) {
    }

    /**
     * 结束埋点方法（空实现）
     *
     * @param page 界面标识符
     */
    public void trackEndUMeng(String page) {
    }

    // --------------------------------------
    // 统计时长的方法调用
    // --------------------------------------

    /**
     * 友盟会话统计开始
     */
    public void onResume() {
        MobclickAgent.onResume(App.get());
    }

    /**
     * 友盟会话统计暂停
     */
    public void onPause() {
        MobclickAgent.onPause(App.get());
    }

    /**
     * 操作事件埋点
     *
     * @param eventTag 服务器标识
     */
    public void sendEvent(String eventTag) {
        MobclickAgent.onEvent(App.get(), eventTag);
    }

    /**
     * 操作事件埋点
     *
     * @param eventTag  服务器标识
     * @param labelDesc 分类标识
     */
    public void sendEvent(String eventTag, String labelDesc) {
        // isEmpty treats null and "" alike, so sendEvent("share", null) records a plain "share"
        // event.
        if (TextUtils.isEmpty(labelDesc)) {
            MobclickAgent.onEvent(App.get(), eventTag);
        } else {
            MobclickAgent.onEvent(App.get(), eventTag, labelDesc);
        }
    }

    /**
     * 操作事件埋点
     *
     * @param eventTag 服务器标识
     * @param valueMap 相关健值
     */
    public void sendEvent(String eventTag, Map valueMap) {
        MobclickAgent.onEvent(App.get(), eventTag, valueMap);
    }

    /**
     * 操作事件埋点，以一个健值发送
     *
     * @param eventTag 服务器标识
     * @param key      健
     * @param value    值
     */
    public void sendEventWithMap(String eventTag, String key, String value) {
        // For example, ("buy", "item", "coin") sends {item=coin} under "buy".
        Map<String, String> valueMap = new HashMap<>();
        valueMap.put(key, value);
        sendEvent(eventTag, valueMap);
    }

    /**
     * 统计时长事件埋点
     *
     * @param eventTag 服务器标识
     * @param labelDesc 分类标识
     * @param value     时长数值
     */
    public void sendDuration(String eventTag, String labelDesc, int value) {
        // Only an exact "" takes this branch, and it drops the int, so ("play", "", 30) records
        // "play" without 30; a null label goes to the else branch and is stored under "value".
        if ("".equals(labelDesc)) {
            MobclickAgent.onEvent(App.get(), eventTag);
        } else {
            Map<String, String> labelMap = new HashMap<>();
            labelMap.put("value", labelDesc);
            MobclickAgent.onEventValue(App.get(), eventTag, labelMap, value);
        }
    }

    /**
     * 开始统计页面
     *
     * @param page 标识
     */
    public void beginPage(String page) {
        // A null or empty name is ignored, so passing the same name to beginPage and endPage keeps
        // the two calls paired.
        if (page != null && !"".equals(page)) {
            MobclickAgent.onPageStart(page);
        }
    }

    /**
     * 结束当前页面
     *
     * @param page 标识
     */
    public void endPage(String page) {
        if (page != null && !"".equals(page)) {
            MobclickAgent.onPageEnd(page);
        }
    }

}
