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
 * to h.q() and opens the result.
 */
public final class b {

    public static final String a_4 = "play.google.com";

    public static final String b_3 = "market.android.com";

    public static final String c = "details?";

    public static final String d = "market";

    public static final String e_3 = d + "://";

    public static final int f_3 = 0;

    public static final int g = 1;

    Context k;

    private final String m = getClass().getSimpleName();

    private final int n = 10;

    private final int o = 1;

    private final int p = 2;

    private final int q = 4;

    private String r;

    l h;

    boolean l;

    boolean i;

    boolean j;

    public b(Context context, String placementId, l adInfo, boolean preferLandingPage) {
        this.h = adInfo;
        this.r = placementId;
        // Keeps only the application context, so this object never holds a reference to an
        // Activity.
        this.k = context.getApplicationContext();
        this.l = preferLandingPage;
    }

    public interface a {

        void a();

        void a(String url);

        void b();
    }

    /**
     * While i is true, further clicks are ignored until the flow clears it. clickCallback is used
     * here before any null check, so it must not be null.
     */
    public final void a(final String requestId, final a clickCallback) {
        if (i) {
            return;
        }

        clickCallback.a();

        i = true;
        // Clears an earlier cancellation from a() so that this click can proceed.
        j = false;

        // The whole click flow runs inside this Runnable, including the blocking redirect lookup
        // in a(String).
        com.anythink.core.common.g.a.a.a().a(new Runnable() {
            @Override
            public final void run() {
                if (!TextUtils.isEmpty(h.n())) {
                    // The deep link is tried only when the package from h.p() is installed.
                    if (a(k, h.p())) {
                        // replaceAll treats requestId as a regex replacement string, so any '$' or
                        // '\' in it is interpreted specially. A null requestId removes the
                        // placeholder.
                        String deepLinkUrl = h.n().replaceAll("\\{req_id\\}", requestId != null ? requestId : "");
                        if (b(k, deepLinkUrl)) {
                            com.anythink.core.common.f.c.a(r,
                                    h.d(),
                                    h.c(),
                                    deepLinkUrl,
                                    "1");
                            // After a successful deep link, i is cleared so that the next click is
                            // accepted.
                            i = false;
                            if (clickCallback != null) {
                                clickCallback.b();
                            }
                            return;
                        } else {
                            com.anythink.core.common.f.c.a(r,
                                    h.d(),
                                    h.c(),
                                    deepLinkUrl,
                                    "0");
                        }
                    }
                }
                // Reached when there is no deep link, the package is missing or the launch failed.
                b(requestId, clickCallback);
            }
        });
    }

    private void b(String requestId, final a clickCallback) {
        String originUrl = h.o();
        if (originUrl == null) {
            originUrl = "";
        }
        originUrl = originUrl.replaceAll("\\{req_id\\}", requestId != null ? requestId : "");
        boolean bRedirect = false;
        // Only types g (1) and q (4) resolve the URL first. A URL ending in ".apk" is used
        // unchanged.
        if (h.q() == g || h.q() == q) {
            if (originUrl.endsWith(".apk")) {//直接下载
                bRedirect = false;
                c(originUrl, clickCallback);
                return;
            }
            if (originUrl.startsWith("http")) {
                String realUrl = null;
                // When l is true, the landing page h.m() is opened and redirects are not followed.
                if (l) {
                    realUrl = h.m();//先打开落地页
                    bRedirect = false;
                } else {
                    bRedirect = true;
                }

                if (bRedirect) {

                    originUrl = a(originUrl);
                } else {

                    originUrl = realUrl;
                }
                c(originUrl, clickCallback);


            } else {

                c(originUrl, clickCallback);
            }

        } else {
            c(originUrl, clickCallback);
        }
    }

    private boolean b(Context context, String deepLinkUrl) {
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
            e.a(m, throwable.getMessage(), throwable);
        }
        return isSuccess;
    }

    /**
     * Follows at most n (10) hops by hand. It stops at a store host, an ".apk" or a non-http
     * Location. 301, 302, 303, 307 and 308 count as redirects; any other non-200 code is reported
     * and yields "".
     */
    private String a(String url) {
        int total = 0;

        while (total < n) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("GET");
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(30000);
                conn.connect();
                int retCode = conn.getResponseCode();
                if (retCode == HttpURLConnection.HTTP_MOVED_PERM || retCode == HttpURLConnection.HTTP_MOVED_TEMP
                        || retCode == HttpURLConnection.HTTP_SEE_OTHER || retCode == 307 || retCode == 308) {//重定向
                    url = conn.getHeaderField("Location");
                    // A redirect without a Location header throws on url.endsWith, ends in the
                    // catch below and returns "".
                    if (!d(url) && !url.endsWith(".apk") && url.startsWith("http")) {
                        conn.disconnect();
                        total++;
                        continue;
                    }

                    conn.disconnect();
                    return url;
                } else {
                    conn.disconnect();
                    if (retCode == HttpURLConnection.HTTP_OK) {
                        return url;
                    } else {
                        com.anythink.core.common.f.c.a(r,
                                h.d(),
                                h.c(),
                                h.o(),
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
                com.anythink.core.common.f.c.a(r,
                        h.d(),
                        h.c(),
                        h.o(),
                        url,
                        "",
                        exception.getMessage());
                return "";
            }

        }
        return "";
    }

    private void c(String finalUrl, a clickCallback) {
        // After cancellation, nothing is opened and b() is not called; i is cleared so that the
        // next click is accepted.
        if (j) {
            i = false;
            return;
        }

        if (TextUtils.isEmpty(finalUrl)) {
            // An empty result falls back to the landing page.
            finalUrl = h.m();
        }

        switch (h.q()) {
            case g:
                if (finalUrl.startsWith("http")) {
                    String marketUrl = e(finalUrl);
                    if (!TextUtils.isEmpty(marketUrl)) {
                        if (!b(marketUrl)) {
                            c(finalUrl);
                        }
                    } else {
                        c(finalUrl);
                    }

                } else {
                    if (!b(finalUrl)) {
                        c(finalUrl);
                    }
                }
                break;
            case p:
                if (TextUtils.isEmpty(finalUrl)) {
                    c(h.o());
                } else {
                    c(finalUrl);
                }
                break;
            case q:
                d(finalUrl, clickCallback);
                break;
            default:

                if (TextUtils.isEmpty(finalUrl)) {
                    c(h.o());
                } else {
                    c(finalUrl);
                }
        }

        i = false;
        if (clickCallback != null) {
            clickCallback.b();
        }
    }

    private void d(String url, a clickCallback) {
        // An ".apk" is passed to the callback only when f.a().b() is non-null. Otherwise the URL
        // is opened as a view intent.
        if (f.a().b() == null || TextUtils.isEmpty(url) || !url.endsWith(".apk")) {
            c(url);
        } else {
            if (clickCallback != null) {
                clickCallback.a(url);
            }
        }
    }

    private boolean b(String finalUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
            intent.setData(Uri.parse(finalUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            k.startActivity(intent);
            return true;
        } catch (Throwable throwable) {

            f.a().a(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(k, "Detect that the App Market is not installed and cannot be opened through the App Market.", Toast.LENGTH_LONG).show();
                }
            });
        }

        return false;
    }

    private void c(String str) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            // Together with NEW_TASK, CLEAR_TASK clears any existing task of the target activity
            // before it starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            k.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Matches only the two exact hosts. Subdomains return false.
     */
    private static boolean d(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            } else {

                Uri uri = Uri.parse(url);
                if (uri != null && uri.getHost() != null) {
                    return uri.getHost().equals(a_4) || uri.getHost().equals(b_3);
                } else {
                    return false;
                }
            }
        } catch (Throwable throwable) {
            return false;
        }
    }

    private static String e(String originUri) {
        try {
            if (d(originUri)) {
                return e_3 + originUri.substring(originUri.indexOf(c));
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
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but whose data was
            // kept.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException exception) {
            return false;
        }
    }

    /**
     * Cancels the pending click, so c() returns without opening anything.
     */
    public final void a() {
        j = true;
    }

}
