/*
 * Forwards the application's three lifecycle hooks to the ZENLAVIO singleton, each after the
 * superclass call. attachBaseContext runs first, and that is where ZENLAVIO loads the registers
 * and application listeners. The later onCreate and onConfigurationChanged forward only to
 * whatever that step built.
 */
package com.ym.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The app class: forwards its hooks to ZENLAVIO, which hands them to the registered listeners.
 */
public class YMApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ZENLAVIO.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZENLAVIO.getInstance().onAppCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZENLAVIO.getInstance().onAppConfigurationChanged(newConfig);
    }
}
