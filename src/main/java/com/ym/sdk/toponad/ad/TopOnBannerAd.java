/*
 * Loads and shows a TopOn banner in a container that it inflates on top of the current activity's
 * window. showBanner creates a fresh banner view and starts a load. On a successful load the SDK
 * callback puts the banner into the container. A failed load, a failed auto-refresh or a close
 * posts a delayed reload on the main thread, and each reload uses the shared banner placement id.
 * Each lifecycle step is reported to YMStats.
 */
package com.ym.sdk.toponad.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.toponad.AppConfig;
import com.ym.sdk.toponad.R;
import com.ym.sdk.utils.LogUtil;

public class TopOnBannerAd implements ATBannerListener {

    private static String TAG = "topon_ad";

    private Activity activity;
    private ViewGroup bannerContainer;

    private ATBannerView bannerView;
    private String bannerId;
    /**
     * Static main-looper handler shared by all instances. removeCallbacks only cancels this
     * instance's runnable.
     */
    private static Handler bannerHandler = new Handler(Looper.getMainLooper());
    private BannerRunnable bannerRunnable = new BannerRunnable();


    public void showBanner(Activity activity, String bannerId) {
        showAd(activity, bannerId);
    }

    /**
     * A delayed reload for the last activity, always with AppConfig.mPlacementId_banner_all,
     * whatever id was passed to showBanner.
     */
    private class BannerRunnable implements Runnable {

        @Override
        public void run() {
            showAd(activity, AppConfig.mPlacementId_banner_all);
        }
    }

    /**
     * Runs again whenever the activity changes. Each run inflates another container into that
     * activity's window.
     */
    private void init(Activity activity) {
        this.activity = activity;
        // 广告组件容器
        ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView().getRootView();
        // With a root given, inflate attaches the layout and returns the decor view itself, so the
        // lookups below search the whole window.
        View view = View.inflate(activity, R.layout.topon_banner_container, decorView);
        // banner组件容器
        LinearLayout bannerLayout = view.findViewById(R.id.banner_ly);
        // BannerPosition "true" puts the banner at the bottom. Any other value, including a missing
        // one, puts it at the top.
        if("true".equals(ZENLAVIO.getParams("BannerPosition"))){
            bannerLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }else{
            bannerLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }

        bannerContainer = bannerLayout.findViewById(R.id.banner_container);
    }

    private void showAd(Activity activity, String bannerId) {
        // The container is built only the first time and when a different activity is passed in.
        if (this.activity == null || this.activity != activity) {
            init(activity);
        }
        this.bannerId = bannerId;
        // A new banner view is made on every call. The old one stays visible until the new one
        // loads and replaces it.
        bannerView = new ATBannerView(this.activity);
        bannerView.setUnitId(this.bannerId);
        // The banner spans the full screen width in pixels, and its height is left to its content.
        int width = this.activity.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerView.setLayoutParams(layoutParams);
        bannerView.setBannerAdListener(this);
        bannerView.loadAd();
        YMStats.getInstance().reportEvent("CMY", "oncall", AppConfig.mPlacementId_banner_all, "topon_banner");
    }

    @Override
    public void onBannerLoaded() {
        LogUtil.i(TAG, "onBannerLoaded");
        // Only the most recently created banner view is placed. removeAllViews drops the earlier
        // one first.
        if (bannerView != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
        }
        YMStats.getInstance().reportEvent("CMY", "onload", AppConfig.mPlacementId_banner_all, "topon_banner");
    }

    @Override
    public void onBannerFailed(AdError adError) {
        LogUtil.i(TAG, "onBannerFailed：" + adError.getCode() + "  " + adError.getDesc());
        // Retry 10000 ms after a failed load, replacing any retry still pending.
        bannerHandler.removeCallbacks(bannerRunnable);
        bannerHandler.postDelayed(bannerRunnable, 10000L);
        // The failure is recorded as "code_platformCode".
        YMStats.getInstance().reportEvent("CMY", "RR", AppConfig.mPlacementId_banner_all, adError.getCode() + "_" + adError.getPlatformCode());

    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "onBannerClicked:" + atAdInfo.toString());
        YMStats.getInstance().reportEvent("CMY", "onclick", AppConfig.mPlacementId_banner_all, "topon_banner_" + atAdInfo.getNetworkPlacementId());

    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "onBannerShow:" + atAdInfo.toString());
        YMStats.getInstance().reportEvent("CMY", "onshow", AppConfig.mPlacementId_banner_all, "topon_banner_" + atAdInfo.getNetworkPlacementId());

    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "onBannerClose:" + atAdInfo.toString());
        // The banner is taken off screen at once, and a reload follows 15000 ms later.
        if (bannerContainer != null)
            bannerContainer.removeAllViews();
        bannerHandler.removeCallbacks(bannerRunnable);
        bannerHandler.postDelayed(bannerRunnable, 15000L);
        YMStats.getInstance().reportEvent("CMY", "closed", AppConfig.mPlacementId_banner_all, "topon_banner_" + atAdInfo.getNetworkPlacementId());

    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "onBannerAutoRefreshed:" + atAdInfo.toString());

    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        LogUtil.i(TAG, "onBannerAutoRefreshFail");
        // A failed auto-refresh gets the same 10000 ms retry as a failed first load.
        bannerHandler.removeCallbacks(bannerRunnable);
        bannerHandler.postDelayed(bannerRunnable, 10000L);
        YMStats.getInstance().reportEvent("CMY", "RR", AppConfig.mPlacementId_banner_all, adError.getCode() + "_" + adError.getPlatformCode());
    }
}
