/*
 * Supplies one statistics class name, paired with level 50, through the two AbstractRegisterRouter
 * overrides this class defines.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.AbstractRegisterRouter;

/**
 * 业务注册类
 */
public final class SDKRegister8b5d80d19 extends AbstractRegisterRouter {

    public SDKRegister8b5d80d19() {
    }

    @Override
    public Integer getStatsLevel() {
        return 50;
    }

    @Override
    public String getStats() {
        return "com.ym.sdk.track.TrackStatistics";
    }
}
