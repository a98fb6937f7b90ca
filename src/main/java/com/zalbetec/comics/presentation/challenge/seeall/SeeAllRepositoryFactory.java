/*
 * Assembles the Store that serves paged ContestComic responses keyed by BarCode, using
 * SeeAllChallengeModule.provideStore. It passes three inputs: an ApiService, a Parser from
 * BufferedSource to PagedResponse<ContestComic>, and a Persister of BufferedSource keyed by
 * BarCode. get resolves all three providers on each call, while proxyProvideSeeAllRepository
 * accepts them as ready values.
 */
package com.zalbetec.comics.presentation.challenge.seeall;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.util.helper.ApiService;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;

import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okio.BufferedSource;

public final class SeeAllRepositoryFactory
		implements Factory<Store<PagedResponse<ContestComic>, BarCode>> {
	private final SeeAllChallengeModule module;

	private final Provider<ApiService> dataProvider;

	/**
	 * Despite the name, this holds the Parser provider, not a Store; its value is the second
	 * provideStore argument.
	 */
	private final Provider<Parser<BufferedSource, PagedResponse<ContestComic>>> storeProvider;

	/**
	 * Provider of the Persister keyed by BarCode, passed last to provideStore.
	 */
	private final Provider<Persister<BufferedSource, BarCode>> storeManagerProvider;

	public SeeAllRepositoryFactory(SeeAllChallengeModule module, Provider<ApiService> dataProvider,
			Provider<Parser<BufferedSource, PagedResponse<ContestComic>>> storeProvider,
			Provider<Persister<BufferedSource, BarCode>> storeManagerProvider) {
		this.module = module;
		this.dataProvider = dataProvider;
		this.storeProvider = storeProvider;
		this.storeManagerProvider = storeManagerProvider;
	}

	@Override
	public Store<PagedResponse<ContestComic>, BarCode> get() {
		// Providers are asked in argument order, ApiService first and Persister last. A null store
		// throws NullPointerException with the message below.
		return Preconditions.checkNotNull(
				module.provideStore(dataProvider.get(), storeProvider.get(), storeManagerProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static SeeAllRepositoryFactory create(
			SeeAllChallengeModule module, Provider<ApiService> dataProvider,
			Provider<Parser<BufferedSource, PagedResponse<ContestComic>>> storeProvider,
			Provider<Persister<BufferedSource, BarCode>> storeManagerProvider) {
		return new SeeAllRepositoryFactory(module, dataProvider, storeProvider, storeManagerProvider);
	}

	/**
	 * Here too the parameter named store is the Parser. The static path uses caller-supplied
	 * values and keeps the same null check.
	 */
	public static Store<PagedResponse<ContestComic>, BarCode> proxyProvideSeeAllRepository(
			SeeAllChallengeModule instance, ApiService api,
			Parser<BufferedSource, PagedResponse<ContestComic>> store,
			Persister<BufferedSource, BarCode> storeManager) {
		return Preconditions.checkNotNull(
				instance.provideStore(api, store, storeManager),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
