/*
 * Supplies the ChangeLanguageApi by handing a Retrofit from its provider to
 * ChangeLanguageModule.provideApi and refusing a null result. create and get form the
 * provider-based path, and proxyProvideChangeLanguageApi is the direct one.
 */
package com.zalbetec.comics.presentation.changelanguage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChangeLanguageApiFactory implements Factory<ChangeLanguageApi> {
	private final ChangeLanguageModule module;

	private final Provider<Retrofit> retrofitProvider;

	public ChangeLanguageApiFactory(ChangeLanguageModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public ChangeLanguageApi get() {
		// Nothing is cached here, so each get fetches a Retrofit and calls provideApi again. A
		// null throws NullPointerException with the message below.
		return Preconditions.checkNotNull(module.provideApi(retrofitProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Arguments are stored without checks, so a null module only fails once get runs.
	 */
	public static ChangeLanguageApiFactory create(ChangeLanguageModule module,
			Provider<Retrofit> retrofitProvider) {
		return new ChangeLanguageApiFactory(module, retrofitProvider);
	}

	public static ChangeLanguageApi proxyProvideChangeLanguageApi(ChangeLanguageModule instance,
			Retrofit retrofit) {
		return Preconditions.checkNotNull(instance.provideApi(retrofit),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
