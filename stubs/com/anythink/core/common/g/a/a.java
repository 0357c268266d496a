package com.anythink.core.common.g.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the ad SDK's worker pool (an ad service, not rebuilt): runs work on a background thread. */
public class a {
    private static final a INSTANCE = new a();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static a a() {
        return INSTANCE;
    }

    public void a(Runnable runnable) {
        pool.execute(runnable);
    }
}
