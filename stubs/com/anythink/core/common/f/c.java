package com.anythink.core.common.f;

import android.util.Log;

/** Stand-in for the ad SDK's tracker (an ad service, not rebuilt): logs each tracking event. */
public class c {
    public static void a(String... fields) {
        Log.i("c", "track: " + String.join(" | ", fields));
    }
}
