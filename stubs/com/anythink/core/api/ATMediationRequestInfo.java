package com.anythink.core.api;

/** Stand-in for the ad SDK's fallback request info (an ad service, not rebuilt). */
public class ATMediationRequestInfo {
    private String adSourceId;

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }
}
