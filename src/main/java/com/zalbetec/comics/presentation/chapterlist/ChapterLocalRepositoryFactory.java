/*
 * Supplies the ChapterRepository used by the chapter list.
 * ChapterListModule.createChapterRepository builds it from the persistence database, a ChapterApi
 * and SchedulerTransformers. Each provide() call takes a fresh value from all three providers and
 * passes them to the static helper, which refuses a null repository. The ChapterApi input has the
 * same type that ChapterRepositoryFactory produces.
 */
package com.zalbetec.comics.presentation.chapterlist;

import com.zalbetec.comics.data.repository.ChapterRepository;
import com.zalbetec.comics.data.repository.api.ChapterApi;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChapterLocalRepositoryFactory implements Factory {
	private final ChapterListModule module;
	private final Provider<ZalbetecPersistenceDatabase> databaseProvider;
	/**
	 * Holds the ChapterApi provider. The repository built here takes an API object as one of its
	 * inputs.
	 */
	private final Provider<ChapterApi> chapterApiProvider;
	private final Provider<SchedulerTransformers> utilProvider;
	
	public ChapterLocalRepositoryFactory(ChapterListModule module,
			Provider<ZalbetecPersistenceDatabase> databaseProvider,
			Provider<ChapterApi> chapterApiProvider,
			Provider<SchedulerTransformers> utilProvider) {
		this.module = module;
		this.databaseProvider = databaseProvider;
		this.chapterApiProvider = chapterApiProvider;
		this.utilProvider = utilProvider;
	}
	
	@Override
	public Object get() {
		return provide();
	}
	
	/**
	 * Calls get() on the database, API and transformer providers in that order on every request.
	 * No repository is kept, so caching has to come from outside this factory.
	 */
	public ChapterRepository provide() {
		return provideLocalRepository(module,
				databaseProvider.get(),
				chapterApiProvider.get(), 
				utilProvider.get());
	}
	
	public static ChapterLocalRepositoryFactory create(ChapterListModule module,
			Provider<ZalbetecPersistenceDatabase> databaseProvider,
			Provider<ChapterApi> chapterApiProvider,
			Provider<SchedulerTransformers> utilProvider) {
		return new ChapterLocalRepositoryFactory(module,
				databaseProvider,
				chapterApiProvider,
				utilProvider);
	}
	
	/**
	 * Turns a null from createChapterRepository into a NullPointerException with the stated
	 * message. A caller of this static method therefore never gets null back.
	 */
	public static ChapterRepository provideLocalRepository(ChapterListModule module,
			ZalbetecPersistenceDatabase database,
			ChapterApi chapterApi,
			SchedulerTransformers util) {
		return Preconditions.checkNotNull(module.createChapterRepository(database, chapterApi, util),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
