/*
 * Builds the RegisterRestInterface for the register package from Retrofit. get() pulls a Retrofit
 * from its provider each time, and provideRegisterService asks the held RegisterPresenterFactory's
 * createRegisterApi to create the interface. It throws a NullPointerException if that returns
 * null. RegisterPresenterFactory2 can consume the result through its registerServiceProvider.
 */
package com.zalbetec.comics.presentation.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegisterServiceFactory implements Factory<RegisterRestInterface> {
    private final RegisterPresenterFactory module;

    private final Provider<Retrofit> retrofitProvider;

    public RegisterServiceFactory(RegisterPresenterFactory module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RegisterRestInterface get() {
        return provideRegisterService(module, retrofitProvider.get());
    }

    public static RegisterServiceFactory create(RegisterPresenterFactory module, Provider<Retrofit> retrofitProvider) {
        return new RegisterServiceFactory(module, retrofitProvider);
    }

    public static RegisterRestInterface provideRegisterService(RegisterPresenterFactory module, Retrofit retrofit) {
        return Preconditions.checkNotNull(
                module.createRegisterApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
