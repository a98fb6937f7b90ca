// Stand-in for com.google.android.gms.ads.InterstitialAd (play-services-ads 19.x), for tests and
// local runs. loadAd answers onAdLoaded (or onAdFailedToLoad(3) when MobileAds.setTestAdsFill(false))
// on the main thread; show() on a loaded ad calls onAdOpened then onAdClosed (counted for tests).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private static int testShownCount;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (MobileAds.isTestAdsFill()) {
                    loaded = true;
                    if (listener != null) listener.onAdLoaded();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** For tests: how many interstitials were shown in this process. */
    public static synchronized int getTestShownCount() {
        return testShownCount;
    }

    private static synchronized void countShown() {
        testShownCount++;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        countShown();
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener == null) return;
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
