/*
 * Delays a task by a number of seconds while allowing at most one pending task per type key.
 * schedule drops the task and returns false when that type is already waiting. Keys live in a
 * static set guarded by the class lock.
 */
package com.ym.sdk.toponad.utils;

import com.ym.sdk.utils.LogUtil;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//用来控制原生和插屏视频广告展示时间间隔
public class TimedThreadPoolUtil {

    private static final String TAG = "topon_ad";

    public static final String TIME_NATIVE_TYPE = "TIME_NATIVE";
    public static final String TIME_FULL_SCENEVIDEO_TYPE = "TIME_INTERSTITIAL_VIDEO";


    /**
     * Holds the type keys that currently have a task waiting.
     */
    private static final Set<String> AD_SET = new LinkedHashSet<String>(8);
    private static final ScheduledExecutorService scheduledExecutorService = new ScheduledThreadPoolExecutor(8);

    /**
     * @param task 需要执行的任务
     * @param time 间隔时间
     * @param type 控制广告展示类型
     */
    public static boolean schedule(final Runnable task, final long time, final String type) {
        synchronized (TimedThreadPoolUtil.class) {
            if (!AD_SET.contains(type)) {
                AD_SET.add(type);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        synchronized (TimedThreadPoolUtil.class) {
                            // The key is removed before task.run, so the task can schedule the
                            // same type again; an exception thrown by the task still leaves the
                            // key cleared.
                            AD_SET.remove(type);
                        }
                        task.run();
                    }
                };
                timedSchedule(runnable, time);
                return true;
            }
        }
        return false;
    }

    //执行策略
    private static void timedSchedule(Runnable runnable, long delay) {
        LogUtil.e(TAG, "TimedSchedule");
        // The delay is in seconds; for example, a time of 30 runs the task about 30 seconds later.
        scheduledExecutorService.schedule(runnable, delay, TimeUnit.SECONDS);
    }
}
