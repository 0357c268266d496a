/*
 * Holds one shared table of advertising, statistics and display settings, filled once when the
 * class is first loaded and then only read through the public static map. Each static block puts
 * one key and one string value, and the blocks run in the order written, so a key put twice would
 * keep the later value. Every value is a string, including flags such as "true" and positions such
 * as "0,60,0,0", so any reader has to parse the value itself.
 */
package com;

import java.util.HashMap;

public class Params {


    /**
     * Raw HashMap, so get returns Object and a caller must cast each value to String. The field is
     * public and not final, so any code can replace the map or change its entries after class
     * loading.
     */
    public static HashMap ADParameter = new HashMap();

    static {
        ADParameter.put("variantName", "ym_topon_ad");//广告名称
    }

    static {
        ADParameter.put("variantDesc", "抖音渠道Topon广告");//详细描述
    }

    static {
        ADParameter.put("xmpay_value", "d");
    }

    static {
        ADParameter.put("CSJAppID", "YOUR_CSJ_APP_ID");//穿山甲-应用ID
    }
    static {
        ADParameter.put("CSJVideoID", "YOUR_CSJ_VIDEO_ID");//穿山甲-视频ID
    }
    static {
        ADParameter.put("CSJFullVideoID", "YOUR_CSJ_FULL_VIDEO_ID");//穿山甲-全屏视频ID
    }
    static {
        ADParameter.put("CSJBannerID", "YOUR_CSJ_BANNER_ID");//穿山甲-banner视频ID
    }
    static {
        ADParameter.put("CSJFeedID", "YOUR_CSJ_FEED_ID");//穿山甲-信息流视频ID
    }

    static {
        ADParameter.put("CSJSplashID", "YOUR_CSJ_SPLASH_ID");//穿山甲-启动页ID
    }

    static {
        ADParameter.put("GDTAppID", "YOUR_GDT_APP_ID");//广点通-应用ID
    }
    static {
        ADParameter.put("GDTInsertID", "YOUR_GDT_INSERT_ID");//广点通-插屏视频ID
    }
    static {
        ADParameter.put("GDTVideoID", "YOUR_GDT_VIDEO_ID");//广点通-视频ID
    }
    static {
        ADParameter.put("GDTFullVideoID", "YOUR_GDT_FULL_VIDEO_ID");//广点通-全屏视频ID
    }
    static {
        ADParameter.put("GDTBannerID", "YOUR_GDT_BANNER_ID");//广点通-Banner视频ID
    }
    static {
        ADParameter.put("GDTSplashID", "YOUR_GDT_SPLASH_ID");//广点通-启动页ID
    }

    static {
        ADParameter.put("TTStatsAppID", "YOUR_TT_STATS_APP_ID");//头条统计-应用ID
    }
    static {
        ADParameter.put("TTStatsChannelValue", "klttt_e");//头条统计-渠道值(头条统计)
    }

    static {
        ADParameter.put("KSAppID", "YOUR_KS_APP_ID");//快手广告-应用ID
    }
    static {
        ADParameter.put("KSSplashID", "YOUR_KS_SPLASH_ID");//快手广告-启动页ID
    }
    static {
        ADParameter.put("KSFeedID", "YOUR_KS_FEED_ID");//快手广告-信息流视频ID
    }
    static {
        ADParameter.put("KSVideoID", "YOUR_KS_VIDEO_ID");//快手广告-激励视频ID
    }
    static {
        ADParameter.put("KSFullVideoID", "YOUR_KS_FULL_VIDEO_ID");//快手广告-全屏视频ID
    }

    static {
        ADParameter.put("BQAppName", "恐龙突突突");//bugly应用名
    }

    static {
        ADParameter.put("TrackAppKey", "YOUR_TRACK_APP_KEY");//统计Appkey
    }
    static {
        ADParameter.put("ToponProjectName", "kltttE");//Topon 项目名
    }
    static {
        ADParameter.put("ToponAppID", "YOUR_TOPON_APP_ID");//Topon 应用ID
    }
    static {
        ADParameter.put("ToponAppKey", "YOUR_TOPON_APP_KEY");//Topon AppKey
    }
    static {
        ADParameter.put("ToponRewardID", "YOUR_TOPON_REWARD_ID");//Topon 激励视频ID
    }
    static {
        ADParameter.put("ToponFullVideoID", "YOUR_TOPON_FULL_VIDEO_ID");//Topon 插屏视频ID
    }
    static {
        ADParameter.put("ToponBannerID", "YOUR_TOPON_BANNER_ID");//Topon Banner ID
    }
    static {
        ADParameter.put("ToponNativeID", "YOUR_TOPON_NATIVE_ID");//Topon 信息流ID
    }
    static {
        ADParameter.put("ToponSplashID", "YOUR_TOPON_SPLASH_ID");//Topon 启动页ID
    }

    static {
        ADParameter.put("ToponAdsCsjID", "YOUR_TOPON_ADS_CSJ_ID");//穿山甲安全SDK渠道
    }

    static {
        // Stored as the text "true", not a boolean, so it has to be compared or parsed as text.
        ADParameter.put("ShowBanner", "true");//开启Topon的Banner广告
    }

    static {
        ADParameter.put("BannerPosition", "false");//Topon的Banner广告-底部位置 ture是底部，false是顶部
    }

    static {
        // Splitting on "," gives four parts in the order of the trailing comment, here left 0, top
        // 60, right 0, bottom 0.
        ADParameter.put("InsertAdtPosition", "0,60,0,0");//修改位置格式：left,top,right,bottom
    }
    static {
        // Uses the same four-part format as InsertAdtPosition, with the same values.
        ADParameter.put("FeedAdPosition", "0,60,0,0");//修改位置格式：left,top,right,bottom
    }

    static {
        ADParameter.put("mainBannerShow", "true");//主界面显示Banner
    }


    static {
        ADParameter.put("cmy", "0");
    }

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * map.
     */
    private Params()
    {

    }

}
