package com.zalbetec.comics.presentation.choosecomic;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComicCacheStoreFactory implements Factory {
	private final ChooseComicModule module;
	private final Provider<ChooseComicApi> chooseComicApiProvider;
	private final Provider<d_2<d.e_2, PagedResponse<Comic>>> networkStoreProvider;
	private final Provider<e_2<d.e_2, BarCode>> persisterProvider;

	public ComicCacheStoreFactory(ChooseComicModule module,
			Provider<ChooseComicApi> chooseComicApiProvider,
			Provider<d_2<d.e_2, PagedResponse<Comic>>> networkStoreProvider,
			Provider<e_2<d.e_2, BarCode>> persisterProvider) {
		this.module = module;
		this.chooseComicApiProvider = chooseComicApiProvider;
		this.networkStoreProvider = networkStoreProvider;
		this.persisterProvider = persisterProvider;
	}

	@Override
	public Object get() {
		return provide();
	}

	/**
	 * Combines the API, the value from networkStoreProvider and the persister. All three providers
	 * are asked anew on every call, in that order.
	 */
	public h<PagedResponse<Comic>, BarCode> provide() {
		return provideComicCacheStore(module,
				chooseComicApiProvider.get(),
				networkStoreProvider.get(),
				persisterProvider.get());
	}

	public static ComicCacheStoreFactory create(ChooseComicModule module,
			Provider<ChooseComicApi> chooseComicApiProvider,
			Provider<d_2<d.e_2, PagedResponse<Comic>>> networkStoreProvider,
			Provider<e_2<d.e_2, BarCode>> persisterProvider) {
		return new ComicCacheStoreFactory(module,
				chooseComicApiProvider,
				networkStoreProvider,
				persisterProvider);
	}

	/**
	 * networkStore has the same type that ComicStoreFactory.provide() returns, so the two
	 * signatures change together. A null result throws NullPointerException.
	 */
	public static h<PagedResponse<Comic>, BarCode> provideComicCacheStore(ChooseComicModule module,
			ChooseComicApi chooseComicApi,
			d_2<d.e_2, PagedResponse<Comic>> networkStore,
			e_2<d.e_2, BarCode> persister) {
		return Preconditions.checkNotNull(module.provideComicCacheStore(chooseComicApi, networkStore, persister),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
