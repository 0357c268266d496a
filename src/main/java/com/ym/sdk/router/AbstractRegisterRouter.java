/*
 * Subclasses override only the getters for the plugin kinds they provide. newPlugins skips any
 * register whose name getter returns null and sorts the rest by the matching level getter. A
 * register that names a plugin must therefore also give it a non-null level.
 */
package com.ym.sdk.router;

/**
 * A register names plugin classes and their levels; whatever it does not override is null.
 */
public abstract class AbstractRegisterRouter {
    public String getApp() {
        return null;
    }

    public String getUser() {
        return null;
    }

    public String getStats() {
        return null;
    }

    public String getPay() {
        return null;
    }

    public Integer getAppLevel() {
        return null;
    }

    public Integer getUserLevel() {
        return null;
    }

    public Integer getStatsLevel() {
        return null;
    }

    public Integer getPayLevel() {
        return null;
    }
}
