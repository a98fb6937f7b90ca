/*
 * Supplies a ChapterApi, not a repository, by giving the Retrofit from its provider to
 * ChapterListModule.createChapterApi. ChapterLocalRepositoryFactory takes a ChapterApi of this
 * type as an input. Each request calls the module method again.
 */
package com.zalbetec.comics.presentation.chapterlist;

import com.zalbetec.comics.data.repository.api.ChapterApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ChapterRepositoryFactory implements Factory {
	private final ChapterListModule module;
	private final Provider<Retrofit> retrofitProvider;
	
	public ChapterRepositoryFactory(ChapterListModule module,
			Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}
	
	@Override
	public Object get() {
		return provide();
	}
	
	public ChapterApi provide() {
		return provideChapterRepository(module, retrofitProvider.get());
	}
	
	public static ChapterRepositoryFactory create(ChapterListModule module,
			Provider<Retrofit> retrofitProvider) {
		return new ChapterRepositoryFactory(module, retrofitProvider);
	}
	
	/**
	 * Turns a null from createChapterApi into a NullPointerException with the given message.
	 */
	public static ChapterApi provideChapterRepository(ChapterListModule module, Retrofit retrofit) {
		return Preconditions.checkNotNull(module.createChapterApi(retrofit),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
