/*
 * Requests a TopOn native ad and shows it, with a close image, in a container that it inflates on
 * top of the current activity's window. showNative starts a request and makes the container
 * visible. When the ad loads, it is rendered through NativeRender into a new ad view, which
 * replaces the previous one. Both the close image and the SDK's own close button remove and
 * destroy the ad view. When AppConfig.is_crack_game is set, a load failure or an impression
 * schedules another native request through AdControl after NATIVE_TIMES.
 */
package com.ym.sdk.toponad.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.toponad.AppConfig;
import com.ym.sdk.toponad.R;
import com.ym.sdk.toponad.control.AdControl;
import com.ym.sdk.toponad.utils.TimedThreadPoolUtil;
import com.ym.sdk.utils.LogUtil;

public class TopOnNativeAd extends ATNativeDislikeListener implements ATNativeNetworkListener, ATNativeEventListener {

    private static String TAG = "topon_ad";
    /**
     * Delay passed to TimedThreadPoolUtil.schedule before the next timed native request.
     */
    private static final long NATIVE_TIMES = 45;

    private Activity activity;

    /**
     * The close image from the inflated container. It is detached and re-added above each new ad
     * view.
     */
    private ImageView dislikeImg;
    private ViewGroup nativeContainer;
    private ATNativeAdView atNativeAdView;
    private ATNative atNative;
    private NativeAd nativeAd;
    private String nativeId;

    public void showNative(Activity activity, String nativeId) {
        showAd(activity, nativeId);
    }

    /**
     * Only hides the container. The ad view stays in place, and the next showAd makes the
     * container visible again.
     */
    public void closeNativeAd() {
        nativeContainer.setVisibility(View.GONE);
    }

    private void init(Activity activity) {
        // 广告组件容器
        this.activity = activity;
        // With a root given, inflate attaches the layout to the decor view and returns it, so the
        // lookups below search the whole window.
        ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView().getRootView();
        View view = View.inflate(activity, R.layout.topon_native_container, decorView);
        // native ad container
        nativeContainer = view.findViewById(R.id.native_container);
        dislikeImg = view.findViewById(R.id.dislike_img);

    }

    private void showAd(Activity activity, String nativeId) {
        if (this.activity == null || this.activity != activity) {
            init(activity);
        }

        this.nativeId = nativeId;
        // A new ATNative and a new request on every call. This object receives the load callbacks.
        atNative = new ATNative(this.activity, this.nativeId, this);
        atNative.makeAdRequest();
        // The container is shown before the load finishes, so it keeps displaying any earlier ad
        // until the new one arrives.
        nativeContainer.setVisibility(View.VISIBLE);
        YMStats.getInstance().reportEvent("CMY", "oncall", AppConfig.mPlacementId_native_all, "topon_native");
    }

    @Override
    public void onNativeAdLoaded() {
        LogUtil.i(TAG, "onNativeAdLoaded");

        nativeAd = atNative.getNativeAd();
        // If the SDK hands back no ad, nothing changes and no "onload" event is reported.
        if (nativeAd == null) return;
        if (nativeContainer != null) {
            // The previous ad view is released before a new one takes its place.
            if (atNativeAdView != null) {
                atNativeAdView.destory();
            }
            // Each loaded ad gets its own ad view and its own renderer.
            atNativeAdView = new ATNativeAdView(activity);

            nativeAd.setNativeEventListener(this);
            nativeAd.setDislikeCallbackListener(this);

            // The renderer's click list is filled during renderAdView, so prepare must come after
            // it.
            NativeRender nativeRender = new NativeRender(activity);
            nativeAd.renderAdView(atNativeAdView, nativeRender);
            atNativeAdView.setVisibility(View.VISIBLE);
            // register the clickable views collected by the renderer
            nativeAd.prepare(atNativeAdView, nativeRender.getClickView(), null);

            // removeAllViews also detaches the close image, which is why it can be added again.
            // Adding it after the ad view draws it on top.
            nativeContainer.removeAllViews();
            nativeContainer.addView(atNativeAdView);
            // close button on top of the ad
            nativeContainer.addView(dislikeImg);

            YMStats.getInstance().reportEvent("CMY", "onload", AppConfig.mPlacementId_native_all, "topon_native");

        }
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        LogUtil.i(TAG, "onNativeAdLoadFail, " + adError.getCode() + "  " + adError.getDesc());
        YMStats.getInstance().reportEvent("CMY", "RR", AppConfig.mPlacementId_native_all, adError.getCode() + "_" + adError.getPlatformCode());
        //crack_game
        if (AppConfig.is_crack_game) {
            LogUtil.i(TAG, "定时NativeAd设定下一次");
            TimedThreadPoolUtil.schedule(new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdControl.getInstance().showAD(activity, "CPAD", "TIMED_CPAD");
                        }
                    });
                }
            }, NATIVE_TIMES, "TIME_NATIVE");
        }
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
        // The close image appears only once an impression is counted, and its listener is set
        // again on every impression.
        dislikeImg.setVisibility(View.VISIBLE);
        YMStats.getInstance().reportEvent("CMY", "onshow", AppConfig.mPlacementId_native_all, "topon_native_" + atAdInfo.getNetworkPlacementId());
        dislikeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i(TAG, "native ad Closed by dislikeImg");
                // The parent check lets a close happen only once per ad view, which keeps it from
                // being destroyed twice or reported as "closed" twice. The field is read at click
                // time, so the check applies to the current ad view.
                if (TopOnNativeAd.this.atNativeAdView.getParent() != null) {
                    ((ViewGroup) TopOnNativeAd.this.atNativeAdView.getParent()).removeView(TopOnNativeAd.this.atNativeAdView);
                    TopOnNativeAd.this.atNativeAdView.destory();
                    dislikeImg.setVisibility(View.GONE);
                    YMStats.getInstance().reportEvent("CMY", "closed", AppConfig.mPlacementId_native_all, "topon_native_" + atAdInfo.getNetworkPlacementId());

                }
            }
        });
        //crack_game
        if (AppConfig.is_crack_game) {
            LogUtil.i(TAG, "定时NativeAd设定下一次");
            TimedThreadPoolUtil.schedule(new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdControl.getInstance().showAD(activity, "CPAD", "TIMED_CPAD");
                        }
                    });
                }
            }, NATIVE_TIMES, "TIME_NATIVE");
        }
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
        YMStats.getInstance().reportEvent("CMY", "onclick", AppConfig.mPlacementId_native_all, "topon_native_" + atAdInfo.getNetworkPlacementId());
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
        LogUtil.i(TAG, "native ad onAdVideoStart");
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
        LogUtil.i(TAG, "native ad onAdVideoEnd");
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
        LogUtil.i(TAG, "native ad onAdVideoProgress:" + i);
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "native ad onAdCloseButtonClick");
        //这里监听的是ad的close按钮
        if (atNativeAdView.getParent() != null) {
            ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
            atNativeAdView.destory();
            dislikeImg.setVisibility(View.GONE);
            YMStats.getInstance().reportEvent("CMY", "closed", AppConfig.mPlacementId_native_all, "topon_native_" + atAdInfo.getNetworkPlacementId());
        }

    }

}
