/*
 * Builds the change-language presenter from five dependencies, passed in this order to
 * ChangeLanguageModule.providePresenter: the ChangeLanguageApi, a String key, a Session,
 * SchedulerTransformers and ServicesApi. The API type matches what ChangeLanguageApiFactory
 * produces. get draws each value from its provider at call time, while
 * proxyProvideChangeLanguagePresenter takes them ready-made, and both reject a null presenter.
 */
package com.zalbetec.comics.presentation.changelanguage;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeLanguagePresenterFactory
		implements Factory<ChangeLanguageContract.Presenter> {
	private final ChangeLanguageModule module;

	private final Provider<ChangeLanguageApi> languageProvider;

	/**
	 * Supplies the String passed second to providePresenter; its value depends entirely on which
	 * provider is wired in.
	 */
	private final Provider<String> keyProvider;

	/**
	 * Yields the Session, which is the third presenter argument.
	 */
	private final Provider<Session> preferenceProvider;

	private final Provider<SchedulerTransformers> helperProvider;

	private final Provider<ServicesApi> contextProvider;

	public ChangeLanguagePresenterFactory(ChangeLanguageModule module,
			Provider<ChangeLanguageApi> languageProvider, Provider<String> keyProvider,
			Provider<Session> preferenceProvider, Provider<SchedulerTransformers> helperProvider,
			Provider<ServicesApi> contextProvider) {
		this.module = module;
		this.languageProvider = languageProvider;
		this.keyProvider = keyProvider;
		this.preferenceProvider = preferenceProvider;
		this.helperProvider = helperProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public ChangeLanguageContract.Presenter get() {
		// Arguments are evaluated left to right, so the API provider is asked first and the
		// services provider last. An exception from one provider skips the rest, and a null
		// presenter throws NullPointerException.
		return Preconditions.checkNotNull(
				module.providePresenter(languageProvider.get(), keyProvider.get(), preferenceProvider.get(),
						helperProvider.get(), contextProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static ChangeLanguagePresenterFactory create(ChangeLanguageModule module,
			Provider<ChangeLanguageApi> languageProvider, Provider<String> keyProvider,
			Provider<Session> preferenceProvider, Provider<SchedulerTransformers> helperProvider,
			Provider<ServicesApi> contextProvider) {
		return new ChangeLanguagePresenterFactory(module, languageProvider, keyProvider,
				preferenceProvider, helperProvider, contextProvider);
	}

	/**
	 * Same null check as get, applied to values the caller already holds, so no provider is
	 * queried.
	 */
	public static ChangeLanguageContract.Presenter proxyProvideChangeLanguagePresenter(
			ChangeLanguageModule instance, ChangeLanguageApi api, String key, Session session,
			SchedulerTransformers schedulers, ServicesApi services) {
		return Preconditions.checkNotNull(
				instance.providePresenter(api, key, session, schedulers, services),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
