/*
 * Supplies class names for three roles, application, statistics and user, and pairs each with
 * level 50 through the matching level override. All three names are given as fully qualified class
 * name strings.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.AbstractRegisterRouter;

/**
 * 业务注册类
 */
public final class SDKRegisterc4210681c extends AbstractRegisterRouter {

    public SDKRegisterc4210681c() {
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
    public Integer getUserLevel() {
        return 50;
    }

    @Override
    public String getApp() {
        return "com.xm.smallprogram.SmallProgramProxyApplication";
    }

    @Override
    public String getStats() {
        return "com.xm.smallprogram.SmallProgramStatistics";
    }

    @Override
    public String getUser() {
        return "com.xm.smallprogram.SmallProgramUser";
    }
}
