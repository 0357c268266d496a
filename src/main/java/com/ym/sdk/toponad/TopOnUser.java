/*
 * IUser implementation that forwards only init and ADEvent to the TopOnSDK singleton; every other
 * IUser method is empty. isSupportMethod accepts only "ADEvent", so callers that check it see no
 * other method as supported.
 */
package com.ym.sdk.toponad;

import android.app.Activity;

import com.ym.sdk.base.IUser;
import com.ym.sdk.utils.Arrays;

public class TopOnUser implements IUser {
    private static String TAG = "topon_ad";
    private String[] supportMethod = {"ADEvent"};

    @Override
    public void login() {
    }

    @Override
    public void exit() {
    }

    @Override
    public void moreGame() {
    }

    @Override
    public void aboutInfo() {
    }

    @Override
    public void CountlyLevel(String key, String value) {
    }

    @Override
    public void SendEvent(String key, String category, String action) {
    }

    @Override
    public void init(Activity activity) {
        // Must run before ADEvent, since TopOnSDK.adEvent uses the activity stored here.
        TopOnSDK.getInstance().init(activity);
    }

    @Override
    public void ADEvent(String adType, String adSpot) {
        TopOnSDK.getInstance().adEvent(adType, adSpot);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(this.supportMethod, method);
    }
}
