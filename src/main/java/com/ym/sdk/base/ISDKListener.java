/*
 * Receives each code and message, but only while it is set through setSDKListener.
 */
package com.ym.sdk.base;

/**
 * The game's listener for the results that ZENLAVIO.onResult hands on.
 */
public interface ISDKListener {
    void onResult(int code, String msg);
}
