/*
 * Starts the whole app, game activity included, under Robolectric through the Run helpers. Tests
 * check the results the game shows, the views the ad plugins add and the lines they log.
 * TestRegister names NoAdUser at user level 10, so YMUser's skipping of plugins that do not
 * support a method can be observed. Most tests call game() first, which waits until the rewarded
 * and interstitial loads have answered. adEvent sends an ad request through YMUser and then runs
 * whatever it posted on the main looper.
 */
package com.ym.sdk;

import static com.ym.sdk.Run.game;
import static com.ym.sdk.Run.idle;
import static com.ym.sdk.Run.idleUntil;
import static com.ym.sdk.Run.logged;
import static com.ym.sdk.Run.results;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.qiyimao.UnityPlayerActivity;
import com.ym.sdk.base.IUser;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.router.AbstractRegisterRouter;
import com.ym.sdk.toponad.R;
import com.ym.sdk.toponad.ad.NativeRender;
import com.ym.sdk.toponad.ad.TopOnRewardVideoAd;
import com.ym.sdk.toponad.control.AdControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A test register: a user plugin that reports no method supported. */
    public static class TestRegister extends AbstractRegisterRouter {
        @Override
        public String getUser() {
            // getName gives the binary name, with $ for this nested class, which is the form
            // Class.forName in newPlugins needs.
            return NoAdUser.class.getName();
        }

        @Override
        public Integer getUserLevel() {
            return 10;
        }
    }

    public static class NoAdUser implements IUser {
        /**
         * Counts ADEvent calls; adEventSkipsPluginsThatDoNotSupportIt expects the count to stay 0.
         */
        static int adEvents;

        public void login() {
        }

        public void exit() {
        }

        public void moreGame() {
        }

        public void aboutInfo() {
        }

        public void CountlyLevel(String key, String value) {
        }

        public void SendEvent(String key, String category, String action) {
        }

        public void init(Activity activity) {
        }

        public void ADEvent(String adType, String adSpot) {
            adEvents++;
        }

        /**
         * Returns false for every name, so YMUser.ADEvent never calls this plugin's ADEvent.
         */
        public boolean isSupportMethod(String method) {
            return false;
        }
    }

    private static <T extends View> T view(Activity game, int id) {
        // Searches from the decor view, so views added anywhere in the window are found, not only
        // those under the content view.
        return game.getWindow().getDecorView().findViewById(id);
    }

    private static void adEvent(String type, String spot) {
        YMUser.getInstance().ADEvent(type, spot);
        // idle(0) runs the work already posted to the main looper without moving the clock.
        idle(0);
    }

    @Test
    public void appStartReadsRegistersInLevelOrderAndStartsAdSdk() {
        // Exactly one SDK init line is expected, so the app starts the SDK once.
        assertEquals(1, logged("ATSDK", "init appId=YOUR_TOPON_APP_ID appKey=YOUR_TOPON_APP_KEY"));
        assertEquals(1, logged("topon_ad:app", "topon版本"));
        // A single stats plugin loads; the other stats classes that registers name appear in the
        // skipped list below.
        assertEquals(1, ZENLAVIO.getInstance().newPlugins(AbstractRegisterRouter::getStats, AbstractRegisterRouter::getStatsLevel).size());
        // Nothing is filtered, so every line under the ZENLAVIO tag counts; an onResult log under
        // that tag would change the list. Each class that fails to load gives one line, in the
        // order newPlugins met them.
        List<String> skipped = ShadowLog.getLogsForTag("ZENLAVIO").stream().map(log -> log.msg.replace("plugin not in this build: ", "")).collect(Collectors.toList());
        // Application listeners come first, from attach, followed by the stats classes; each group
        // is in level order.
        assertEquals(List.of("com.ym.sdk.umsdk.UMSDKProxyApplication", "com.xm.smallprogram.SmallProgramProxyApplication",
                "com.ym.sdk.allot.AllotStats", "com.ym.sdk.umsdk.UMStatistics", "com.ym.sdk.track.TrackStatistics", "com.xm.smallprogram.SmallProgramStatistics"), skipped);
    }

    @Test
    public void gameInitSendsResultsShowsBannerAndLoadsAds() throws Exception {
        UnityPlayerActivity game = game().get();
        // At start the results hold two lines, each a code and a message.
        assertEquals("5 true\n15 2\n", results(game));
        // The banner view is expected as the first child of the banner container.
        assertTrue(((ViewGroup) view(game, R.id.banner_container)).getChildAt(0) instanceof ATBannerView);
        // Both loads are expected to have succeeded here.
        assertEquals(1, logged("topon_ad:reward", "onRewardedVideoAdLoaded"));
        assertEquals(1, logged("topon_ad", "onInterstitialAdLoaded"));
    }

    @Test
    public void bannerSitsAtTopWhenBannerPositionIsFalse() throws Exception {
        LinearLayout bannerLayout = view(game().get(), R.id.banner_ly);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, bannerLayout.getGravity());
    }

    @Test
    public void adEventsReachStatsPlugin() throws Exception {
        game();
        // The banner load line under the stats tag shows that an ad event reached a stats plugin.
        assertEquals(1, logged("toutiao_stats", "CMY onload YOUR_TOPON_BANNER_ID topon_banner"));
    }

    @Test
    public void adEventSkipsPluginsThatDoNotSupportIt() throws Exception {
        game();
        adEvent("NativeEndAD", "menu");
        // Another user plugin logged the event once, while NoAdUser, which answers false, was
        // never called.
        assertEquals(1, logged("topon_ad", "ADEVENT: adtype = NativeEndAD"));
        assertEquals(0, NoAdUser.adEvents);
    }

    @Test
    public void nativeAdShowsHidesAndClosesByDislikeOrCloseMark() throws Exception {
        UnityPlayerActivity game = game().get();
        // Both CPAD and NativeStartAD are expected to show the native container with the ad's
        // title.
        for (String type : new String[]{"CPAD", "NativeStartAD"}) {
            adEvent(type, "menu");
            assertEquals(View.VISIBLE, view(game, R.id.native_container).getVisibility());
            assertEquals("YOUR_TOPON_NATIVE_ID", ((TextView) view(game, R.id.native_ad_title)).getText().toString());
        }
        ViewGroup container = view(game, R.id.native_container);
        // Kept so that, after the dislike click, the test can check that this exact view was
        // detached.
        View adView = container.getChildAt(0);
        assertTrue(adView instanceof ATNativeAdView);
        // NativeEndAD hides the container, but the dislike mark stays visible.
        adEvent("NativeEndAD", "menu");
        assertEquals(View.GONE, container.getVisibility());
        View dislike = view(game, R.id.dislike_img);
        assertEquals(View.VISIBLE, dislike.getVisibility());
        // Clicking dislike is expected to detach the ad view and hide the mark.
        dislike.performClick();
        assertNull(adView.getParent());
        assertEquals(View.GONE, dislike.getVisibility());
        // A new CPAD gives a new ad view and shows the mark again.
        adEvent("CPAD", "menu");
        ViewGroup newAdView = (ViewGroup) container.getChildAt(0);
        assertEquals(View.VISIBLE, dislike.getVisibility());
        // The last child of the new ad view is clicked as its close mark; this too detaches the
        // view and hides the dislike mark.
        newAdView.getChildAt(newAdView.getChildCount() - 1).performClick();
        assertNull(newAdView.getParent());
        assertEquals(View.GONE, dislike.getVisibility());
    }

    @Test
    public void expressNativeAdWithoutMediaViewRendersEmpty() {
        NativeRender render = new NativeRender(app);
        View view = render.createView(app, 0);
        render.renderAdView(view, new CustomNativeAd("express") {
            @Override
            public boolean isNativeExpress() {
                return true;
            }
        });
        // An express ad with no media view is expected to hide the title and leave the image area
        // without children.
        assertEquals(View.GONE, view.findViewById(R.id.native_ad_title).getVisibility());
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.native_ad_content_image_area)).getChildCount());
    }

    @Test
    public void nativeAdClickOpensItsLink() throws Exception {
        UnityPlayerActivity game = game().get();
        adEvent("CPAD", "menu");
        view(game, R.id.native_ad_install_btn).performClick();
        // The link is opened from another thread, so the looper is idled until an activity has
        // been queued.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The opened link is expected to carry the native placement id followed by a req query.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("https://example.com/ad/YOUR_TOPON_NATIVE_ID?req="));
    }

    @Test
    public void rewardVideoGivesSpotOnlyOnceRewarded() throws Exception {
        UnityPlayerActivity game = game().get();
        // The rewarded close is logged once, and the last result line is code 12 followed by the
        // spot.
        adEvent("RewardVideoAD", "level3");
        assertEquals(1, logged("topon_ad:reward", "onRewardedVideoAdClosed"));
        assertTrue(results(game).endsWith("\n12 level3\n"));
        // the next video closed early, before its reward, earns nothing
        Field field = AdControl.class.getDeclaredField("rewardVideoAd");
        field.setAccessible(true);
        ((TopOnRewardVideoAd) field.get(AdControl.getInstance())).onRewardedVideoAdClosed(new ATAdInfo("YOUR_TOPON_REWARD_ID"));
        // The line after the rewarded one is expected to start with code 11 rather than another
        // 12.
        assertTrue(results(game).contains("\n12 level3\n11 "));
    }

    @Test
    public void interstitialShowsWhenReady() throws Exception {
        game();
        adEvent("SceneVideoAD", "level3");
        assertEquals(1, logged("topon_ad", "onInterstitialAdShow"));
        assertEquals(1, logged("topon_ad", "onInterstitialAdClose"));
    }

    @Test
    public void noAdReadyGivesResult11() throws Exception {
        // ATSDK is initialised again before the game starts. Both requests are then expected to
        // add a code 11 line after the two start lines.
        ATSDK.init(app, "", "");
        UnityPlayerActivity game = game().get();
        adEvent("RewardVideoAD", "level3");
        adEvent("SceneVideoAD", "level3");
        assertEquals("5 true\n15 2\n11 \n11 \n", results(game));
    }

    @Test
    public void bannerLoadsAgainAfterFailureOrClose() throws Exception {
        ATSDK.init(app, "", "");
        ViewGroup banner = view(game().get(), R.id.banner_container);
        assertEquals(0, banner.getChildCount());
        ATSDK.init(app, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        // The banner load was set to fail at start and the ids are now restored. On the fake
        // clock, the banner is expected to appear between the 9000 ms and 10000 ms marks.
        idle(9000);
        assertEquals(0, banner.getChildCount());
        idle(1000);
        assertEquals(1, banner.getChildCount());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // Clicking the inner first child of the banner view removes the banner at once.
        assertEquals(0, banner.getChildCount());
        // After the close, the banner is expected back exactly at 15000 ms, and not at 14999.
        idle(14999);
        assertEquals(0, banner.getChildCount());
        idle(1);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void bannerFailuresKeepOneRetryPending() throws Exception {
        ATSDK.init(app, "", "");
        game();
        // A second game activity is started while loads still fail. After 10000 ms, exactly three
        // oncall lines are expected for the banner id.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle(10000);
        assertEquals(3, logged("toutiao_stats", "CMY oncall YOUR_TOPON_BANNER_ID"));
    }

    /** Includes an unknown ad type: xmpay reaches AdControl.showAD, which shows nothing. */
    @Test
    public void desktopReturnReopensSplashThenSendsXmpayInit() throws Exception {
        ActivityController<UnityPlayerActivity> game = game();
        // The broadcast is sent and handled before the pause, so the activity has seen it by the
        // time it goes to the background.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        idle(0);
        // pause, stop and restart stand for leaving to the desktop and coming back.
        game.pause().stop().restart();
        idle(100);
        Intent splash = shadowOf(game.get()).getNextStartedActivity();
        // Coming back is expected to start SplashActivity.
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash is built from that intent, set up, then paused and stopped; the test expects
        // this to send the xmpay init event.
        Robolectric.buildActivity(SplashActivity.class, splash).setup().pause().stop();
        idle(100);
        assertEquals(1, logged("topon_ad", "ADEVENT: adtype = xmpay  adspot = init"));
        // The results still hold only the two start lines, and no native container was added.
        assertEquals("5 true\n15 2\n", results(game.get()));
        assertNull(view(game.get(), R.id.native_container));
    }

    @Test
    public void firstGameStartReportedOnce() throws Exception {
        game();
        // Two game activities are started, yet only one first-start line is expected.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertEquals(1, logged("toutiao_stats", "AS SGA YOUR_TOPON_SPLASH_ID_Local"));
    }
}
