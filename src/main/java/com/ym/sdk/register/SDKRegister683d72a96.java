/*
 * Returns, through AbstractRegisterRouter overrides, the fully qualified names of an application
 * class and a user class, each paired with level 50.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.AbstractRegisterRouter;

/**
 * 业务注册类
 */
public final class SDKRegister683d72a96 extends AbstractRegisterRouter {

    public SDKRegister683d72a96() {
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
        return "com.ym.sdk.toponad.TopOnApplication";
    }

    @Override
    public String getUser() {
        return "com.ym.sdk.toponad.TopOnUser";
    }
}
