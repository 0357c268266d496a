/*
 * YMUser creates the implementations in level order. It sends init to every one of them, but
 * ADEvent only to those whose isSupportMethod returns true for that exact name.
 */
package com.ym.sdk.base;

import android.app.Activity;

/**
 * A user plugin: the game's calls that a register names with getUser().
 */
public interface IUser {
    void login();

    void exit();

    void moreGame();

    void aboutInfo();

    void CountlyLevel(String key, String value);

    void SendEvent(String key, String category, String action);

    void init(Activity activity);

    void ADEvent(String adType, String adSpot);

    boolean isSupportMethod(String method);
}
