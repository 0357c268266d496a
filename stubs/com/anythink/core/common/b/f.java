package com.anythink.core.common.b;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK's context holder (an ad service, not rebuilt): its download handler, none unless one is set, and the main looper. */
public class f {
    private static final f INSTANCE = new f();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object downloadHandler;

    public static f a() {
        return INSTANCE;
    }

    public Object b() {
        return downloadHandler;
    }

    public void b(Object handler) {
        downloadHandler = handler;
    }

    public void a(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
