// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads), for tests and local runs.
// No ad network: the stand-in ads load at once (on the main thread) and "play" without any screen.
// A test can make loads fail with setTestAdsFill(false) (error 3, no fill) and choose the reward
// with setTestReward(...).
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static boolean testAdsFill = true;
    private static String testRewardType = "keys";
    private static int testRewardAmount = 1;

    private MobileAds() {
    }

    /** The rewarded video ad is one instance per process, as in the SDK. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return StandInRewardedVideoAd.getInstance();
    }

    /** For tests: false makes every later load fail with ERROR_CODE_NO_FILL. */
    public static synchronized void setTestAdsFill(boolean fill) {
        testAdsFill = fill;
    }

    /** For tests: the reward handed to onRewarded. */
    public static synchronized void setTestReward(String type, int amount) {
        testRewardType = type;
        testRewardAmount = amount;
    }

    /** Read by the stand-in ads when a load finishes. */
    static synchronized boolean isTestAdsFill() {
        return testAdsFill;
    }

    /** Read by the stand-in rewarded video ad when it rewards. */
    static synchronized RewardItem getTestReward() {
        final String type = testRewardType;
        final int amount = testRewardAmount;
        return new RewardItem() {
            @Override
            public String getType() {
                return type;
            }

            @Override
            public int getAmount() {
                return amount;
            }
        };
    }
}
