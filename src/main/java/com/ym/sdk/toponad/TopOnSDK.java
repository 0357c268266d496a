/*
 * Singleton that links TopOnUser calls to AdControl. init stores the activity, sends onResult
 * codes to ZENLAVIO, starts AdControl, switches to timed ads for crack_ projects and registers
 * activity callbacks. adEvent then forwards each ad request to AdControl on the UI thread unless
 * timed mode is on. The stored activity is used by every later step, so init must run first.
 */
package com.ym.sdk.toponad;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.base.IActivityCallback;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.toponad.control.AdControl;
import com.ym.sdk.toponad.utils.DesktopReceiver;
import com.ym.sdk.toponad.utils.TimedThreadPoolUtil;
import com.ym.sdk.utils.LogUtil;

public class TopOnSDK {
    /**
     * Delay before the first timed full-screen video; the log in startTimedAd gives it as 30
     * seconds.
     */
    private static final long FULL_SCENEVIDEO_TIMES = 30;
    private static String TAG = "topon_ad";
    /**
     * volatile together with the double-checked lock in getInstance, so another thread never sees
     * a half-built instance.
     */
    private static volatile TopOnSDK instance;
    private Activity activity;

    private TopOnSDK() {
    }

    static TopOnSDK getInstance() {
        if (instance == null) {
            synchronized (TopOnSDK.class) {
                if (instance == null) {
                    instance = new TopOnSDK();
                }
            }
        }
        return instance;
    }

    void init(Activity activity) {
        if (instance != null) {
            this.activity = activity;
            ZENLAVIO.getInstance().onResult(5, "true");
            if (ZENLAVIO.getParams("variantDesc").contains("抖音")) {
                ZENLAVIO.getInstance().onResult(15, "2");
            }
            AdControl.getInstance().init(this.activity);
        }
        // Checked even when instance is null; a crack_ project name turns off on-demand ads in
        // adEvent and starts the timed ads.
        if (ZENLAVIO.getParams("ToponProjectName").contains("crack_")) {
            AppConfig.is_crack_game = true;
            startTimedAd();
        }
        LogUtil.e(TAG, "is crackgame = " + AppConfig.is_crack_game);
        cbsetup();
    }

    void adEvent(final String adType, final String adSpot) {
        LogUtil.e(TAG, "ADEVENT: adtype = " + adType + "  adspot = " + adSpot);
        // In timed mode requests are only logged.
        if (!AppConfig.is_crack_game) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdControl.getInstance().showAD(TopOnSDK.this.activity, adType, adSpot);
                }
            });
        }
    }

    private void reportStartGameActivity() {
        // isSplashFirstStartGame defaults to "1"; the first call flips it to "0" and reports SGA,
        // and later calls do nothing. The label gets "_ac" when TopOnSDK_PR holds "true", so id X
        // gives X_Local_ac.
        SharedPreferences preferences = this.activity.getSharedPreferences("AndroidGameConfig", Context.MODE_PRIVATE);
        String isSplashFirstStartGame = preferences.getString("isSplashFirstStartGame", "1");
        if ("1".equals(isSplashFirstStartGame)) {
            LogUtil.d(TAG, "统计第一次进入游戏");
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("isSplashFirstStartGame", "0");
            edit.apply();
            boolean isShowAd = "true".equals(this.activity.getSharedPreferences("TopOnSDK_SharedPreferences", Context.MODE_PRIVATE).getString("TopOnSDK_PR", "null"));
            YMStats.getInstance().reportEvent("AS", "SGA", AppConfig.mPlacementId_splash_all + "_Local" + (isShowAd ? "_ac" : ""), Build.MODEL + "_" + Build.VERSION.RELEASE);
        }
    }

    private void cbsetup() {
        final DesktopReceiver desktopReceiver = new DesktopReceiver();
        final IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        try {
            ZENLAVIO.getInstance().setActivityCallback(new IActivityCallback() {
                @Override
                public void onCreate() {
                    TopOnSDK.this.reportStartGameActivity();
                    // Registered here and removed in onDestroy; the same final receiver instance
                    // must be used for both calls.
                    TopOnSDK.this.activity.registerReceiver(desktopReceiver, intentFilter);
                }

                @Override
                public void onDestroy() {
                    super.onDestroy();
                    TopOnSDK.this.activity.unregisterReceiver(desktopReceiver);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startTimedAd() {
        LogUtil.e(TAG, "开启定时native");
        // The timed native starts at once on the calling thread, while the full-screen video waits
        // FULL_SCENEVIDEO_TIMES and then goes back to the UI thread via runOnUiThread.
        AdControl.getInstance().showAD(this.activity, "CPAD", "TIMED_CPAD");
        LogUtil.e(TAG, "开启定时全屏视频,首次展示延迟30s");
        TimedThreadPoolUtil.schedule(new Runnable() {
            @Override
            public void run() {
                TopOnSDK.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdControl.getInstance().showAD(TopOnSDK.this.activity, "SceneVideoAD", "TIMED_SCENEVIDEOAD");
                    }
                });
            }
        }, FULL_SCENEVIDEO_TIMES, "TIME_INTERSTITIAL_VIDEO");
    }
}
