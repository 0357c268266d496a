/*
 * Wraps one TopOn rewarded-video ad unit. init builds an ATRewardVideoAd for an activity and
 * placement, registers this object as its listener and starts a load. showAd shows the ad if it is
 * cached, or else reports code 11 to ZENLAVIO and loads again. onReward sets isRewarded, and
 * onRewardedVideoAdClosed reads that flag to call getReward or rewardFailed on the callback saved
 * by the last show. The type, spot and error fields carry data from the show and failure callbacks
 * to that close callback, and each close clears the flag and loads the next ad.
 */
package com.ym.sdk.toponad.ad;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.toponad.AppConfig;
import com.ym.sdk.utils.LogUtil;

public class TopOnRewardVideoAd implements ATRewardVideoListener {

    private static String TAG = "topon_ad:reward";

    private Activity activity;

    private String rewardVideoId;

    private ATRewardVideoAd atRewardVideoAd;

    /**
     * Holds the result of the most recent isAdReady check made in showAd.
     */
    private boolean isReady;

    /**
     * Only onReward sets this to true; failures and every close reset it, so a reward from one
     * play never carries over to the next.
     */
    private boolean isRewarded = false;

    /**
     * Replaced on every show; onRewardedVideoAdClosed calls into it, so a close is expected only
     * after a show has stored a callback.
     */
    private IRewardVideo iRewardVideo;

    private String type = "";
    private String spot = "";
    /**
     * Last failure formatted as code_desc for rewardFailed; it keeps an earlier failure's text
     * until a newer failure replaces it.
     */
    private String error = "";

    public void initRewardVideoAd(Activity activity, String rewardVideoId) {
        //初始化
        init(activity, rewardVideoId);
    }

    /**
     * 展示激励视频广告
     */
    public void showRewardVideoAd(Activity activity, String rewardVideoId, String type, String spot,
                                  IRewardVideo iRewardVideo) {
        showAd(activity, rewardVideoId, type, spot, iRewardVideo);
    }

    //初始化
    private void init(Activity activity, String rewardVideoId) {
        this.activity = activity;
        this.rewardVideoId = rewardVideoId;
        //构造激励视频广告对象
        atRewardVideoAd = new ATRewardVideoAd(this.activity, this.rewardVideoId);
        //设置广告监听
        atRewardVideoAd.setAdListener(this);
        //加载广告
        atRewardVideoAd.load();
    }

    /**
     * 展示激励视频广告
     */
    private void showAd(Activity activity, String rewardVideoId, String type, String spot, IRewardVideo iRewardVideo) {
        // Re-initializes only when no activity is stored or a different Activity instance is
        // passed, compared by reference; the same activity keeps the existing ad object even if
        // rewardVideoId differs.
        if (this.activity == null || this.activity != activity) {
            //初始化
            init(activity, rewardVideoId);
        }
        this.iRewardVideo = iRewardVideo;

        this.type = type;
        this.spot = spot;
        //是否准备好广告
        isReady = atRewardVideoAd.isAdReady();
        // When nothing is cached the caller gets code 11 at once and a fresh load starts; this
        // call shows nothing, so the ad must be requested again later.
        if (!isReady) {//没准备好则重新拉取广告
            //回调广告错误
            ZENLAVIO.getInstance().onResult(11, "");
            //加载广告
            atRewardVideoAd.load();
        } else {
            //展示广告
            atRewardVideoAd.show(this.activity);
        }
        // The oncall event is reported on both the ready and not-ready branches.
        YMStats.getInstance().reportEvent("CMY", "oncall", AppConfig.mPlacementId_rewardvideo_all, "topon_RewardVideo");

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        //视频缓存加载完成时调用
        LogUtil.i(TAG, "onRewardedVideoAdLoaded");
        YMStats.getInstance().reportEvent("CMY", "onload", AppConfig.mPlacementId_rewardvideo_all, "topon_RewardVideo");
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        //广告失败时调用，adError为错误码
        LogUtil.i(TAG, "onRewardedVideoAdFailed" + " error:" + adError.getCode() + "  " + adError.getDesc());
        // Clearing the flag here means a later close will report rewardFailed with this error.
        isRewarded = false;
        error = adError.getCode() + "_" + adError.getDesc();
        YMStats.getInstance().reportEvent("CMY", "RR", AppConfig.mPlacementId_rewardvideo_all, adError.getCode() + "_" + adError.getPlatformCode());
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        //激励视频开始播放时调用
        LogUtil.i(TAG, "onRewardedVideoAdPlayStart:\n" + atAdInfo.toString());
        YMStats.getInstance().reportEvent("CMY", "onshow", AppConfig.mPlacementId_rewardvideo_all, "topon_RewardVideo" + "_" + atAdInfo.getNetworkPlacementId());
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        //播放结束时调用
        LogUtil.i(TAG, "onRewardedVideoAdPlayEnd:\n" + atAdInfo.toString());
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        //播放失败时调用，adError为错误码，atAdInfo：广告相关信息
        LogUtil.i(TAG, "onRewardedVideoAdPlayFailed" + " error:" + adError.getCode() + "  " + adError.getDesc());
        isRewarded = false;
        // The error is stored for the close callback and code 11 is also sent immediately below.
        error = adError.getCode() + "_" + adError.getDesc();
        YMStats.getInstance().reportEvent("CMY", "RR", AppConfig.mPlacementId_rewardvideo_all, adError.getCode() + "_" + adError.getPlatformCode());
        //回调广告错误
        ZENLAVIO.getInstance().onResult(11, "");
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        //广告关闭时调用
        LogUtil.i(TAG, "onRewardedVideoAdClosed" + ":加载下一个激励视频");
        YMStats.getInstance().reportEvent("CMY", "closed", AppConfig.mPlacementId_rewardvideo_all, "topon_RewardVideo" + "_" + atAdInfo.getNetworkPlacementId());
        // Example: if onReward fired before this close, getReward receives the type and spot saved
        // by showAd; otherwise rewardFailed receives the stored error text.
        if (isRewarded) {// set by onReward
            iRewardVideo.getReward(type, spot);
        } else {
            iRewardVideo.rewardFailed(error);
        }
        // The flag is reset before reloading so the next ad starts unrewarded, and the load keeps
        // an ad cached for the next show.
        isRewarded = false;
        atRewardVideoAd.load();// 加载下一个激励视频

    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        //激励视频广告被点击时调用
        LogUtil.i(TAG, "onRewardedVideoAdPlayClicked:\n" + atAdInfo.toString());
        YMStats.getInstance().reportEvent("CMY", "onclick", AppConfig.mPlacementId_rewardvideo_all, "topon_RewardVideo" + "_" + atAdInfo.getNetworkPlacementId());
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        //激励视频播放结束，发放广告奖励时调用
        LogUtil.e(TAG, "onReward:\n" + atAdInfo.toString());
        isRewarded = true;
    }

}
