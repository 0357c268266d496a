package com.anythink.splashad.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.ATSDK;

/**
 * Stand-in for the ad SDK's splash ad (an ad service, not rebuilt): loads at once, adds a plain
 * view to the container, ticks each second and is dismissed after five.
 */
public class ATSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The request info is ignored in this stub; in the SDK it names the default ad source used for
     * a first request made before any mediation settings are cached.
     */
    public ATSplashAd(Context context, ViewGroup container, String placementId, ATMediationRequestInfo requestInfo, ATSplashAdListener listener) {
        ATSDK.load(handler, placementId, () -> {
            listener.onAdLoaded();
            ATAdInfo info = new ATAdInfo(placementId);
            TextView ad = new TextView(context);
            ad.setText("Ad " + placementId);
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFF1565C0);
            ad.setOnClickListener(v -> listener.onAdClick(info));
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onAdShow(info);
            for (long left = 5000; left > 0; left -= 1000) {
                final long tick = left;
                handler.postDelayed(() -> listener.onAdTick(tick), 5000 - left);
            }
            handler.postDelayed(() -> listener.onAdDismiss(info), 5000);
        }, listener::onNoAdError);
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
