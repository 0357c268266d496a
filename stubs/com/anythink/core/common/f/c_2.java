package com.anythink.core.common.f;

import android.util.Log;

/** Stand-in for the ad SDK's tracker (an ad service, not rebuilt): logs each tracking event. */
public class c_2 {
    public static void a(String... fields) {
        Log.i("c_2", "track: " + String.join(" | ", fields));
    }
}
