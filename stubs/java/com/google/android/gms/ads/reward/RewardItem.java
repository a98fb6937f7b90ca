// Stand-in for com.google.android.gms.ads.reward.RewardItem (play-services-ads), for tests and local
// runs.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
