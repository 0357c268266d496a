package com.xm.smallprograminterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xm.smallprograminterface.view.SmallProgramView;

import java.util.Locale;

/**
 * Stand-in for the small-program SDK (the maker's server, not rebuilt): init answers on the main
 * looper with the device locale's country, or fails when the locale has none.
 */
public class SmallProgramMain {
    private static final SmallProgramMain INSTANCE = new SmallProgramMain();

    public static SmallProgramMain getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String packageName, boolean debug, SmallProgramView view) {
        final Locale locale = Locale.getDefault();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (locale.getCountry().isEmpty()) {
                view.requestFailed("no country in locale " + locale);
            } else {
                view.onPositioning(locale.getCountry());
            }
        });
    }
}
