/*
 * Runs one ad click from tap to opened screen, allowing only one click at a time through the
 * clickInProgress flag. The public a(requestId, callback) reports the start with callback.a() and
 * hands the rest to a Runnable, which tries the deep link and otherwise calls openClickUrl.
 * openClickUrl may call followRedirects and then always reaches openFinalUrl. openFinalUrl picks a
 * market, browser or download path by adInfo.q(), clears clickInProgress and ends with
 * callback.b(). The public a() only sets cancelled, which openFinalUrl checks before it opens
 * anything.
 */
package com.anythink.basead.b;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.anythink.core.common.b.f;
import com.anythink.core.common.d.l;
import com.anythink.core.common.g.e;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Handles a single ad click. It tries the deep link first, then resolves the click URL according
 * to adInfo.q() and opens the result.
 */
public final class b {

    public static final String GOOGLE_PLAY_HOST = "play.google.com";

    public static final String ANDROID_MARKET_HOST = "market.android.com";

    public static final String DETAILS_QUERY = "details?";

    public static final String MARKET_SCHEME = "market";

    public static final String MARKET_URI_PREFIX = MARKET_SCHEME + "://";

    public static final int f_3 = 0;

    /**
     * Has the same value as marketType, and the switch in openFinalUrl uses this constant as its
     * market case.
     */
    public static final int MARKET_TYPE = 1;

    /**
     * Holds the application context, so the flow keeps no Activity alive, and every intent it
     * starts needs FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;

    private final String tag = getClass().getSimpleName();

    /**
     * Caps the number of hops followRedirects follows before it gives up and returns "".
     */
    private final int maxRedirects = 10;

    private final int marketType = 1;

    /**
     * Used only as a case label in openFinalUrl; it is compared with adInfo.q().
     */
    private final int browserType = 2;

    /**
     * Used both to choose redirect resolution in openClickUrl and to choose downloadOrOpen in
     * openFinalUrl.
     */
    private final int downloadType = 4;

    private String placementId;

    l adInfo;

    /**
     * When true, openClickUrl opens the landing page from adInfo.m() instead of following
     * redirects.
     */
    boolean preferLandingPage;

    /**
     * Set at the start of a click and cleared by a successful deep link or by openFinalUrl,
     * including its cancelled branch.
     */
    boolean clickInProgress;

    /**
     * Reset to false on each new click and set by a(), so a cancel only affects the click that is
     * running.
     */
    boolean cancelled;

    public b(Context context, String placementId, l adInfo, boolean preferLandingPage) {
        this.adInfo = adInfo;
        this.placementId = placementId;
        this.context = context.getApplicationContext();
        this.preferLandingPage = preferLandingPage;
    }

    /**
     * The click flow calls a() when a click is accepted, a(url) in place of opening a downloadable
     * ".apk", and b() when the flow has finished.
     */
    public interface a {

        void a();

        void a(String url);

        void b();
    }

    /**
     * While clickInProgress is true, further clicks are ignored until the flow clears it.
     * clickCallback is used here before any null check, so it must not be null.
     */
    public final void a(final String requestId, final a clickCallback) {
        if (clickInProgress) {
            return;
        }

        // The start callback runs before the in-progress flag is set and before the Runnable is
        // queued.
        clickCallback.a();

        clickInProgress = true;
        cancelled = false;

        // The whole click flow runs inside this Runnable, including the blocking redirect lookup
        // in followRedirects.
        com.anythink.core.common.g.a.a.a().a(new Runnable() {
            @Override
            public final void run() {
                if (!TextUtils.isEmpty(adInfo.n())) {
                    // The deep link is tried only when the package from adInfo.p() is installed.
                    if (a(context, adInfo.p())) {
                        // replaceAll takes a regex, so the braces are escaped; a null requestId
                        // turns "{req_id}" into an empty string.
                        String deepLinkUrl = adInfo.n().replaceAll("\\{req_id\\}", requestId != null ? requestId : "");
                        if (openDeepLink(context, deepLinkUrl)) {
                            // Reports the deep-link attempt with "1" for success; the else branch
                            // reports "0" and the flow goes on to the click URL.
                            com.anythink.core.common.f.c.a(placementId,
                                    adInfo.d(),
                                    adInfo.c(),
                                    deepLinkUrl,
                                    "1");
                            // After a successful deep link, clickInProgress is cleared so that the
                            // next click is accepted.
                            clickInProgress = false;
                            if (clickCallback != null) {
                                clickCallback.b();
                            }
                            return;
                        } else {
                            com.anythink.core.common.f.c.a(placementId,
                                    adInfo.d(),
                                    adInfo.c(),
                                    deepLinkUrl,
                                    "0");
                        }
                    }
                }
                // Reached when there is no deep link, the package is not found, or the deep link
                // could not be opened.
                openClickUrl(requestId, clickCallback);
            }
        });
    }

    private void openClickUrl(String requestId, final a clickCallback) {
        String originUrl = adInfo.o();
        // A null click URL becomes "" so that the replaceAll call below cannot throw.
        if (originUrl == null) {
            originUrl = "";
        }
        originUrl = originUrl.replaceAll("\\{req_id\\}", requestId != null ? requestId : "");
        boolean bRedirect = false;
        // Only types MARKET_TYPE (1) and downloadType (4) resolve the URL first. A URL ending in
        // ".apk" is used unchanged.
        if (adInfo.q() == MARKET_TYPE || adInfo.q() == downloadType) {
            if (originUrl.endsWith(".apk")) {//直接下载
                bRedirect = false;
                openFinalUrl(originUrl, clickCallback);
                return;
            }
            // A non-http URL, such as a market URI, is passed on without any lookup.
            if (originUrl.startsWith("http")) {
                String realUrl = null;
                // When preferLandingPage is true, the landing page adInfo.m() is opened and redirects
                // are not followed.
                if (preferLandingPage) {
                    realUrl = adInfo.m();//先打开落地页
                    bRedirect = false;
                } else {
                    bRedirect = true;
                }

                if (bRedirect) {

                    // followRedirects returns "" on any failure, and openFinalUrl then falls back
                    // to adInfo.m().
                    originUrl = followRedirects(originUrl);
                } else {

                    // If adInfo.m() is empty, openFinalUrl falls back to adInfo.m() again, so the
                    // same landing page is used in both cases.
                    originUrl = realUrl;
                }
                openFinalUrl(originUrl, clickCallback);


            } else {

                openFinalUrl(originUrl, clickCallback);
            }

        } else {
            // Browser and other types open the URL with only "{req_id}" replaced.
            openFinalUrl(originUrl, clickCallback);
        }
    }

    /**
     * Returns true only when startActivity returns normally; an empty URL returns false without
     * trying, and any throwable is logged and turned into false.
     */
    private boolean openDeepLink(Context context, String deepLinkUrl) {
        boolean isSuccess = false;
        try {
            if (!TextUtils.isEmpty(deepLinkUrl)) {
                Uri uri = Uri.parse(deepLinkUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                isSuccess = true;
            }
        } catch (Throwable throwable) {
            e.a(tag, throwable.getMessage(), throwable);
        }
        return isSuccess;
    }

    /**
     * Follows at most maxRedirects (10) hops by hand. It stops at a store host, an ".apk" or a
     * non-http Location. 301, 302, 303, 307 and 308 count as redirects; any other non-200 code is
     * reported and yields "".
     */
    private String followRedirects(String url) {
        // Counts only the hops that were followed; the URLs that are returned do not add to it.
        int total = 0;

        while (total < maxRedirects) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("GET");
                // Redirects are turned off so each Location can be checked by hand before it is
                // followed.
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(30000);
                conn.connect();
                int retCode = conn.getResponseCode();
                if (retCode == HttpURLConnection.HTTP_MOVED_PERM || retCode == HttpURLConnection.HTTP_MOVED_TEMP
                        || retCode == HttpURLConnection.HTTP_SEE_OTHER || retCode == 307 || retCode == 308) {//重定向
                    url = conn.getHeaderField("Location");
                    // A redirect without a Location header throws on url.endsWith, ends in the
                    // catch below and returns "".
                    if (!isStoreUrl(url) && !url.endsWith(".apk") && url.startsWith("http")) {
                        conn.disconnect();
                        total++;
                        continue;
                    }

                    conn.disconnect();
                    return url;
                } else {
                    conn.disconnect();
                    // A 200 response means the current URL is the final one, and it is returned as
                    // it is.
                    if (retCode == HttpURLConnection.HTTP_OK) {
                        return url;
                    } else {
                        // The report carries both the original click URL and the hop that failed,
                        // along with the status code.
                        com.anythink.core.common.f.c.a(placementId,
                                adInfo.d(),
                                adInfo.c(),
                                adInfo.o(),
                                url,
                                String.valueOf(retCode),
                                "");
                        return "";
                    }
                }

            } catch (Exception exception) {
                if (conn != null) {
                    conn.disconnect();
                }
                com.anythink.core.common.f.c.a(placementId,
                        adInfo.d(),
                        adInfo.c(),
                        adInfo.o(),
                        url,
                        "",
                        exception.getMessage());
                return "";
            }

        }
        // Reached after ten followed hops; it returns "" without sending a report.
        return "";
    }

    private void openFinalUrl(String finalUrl, a clickCallback) {
        // After cancellation, nothing is opened and clickCallback.b() is not called;
        // clickInProgress is cleared so that the next click is accepted.
        if (cancelled) {
            clickInProgress = false;
            return;
        }

        // An empty result from the redirect lookup or the landing-page branch is replaced here by
        // the landing page.
        if (TextUtils.isEmpty(finalUrl)) {
            finalUrl = adInfo.m();
        }

        switch (adInfo.q()) {
            case MARKET_TYPE:
                if (finalUrl.startsWith("http")) {
                    String marketUrl = toMarketUrl(finalUrl);
                    if (!TextUtils.isEmpty(marketUrl)) {
                        if (!openMarket(marketUrl)) {
                            openUrl(finalUrl);
                        }
                    } else {
                        openUrl(finalUrl);
                    }

                } else {
                    // A URL that is not http is first tried as a market intent, and the browser is
                    // used if that fails.
                    if (!openMarket(finalUrl)) {
                        openUrl(finalUrl);
                    }
                }
                break;
            case browserType:
                if (TextUtils.isEmpty(finalUrl)) {
                    // This fallback uses adInfo.o() as stored, without the "{req_id}" replacement.
                    openUrl(adInfo.o());
                } else {
                    openUrl(finalUrl);
                }
                break;
            case downloadType:
                downloadOrOpen(finalUrl, clickCallback);
                break;
            default:

                if (TextUtils.isEmpty(finalUrl)) {
                    openUrl(adInfo.o());
                } else {
                    openUrl(finalUrl);
                }
        }

        // Cleared after every path, even when the URL could not be opened, because openUrl only
        // prints its errors.
        clickInProgress = false;
        if (clickCallback != null) {
            clickCallback.b();
        }
    }

    private void downloadOrOpen(String url, a clickCallback) {
        // Only an ".apk" URL is handed to the callback, and only while f.a().b() is not null;
        // every other URL is opened as a view intent.
        if (f.a().b() == null || TextUtils.isEmpty(url) || !url.endsWith(".apk")) {
            openUrl(url);
        } else {
            if (clickCallback != null) {
                clickCallback.a(url);
            }
        }
    }

    private boolean openMarket(String finalUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
            intent.setData(Uri.parse(finalUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable throwable) {

            // The toast is handed to f.a().a as a Runnable instead of being shown here; the false
            // result lets the caller fall back to openUrl.
            f.a().a(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Detect that the App Market is not installed and cannot be opened through the App Market.", Toast.LENGTH_LONG).show();
                }
            });
        }

        return false;
    }

    private void openUrl(String str) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            // CLEAR_TASK together with NEW_TASK starts the target in a fresh task. A failure is
            // only printed, so callers cannot detect it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static boolean isStoreUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            } else {

                Uri uri = Uri.parse(url);
                if (uri != null && uri.getHost() != null) {
                    return uri.getHost().equals(GOOGLE_PLAY_HOST) || uri.getHost().equals(ANDROID_MARKET_HOST);
                } else {
                    return false;
                }
            }
        } catch (Throwable throwable) {
            return false;
        }
    }

    private static String toMarketUrl(String originUri) {
        try {
            if (isStoreUrl(originUri)) {
                // If a store URL has no "details?", indexOf returns -1, substring throws, and the
                // catch leads to a null result.
                return MARKET_URI_PREFIX + originUri.substring(originUri.indexOf(DETAILS_QUERY));
            }
        } catch (Throwable throwable) {
            // not convertible to a market URI
        }
        return null;
    }

    public static boolean a(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // With GET_UNINSTALLED_PACKAGES the lookup also finds a package that was removed but
            // kept its data.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException exception) {
            return false;
        }
    }

    /**
     * Cancels the pending click, so openFinalUrl returns without opening anything.
     */
    public final void a() {
        cancelled = true;
    }

}
