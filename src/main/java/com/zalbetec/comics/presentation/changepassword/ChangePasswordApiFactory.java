/*
 * Supplies the ChangePasswordApi by passing a Retrofit from its provider to
 * ChangePasswordModule.provideApi and rejecting a null result. create and get use the provider,
 * while proxyProvideChangePasswordApi takes a Retrofit directly.
 */
package com.zalbetec.comics.presentation.changepassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChangePasswordApiFactory implements Factory<ChangePasswordApi> {
	private final ChangePasswordModule module;

	private final Provider<Retrofit> retrofitProvider;

	public ChangePasswordApiFactory(ChangePasswordModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public ChangePasswordApi get() {
		// A fresh Retrofit lookup and provideApi call happen on every get. A null throws
		// NullPointerException with the message below.
		return Preconditions.checkNotNull(module.provideApi(retrofitProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * No argument checks happen here, so a null module surfaces only when get runs.
	 */
	public static ChangePasswordApiFactory create(ChangePasswordModule module,
			Provider<Retrofit> retrofitProvider) {
		return new ChangePasswordApiFactory(module, retrofitProvider);
	}

	public static ChangePasswordApi proxyProvideChangePasswordApi(ChangePasswordModule instance,
			Retrofit retrofit) {
		return Preconditions.checkNotNull(instance.provideApi(retrofit),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
