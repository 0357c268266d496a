package com.ym.sdk.toutiaotj;

import com.ym.sdk.base.IStats;
import com.ym.sdk.utils.LogUtil;

/** Stand-in for the Toutiao statistics plugin (an analytics service, not rebuilt): logs each event. */
public class TouTiaoStatistics implements IStats {
    private static final String TAG = "toutiao_stats";

    @Override
    public void reportEvent(String type, String event, String id, String value) {
        LogUtil.i(TAG, type + " " + event + " " + id + " " + value);
    }
}
