package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

/**
 * Stand-in for the ad SDK's banner (an ad service, not rebuilt): a loaded banner holds a plain
 * view whose close mark closes it, then reports loaded and shown.
 */
public class ATBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String unitId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.load(handler, unitId, () -> {
            ATAdInfo info = new ATAdInfo(unitId);
            TextView ad = new TextView(getContext());
            ad.setText("Ad " + unitId + "   \u00d7");
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFF2E7D32);
            ad.setOnClickListener(v -> listener.onBannerClose(info));
            removeAllViews();
            addView(ad);
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        }, listener::onBannerFailed);
    }
}
