package com.ym.sdk.toponad.ad;

/**
 * Callbacks for a rewarded video: reward granted for its type and spot, or failed with the error.
 */
public interface IRewardVideo {
    void getReward(String type, String spot);
    void rewardFailed(String error);
}
