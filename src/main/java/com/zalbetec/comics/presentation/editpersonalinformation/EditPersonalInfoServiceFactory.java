/*
 * Supplies EditPersonalInformationApi: each get() takes a Retrofit from retrofitProvider and
 * passes it to EditPersonalInformationModule.provideApi, throwing a NullPointerException if that
 * returns null.
 */
package com.zalbetec.comics.presentation.editpersonalinformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EditPersonalInfoServiceFactory implements Factory {
    private final EditPersonalInformationModule module;

    private final Provider<Retrofit> retrofitProvider;

    public EditPersonalInfoServiceFactory(EditPersonalInformationModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        return provideService();
    }

    public EditPersonalInformationApi provideService() {
        // The provider is asked for a Retrofit on every call, so any sharing of that Retrofit
        // depends on the provider and not on this class.
        return provideServiceInstance(module, retrofitProvider.get());
    }

    public static EditPersonalInfoServiceFactory create(EditPersonalInformationModule module, Provider<Retrofit> retrofitProvider) {
        return new EditPersonalInfoServiceFactory(module, retrofitProvider);
    }

    /**
     * Static form for callers that already hold a Retrofit and have no factory instance.
     */
    public static EditPersonalInformationApi provideServiceInstance(EditPersonalInformationModule module, Retrofit retrofit) {
        return Preconditions.checkNotNull(module.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
