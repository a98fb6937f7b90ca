/*
 * Builds the change-password presenter from four dependencies, passed in this order to
 * ChangePasswordModule.providePresenter: the ChangePasswordApi, a Session, SchedulerTransformers
 * and ServicesApi. The API type matches what ChangePasswordApiFactory produces. get resolves each
 * provider at call time, while proxyProvideChangePasswordPresenter uses values supplied by the
 * caller, and both refuse a null presenter.
 */
package com.zalbetec.comics.presentation.changepassword;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordPresenterFactory
		implements Factory<ChangePasswordContract.Presenter> {
	private final ChangePasswordModule module;

	private final Provider<ChangePasswordApi> passwordProvider;

	/**
	 * Yields the Session, which is the second presenter argument.
	 */
	private final Provider<Session> preferenceProvider;

	private final Provider<SchedulerTransformers> helperProvider;

	/**
	 * Yields the ServicesApi, which is passed last.
	 */
	private final Provider<ServicesApi> contextProvider;

	public ChangePasswordPresenterFactory(ChangePasswordModule module,
			Provider<ChangePasswordApi> passwordProvider, Provider<Session> preferenceProvider,
			Provider<SchedulerTransformers> helperProvider, Provider<ServicesApi> contextProvider) {
		this.module = module;
		this.passwordProvider = passwordProvider;
		this.preferenceProvider = preferenceProvider;
		this.helperProvider = helperProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public ChangePasswordContract.Presenter get() {
		// Providers are asked left to right, so the API provider comes first and the services
		// provider last, and a throwing provider stops the later lookups. A null presenter throws
		// NullPointerException.
		return Preconditions.checkNotNull(
				module.providePresenter(passwordProvider.get(), preferenceProvider.get(),
						helperProvider.get(), contextProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static ChangePasswordPresenterFactory create(ChangePasswordModule module,
			Provider<ChangePasswordApi> passwordProvider, Provider<Session> preferenceProvider,
			Provider<SchedulerTransformers> helperProvider, Provider<ServicesApi> contextProvider) {
		return new ChangePasswordPresenterFactory(module, passwordProvider, preferenceProvider,
				helperProvider, contextProvider);
	}

	/**
	 * Static path with the same null check; it queries no provider.
	 */
	public static ChangePasswordContract.Presenter proxyProvideChangePasswordPresenter(
			ChangePasswordModule instance, ChangePasswordApi api, Session session,
			SchedulerTransformers schedulers, ServicesApi services) {
		return Preconditions.checkNotNull(
				instance.providePresenter(api, session, schedulers, services),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
