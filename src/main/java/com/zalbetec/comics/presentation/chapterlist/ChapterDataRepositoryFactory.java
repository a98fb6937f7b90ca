/*
 * Builds the ComicRepository for the chapter list. It gathers a database, a ComicApi and
 * SchedulerTransformers from their providers and passes them to
 * ChapterListModule.createComicRepository. An instance comes from create(). After that, get() or
 * provide() resolves all three dependencies again on every call, in the order database, API,
 * transformers. The static helper then rejects a null result.
 */
package com.zalbetec.comics.presentation.chapterlist;

import com.zalbetec.comics.data.repository.ComicRepository;
import com.zalbetec.comics.data.repository.api.ComicApi;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChapterDataRepositoryFactory implements Factory {
	private final ChapterListModule module;
	private final Provider<ZalbetecPersistenceDatabase> databaseProvider;
	private final Provider<ComicApi> comicApiProvider;
	/**
	 * Holds the SchedulerTransformers provider, whatever the field name suggests.
	 */
	private final Provider<SchedulerTransformers> utilProvider;

	public ChapterDataRepositoryFactory(ChapterListModule module,
			Provider<ZalbetecPersistenceDatabase> databaseProvider,
			Provider<ComicApi> comicApiProvider,
			Provider<SchedulerTransformers> utilProvider) {
		this.module = module;
		this.databaseProvider = databaseProvider;
		this.comicApiProvider = comicApiProvider;
		this.utilProvider = utilProvider;
	}

	@Override
	public Object get() {
		return provide();
	}

	/**
	 * Calls get() on each of the three providers, in argument order, every time. No repository is
	 * kept between calls, so any single-instance behaviour has to come from the providers or from
	 * whatever wraps this factory.
	 */
	public ComicRepository provide() {
		return provideChapterDataRepository(module,
				databaseProvider.get(),
				comicApiProvider.get(),
				utilProvider.get());
	}
	public static ChapterDataRepositoryFactory create(ChapterListModule module,
			Provider<ZalbetecPersistenceDatabase> databaseProvider,
			Provider<ComicApi> comicApiProvider,
			Provider<SchedulerTransformers> utilProvider) {
		return new ChapterDataRepositoryFactory(module,
				databaseProvider,
				comicApiProvider,
				utilProvider);
	}

	/**
	 * Can be called without a factory instance. If createComicRepository returns null, this raises
	 * a NullPointerException with the stated message.
	 */
	public static ComicRepository provideChapterDataRepository(ChapterListModule module,
			ZalbetecPersistenceDatabase database,
			ComicApi comicApi,
			SchedulerTransformers util) {
		return Preconditions.checkNotNull(module.createComicRepository(database, comicApi, util),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
