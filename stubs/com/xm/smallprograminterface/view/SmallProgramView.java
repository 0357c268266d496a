package com.xm.smallprograminterface.view;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for the small-program SDK's answer callbacks (the maker's server, not rebuilt). */
public abstract class SmallProgramView {
    public abstract void addSmallProgram(HashMap<Integer, HashMap<String, String>> maps, ArrayList<Integer> ids, int lastConfigTime);

    public abstract void onPositioning(String ydk);

    public void requestFailed(String reason) {
        Log.e("SmallProgram", "request failed: " + reason);
    }
}
