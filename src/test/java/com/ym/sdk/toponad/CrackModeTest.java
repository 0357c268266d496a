/*
 * Robolectric tests of how the ad plugin behaves under one project name, and of the per-type rule
 * in TimedThreadPoolUtil.schedule. The first test puts the project name into Params.ADParameter
 * and fetches the game activity. It then checks the rendered native ad, the scheduler and the
 * results collected by the activity's SDK listener. The second test calls schedule directly with
 * its own type names and uses a latch to wait for a task to run.
 */
package com.ym.sdk.toponad;

import static com.ym.sdk.Run.game;
import static com.ym.sdk.Run.idle;
import static com.ym.sdk.Run.results;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.Params;
import com.qiyimao.UnityPlayerActivity;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.toponad.utils.TimedThreadPoolUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CrackModeTest {
    @Test
    public void crackModeShowsNativeSchedulesInterstitialAndIgnoresAdEvent() throws Exception {
        // Put before the activity is fetched, because its onCreate calls YMUser init and ZENLAVIO
        // onCreate, and a later put could miss them.
        Params.ADParameter.put("ToponProjectName", "crack_kltttE");
        UnityPlayerActivity game = game().get();
        TextView title = game.getWindow().getDecorView().findViewById(R.id.native_ad_title);
        // The CustomNativeAd stub returns its placement id as the title, so this checks which
        // native placement id was loaded and drawn into native_ad_title.
        assertEquals("YOUR_TOPON_NATIVE_ID", title.getText().toString());
        // False means schedule refused this type; by the rule the second test checks, a
        // TIME_FULL_SCENEVIDEO_TYPE task must already be waiting.
        assertFalse(TimedThreadPoolUtil.schedule(() -> { }, 0, TimedThreadPoolUtil.TIME_FULL_SCENEVIDEO_TYPE));
        YMUser.getInstance().ADEvent("RewardVideoAD", "level3");
        idle(0);
        // Each line is code, a space, then the message, as the activity's onResult listener
        // appends them; the RewardVideoAD event must add no line.
        assertEquals("5 true\n15 2\n", results(game));
    }

    @Test
    public void scheduleRefusesPendingTypeUntilItsTaskRuns() throws Exception {
        // The 60 delay keeps this task waiting for the rest of the test, so the next PENDING call
        // is refused even with no delay.
        assertTrue(TimedThreadPoolUtil.schedule(() -> { }, 60, "PENDING"));
        assertFalse(TimedThreadPoolUtil.schedule(() -> { }, 0, "PENDING"));
        CountDownLatch ran = new CountDownLatch(1);
        // A different type is not blocked, and the latch lets the test wait up to 5 seconds for
        // the task to run.
        assertTrue(TimedThreadPoolUtil.schedule(ran::countDown, 0, "FREE"));
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // Accepted again because the FREE task has already run, which frees its type.
        assertTrue(TimedThreadPoolUtil.schedule(() -> { }, 60, "FREE"));
    }
}
