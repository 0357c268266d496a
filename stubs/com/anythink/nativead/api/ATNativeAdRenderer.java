package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/** Stand-in for the ad SDK's native renderer type (an ad service, not rebuilt). */
public interface ATNativeAdRenderer<T> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}
