/*
 * Yields the Parser that turns a BufferedSource into a PagedResponse<ContestComic>, built by
 * SeeAllChallengeModule.provideParser from a Gson taken from its provider. Despite the Store in
 * its name, it produces the Parser type that SeeAllRepositoryFactory takes as an input.
 */
package com.zalbetec.comics.presentation.challenge.seeall;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okio.BufferedSource;

public final class SeeAllStoreFactory implements Factory<Parser<BufferedSource, PagedResponse<ContestComic>>> {
	private final SeeAllChallengeModule module;

	private final Provider<Gson> gsonProvider;

	public SeeAllStoreFactory(SeeAllChallengeModule module, Provider<Gson> gsonProvider) {
		this.module = module;
		this.gsonProvider = gsonProvider;
	}

	@Override
	public Parser<BufferedSource, PagedResponse<ContestComic>> get() {
		// Each call asks gsonProvider again and calls provideParser anew. A null parser throws
		// NullPointerException with this message.
		return Preconditions
				.checkNotNull(module.provideParser(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SeeAllStoreFactory create(SeeAllChallengeModule module,
			Provider<Gson> gsonProvider) {
		return new SeeAllStoreFactory(module, gsonProvider);
	}

	/**
	 * Static path for callers that already hold a Gson; it applies the same null check.
	 */
	public static Parser<BufferedSource, PagedResponse<ContestComic>> proxyProvideSeeAllStore(SeeAllChallengeModule instance,
			Gson gson) {
		return Preconditions
				.checkNotNull(instance.provideParser(gson), "Cannot return null from a non-@Nullable @Provides method");
	}
}
