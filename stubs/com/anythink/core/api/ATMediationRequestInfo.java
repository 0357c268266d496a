package com.anythink.core.api;

/** Stand-in for the ad SDK's fallback request info (an ad service, not rebuilt). */
public class ATMediationRequestInfo {
    /** The stand-in SDK asks no other ad source, so the id is not kept. */
    public void setAdSourceId(String adSourceId) {
    }
}
