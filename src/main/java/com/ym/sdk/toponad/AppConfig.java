/*
 * Holds the constants the TopOn ad code shares: event keys and ad type tags passed to
 * YMStats.reportEvent, app and placement ids taken from ZENLAVIO params, and two mutable flags.
 * The flags are plain static fields that other classes both write and read.
 */
package com.ym.sdk.toponad;

import com.ym.sdk.ZENLAVIO;

/**
 * The ids are read from ZENLAVIO params once, when this class is first loaded. Params set after that
 * are not seen.
 */
public class AppConfig {
    public static final String BANNER = "topon_banner";
    public static final String FULL_SCENE_VIDEO = "topon_fullsceneVideo";
    public static final String KEY_CALL = "oncall";
    public static final String KEY_CLICK = "onclick";
    public static final String KEY_CLOSE = "closed";
    public static final String KEY_ERROR = "RR";
    public static final String KEY_LOAD = "onload";
    public static final String KEY_SHOW = "onshow";
    public static final String NATIVE = "topon_native";
    public static final String REWARD = "topon_RewardVideo";
    public static final String SPLASH = "topon_splash";
    public static final String TAG = "topon_ad";
    /**
     * Set to true by TopOnSDK.init when the ToponProjectName param contains "crack_"; while true,
     * adEvent shows nothing and the timed native and full-screen video run instead.
     */
    public static boolean is_crack_game = false;
    public static final String appid = ZENLAVIO.getParams("ToponAppID");
    public static final String appKey = ZENLAVIO.getParams("ToponAppKey");
    public static final String mPlacementId_native_all = ZENLAVIO.getParams("ToponNativeID");
    public static final String mPlacementId_rewardvideo_all = ZENLAVIO.getParams("ToponRewardID");
    public static final String mPlacementId_banner_all = ZENLAVIO.getParams("ToponBannerID");
    public static final String mPlacementId_interstitial_all = ZENLAVIO.getParams("ToponFullVideoID");
    public static final String mPlacementId_splash_all = ZENLAVIO.getParams("ToponSplashID");
    /**
     * Used by SplashActivity as the ad source id of the TTATRequestInfo built from csj_app_id and
     * csj_splash_id.
     */
    public static final String topon_Ads_CsjID = ZENLAVIO.getParams("ToponAdsCsjID");
    public static final String csj_app_id = ZENLAVIO.getParams("CSJAppID");
    public static final String csj_splash_id = ZENLAVIO.getParams("CSJSplashID");
    /**
     * Read by TopOnApplication: when true, starting the game activity opens SplashActivity, and
     * stopping SplashActivity resets it to false.
     */
    public static boolean onTheDesktop = false;
}
