/*
 * Keeps the fully qualified class name of each plugin as a string constant, so code that needs a
 * plugin refers to a field instead of typing the name. Each value is package plus class name and
 * must match the real class exactly, case included, as NAME_YOUTUBE does for PluginYouTuBe in this
 * document. Because the fields are static final String literals, the compiler copies their values
 * into every class that uses them. A changed value therefore only reaches callers after they are
 * recompiled.
 */
package com.jalnoren.constant;

/**
 * Describe:保存所有插件的名称，防止项目录入错误
 */
public class BBPluginName {

    public static final String NAME_360 = "com.jalnoren.plugin.qihu.Plugin360";
    public static final String NAME_TEST = "com.jalnoren.plugin.test.PluginTest";

    /**
     * The four NAME_UMENG* constants share a prefix, but each points to its own package and class,
     * so choose them by feature.
     */
    public static final String NAME_UMENGPUSH = "com.jalnoren.plugin.umengpush.PluginUmengPush";
    public static final String NAME_UMENGSHARE = "com.jalnoren.plugin.umengshare.PluginUmengShare";
    public static final String NAME_UMENGUPDATE = "com.jalnoren.plugin.umengupdate.PluginUmengUpdate";
    public static final String NAME_UMENG = "com.jalnoren.plugin.umeng.PluginUmeng";

    /**
     * The constant name and the target differ here: NAME_SHARESDK points to
     * com.jalnoren.plugin.bbshare.PluginBBShare.
     */
    public static final String NAME_SHARESDK = "com.jalnoren.plugin.bbshare.PluginBBShare";

    public static final String NAME_DOWNLOAD = "com.jalnoren.plugin.download.PluginDownload";
    public static final String NAME_NOTIFICATION = "com.jalnoren.plugin.notification.PluginNotification";
    public static final String NAME_MANGO = "com.jalnoren.plugin.mango.PluginMango";
    public static final String NAME_CAMERA = "com.jalnoren.plugin.camera.PluginCamera";
    public static final String NAME_SOUND = "com.jalnoren.plugin.sound.PluginSound";
    public static final String NAME_WEBVIEW = "com.jalnoren.plugin.webview.PluginWebView";
    public static final String NAME_VIDEOVIEW = "com.jalnoren.plugin.videoview.PluginVideoView";
    public static final String NAME_ONLINEVIDEO = "com.jalnoren.plugin.onlinevideo.PluginOnLineVideo";
    public static final String NAME_ADVIEW = "com.jalnoren.plugin.adview.PluginADView";

    public static final String NAME_INMOBI = "com.jalnoren.plugin.inmobi.PluginInMobi";
    public static final String NAME_VUNGLE = "com.jalnoren.plugin.vungle.PluginVungle";
    public static final String NAME_TV = "com.jalnoren.plugin.tv.PluginTV";
    /**
     * Constant, package and class names diverge here: NAME_RECORDER points to package record and
     * class PluginRecord.
     */
    public static final String NAME_RECORDER = "com.jalnoren.plugin.record.PluginRecord";
    public static final String NAME_ALBUM = "com.jalnoren.plugin.album.PluginAlbum";
    public static final String NAME_TVALI = "com.jalnoren.plugin.tvali.PluginTVAli";
    public static final String NAME_TVXIAOMI = "com.jalnoren.plugin.tvxiaomi.PluginTVXiaomi";
    public static final String NAME_SPEN = "com.jalnoren.plugin.spen.PluginSpen";

    public static final String NAME_WXBUSINESS = "com.jalnoren.plugin.wxbusiness.PluginWXBusiness";

    public static final String NAME_BOX = "com.jalnoren.plugin.box.PluginBox";
    /**
     * Must match com.jalnoren.plugin.youtube.PluginYouTuBe exactly, including the mixed case of
     * "YouTuBe".
     */
    public static final String NAME_YOUTUBE = "com.jalnoren.plugin.youtube.PluginYouTuBe";

    /**
     * The package segment sencePause is camel case, unlike most packages listed here, and must
     * keep that exact case.
     */
    public static final String NAME_SENCE_PAUSE = "com.jalnoren.plugin.sencePause.PluginSencePause";

    //admob
    public static final String NAME_ADMOB = "com.jalnoren.plugin.admob.PluginAdmob";
    public static final String NAME_TESTIN = "com.jalnoren.plugin.testin.PluginTestin";

    //小米推广
    public static final String NAME_XIAOMI = "com.jalnoren.plugin.xiaomi.PluginXiaomi";

    //大数据
    public static final String NAME_TALKINGDATA = "com.jalnoren.plugin.talkingdata.PluginTalkingData";

    //谷歌统计
    public static final String NAME_GOOGLE_ANALYTICS = "com.jalnoren.plugin.googleanalytics.PluginGoogleAnalytics";

    public static final String NAME_GDT = "com.jalnoren.plugin.gdt.PluginGdt";

    //复用之前的广告
    public static final String NAME_ADAPTATION = "com.jalnoren.plugin.adaptation.PluginAdaptation";

    public static final String NAME_BBCP = "com.jalnoren.plugin.bbcp.PluginBBCP";
    //网络视频播放器kplayer
    public static final String NAME_KSVIDEO = "com.jalnoren.plugin.ksvideo.PluginKsVideo";

    /**
     * Constant name and target differ: NAME_BABYBUSDATA resolves to class PluginJalnorenData and
     * NAME_BABYBUSAD below to PluginJalnorenAd, each in a package named after its constant.
     */
    public static final String NAME_BABYBUSDATA = "com.jalnoren.plugin.babybusdata.PluginJalnorenData";

    public static final String NAME_BABYBUSAD = "com.jalnoren.plugin.babybusad.PluginJalnorenAd";

    public static final String NAME_VIDEO_OL = "com.jalnoren.plugin.videool.PluginVideoOl";

    /**
     * Class is PluginVending under package googleVending; the test variant below uses package
     * testGoogleVending and class PluginTestVending.
     */
    public static final String NAME_GOOGLE_VENDING = "com.jalnoren.plugin.googleVending.PluginVending";

    public static final String NAME_TEST_GOOGLE_VENDING = "com.jalnoren.plugin.testGoogleVending.PluginTestVending";

    public static final String NAME_HUAWEI_DRM = "com.jalnoren.plugin.huaweiDrm.PluginHuaweiDrm";

    //百度广告
    public static final String NAME_BAIDUAPPX = "com.jalnoren.plugin.baiduappx.PluginBaiduAppx";
    /**
     * The extra spaces before the equals sign are layout only; the string itself has no
     * surrounding whitespace.
     */
    public static final String NAME_BAIDUAD           = "com.jalnoren.plugin.baiduad.PluginBaiduAd";

    //新视频广告
    public static final String NAME_LOOPME = "com.jalnoren.plugin.loopme.PluginLoopme";

    //小窗口广告
    public static final String NAME_BBADA000 = "com.jalnoren.plugin.bbada000.PluginBBAdA000";
    //穿插半插屏广告
    public static final String NAME_BBADA001 = "com.jalnoren.plugin.bbada001.PluginBBAdA001";
    //全屏广告
    public static final String NAME_BBADA002 = "com.jalnoren.plugin.bbada002.PluginBBAdA002";
    //360公版广告
    public static final String NAME_BBADA003 = "com.jalnoren.plugin.bbada003.PluginBBAdA003";

    //联想广告
    public static final String NAME_LENOVOAD = "com.jalnoren.plugin.lenovoad.PluginLenovoAd";

    /**
     * The class name here is PluginBBAdroi, with a BB prefix that the constant name lacks.
     */
    public static final String NAME_ADROI = "com.jalnoren.plugin.adroi.PluginBBAdroi";
}
