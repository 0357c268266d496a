/*
 * Subclasses override only the hook they need; ZENLAVIO calls both hooks on every instance passed
 * to setActivityCallback.
 */
package com.ym.sdk.base;

/**
 * Called from the game activity's lifecycle through ZENLAVIO; both hooks do nothing by default.
 */
public class IActivityCallback {
    public void onCreate() {
    }

    public void onDestroy() {
    }
}
