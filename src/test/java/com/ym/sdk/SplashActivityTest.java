/*
 * Checks the splash flow on the fake clock, from launch to the game activity. It covers the
 * permission request, the splash ad shown at 1500 ms in portrait, and the move to the game 5000 ms
 * later. It also covers the direct move when not in portrait or when no ad comes, the timeout
 * message and the ydk request. Each test starts the splash through Run.splash, which grants the
 * permission at once, and moves time with Run.idle.
 */
package com.ym.sdk;

import static com.ym.sdk.Run.idle;
import static com.ym.sdk.Run.splash;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.qiyimao.UnityPlayerActivity;
import com.ym.sdk.toponad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static void assertGameStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next started activity must be the game, and the splash must have called finish.
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The README's start: the launcher in portrait shows the splash ad, then the game. */
    @Test
    public void launcherShowsSplashAdThenGame() {
        ActivityController<SplashActivity> splash = splash(true);
        // INTERNET is expected to be the only missing permission, so it is the only one requested.
        assertArrayEquals(new String[]{Manifest.permission.INTERNET}, shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions);
        // At 1499 ms the container is still empty.
        idle(1499);
        FrameLayout container = splash.get().findViewById(R.id.na_splash_container);
        assertEquals(0, container.getChildCount());
        // At 1500 ms the container becomes visible and holds one ad view.
        idle(1);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        // The game starts exactly 5000 ms after the ad showed, at the 6500 ms mark, and not a
        // millisecond sooner.
        idle(4999);
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        idle(1);
        // peek leaves the intent queued, so assertGameStarted reads this same one.
        Intent game = shadowOf(splash.get()).peekNextStartedActivity();
        assertGameStarted(splash.get());
        // The game activity is built from that intent and run for another second.
        Robolectric.buildActivity(UnityPlayerActivity.class, game).setup();
        idle(1000);
    }

    @Test
    public void notPortraitOrNoAdGoesStraightToGame() {
        ActivityController<SplashActivity> landscape = splash(false);
        // In landscape the ad is skipped, and the game is started by the 1500 ms mark.
        idle(1500);
        assertGameStarted(landscape.get());

        // After ATSDK is initialised again, portrait is also expected to reach the game by the
        // 1500 ms mark.
        ATSDK.init(RuntimeEnvironment.getApplication(), "", "");
        ActivityController<SplashActivity> noAd = splash(true);
        idle(1500);
        assertGameStarted(noAd.get());
    }

    /** The timeout message that loadSplashAd sends reaches handleMessage and so the game. */
    @Test
    public void timeoutMessageStartsGame() throws Exception {
        ActivityController<SplashActivity> splash = splash(true);
        idle(1500);
        // splashHandler is static, hence get(null). The message with what 6000 is sent directly,
        // and idling without moving time then starts the game.
        Field field = SplashActivity.class.getDeclaredField("splashHandler");
        field.setAccessible(true);
        ((Handler) field.get(null)).sendEmptyMessage(6000);
        idle(0);
        assertGameStarted(splash.get());
    }

    @Test
    public void ydkAskedOnlyWhileEmpty() {
        // Reset because this is a static field shared with whatever ran before.
        ZENLAVIO.ydk = "";
        splash(true);
        idle(0);
        // After the first splash, ydk holds the default locale's country.
        assertEquals(Locale.getDefault().getCountry(), ZENLAVIO.ydk);
        splash(true);
        idle(0);
        // The request log line appears once across both splashes, so the second splash, with ydk
        // already set, asks nothing.
        assertEquals(1, Run.logged("topon_ad", "请求到ydk"));
    }
}
