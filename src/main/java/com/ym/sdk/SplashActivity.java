package com.ym.sdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.xm.smallprograminterface.Log;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.splash.BaseSplashActivity;
import com.ym.sdk.toponad.AppConfig;
import com.ym.sdk.toponad.InitPara;
import com.ym.sdk.toponad.InitParaCallback;
import com.ym.sdk.utils.LogUtil;

/**
 * Splash screen shown before the game activity. Ad errors and ad dismissal both end in jumpToGame,
 * which does its work at most once per handler.
 */
public class SplashActivity extends BaseSplashActivity implements ATSplashAdListener, Handler.Callback {
    private static String TAG = "topon_ad";
    /**
     * Static, so it is shared by every SplashActivity instance. jumpToGame sets it to null to mark
     * that the game was entered, and loadSplashAd makes a new one for each splash.
     */
    private static Handler splashHandler = new Handler(Looper.getMainLooper());
    private FrameLayout naFrameLayout;
    private ATSplashAd splashAd;
    private String splashId;
    private static final int TIME_OUT = 6000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.openLog(this);
    }

    @Override
    public void requestPermissionBefore() {
        bindView();
        // The ydk is requested before permissions are handled. getYdk returns without calling back
        // when ZENLAVIO.ydk is already non-empty.
        InitPara.getInstance().getYdk(this, new InitParaCallback() {
            @Override
            public void initParaCallback(String ydk) {
                ZENLAVIO.ydk = ydk;
            }
        });
    }

    @Override
    public void requestPermissionResultCallback(boolean allGranted) {
    }

    @Override
    public void requestPermissionAfter() {
        // The ad load starts 1.5 s after the permission step finishes.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.loadSplashAd();
            }
        }, 1500L);
    }

    @Override
    public void onAdLoaded() {
        LogUtil.i(TAG, "splashAd Loaded---------");
        // The container is shown only after an ad has loaded.
        this.naFrameLayout.setVisibility(View.VISIBLE);
        YMStats.getInstance().reportEvent("CMY", AppConfig.KEY_LOAD, AppConfig.mPlacementId_splash_all, "topon_splash");
    }

    @Override
    public void onNoAdError(AdError adError) {
        LogUtil.i(TAG, "onNoAdError---------:" + adError.getCode() + "  " + adError.getDesc());
        // Error detail is reported as "<code>_<platformCode>", and the game starts at once after a
        // failed load.
        YMStats.getInstance().reportEvent("CMY", AppConfig.KEY_ERROR, AppConfig.mPlacementId_splash_all, adError.getCode() + "_" + adError.getPlatformCode());
        jumpToGame();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        // Once an ad is showing, the pending timeout message is removed, so dismissal decides when
        // the game starts.
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
        LogUtil.i(TAG, "onAdShow:\n" + atAdInfo.toString());
        YMStats.getInstance().reportEvent("CMY", AppConfig.KEY_SHOW, AppConfig.mPlacementId_splash_all, "topon_splash_" + atAdInfo.getNetworkPlacementId());
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "onAdClick:\n" + atAdInfo.toString());
        YMStats.getInstance().reportEvent("CMY", AppConfig.KEY_CLICK, AppConfig.mPlacementId_splash_all, "topon_splash_" + atAdInfo.getNetworkPlacementId());
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        LogUtil.i(TAG, "onAdDismiss:\n" + atAdInfo.toString());
        jumpToGame();
    }

    @Override
    public void onAdTick(long l) {
        LogUtil.i(TAG, "onAdTick---------：" + l);
    }

    public void jumpToGame() {
        // A null handler means the game was already started, so repeated calls (error then
        // timeout, dismiss then timeout) return here.
        if (splashHandler == null) {
            return;
        }
        splashHandler.removeCallbacksAndMessages(null);
        splashHandler = null;
        try {
            // the game activity class may be overridden by the HEALTH_CLASS string resource
            int n = getResources().getIdentifier("HEALTH_CLASS", "string", getPackageName());
            Class<?> cls;
            if (n > 0) {
                cls = Class.forName(getString(n));
            } else {
                cls = Class.forName("com.qiyimao.UnityPlayerActivity");
            }
            Intent intent = new Intent(this, cls);
            startActivity(intent);
            finish();
        } catch (Exception ex) {
            // A failed class lookup is only printed. splashHandler is already null at that point,
            // so later calls return early.
            ex.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // TIME_OUT is the timeout message id sent by loadSplashAd. Returning false passes the
        // message on to the Handler's own handling.
        if (message.what == TIME_OUT) {
            jumpToGame();
            return false;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // splashAd stays null when showSplashAd never ran, for example in landscape.
        if (this.splashAd != null) {
            this.splashAd.onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // swallow back and home keys while the splash is shown
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindView() {
        // Full screen is set before the content view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout and view ids are looked up by name at runtime, so activity_splash and
        // na_splash_container must exist in the host package's resources.
        setContentView(getResources().getIdentifier("activity_splash", "layout", getPackageName()));
        this.naFrameLayout = findViewById(getResources().getIdentifier("na_splash_container", "id", getPackageName()));
    }

    private void loadSplashAd() {
        // Made with this activity as its callback, so the timeout message reaches handleMessage.
        splashHandler = new Handler(getMainLooper(), this);
        // Timeout message TIME_OUT, posted after TIME_OUT ms.
        splashHandler.sendEmptyMessageDelayed(TIME_OUT, TIME_OUT);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any requested orientation but portrait skips the ad and goes straight to the game.
                if (SplashActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    SplashActivity.this.showSplashAd();
                } else {
                    SplashActivity.this.jumpToGame();
                }
            }
        });
    }

    private void showSplashAd() {
        // The container is sized to the full display in pixels before the ad is created.
        ViewGroup.LayoutParams layoutParams = this.naFrameLayout.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        // Toutiao request info built from the CSJ app and splash ids and tied to the TopOn ad
        // source id ToponAdsCsjID.
        ATMediationRequestInfo requestInfo = new TTATRequestInfo(AppConfig.csj_app_id, AppConfig.csj_splash_id, false);
        requestInfo.setAdSourceId(AppConfig.topon_Ads_CsjID);
        this.splashId = AppConfig.mPlacementId_splash_all;
        // The ad callbacks come to this activity, and the ad is released in onDestroy.
        this.splashAd = new ATSplashAd(this, this.naFrameLayout, this.splashId, requestInfo, this);
        YMStats.getInstance().reportEvent("CMY", AppConfig.KEY_CALL, AppConfig.mPlacementId_splash_all, "topon_splash");
    }
}
