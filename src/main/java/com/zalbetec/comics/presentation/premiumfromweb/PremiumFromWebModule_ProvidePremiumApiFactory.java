/*
 * Supplies a PremiumFromWebRestInterface by passing the Retrofit from its provider to
 * PremiumFromWebModule.providePremiumApi on every get() call. create and the constructor build the
 * same factory, and the static providePremiumApi accepts a Retrofit directly.
 */
package com.zalbetec.comics.presentation.premiumfromweb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PremiumFromWebModule_ProvidePremiumApiFactory implements Factory<PremiumFromWebRestInterface> {

    private final PremiumFromWebModule module;

    private final Provider<Retrofit> retrofitProvider;

    public PremiumFromWebModule_ProvidePremiumApiFactory(PremiumFromWebModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PremiumFromWebRestInterface get() {
        // Retrofit is resolved per call, so reuse depends on its provider.
        return providePremiumApi(module, retrofitProvider.get());
    }

    public static PremiumFromWebModule_ProvidePremiumApiFactory create(PremiumFromWebModule module, Provider<Retrofit> retrofitProvider) {
        return new PremiumFromWebModule_ProvidePremiumApiFactory(module, retrofitProvider);
    }

    public static PremiumFromWebRestInterface providePremiumApi(PremiumFromWebModule instance, Retrofit retrofit) {
        // Null from the module method makes checkNotNull throw NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.providePremiumApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
