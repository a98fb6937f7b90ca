package com.zalbetec.comics.presentation.challenge.seeall;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.f_2;
import com.nytimes.android.external.store3.a.d_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The bound value comes from SeeAllChallengeModule.provideParser, fed with whatever gsonProvider
 * yields.
 */
public final class SeeAllStoreFactory implements Factory<d_2<d.e_2, PagedResponse<ContestComic>>> {
	private final SeeAllChallengeModule module;

	private final Provider<f_2> gsonProvider;

	public SeeAllStoreFactory(SeeAllChallengeModule module, Provider<f_2> gsonProvider) {
		this.module = module;
		this.gsonProvider = gsonProvider;
	}

	@Override
	public d_2<d.e_2, PagedResponse<ContestComic>> get() {
		// gsonProvider is asked on every call and nothing is cached here. If provideParser returns
		// null, this throws a NullPointerException.
		return Preconditions
				.checkNotNull(module.provideParser(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SeeAllStoreFactory create(SeeAllChallengeModule module,
			Provider<f_2> gsonProvider) {
		return new SeeAllStoreFactory(module, gsonProvider);
	}

	/**
	 * Static path that takes the argument directly and applies the same null check as get().
	 */
	public static d_2<d.e_2, PagedResponse<ContestComic>> proxyProvideSeeAllStore(SeeAllChallengeModule instance,
			f_2 gson) {
		return Preconditions
				.checkNotNull(instance.provideParser(gson), "Cannot return null from a non-@Nullable @Provides method");
	}
}
