/*
 * Supplies one user class name, paired with level 50, through the two AbstractRegisterRouter
 * overrides defined here.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.AbstractRegisterRouter;

/**
 * 业务注册类
 */
public final class SDKRegister91da62cbf extends AbstractRegisterRouter {

    public SDKRegister91da62cbf() {
    }

    @Override
    public Integer getUserLevel() {
        return 50;
    }

    @Override
    public String getUser() {
        return "com.ym.sdk.xmpay.XMPayUser";
    }
}
