// Stand-in for the Mobile Ads SDK's rewarded video ad (the object behind
// MobileAds.getRewardedVideoAdInstance), for tests and local runs. On the main thread, as the SDK
// calls its listener: loadAd answers onRewardedVideoAdLoaded (or onRewardedVideoAdFailedToLoad(3)
// when MobileAds.setTestAdsFill(false)); show() on a loaded ad plays it through: opened, started,
// then, VIDEO_MILLIS of main looper time later, completed, rewarded (MobileAds.setTestReward),
// closed. The ad counts as loaded until it opens. Each listener call goes to whichever listener is
// set at that moment.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

final class StandInRewardedVideoAd implements RewardedVideoAd {

    /** How long the video plays (main looper time) before it completes and rewards. */
    private static final long VIDEO_MILLIS = 3000;

    private static StandInRewardedVideoAd instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loading;
    private boolean loaded;
    private boolean destroyed;

    private StandInRewardedVideoAd() {
    }

    static synchronized StandInRewardedVideoAd getInstance() {
        if (instance == null) instance = new StandInRewardedVideoAd();
        return instance;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest adRequest) {
        destroyed = false;
        if (loading || loaded) return;
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (destroyed) return;
                if (MobileAds.isTestAdsFill()) {
                    loaded = true;
                    if (listener != null) listener.onRewardedVideoAdLoaded();
                } else if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        if (!loaded) return;
        final RewardItem reward = MobileAds.getTestReward();
        // As in the SDK, the ad stays loaded until its screen opens; show() itself returns at once.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = false;
            }
        });
        post(new Step() {
            @Override
            void run(RewardedVideoAdListener l) {
                l.onRewardedVideoAdOpened();
            }
        });
        post(new Step() {
            @Override
            void run(RewardedVideoAdListener l) {
                l.onRewardedVideoStarted();
            }
        });
        post(VIDEO_MILLIS, new Step() {
            @Override
            void run(RewardedVideoAdListener l) {
                l.onRewardedVideoCompleted();
            }
        });
        post(VIDEO_MILLIS, new Step() {
            @Override
            void run(RewardedVideoAdListener l) {
                l.onRewarded(reward);
            }
        });
        post(VIDEO_MILLIS, new Step() {
            @Override
            void run(RewardedVideoAdListener l) {
                l.onRewardedVideoAdClosed();
            }
        });
    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    @Override
    public void pause(Context context) {
    }

    @Override
    public void resume(Context context) {
    }

    /** As in the SDK, the loaded ad is dropped; a later loadAd starts again. */
    @Override
    public void destroy(Context context) {
        destroyed = true;
        loaded = false;
    }

    private abstract static class Step {
        abstract void run(RewardedVideoAdListener listener);
    }

    private void post(final Step step) {
        post(0, step);
    }

    private void post(long delayMillis, final Step step) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdListener l = listener;
                if (l != null) step.run(l);
            }
        }, delayMillis);
    }
}
