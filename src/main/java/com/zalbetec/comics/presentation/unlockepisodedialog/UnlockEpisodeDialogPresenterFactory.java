/*
 * Supplies the unlock-episode dialog presenter contract by passing a ChapterRepository, a Session,
 * SchedulerTransformers and a ServicesApi to UnlockEpisodeModule.providePresenter. get() pulls one
 * value from each provider and forwards them to the static providePresenter, which owns the module
 * call and the non-null check. Each get() builds through the module again, and this class holds
 * only the module and its providers.
 */
package com.zalbetec.comics.presentation.unlockepisodedialog;

import com.zalbetec.comics.data.repository.ChapterRepository;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UnlockEpisodeDialogPresenterFactory implements Factory<UnlockEpisodeDialogContract.UnlockEpisodeDialogPresenterContract> {
    private final UnlockEpisodeModule module;

    private final Provider<ChapterRepository> unlockRepositoryProvider;

    private final Provider<Session> analyticsProvider;

    private final Provider<SchedulerTransformers> schedulersProvider;

    /**
     * Supplies the ServicesApi that providePresenter receives as its last argument, where the
     * parameter is named session.
     */
    private final Provider<ServicesApi> sessionProvider;

    public UnlockEpisodeDialogPresenterFactory(UnlockEpisodeModule module,
            Provider<ChapterRepository> unlockRepositoryProvider, Provider<Session> analyticsProvider,
            Provider<SchedulerTransformers> schedulersProvider,
            Provider<ServicesApi> sessionProvider) {
        this.module = module;
        this.unlockRepositoryProvider = unlockRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.schedulersProvider = schedulersProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public UnlockEpisodeDialogContract.UnlockEpisodeDialogPresenterContract get() {
        // Arguments resolve left to right: repository, Session, schedulers, then ServicesApi,
        // matching the parameter order of providePresenter. All four types differ, so swapping two
        // of them here fails to compile rather than passing a value to the wrong slot.
        return providePresenter(module, unlockRepositoryProvider.get(), analyticsProvider.get(),
                schedulersProvider.get(), sessionProvider.get());
    }

    public static UnlockEpisodeDialogPresenterFactory create(UnlockEpisodeModule module,
            Provider<ChapterRepository> unlockRepositoryProvider, Provider<Session> analyticsProvider,
            Provider<SchedulerTransformers> schedulersProvider,
            Provider<ServicesApi> sessionProvider) {
        return new UnlockEpisodeDialogPresenterFactory(module, unlockRepositoryProvider, analyticsProvider, schedulersProvider, sessionProvider);
    }

    public static UnlockEpisodeDialogContract.UnlockEpisodeDialogPresenterContract providePresenter(UnlockEpisodeModule instance,
            ChapterRepository unlockRepository, Session analytics, SchedulerTransformers schedulers,
            ServicesApi session) {
        // A null from the module is turned into a NullPointerException with this message instead
        // of being returned.
        return Preconditions.checkNotNull(instance.providePresenter(unlockRepository, analytics, schedulers, session), "Cannot return null from a non-@Nullable @Provides method");
    }
}
