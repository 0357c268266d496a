package com.anythink.core.common.g;

import android.util.Log;

/** Stand-in for the ad SDK's logger (an ad service, not rebuilt). */
public class e {
    public static void a(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
