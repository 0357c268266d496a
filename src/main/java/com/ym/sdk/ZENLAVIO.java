/*
 * Finds every AbstractRegisterRouter through ServiceLoader when the application attaches.
 * newPlugins then turns the class names those registers return into instances, ordered by level.
 * The application listeners built at attach receive the forwarded application hooks. Activity
 * callbacks and the single ISDKListener are stored here and reached through onCreate, onDestroy
 * and onResult. All state sits in one lazily made instance. registers stays empty until
 * onAppAttachBaseContext runs, so plugin holders such as YMStats and YMUser find nothing if they
 * are made before attach.
 */
package com.ym.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.Params;
import com.ym.sdk.base.IActivityCallback;
import com.ym.sdk.base.IApplicationListener;
import com.ym.sdk.base.ISDKListener;
import com.ym.sdk.router.AbstractRegisterRouter;
import com.ym.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Function;

/**
 * The framework core: reads the registers, runs the plugins they name and hands results to the game.
 */
public class ZENLAVIO {
    private static final String TAG = "ZENLAVIO";
    private static ZENLAVIO instance;
    public static Application mainappref;
    public static String ydk = "";
    private List<AbstractRegisterRouter> registers = new ArrayList<>();
    private List<IApplicationListener> appListeners = new ArrayList<>();
    private final List<IActivityCallback> activityCallbacks = new ArrayList<>();
    private ISDKListener sdkListener;

    public static ZENLAVIO getInstance() {
        if (instance == null) {
            instance = new ZENLAVIO();
        }
        return instance;
    }

    public static String getParams(String key) {
        return (String) Params.ADParameter.get(key);
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        mainappref = application;
        // Replaced rather than appended, so a second attach starts from an empty list instead of
        // holding each register twice.
        registers = new ArrayList<>();
        // Each provider is created through its public no-arg constructor as the loop reaches it;
        // this order is the one that equal levels keep later.
        for (AbstractRegisterRouter register : ServiceLoader.load(AbstractRegisterRouter.class, ZENLAVIO.class.getClassLoader())) {
            registers.add(register);
        }
        appListeners = newPlugins(AbstractRegisterRouter::getApp, AbstractRegisterRouter::getAppLevel);
        for (IApplicationListener listener : appListeners) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    public void onAppCreate() {
        for (IApplicationListener listener : appListeners) {
            listener.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Configuration newConfig) {
        for (IApplicationListener listener : appListeners) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Creates the classes that the registers name, in ascending order of level. A class that this
     * build does not hold is logged and skipped.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> newPlugins(Function<AbstractRegisterRouter, String> name, Function<AbstractRegisterRouter, Integer> level) {
        List<AbstractRegisterRouter> named = new ArrayList<>();
        for (AbstractRegisterRouter register : registers) {
            // A register that names no class of this kind takes no part; for example, one that
            // overrides only getUser is left out when stats are asked for.
            if (name.apply(register) != null) {
                named.add(register);
            }
        }
        // List.sort is stable, so registers with equal levels keep their ServiceLoader order. A
        // named register whose level getter returns null throws NullPointerException here once it
        // is compared with another.
        named.sort(Comparator.comparing(level));
        List<T> plugins = new ArrayList<>();
        for (AbstractRegisterRouter register : named) {
            try {
                // The name must be a binary class name, with $ for nested classes, and the class
                // needs a no-arg constructor. The unchecked cast cannot fail here; a wrong type
                // fails only where a caller uses the element as T.
                plugins.add((T) Class.forName(name.apply(register)).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                // Also reached when the constructor itself throws, since that arrives as a
                // ReflectiveOperationException. GameTest strips this exact prefix to list the
                // skipped classes.
                LogUtil.e(TAG, "plugin not in this build: " + name.apply(register));
            }
        }
        return plugins;
    }

    public void setActivityCallback(IActivityCallback callback) {
        // There is no duplicate check, so an object added twice is called twice for each hook.
        activityCallbacks.add(callback);
    }

    public void onCreate() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onCreate();
        }
    }

    public void onDestroy() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onDestroy();
        }
    }

    public void setSDKListener(ISDKListener listener) {
        sdkListener = listener;
    }

    public void onResult(int code, String msg) {
        LogUtil.i(TAG, "onResult: " + code + " " + msg);
        // While no listener is set, a result is logged and then dropped.
        if (sdkListener != null) {
            sdkListener.onResult(code, msg);
        }
    }
}
