/*
 * Holds the user plugins in one lazily made instance and forwards the game's calls to them in
 * level order.
 */
package com.ym.sdk.plugins;

import android.app.Activity;

import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.base.IUser;
import com.ym.sdk.router.AbstractRegisterRouter;

import java.util.List;

/**
 * Hands the game's user calls to each registered user plugin.
 */
public class YMUser {
    private static YMUser instance;
    /**
     * Built once, at the first getInstance, from the registers loaded by then. A call made before
     * attach leaves the list empty for the life of the process.
     */
    private final List<IUser> users = ZENLAVIO.getInstance().newPlugins(AbstractRegisterRouter::getUser, AbstractRegisterRouter::getUserLevel);

    public static YMUser getInstance() {
        if (instance == null) {
            instance = new YMUser();
        }
        return instance;
    }

    public void init(Activity activity) {
        for (IUser user : users) {
            user.init(activity);
        }
    }

    public void ADEvent(String adType, String adSpot) {
        for (IUser user : users) {
            // The name must match exactly. A plugin that answers false, as GameTest's NoAdUser
            // does, is skipped for this call only.
            if (user.isSupportMethod("ADEvent")) {
                user.ADEvent(adType, adSpot);
            }
        }
    }
}
