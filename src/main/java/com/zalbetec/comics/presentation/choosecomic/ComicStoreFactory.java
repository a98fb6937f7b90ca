/*
 * Supplies the Parser that turns a BufferedSource into a PagedResponse<Comic>.
 * ChooseComicModule.createParser builds it from the Gson taken from the provider. Despite the
 * class name, the result is a parser, the type ComicCacheStoreFactory takes as its parsing input.
 * Each request calls createParser again.
 */
package com.zalbetec.comics.presentation.choosecomic;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

public final class ComicStoreFactory implements Factory {
	private final ChooseComicModule module;
	private final Provider<Gson> gsonProvider;

	public ComicStoreFactory(ChooseComicModule module, Provider<Gson> gsonProvider) {
		this.module = module;
		this.gsonProvider = gsonProvider;
	}

	@Override
	public Object get() {
		return provide();
	}

	public Parser<BufferedSource, PagedResponse<Comic>> provide() {
		return provideComicStore(module, gsonProvider.get());
	}

	public static ComicStoreFactory create(ChooseComicModule module, Provider<Gson> gsonProvider) {
		return new ComicStoreFactory(module, gsonProvider);
	}

	/**
	 * Throws a NullPointerException with the given message if createParser returns null, so this
	 * path never hands out a null parser.
	 */
	public static Parser<BufferedSource, PagedResponse<Comic>> provideComicStore(ChooseComicModule module, Gson gson) {
		return Preconditions.checkNotNull(module.createParser(gson),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
