/*
 * Returns, through AbstractRegisterRouter overrides, the class names of an application proxy and a
 * statistics implementation, each paired with level 50; no other roles are overridden here.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.AbstractRegisterRouter;

/**
 * 业务注册类
 */
public final class SDKRegister819da2573 extends AbstractRegisterRouter {

    public SDKRegister819da2573() {
    }

    @Override
    public Integer getStatsLevel() {
        return 50;
    }

    @Override
    public Integer getAppLevel() {
        return 50;
    }

    @Override
    public String getApp() {
        return "com.ym.sdk.umsdk.UMSDKProxyApplication";
    }

    @Override
    public String getStats() {
        return "com.ym.sdk.umsdk.UMStatistics";
    }
}
