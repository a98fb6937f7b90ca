/*
 * Builds the see-all challenge presenter from four dependencies, passed in this order to
 * SeeAllChallengeModule.providePresenter: a Store of paged ContestComic responses keyed by
 * BarCode, a Session, SchedulerTransformers and ServicesApi. get pulls each value from its
 * provider at call time, while proxyProvideSeeAllPresenter takes values that are already built.
 * Both paths refuse a null presenter.
 */
package com.zalbetec.comics.presentation.challenge.seeall;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;

import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SeeAllPresenterFactory implements Factory<SeeAllChallengeContract.Presenter> {
	private final SeeAllChallengeModule module;

	/**
	 * Supplies the Store of PagedResponse<ContestComic> keyed by BarCode, the type
	 * SeeAllRepositoryFactory produces.
	 */
	private final Provider<Store<PagedResponse<ContestComic>, BarCode>> storeProvider;

	/**
	 * Despite its name, this provider yields the Session, which is the second providePresenter
	 * argument.
	 */
	private final Provider<Session> apiProvider;

	private final Provider<SchedulerTransformers> helperProvider;

	/**
	 * Yields the ServicesApi, which is the last providePresenter argument.
	 */
	private final Provider<ServicesApi> contextProvider;

	public SeeAllPresenterFactory(SeeAllChallengeModule module,
			Provider<Store<PagedResponse<ContestComic>, BarCode>> storeProvider, Provider<Session> apiProvider,
			Provider<SchedulerTransformers> helperProvider, Provider<ServicesApi> contextProvider) {
		this.module = module;
		this.storeProvider = storeProvider;
		this.apiProvider = apiProvider;
		this.helperProvider = helperProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public SeeAllChallengeContract.Presenter get() {
		// Java evaluates these arguments left to right, so the store provider is asked first and
		// the services provider last, and an exception from one provider stops the later ones from
		// being asked. A null presenter throws NullPointerException.
		return Preconditions.checkNotNull(
				module.providePresenter(storeProvider.get(), apiProvider.get(), helperProvider.get(),
						contextProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Stores its arguments without checks, so a null module or provider fails only when get runs.
	 */
	public static SeeAllPresenterFactory create(
			SeeAllChallengeModule module, Provider<Store<PagedResponse<ContestComic>, BarCode>> storeProvider,
			Provider<Session> apiProvider, Provider<SchedulerTransformers> helperProvider,
			Provider<ServicesApi> contextProvider) {
		return new SeeAllPresenterFactory(module, storeProvider, apiProvider, helperProvider,
				contextProvider);
	}

	/**
	 * Same null check as get, but it works on values the caller supplies, so no provider is
	 * queried.
	 */
	public static SeeAllChallengeContract.Presenter proxyProvideSeeAllPresenter(
			SeeAllChallengeModule instance, Store<PagedResponse<ContestComic>, BarCode> store, Session session,
			SchedulerTransformers schedulers, ServicesApi services) {
		return Preconditions.checkNotNull(
				instance.providePresenter(store, session, schedulers, services),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
