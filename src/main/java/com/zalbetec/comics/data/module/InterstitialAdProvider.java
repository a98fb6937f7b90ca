/*
 * Supplies an InterstitialAd that AppModule builds from the Application returned by the injected
 * provider. It throws NullPointerException if AppModule returns null.
 */
package com.zalbetec.comics.data.module;

import android.app.Application;
import com.google.android.gms.ads.InterstitialAd;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InterstitialAdProvider implements Factory {

    /**
     * Queried on every get(). This class keeps no result, so each request calls
     * AppModule.provideInterstitialAd again.
     */
    private final Provider<Application> applicationProvider;

    public InterstitialAdProvider(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return provideInterstitialAd();
    }

    public InterstitialAd provideInterstitialAd() {
        return createInterstitialAd(applicationProvider.get());
    }

    public static InterstitialAdProvider create(Provider<Application> applicationProvider) {
        return new InterstitialAdProvider(applicationProvider);
    }

    /**
     * Static entry for callers that already hold an Application and want the same null check
     * without going through a Provider.
     */
    public static InterstitialAd createInterstitialAd(Application application) {
        return Preconditions.checkNotNull(AppModule.provideInterstitialAd(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
