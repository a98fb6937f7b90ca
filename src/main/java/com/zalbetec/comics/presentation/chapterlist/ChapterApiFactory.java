/*
 * Supplies a PointsApi to Dagger. It takes a Retrofit from its provider and passes it to
 * ChapterListModule.createPointsApi. get() forwards to provide(), which forwards to the static
 * provideChapterApi. Nothing is cached here, so every request runs the module method again.
 */
package com.zalbetec.comics.presentation.chapterlist;

import com.zalbetec.comics.data.repository.api.PointsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ChapterApiFactory implements Factory {
	private final ChapterListModule module;
	private final Provider<Retrofit> retrofitProvider;

	public ChapterApiFactory(ChapterListModule module,
			Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public Object get() {
		return provide();
	}

	/**
	 * Takes a Retrofit from the provider on every call. Whether that Retrofit is shared depends on
	 * how the provider is scoped.
	 */
	public PointsApi provide() {
		return provideChapterApi(module, retrofitProvider.get());
	}

	public static ChapterApiFactory create(ChapterListModule module, Provider<Retrofit> retrofitProvider) {
		return new ChapterApiFactory(module, retrofitProvider);
	}

	/**
	 * If the module returns null, this throws a NullPointerException with the given message, so no
	 * caller gets a null PointsApi.
	 */
	public static PointsApi provideChapterApi(ChapterListModule module, Retrofit retrofit) {
		return Preconditions.checkNotNull(module.createPointsApi(retrofit),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
