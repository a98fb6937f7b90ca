/*
 * Builds a ChapterRepository for the unlock-episode dialog by passing a persistence database, a
 * ChapterApi and SchedulerTransformers to UnlockEpisodeModule.provideChapterListRepository. The
 * instance path through get() resolves the three providers and then delegates to the static
 * provideUnlockRepository, which makes the module call and the null check. create() only wraps the
 * constructor. No result is cached, so each get() asks the module again.
 */
package com.zalbetec.comics.presentation.unlockepisodedialog;

import com.zalbetec.comics.data.repository.ChapterRepository;
import com.zalbetec.comics.data.repository.api.ChapterApi;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UnlockEpisodeDialogLocalRepositoryFactory implements Factory<ChapterRepository> {
    private final UnlockEpisodeModule module;

    private final Provider<ZalbetecPersistenceDatabase> databaseProvider;

    private final Provider<ChapterApi> repositoryProvider;

    private final Provider<SchedulerTransformers> schedulersProvider;

    public UnlockEpisodeDialogLocalRepositoryFactory(UnlockEpisodeModule module,
            Provider<ZalbetecPersistenceDatabase> databaseProvider,
            Provider<ChapterApi> repositoryProvider,
            Provider<SchedulerTransformers> schedulersProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public ChapterRepository get() {
        // Java evaluates these arguments left to right, so the database is resolved first, then
        // the ChapterApi, then the schedulers. If one provider throws, the later ones are never
        // asked.
        return provideUnlockRepository(module, databaseProvider.get(), repositoryProvider.get(),
                schedulersProvider.get());
    }

    public static UnlockEpisodeDialogLocalRepositoryFactory create(UnlockEpisodeModule module,
            Provider<ZalbetecPersistenceDatabase> databaseProvider,
            Provider<ChapterApi> repositoryProvider,
            Provider<SchedulerTransformers> schedulersProvider) {
        return new UnlockEpisodeDialogLocalRepositoryFactory(module, databaseProvider, repositoryProvider, schedulersProvider);
    }

    public static ChapterRepository provideUnlockRepository(UnlockEpisodeModule instance,
            ZalbetecPersistenceDatabase database, ChapterApi repository,
            SchedulerTransformers schedulers) {
        // A null from the module becomes a NullPointerException carrying this message, so callers
        // never receive a null repository.
        return Preconditions.checkNotNull(instance.provideChapterListRepository(database, repository, schedulers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
