/*
 * ZENLAVIO.newPlugins creates the implementations, so each needs a no-arg constructor.
 * onProxyAttachBaseContext reaches them inside attachBaseContext, before onProxyCreate.
 */
package com.ym.sdk.base;

import android.content.Context;
import android.content.res.Configuration;

/**
 * An application listener that a register names with getApp(); YMApplication's hooks reach it.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);
}
