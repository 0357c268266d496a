/*
 * Loads and shows a TopOn interstitial for a given placement. Init creates the interstitial and
 * starts a preload. When an ad is not ready, show sends result code 11 to ZENLAVIO and starts
 * another load. When AppConfig.is_crack_game is set, a load failure, a close or a not-ready show
 * schedules a timed call back into AdControl, so another interstitial is requested later. Each
 * lifecycle step is reported to YMStats.
 */
package com.ym.sdk.toponad.ad;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.toponad.AppConfig;
import com.ym.sdk.toponad.control.AdControl;
import com.ym.sdk.toponad.utils.TimedThreadPoolUtil;
import com.ym.sdk.utils.LogUtil;

public class TopOnInterstitialVideoAd implements ATInterstitialListener {

    private static String TAG = "topon_ad";
    /**
     * Delay passed to TimedThreadPoolUtil.schedule for the next timed interstitial. Its unit is
     * set by that utility.
     */
    private static final long FULL_SCENEVIDEO_TIMES = 60;

    private Activity activity;

    private ATInterstitial atInterstitial;
    /**
     * Overwritten on every show with the SDK's readiness at that moment.
     */
    private boolean isReady;
    private String interstitialId;

    public void initInterstitialVideoAd(Activity activity, String interstitialId) {
        init(activity, interstitialId);
    }

    public void showInterstitialVideoAd(Activity activity, String interstitialId) {
        showAd(activity, interstitialId);
    }

    /**
     * Replaces any earlier interstitial object, registers this class for its callbacks and starts
     * loading at once.
     */
    private void init(Activity activity, String interstitialId) {
        this.activity = activity;
        this.interstitialId = interstitialId;
        atInterstitial = new ATInterstitial(this.activity, this.interstitialId);
        atInterstitial.setAdListener(this);
        atInterstitial.load();
    }

    private void showAd(Activity activity, String interstitialId) {
        // Showing from a different activity builds a fresh interstitial, which has usually not
        // loaded yet, so that call ends up in the not-ready branch.
        if (this.activity == null || this.activity != activity) {
            init(activity, interstitialId);
        }

        isReady = atInterstitial.isAdReady();
        if (!isReady) {
            LogUtil.e(TAG, "is not ready");
            // Result code 11 goes to ZENLAVIO whenever no ad is ready to show.
            ZENLAVIO.getInstance().onResult(11, "");
            // Reloading here lets a later show call find an ad ready.
            atInterstitial.load();
            //crack_game
            if (AppConfig.is_crack_game) {
                nextTimedAD();
            }
        } else {
            atInterstitial.show(this.activity);
        }
        // "oncall" is reported for every show request, whether or not anything was shown.
        YMStats.getInstance().reportEvent("CMY", "oncall", AppConfig.mPlacementId_interstitial_all, "topon_fullsceneVideo");

    }

    @Override
    public void onInterstitialAdLoaded() {
        LogUtil.i(TAG, "onInterstitialAdLoaded");
        YMStats.getInstance().reportEvent("CMY", "onload", AppConfig.mPlacementId_interstitial_all, "topon_fullsceneVideo");
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        LogUtil.i(TAG, "onInterstitialAdLoadFail:\n" + adError.getCode() + "   " + adError.getDesc());
        YMStats.getInstance().reportEvent("CMY", "RR", AppConfig.mPlacementId_interstitial_all, adError.getCode() + "_" + adError.getPlatformCode());
        //crack_game
        if (AppConfig.is_crack_game) {
            nextTimedAD();
        }
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "onInterstitialAdClicked:\n" + atAdInfo.toString());
        YMStats.getInstance().reportEvent("CMY", "onclick", AppConfig.mPlacementId_interstitial_all, "topon_fullsceneVideo_" + atAdInfo.getNetworkPlacementId());
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "onInterstitialAdShow:\n" + atAdInfo.toString());
        YMStats.getInstance().reportEvent("CMY", "onshow", AppConfig.mPlacementId_interstitial_all, "topon_fullsceneVideo_" + atAdInfo.getNetworkPlacementId());
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "onInterstitialAdClose");
        YMStats.getInstance().reportEvent("CMY", "closed", AppConfig.mPlacementId_interstitial_all, "topon_fullsceneVideo_" + atAdInfo.getNetworkPlacementId());
        //crack_game
        if (AppConfig.is_crack_game) {
            nextTimedAD();
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "onInterstitialAdVideoStart:\n" + atAdInfo.toString());
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "onInterstitialAdVideoEnd:\n" + atAdInfo.toString());
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        LogUtil.i(TAG, "onInterstitialAdVideoError:\n" + adError.getCode() + "   " + adError.getDesc());
        YMStats.getInstance().reportEvent("CMY", "RR", AppConfig.mPlacementId_interstitial_all, adError.getCode() + "_" + adError.getPlatformCode());
    }

    /**
     * The scheduled task runs off the UI thread, so the show call is posted through the stored
     * activity, the one current when the task fires.
     */
    private void nextTimedAD() {
        //crack_game
        LogUtil.e(TAG, "定时InterstitialAd设定下一次");
        TimedThreadPoolUtil.schedule(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdControl.getInstance().showAD(activity, "SceneVideoAD", "TIMED_SCENEVIDEOAD");
                    }
                });
            }
        }, FULL_SCENEVIDEO_TIMES, "TIME_INTERSTITIAL_VIDEO");
    }
}
