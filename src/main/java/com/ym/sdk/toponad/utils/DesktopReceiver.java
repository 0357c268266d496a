/*
 * Sets the shared AppConfig.onTheDesktop flag when a broadcast arrives whose action string is
 * contained in Intent.ACTION_CLOSE_SYSTEM_DIALOGS, and ignores every other broadcast.
 */
package com.ym.sdk.toponad.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ym.sdk.toponad.AppConfig;
import com.ym.sdk.utils.LogUtil;

public class DesktopReceiver extends BroadcastReceiver {
    public DesktopReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //判断回到桌面数据
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.contains(intent.getAction())) {
            LogUtil.e("topon_ad", "DesktopReceiver :进入桌面");
            // This receiver only ever sets the flag to true; it never resets it.
            AppConfig.onTheDesktop = true;
        }
    }
}
