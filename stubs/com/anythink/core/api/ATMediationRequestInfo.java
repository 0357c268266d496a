package com.anythink.core.api;

/** Stand-in for the ad SDK's fallback request info (an ad service, not rebuilt). */
public class ATMediationRequestInfo {
    protected String adSourceId;

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }
}
