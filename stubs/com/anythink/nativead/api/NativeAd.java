package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.basead.b.b;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.common.d.l;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the ad SDK's loaded native ad (an ad service, not rebuilt): drawn through the
 * given renderer with a close mark at its top left that calls the close-button listener,
 * impressed after prepare; a click on a prepared view goes to the click handler b with the ad's
 * offer, as the SDK does.
 */
public class NativeAd {
    private static final String TAG = "NativeAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final String requestId = UUID.randomUUID().toString();
    private final ATAdInfo info;
    private final CustomNativeAd ad;
    private final l offer;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.ad = new CustomNativeAd(placementId);
        this.info = new ATAdInfo(placementId);
        String page = "https://example.com/ad/" + placementId;
        this.offer = new l(placementId + "_offer", requestId, page, null, page + "?req={req_id}", null, 2);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View content = renderer.createView(context, 0);
        renderer.renderAdView(content, ad);
        view.removeAllViews();
        view.addView(content);
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(view, info));
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /**
     * The layout params are ignored in this stub; in the SDK they set where the ad-choice logo
     * sits in the view.
     */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        b clickHandler = new b(context, placementId, offer, false);
        b.a clickCallback = new b.a() {
            @Override
            public void a() {
                Log.i(TAG, "click start");
            }

            @Override
            public void a(String url) {
                Log.i(TAG, "download: " + url);
            }

            @Override
            public void b() {
                Log.i(TAG, "click end");
            }
        };
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                eventListener.onAdClicked(view, info);
                clickHandler.a(requestId, clickCallback);
            });
        }
        handler.post(() -> eventListener.onAdImpressed(view, info));
    }
}
