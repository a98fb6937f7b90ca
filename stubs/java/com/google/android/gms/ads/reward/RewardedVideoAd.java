// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (play-services-ads 19.x), for tests
// and local runs; MobileAds.getRewardedVideoAdInstance gives the one instance (see MobileAds).
package com.google.android.gms.ads.reward;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void loadAd(String adUnitId, AdRequest adRequest);

    boolean isLoaded();

    void show();

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    RewardedVideoAdListener getRewardedVideoAdListener();

    void pause(Context context);

    void resume(Context context);

    void destroy(Context context);
}
