/*
 * Assembles the Store that holds paged comic lists keyed by BarCode. It combines three inputs: the
 * REST interface, a Parser from BufferedSource to PagedResponse<Comic>, and a Persister of raw
 * BufferedSource data under the same key type. ChooseComicModule.createStore does the building.
 * This factory only resolves the three providers on each call and checks that the result is not
 * null. The Parser and the REST interface have the types that ComicStoreFactory and
 * ChooseComicServiceFactory produce, and the resulting Store matches what
 * ChooseComicPresenterFactory takes.
 */
package com.zalbetec.comics.presentation.choosecomic;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

public final class ComicCacheStoreFactory implements Factory {
	private final ChooseComicModule module;
	private final Provider<ChooseComicRestInterface> chooseComicApiProvider;
	/**
	 * Despite its name, this field supplies the Parser that turns raw BufferedSource data into a
	 * PagedResponse<Comic>, not a store.
	 */
	private final Provider<Parser<BufferedSource, PagedResponse<Comic>>> networkStoreProvider;
	/**
	 * The Persister works on unparsed BufferedSource data, keyed by the same BarCode type as the
	 * Store.
	 */
	private final Provider<Persister<BufferedSource, BarCode>> persisterProvider;

	public ComicCacheStoreFactory(ChooseComicModule module,
			Provider<ChooseComicRestInterface> chooseComicApiProvider,
			Provider<Parser<BufferedSource, PagedResponse<Comic>>> networkStoreProvider,
			Provider<Persister<BufferedSource, BarCode>> persisterProvider) {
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
	 * Resolves the API, parser and persister providers in that order on every request, so no Store
	 * is kept by this factory.
	 */
	public Store<PagedResponse<Comic>, BarCode> provide() {
		return provideComicCacheStore(module,
				chooseComicApiProvider.get(),
				networkStoreProvider.get(),
				persisterProvider.get());
	}

	public static ComicCacheStoreFactory create(ChooseComicModule module,
			Provider<ChooseComicRestInterface> chooseComicApiProvider,
			Provider<Parser<BufferedSource, PagedResponse<Comic>>> networkStoreProvider,
			Provider<Persister<BufferedSource, BarCode>> persisterProvider) {
		return new ComicCacheStoreFactory(module,
				chooseComicApiProvider,
				networkStoreProvider,
				persisterProvider);
	}

	/**
	 * If createStore returns null, this throws a NullPointerException with the given message
	 * instead of handing back a null Store.
	 */
	public static Store<PagedResponse<Comic>, BarCode> provideComicCacheStore(ChooseComicModule module,
			ChooseComicRestInterface chooseComicApi,
			Parser<BufferedSource, PagedResponse<Comic>> networkStore,
			Persister<BufferedSource, BarCode> persister) {
		return Preconditions.checkNotNull(module.createStore(chooseComicApi, networkStore, persister),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
