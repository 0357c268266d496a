/*
 * Test helpers shared by the Robolectric tests. They start the splash and game activities, move
 * the main looper either by fake time or until a condition holds, and read logs and shown results
 * back. idle advances the fake clock for timers, while idleUntil waits on real threads for
 * background HTTP and SDK work. splash() and game() return activities that are already set up and
 * have their start-up requests answered.
 */
package com.ym.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyimao.UnityPlayerActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app as a device would: the launcher, the game activity and the main looper. */
public final class Run {
    public static void idle(long millis) {
        // idleFor moves the fake clock forward by millis and runs every task that falls due on the
        // way; idle(1500) therefore fires a message posted with a 1500 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, giving other threads time to post. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms real sleep, about 5 seconds in all.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // idle runs only tasks that are already due and does not move the clock, so delayed
            // messages still wait for idle(millis).
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held within those rounds.
        assertTrue(done.getAsBoolean());
    }

    public static long logged(String tag, String part) {
        // Matches on messages containing part, so one call can count several message names that
        // share a prefix.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(part)).count();
    }

    /** Launches the splash and answers its permission request with a grant. */
    public static ActivityController<SplashActivity> splash(boolean portrait) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
        if (portrait) {
            // Set before setup, so the splash already sees portrait in onCreate.
            splash.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        splash.setup();
        // Request code 1 matches the one BaseSplashActivity uses, although its handler never reads
        // the code; the single grant makes allGranted true.
        splash.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.INTERNET}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Clears the starts made so far, so tests see only the ones that come later.
        shadowOf(splash.get()).clearNextStartedActivities();
        return splash;
    }

    /** Starts the game activity and waits until its rewarded and interstitial loads have answered. */
    public static ActivityController<UnityPlayerActivity> game() throws InterruptedException {
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Partial names are used, so onRewardedVideoAdLoaded, for example, counts; a rewarded line
        // and an interstitial line must both be present.
        idleUntil(() -> logged("topon_ad:reward", "onRewardedVideoAd") > 0 && logged("topon_ad", "onInterstitialAdLoad") > 0);
        return game;
    }

    /** The results that the game activity shows. */
    public static String results(Activity game) {
        // The results TextView is the first child of the first view under the content frame.
        ViewGroup layout = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }
}
