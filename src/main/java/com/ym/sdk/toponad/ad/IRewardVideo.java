package com.ym.sdk.toponad.ad;

/**
 * Callbacks for a rewarded video: reward granted with its data, or failed.
 */
public interface IRewardVideo {
    void getReward(String id, String data);
    void rewardFailed(String id);
}
