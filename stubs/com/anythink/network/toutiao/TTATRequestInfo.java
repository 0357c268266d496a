package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

/** Stand-in for the ad SDK's Toutiao request info (an ad service, not rebuilt): the stand-in SDK asks no other network. */
public class TTATRequestInfo extends ATMediationRequestInfo {
    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
    }
}
