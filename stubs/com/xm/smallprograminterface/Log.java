package com.xm.smallprograminterface;

import android.app.Activity;

/** Stand-in for the small-program SDK's log switch (the maker's server, not rebuilt). */
public class Log {
    public static void openLog(Activity activity) {
        android.util.Log.i("SmallProgram", "log opened for " + activity.getLocalClassName());
    }
}
