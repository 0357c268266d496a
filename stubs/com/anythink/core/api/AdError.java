package com.anythink.core.api;

/** Stand-in for the ad SDK's error (an ad service, not rebuilt). */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /** The stand-in has no ad network behind it, so no network code. */
    public String getPlatformCode() {
        return "";
    }
}
