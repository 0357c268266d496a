/*
 * Singleton entry point that maps string ad types to TopOn ad wrappers. init shows the banner on
 * the calling thread, then creates and loads the reward video and interstitial wrappers on a new
 * background thread. showAD later dispatches to those same instances, so it relies on init having
 * run and having finished creating them. Reward video results go to ZENLAVIO as code 12 with the
 * spot on a reward, or code 11 with the error text on failure.
 */
package com.ym.sdk.toponad.control;

import android.app.Activity;

import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.toponad.AppConfig;
import com.ym.sdk.toponad.ad.IRewardVideo;
import com.ym.sdk.toponad.ad.TopOnBannerAd;
import com.ym.sdk.toponad.ad.TopOnInterstitialVideoAd;
import com.ym.sdk.toponad.ad.TopOnNativeAd;
import com.ym.sdk.toponad.ad.TopOnRewardVideoAd;
import com.ym.sdk.utils.LogUtil;

public class AdControl {

    private TopOnBannerAd bannerAd;

    private TopOnNativeAd nativeAd;

    private TopOnRewardVideoAd rewardVideoAd;

    private TopOnInterstitialVideoAd interstitialVideoAd;

    private static String TAG = "topon_ad";

    private static volatile AdControl instance = null;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * volatile field lets other threads see the fully built object.
     */
    public static AdControl getInstance() {
        if (instance == null) {
            synchronized (AdControl.class) {
                if (instance == null) {
                    instance = new AdControl();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化广告
     */
    public void init(final Activity activity) {
        //展示Banner
        showBanner(activity);
        // The reward and interstitial wrappers are created inside this thread, so their fields are
        // set only after it has run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //初始化激励广告
                initRewardVideoAd(activity);
                //初始化插屏视频广告
                initInterstitialVideo(activity);
            }
        }).start();

    }

    /**
     * 展示广告
     */
    public void showAD(Activity activity, String type, String spot) {
        // The first switch turns the type name into an int; an unknown name leaves -1, which
        // reaches the default case and does nothing.
        int eventType = -1;
        switch (type) {
            case "CPAD"://cp自定义广告
                eventType = 0;
                break;
            case "NativeStartAD"://开始原生广告
                eventType = 1;
                break;
            case "NativeEndAD"://结束原生广告
                eventType = 2;
                break;
            case "RewardVideoAD"://奖励视频广告
                eventType = 3;
                break;
            case "SceneVideoAD"://插屏视频广告
                eventType = 4;
                break;
        }
        switch (eventType) {
            // CPAD and NativeStartAD both fall through to showing the native ad.
            case 0:
            case 1:
                showNativeAd(activity);
                break;
            case 2:
                closeNativeAd();
                break;
            case 3:
                // type and spot are handed to the wrapper, which stores them and passes them back
                // to getReward when the ad closes.
                rewardVideoAd.showRewardVideoAd(activity, AppConfig.mPlacementId_rewardvideo_all, type, spot, new IRewardVideo() {
                    @Override
                    public void getReward(String type, String spot) {
                        ZENLAVIO.getInstance().onResult(12, spot);
                        LogUtil.e(TAG, "get Reward Success ");
                    }

                    @Override
                    public void rewardFailed(String error) {
                        ZENLAVIO.getInstance().onResult(11, error);
                        LogUtil.e(TAG, "get Reward Fail: " + error);
                    }
                });
                break;
            case 4:
                interstitialVideoAd.showInterstitialVideoAd(activity, AppConfig.mPlacementId_interstitial_all);
                break;
            default:
                break;
        }
    }

    //展示或刷新Banner
    private void showBanner(Activity activity) {
        //判断TopOnBannerAd是否已创建
        if (bannerAd == null) {
            // Each wrapper is created lazily once and reused on later calls.
            bannerAd = new TopOnBannerAd();
        }
        bannerAd.showBanner(activity, AppConfig.mPlacementId_banner_all);
    }

    //展示原生广告
    private void showNativeAd(Activity activity) {
        //判断TopOnNativeAd是否已创建
        if (nativeAd == null) {
            nativeAd = new TopOnNativeAd();
        }
        nativeAd.showNative(activity, AppConfig.mPlacementId_native_all);
        LogUtil.e(TAG, "showNativeAd");
    }

    //关闭原生广告
    private void closeNativeAd() {
        // Closing before any native ad has been shown does nothing.
        if (nativeAd != null) {
            nativeAd.closeNativeAd();
        }
    }

    //初始化激励视频广告
    private void initRewardVideoAd(Activity activity) {
        //判断TopOnRewardVideoAd是否已创建
        if (rewardVideoAd == null) {
            rewardVideoAd = new TopOnRewardVideoAd();
        }
        rewardVideoAd.initRewardVideoAd(activity, AppConfig.mPlacementId_rewardvideo_all);
    }

    //初始化插屏视频广告
    private void initInterstitialVideo(Activity activity) {
        //判断TopOnInterstitialVideoAd是否已创建
        if (interstitialVideoAd == null) {
            interstitialVideoAd = new TopOnInterstitialVideoAd();
        }
        interstitialVideoAd.initInterstitialVideoAd(activity, AppConfig.mPlacementId_interstitial_all);
    }
}
