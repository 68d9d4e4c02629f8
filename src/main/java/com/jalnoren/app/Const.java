/*
 * Collects the app's shared constants: asset paths for the four frame edges, key strings for
 * stored settings and third-party ids, numeric status and ad-type codes, and file-system paths.
 * Literal fields are compile-time constants that the compiler copies into callers. SD_PATH,
 * MP4_PATH, SELF_PATH and the paths built on SD_PATH instead run code once, when the interface is
 * first initialized, so App.get() must already return an instance with a files directory at that
 * moment or initialization fails.
 */
package com.jalnoren.app;

import com.jalnoren.utils.SDCardUtil;

/**
 * Every field here is implicitly public, static and final even without modifiers, so none can be
 * reassigned at run time.
 */
public interface Const {

    // 循环帧模式下每一帧图片路径
    public static final String TOP_PIC_PATH = "frame/frame_top.png";
    public static final String BOTTOM_PIC_PATH = "frame/frame_bottom.png";
    public static final String LEFT_PIC_PATH = "frame/frame_left.png";
    public static final String RIGHT_PIC_PATH = "frame/frame_right.png";

    public static final String CLOSE_SCREEN_ROTATE = "CLOSE_SCREEN_ROTATE";
    public static final String IS_SCREEN_VERTICAL = "SCREEN_PROTRAIT";
    public static final String FULL_SCREEN = "FULL_SCREEN";


    String hz = "87654321";
    String net = "www.jalnoren.com/";

    String MANGO_ID = "MANGO_ID";
    String TV_XIAOMI_APPID = "and_tv_xiaomi_appid";
    String TV_XIAOMI_APPKEY = "and_tv_xiaomi_appKey";
    String YOUTUBE_KEYS = "YOUTUBE_KEYS";
    String IS_GOOGLE_VENDING = "IS_GOOGLE_VENDING";
    String IS_UGAME = "IS_UGAME";
    String IS_HUAWEI_DRM = "IS_HUAWEI_DRM";
    String IS_FROM_WONDERLAND = "IS_FROM_WONDERLAND";

    String VUNGLE_ANDROID_KEY = "Vungle_key";

    int REQUEST_SUCCESS = 1;
    int REQUEST_FAIL = 0;

    String platform = "2";

    /**
     * Provider codes are not contiguous: 7 follows 5, so no constant here uses 6.
     */
    interface AdType {
        int AD_CLOSE = 0;
        int AD_BAIDUAPPX = 1;
        int AD_BAIDUAD = 2;
        int AD_QIHU360 = 3;
        int AD_GDT = 4;
        int AD_MANGO = 5;
        int AD_JALNOREN= 7;
        int AD_ADMOB = 8;
        int AD_LENOVO = 9;
        int AD_ADROI = 10;//大数据广告
    }

    //百度
    String BAIDUAPPX_APIKEY = "and_baiduappx_apikey";
    String BAIDUAPPX_ADID = "and_baiduappx_adld";
    String BAIDU_APP_ID = "BaiduMobAd_APP_ID";
    String BAIDU_APP_SEC = "BaiduMobAd_APP_SEC";
    String BAIDU_APP_SPACE_ID = "and_baiduad_app_space_id";
    String GDT_APPID = "and_gdt_appid";
    String GDT_BANNERPOSID = "and_gdt_bannerposid";

    String LENOVOAD_OPEN_ID = "and_lenovo_ad_open_id";
    String GDT_NATIVEAD = "and_gdt_native_id";

    //admob
    String ADMOB_ADUNITID_BANNER = "and_admob";
    String ADMOB_ADUNITID_VIDEO = "and_admob_adunitid_video";
    // 视频广告
    String LOOPME_APPKEY_VIDEO = "loopme_appkey_video";

    //网络视频列表
    String OL_VIDEO_LIST_JSON = "OL_VIDEO_LIST_JSON-";

    //google 广告类型 1=banner 2=界面
    String GOOGLE_AD_TYPE = "and_google_ad_type";

    int BANNER_WIDTH = 320;
    int BANNER_HEIGHT = 50;


    //接口加密秘钥
    String KEYCHAIN_FILE_NAME = "b.b";
    String KEYCHAIN_FILE_NAME_REALTIME = "b.w";

    /**
     * Read once during interface initialization; AD_PATH, APK_PATH and WONDERLAND_APK_PATH are
     * concatenated from it at the same time, so they do not follow a later change of the returned
     * path.
     */
    String SD_PATH = SDCardUtil.getSDPATH();

    String SENDRESULT = "sendresult";

    //友盟通道
    String UMENG_CHANNE = "UMENG_CHANNEL";

    String ALREADY_PURCHASE = "ALREADY_PURCHASE";

    String GET_PURCHASE = "GET_PURCHASE";

    //360 key
    String QH_360_ID = "QH_360_ID";

    //大数据key
    String NEW_TD_APP_ID = "NEW_TD_APP_ID";

    //大数据channel
    String TD_CHANNEL = "TD_CHANNEL_ID";

    /**
     * Resolved once from the internal files directory as that directory's path plus "/MP4", so it
     * always equals SELF_PATH + "/MP4".
     */
    String MP4_PATH = App.get().getFilesDir().getAbsolutePath() + "/MP4";

    int FULL_SCRREN_VIDEO = 1;

    int EXTRA_SCREEN_VIDEO = 2;

    //在线地址请求状态，1=开启，0=关闭
    String AD_REQUEST_STATUS = "and_ad_request_status";

    /**
     * JALNOREN_PATH is declared further down. Qualifying it as Const.JALNOREN_PATH allows the
     * forward reference, and since it is a literal it already has its value. The result is SD_PATH
     * + "com.sinyee.jalnoren/ads".
     */
    String AD_PATH = SD_PATH + Const.JALNOREN_PATH + "ads";

    /**
     * Same pattern as AD_PATH, giving SD_PATH + "com.sinyee.jalnoren/apks"; WONDERLAND_APK_PATH
     * below ends in "wonderland".
     */
    String APK_PATH = SD_PATH + Const.JALNOREN_PATH + "apks";

    String WONDERLAND_APK_PATH = SD_PATH + Const.JALNOREN_PATH + "wonderland";

    /**
     * Status values matching the comment on AD_REQUEST_STATUS: 1 for open, 0 for closed.
     */
    int AD_OPEN_STATUS = 1;

    int AD_CLOSE_STATUS = 0;

    String UM_QQ_APPID = "and_um_qqappid";
    String UM_QQ_APPKEY = "and_um_qqappkey";

    String UM_WX_APPID = "and_um_wxappid";
    String UM_WX_APPSECRTE = "and_um_wxappsecrte";

    String UM_SINA_ID = "and_um_sinaid";
    String UM_SINA_KEY = "and_um_sinakey";

    String UMENG_MESSAGE_SECRET = "and_um_message_secret";

    String COPY_SDCARD = "and_copy_sdcard";

    String ADROI_SDK_APP_ID = "ADROI_SDK_APP_ID";
    String ADROI_SDK_CHANNEL_ID = "ADROI_SDK_CHANNEL_ID";

    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    int TIME_TIMEOUT = 5 * 60 * 1000;

    String UUID = "uuid";
    String CAN_USE_TRAFFIC = "CAN_USE_TRAFFIC";
    String USER_TIMEOUT = "USER_TIMEOUT";
    String START_WITH_AGE = "c11f40e5645843e0b0d7a2f05fa5a115";
    String GAME_TIME = "GAME_TIME";
    String PLAY_TIME = "55fb64aad66543c693cd40d33b059a12";
    String SCREEN_RESOLUTION = "SCREEN_RESOLUTION";
    String UMENG_APPKEY = "NEW_UMENG_APPKEY";
    String TRACKING_ID = "and_tracking_id";
    String U3D = "u3d";
    String JALNOREN_PATH = "com.sinyee.jalnoren/";
    String VIDEO_PATH = "VIDEO_PATH";
    String USER_BIRTH_YEAR = "PCData_Age";

    String KIND = "KIND";
    String START_TIME = "START_TIME";
    String END_TIME = "END_TIME";
    String NOTIFICATION = "NOTIFICATION";
    String PLAYSOUND = "PLAYSOUND";
    String LAUNCH_RECOMMENDAPP = "LAUNCH_RECOMMENDAPP";
    /**
     * Holds the same key string as AD_REQUEST_STATUS, so lookups under either name hit one key.
     */
    String IS_REQUEST_AD = "and_ad_request_status";

    String PERMISSION_WRITE = "tostpermissionsetting";

    /**
     * Being interface fields, these three are fixed constants, not variables to pass values
     * through; any assignment to them is a compile error.
     */
    String eventName="";
    String args="";
    int fnId=0;
    String WIFI="WIFI";
    String URL = "URL";
    String SELF_PATH = App.get().getFilesDir().getAbsolutePath();

    String PluginPrefix = "plugin_";

}
