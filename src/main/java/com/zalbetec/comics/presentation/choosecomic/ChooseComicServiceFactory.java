/*
 * Supplies the ChooseComicRestInterface by passing the Retrofit from its provider to
 * ChooseComicModule.createApi. ComicCacheStoreFactory takes an instance of this interface to build
 * its Store, and each request here runs createApi again.
 */
package com.zalbetec.comics.presentation.choosecomic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ChooseComicServiceFactory implements Factory {
	private final ChooseComicModule module;
	private final Provider<Retrofit> retrofitProvider;
	
	public ChooseComicServiceFactory(ChooseComicModule module,
			Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}
	
	@Override
	public Object get() {
		return provide();
	}
	
	public ChooseComicRestInterface provide() {
		return provideChooseComicService(module, retrofitProvider.get());
	}
	
	public static ChooseComicServiceFactory create(ChooseComicModule module,
			Provider<Retrofit> retrofitProvider) {
		return new ChooseComicServiceFactory(module, retrofitProvider);
	}
	
	/**
	 * Throws a NullPointerException with the given message if createApi returns null.
	 */
	public static ChooseComicRestInterface provideChooseComicService(ChooseComicModule module, Retrofit retrofit) {
		return Preconditions.checkNotNull(module.createApi(retrofit),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
