package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.function.Consumer;

/**
 * Stand-in for the TopOn ad SDK (an ad service, not rebuilt): no network and no real ads. A load
 * succeeds once init was given an app id and the placement id is not empty; answers come on the
 * main looper.
 */
public class ATSDK {
    private static final String TAG = "ATSDK";
    private static String appId = "";

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integration check for " + context.getPackageName());
    }

    public static void init(Context context, String id, String key) {
        appId = id;
        Log.i(TAG, "init appId=" + id + " appKey=" + key);
    }

    /**
     * Empty body here; the real SDK switches its network debug log with this flag.
     */
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static String getSDKVersionName() {
        // Fixed text here; the real SDK returns its own version name.
        return "stand-in";
    }

    /** Answers a load through the given main-looper handler: loaded, or failed with the reason. */
    public static void load(Handler handler, String placementId, Runnable loaded, Consumer<AdError> failed) {
        final AdError error = TextUtils.isEmpty(appId) ? new AdError("2002", "SDK not initialised with an app id")
                : TextUtils.isEmpty(placementId) ? new AdError("3001", "placement id is empty") : null;
        handler.post(() -> {
            if (error == null) {
                loaded.run();
            } else {
                failed.accept(error);
            }
        });
    }
}
