/*
 * Holds the stats plugins in one lazily made instance and loops over them in level order for each
 * event.
 */
package com.ym.sdk.plugins;

import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.base.IStats;
import com.ym.sdk.router.AbstractRegisterRouter;

import java.util.List;

/**
 * Hands each event to every registered stats plugin.
 */
public class YMStats {
    private static YMStats instance;
    /**
     * Built once, when the singleton is first made, so it holds only plugins whose registers had
     * been loaded by then. If getInstance runs before the application attaches, the list stays
     * empty for good.
     */
    private final List<IStats> stats = ZENLAVIO.getInstance().newPlugins(AbstractRegisterRouter::getStats, AbstractRegisterRouter::getStatsLevel);

    public static YMStats getInstance() {
        if (instance == null) {
            instance = new YMStats();
        }
        return instance;
    }

    public void reportEvent(String type, String event, String id, String value) {
        for (IStats plugin : stats) {
            plugin.reportEvent(type, event, id, value);
        }
    }
}
