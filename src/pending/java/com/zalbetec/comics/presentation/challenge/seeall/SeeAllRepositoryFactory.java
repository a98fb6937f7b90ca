package com.zalbetec.comics.presentation.challenge.seeall;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.util.helper.ApiService;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;

import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the result of SeeAllChallengeModule.provideStore, built from three inputs:
 * dataProvider, storeProvider and storeManagerProvider.
 */
public final class SeeAllRepositoryFactory
		implements Factory<h<PagedResponse<ContestComic>, BarCode>> {
	private final SeeAllChallengeModule module;

	private final Provider<ApiService> dataProvider;

	private final Provider<d_2<d.e_2, PagedResponse<ContestComic>>> storeProvider;

	private final Provider<e_2<d.e_2, BarCode>> storeManagerProvider;

	public SeeAllRepositoryFactory(SeeAllChallengeModule module, Provider<ApiService> dataProvider,
			Provider<d_2<d.e_2, PagedResponse<ContestComic>>> storeProvider,
			Provider<e_2<d.e_2, BarCode>> storeManagerProvider) {
		this.module = module;
		this.dataProvider = dataProvider;
		this.storeProvider = storeProvider;
		this.storeManagerProvider = storeManagerProvider;
	}

	@Override
	public h<PagedResponse<ContestComic>, BarCode> get() {
		// Java evaluates arguments left to right, so dataProvider, storeProvider and
		// storeManagerProvider are asked in that order on every call. A null result throws a
		// NullPointerException.
		return Preconditions.checkNotNull(
				module.provideStore(dataProvider.get(), storeProvider.get(), storeManagerProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static SeeAllRepositoryFactory create(
			SeeAllChallengeModule module, Provider<ApiService> dataProvider,
			Provider<d_2<d.e_2, PagedResponse<ContestComic>>> storeProvider,
			Provider<e_2<d.e_2, BarCode>> storeManagerProvider) {
		return new SeeAllRepositoryFactory(module, dataProvider, storeProvider, storeManagerProvider);
	}

	/**
	 * Same as get() with the values passed directly. The order api, store, storeManager must match
	 * provideStore's parameters.
	 */
	public static h<PagedResponse<ContestComic>, BarCode> proxyProvideSeeAllRepository(
			SeeAllChallengeModule instance, ApiService api,
			d_2<d.e_2, PagedResponse<ContestComic>> store,
			e_2<d.e_2, BarCode> storeManager) {
		return Preconditions.checkNotNull(
				instance.provideStore(api, store, storeManager),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
