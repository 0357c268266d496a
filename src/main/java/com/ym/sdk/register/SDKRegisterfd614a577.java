/*
 * Supplies one statistics class name, paired with level 50, through the two AbstractRegisterRouter
 * overrides declared here.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.AbstractRegisterRouter;

/**
 * 业务注册类
 */
public final class SDKRegisterfd614a577 extends AbstractRegisterRouter {

    public SDKRegisterfd614a577() {
    }

    @Override
    public Integer getStatsLevel() {
        return 50;
    }

    @Override
    public String getStats() {
        return "com.ym.sdk.toutiaotj.TouTiaoStatistics";
    }
}
