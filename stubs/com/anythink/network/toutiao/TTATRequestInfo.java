package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

/** Stand-in for the ad SDK's Toutiao request info (an ad service, not rebuilt). */
public class TTATRequestInfo extends ATMediationRequestInfo {
    private final String appId;
    private final String slotId;

    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
        this.appId = appId;
        this.slotId = slotId;
    }

    @Override
    public String toString() {
        return "TTATRequestInfo{" + appId + "/" + slotId + " source " + adSourceId + "}";
    }
}
