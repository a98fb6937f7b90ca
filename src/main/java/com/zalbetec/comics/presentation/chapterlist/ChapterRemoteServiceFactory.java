/*
 * Supplies a ComicApi by passing the Retrofit from its provider to
 * ChapterListModule.createComicApi. ChapterDataRepositoryFactory takes a ComicApi of this type as
 * one of its inputs. Every provide() call asks the provider again and runs the module method
 * again.
 */
package com.zalbetec.comics.presentation.chapterlist;

import com.zalbetec.comics.data.repository.api.ComicApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ChapterRemoteServiceFactory implements Factory {
	private final ChapterListModule module;
	private final Provider<Retrofit> retrofitProvider;
	
	public ChapterRemoteServiceFactory(ChapterListModule module,
			Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}
	
	@Override
	public Object get() {
		return provide();
	}
	
	public ComicApi provide() {
		return provideChapterService(module, retrofitProvider.get());
	}
	
	public static ChapterRemoteServiceFactory create(ChapterListModule module,
			Provider<Retrofit> retrofitProvider) {
		return new ChapterRemoteServiceFactory(module, retrofitProvider);
	}
	
	/**
	 * Throws a NullPointerException with the given message if createComicApi returns null.
	 */
	public static ComicApi provideChapterService(ChapterListModule module, Retrofit retrofit) {
		return Preconditions.checkNotNull(module.createComicApi(retrofit),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
