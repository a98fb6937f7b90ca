/*
 * Produces the RegisterRestInterface bound by ReferralModule. get() takes a Retrofit from its
 * provider on each call and hands it to provideRegisterService, which asks
 * ReferralModule.provideRegisterApi to build the interface.
 */
package com.zalbetec.comics.presentation.referral;

import com.zalbetec.comics.presentation.register.RegisterRestInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReferralServiceFactory implements Factory<RegisterRestInterface> {
    private final ReferralModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ReferralServiceFactory(ReferralModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RegisterRestInterface get() {
        return provideRegisterService(module, retrofitProvider.get());
    }

    public static ReferralServiceFactory create(ReferralModule module, Provider<Retrofit> retrofitProvider) {
        return new ReferralServiceFactory(module, retrofitProvider);
    }

    public static RegisterRestInterface provideRegisterService(ReferralModule module, Retrofit retrofit) {
        // A null from provideRegisterApi is turned into a NullPointerException here rather than
        // being handed on to consumers.
        return Preconditions.checkNotNull(
                module.provideRegisterApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
