// Stand-in for com.google.android.gms.ads.reward.AdMetadataListener (play-services-ads), for tests
// and local runs. The stand-in ads have no metadata, so it is never called.
package com.google.android.gms.ads.reward;

public class AdMetadataListener {

    public void onAdMetadataChanged() {
    }
}
