/*
 * Drives b against a loopback HttpServer whose paths give fixed answers, then checks which link
 * the started activity carries. Each test builds an offer l and clicks it, either through open or
 * through a direct b.a call. It reads the outcome from Robolectric's started-activity queue or
 * from calls, which the anonymous b.a callback fills. loopHits and release are shared with the
 * server's handler thread: one counts /loop requests, the other holds /slow answers back until it
 * is counted down.
 */
package com.anythink.basead.b;

import static com.ym.sdk.Run.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.anythink.core.common.b.f;
import com.anythink.core.common.d.l;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The ad click handler, against a loopback HTTP server that this test starts. */
@RunWith(RobolectricTestRunner.class)
public class ClickTest {
    private static final String LANDING = "https://example.com/landing";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Incremented on the server's thread and read on the test thread, hence atomic.
     */
    private final AtomicInteger loopHits = new AtomicInteger();
    /**
     * It has a single count, so once it is released every later /slow request passes at once.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Written from whichever thread calls the callback and read by the test thread; the
     * copy-on-write list keeps those reads consistent.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Records each callback as start, as download plus its URL, or as end, so tests can check both
     * the order of calls and their absence.
     */
    private final b.a callback = new b.a() {
        public void a() {
            calls.add("start");
        }

        public void a(String url) {
            calls.add("download " + url);
        }

        public void b() {
            calls.add("end");
        }
    };
    private HttpServer server;
    private String base;

    /** /r and /moved send 302 and 301 to their "to" query; /loop sends 302 to itself; /slow waits for release; /missing is 404. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default. Binding
        // to loopback keeps the server off other interfaces.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // For paths other than /loop, the target comes from the to query and is null when that
            // query is absent. base is read at request time, so it is already set, because no
            // request is made before startServer returns.
            String to = path.equals("/loop") ? base + "/loop" : Uri.parse(exchange.getRequestURI().toString()).getQueryParameter("to");
            if (path.equals("/loop")) {
                loopHits.incrementAndGet();
            }
            if (path.equals("/slow")) {
                try {
                    // Waits at most 10 seconds, so a test that never releases still finishes.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            if (to != null) {
                exchange.getResponseHeaders().add("Location", to);
            }
            // 404 is checked before the target, so /missing answers 404 even with a to query; a
            // path without a target answers 200, and /moved is the only 301. Length -1 sends no
            // body.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : to == null ? 200 : path.equals("/moved") ? 301 : 302, -1);
            exchange.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Frees any handler still waiting on /slow before the server stops; stop(0) waits for no
        // exchange to finish.
        release.countDown();
        server.stop(0);
    }

    private static l offer(String deepLink, String clickUrl, String packageName, int clickType) {
        return new l("offer1", "request1", LANDING, deepLink, clickUrl, packageName, clickType);
    }

    private String open(l offer) throws InterruptedException {
        // Each open makes a fresh b; only the in-progress test reuses a single one.
        new b(app, "placement1", offer, false).a("req1", callback);
        // The link is opened from another thread, so the main looper is idled until an activity
        // has been queued.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, so each open sees only its own
        // start.
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    private String redirect(String to) {
        // Uri.encode keeps the target's own ? and & inside the to value, which lets redirects
        // nest. redirect(redirect(x)) answers 302 to the inner /r URL, and that URL answers 302 to
        // x.
        return base + "/r?to=" + Uri.encode(to) + "&hop=1";
    }

    @Test
    public void deepLinkOnlyWhenItsPackageIsInstalled() throws Exception {
        // In both links, {req_id} is expected to be replaced by the request id passed to a, which
        // is req1 here.
        l offer = offer("game://open?r={req_id}", "https://example.com/click?r={req_id}", "com.other.game", 2);
        // While the package is not installed, the click URL is opened instead of the deep link.
        assertEquals("https://example.com/click?r=req1", open(offer));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.other.game";
        // Robolectric's package manager now reports the package, so the same offer is expected to
        // open the deep link.
        shadowOf(app.getPackageManager()).installPackage(installed);
        assertEquals("game://open?r=req1", open(offer));
    }

    @Test
    public void redirectsStopAtStoreApkOr200ElseLandingPage() throws Exception {
        // /moved answers 301 to /ok, and the 200 from /ok ends the chain.
        assertEquals(base + "/ok", open(offer(null, base + "/moved?to=" + Uri.encode(base + "/ok"), null, 1)));
        // Two 302 hops through /r, ending at /ok.
        assertEquals(base + "/ok", open(offer(null, redirect(redirect(base + "/ok")), null, 1)));
        // A store-page target is expected to open in the market scheme form, keeping the same id.
        assertEquals("market://details?id=com.game", open(offer(null, redirect("https://play.google.com/store/apps/details?id=com.game"), null, 1)));
        // The chain is expected to end at the .apk link itself.
        assertEquals(base + "/game.apk", open(offer(null, redirect(base + "/game.apk"), null, 1)));
        // A 404 ends the chain at the offer's LANDING page.
        assertEquals(LANDING, open(offer(null, base + "/missing", null, 1)));
        assertEquals(LANDING, open(offer(null, base + "/loop", null, 1)));
        // /loop never ends, and the test expects exactly 10 requests to it before the landing page
        // is opened.
        assertEquals(10, loopHits.get());
    }

    @Test
    public void apkGoesToCallbackOnlyWithDownloadHandler() throws Exception {
        l offer = offer(null, "https://example.com/game.apk", null, 4);
        // With nothing passed to f.a().b yet, an .apk link is expected to open like any other
        // link.
        assertEquals("https://example.com/game.apk", open(offer));
        // The finally block gives null back, so later tests start from null again.
        f.a().b(new Object());
        try {
            new b(app, "placement1", offer, false).a("req1", callback);
            // This time the test expects the download branch of the callback, carrying the .apk
            // link.
            idleUntil(() -> calls.contains("download https://example.com/game.apk"));
            // open already took the earlier intent off the queue, so null here means this click
            // started no activity.
            assertNull(shadowOf(app).peekNextStartedActivity());
        } finally {
            f.a().b(null);
        }
    }

    @Test
    public void clickInProgressIgnoredAndCancelledClickOpensNothingButNextClickRuns() throws Exception {
        b click = new b(app, "placement1", offer(null, base + "/slow", null, 1), false);
        // The first click blocks in /slow until release, so only start has been recorded so far.
        click.a("req1", callback);
        // A second click on the same b while the first is still running is expected to add
        // nothing.
        click.a("req1", callback);
        assertEquals(List.of("start"), calls);
        // The no-argument a() comes while the request is still blocked. After release, the test
        // expects neither an opened link nor an end.
        click.a();
        release.countDown();
        // Real time lets the server and click threads finish and post their work; the main looper
        // then runs what they posted.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(List.of("start"), calls);
        // The same b is expected to accept a new click. release has already been counted down, so
        // /slow answers 200 at once and /slow itself is opened.
        click.a("req1", callback);
        idleUntil(() -> calls.contains("end"));
        assertEquals(base + "/slow", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
