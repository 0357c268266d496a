package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's native ad content (an ad service, not rebuilt): title, text and button
 * word come from the placement id; no media, icon or image.
 */
public class CustomNativeAd {
    private final String placementId;

    public CustomNativeAd(String placementId) {
        this.placementId = placementId;
    }

    public View getAdMediaView(ViewGroup parent, int width) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getTitle() {
        return placementId;
    }

    public String getDescriptionText() {
        return "Ad " + placementId;
    }

    public String getCallToActionText() {
        return "Open " + placementId;
    }

    public String getAdFrom() {
        return null;
    }
}
