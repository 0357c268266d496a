/*
 * Initializes the TopOn ad SDK when the application proxy is created and watches activity
 * lifecycles for a splash on return from the desktop. If the game activity starts while
 * AppConfig.onTheDesktop is true, SplashActivity is launched 100 ms later; when SplashActivity
 * stops with the flag still set, the flag is cleared and an xmpay init event follows 100 ms later.
 * Both delays run on a main-looper handler.
 */
package com.ym.sdk.toponad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.ym.sdk.SplashActivity;
import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.base.IApplicationListener;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.utils.LogUtil;

public class TopOnApplication implements IApplicationListener {
    private static final String TAG = "topon_ad:app";
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void onProxyAttachBaseContext(Context base) {
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onProxyCreate() {
        // WebView data directories must differ between processes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists from API 28, hence the P check; in the main
            // process the name equals the package name, so no suffix is set there.
            String processName = Application.getProcessName();
            String packageName = ZENLAVIO.mainappref.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // setDataDirectorySuffix only takes effect before the process first uses WebView, so it
        // comes before the ATSDK init.
        initTopOnSDK();
        ZENLAVIO.mainappref.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(final Activity activity) {
                // Matches a substring of the short class name, so the default
                // com.qiyimao.UnityPlayerActivity that SplashActivity.jumpToGame opens qualifies.
                if (activity.getComponentName().getShortClassName().contains("UnityPlayerActivity")) {
                    if (!AppConfig.onTheDesktop) {
                        return;
                    }
                    TopOnApplication.UI_HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e(TopOnApplication.TAG, "onActivityStarted: 展示开屏");
                            activity.startActivity(new Intent(activity, SplashActivity.class));
                        }
                    }, 100L);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The flag is cleared right away while the event waits 100 ms, so a second stop of
                // SplashActivity sends no second event.
                if (activity.getComponentName().getShortClassName().contains("SplashActivity") && AppConfig.onTheDesktop) {
                    TopOnApplication.UI_HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e(TopOnApplication.TAG, "XM支付进行中");
                            YMUser.getInstance().ADEvent("xmpay", "init");
                        }
                    }, 100L);
                    AppConfig.onTheDesktop = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void initTopOnSDK() {
        ATSDK.integrationChecking(ZENLAVIO.mainappref);
        // The id and key are whatever ZENLAVIO params held when AppConfig was first loaded.
        ATSDK.init(ZENLAVIO.mainappref, AppConfig.appid, AppConfig.appKey);
        ATSDK.setNetworkLogDebug(false);
        LogUtil.e(TAG, "topon版本：" + ATSDK.getSDKVersionName());
    }
}
