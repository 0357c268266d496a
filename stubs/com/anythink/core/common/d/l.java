package com.anythink.core.common.d;

/** Stand-in for the ad SDK's offer (an ad service, not rebuilt): what a click on an ad opens. */
public class l {
    private final String offerId;
    private final String requestId;
    private final String landingPage;
    private final String deepLink;
    private final String clickUrl;
    private final String packageName;
    private final int clickType;

    public l(String offerId, String requestId, String landingPage, String deepLink, String clickUrl, String packageName, int clickType) {
        this.offerId = offerId;
        this.requestId = requestId;
        this.landingPage = landingPage;
        this.deepLink = deepLink;
        this.clickUrl = clickUrl;
        this.packageName = packageName;
        this.clickType = clickType;
    }

    public String c() {
        return offerId;
    }

    public String d() {
        return requestId;
    }

    public String m() {
        return landingPage;
    }

    public String n() {
        return deepLink;
    }

    public String o() {
        return clickUrl;
    }

    public String p() {
        return packageName;
    }

    public int q() {
        return clickType;
    }
}
