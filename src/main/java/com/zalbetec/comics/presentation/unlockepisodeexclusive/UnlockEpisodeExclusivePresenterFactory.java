/*
 * Creates the exclusive-unlock presenter by handing a BarCode-keyed Store of paged chapter
 * responses, a Session, SchedulerTransformers and a ServicesApi to
 * UnlockEpisodeExclusiveModule.providePresenter. get() draws one value from each provider and
 * passes them to the static providePresenter, which makes the module call and checks that the
 * result is non-null. The store arrives through a Provider, so each get() may receive a new Store
 * or a shared one, depending on how that provider is bound.
 */
package com.zalbetec.comics.presentation.unlockepisodeexclusive;

import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UnlockEpisodeExclusivePresenterFactory implements Factory<UnlockEpisodeExclusiveContract.Presenter> {
    private final UnlockEpisodeExclusiveModule module;

    /**
     * Provides the Store in the same generic type that the cached store factory in this package
     * returns, so the two fit together without conversion.
     */
    private final Provider<Store<PagedResponse<ChapterResponse>, BarCode>> storeProvider;

    private final Provider<Session> analyticsProvider;

    private final Provider<SchedulerTransformers> schedulersProvider;

    private final Provider<ServicesApi> sessionProvider;

    public UnlockEpisodeExclusivePresenterFactory(UnlockEpisodeExclusiveModule module,
            Provider<Store<PagedResponse<ChapterResponse>, BarCode>> storeProvider,
            Provider<Session> analyticsProvider,
            Provider<SchedulerTransformers> schedulersProvider,
            Provider<ServicesApi> sessionProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.analyticsProvider = analyticsProvider;
        this.schedulersProvider = schedulersProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public UnlockEpisodeExclusiveContract.Presenter get() {
        // Arguments resolve left to right: store, Session, schedulers, then ServicesApi. A
        // provider that throws stops the later ones from being resolved.
        return providePresenter(module, storeProvider.get(), analyticsProvider.get(), schedulersProvider.get(), sessionProvider.get());
    }

    public static UnlockEpisodeExclusivePresenterFactory create(UnlockEpisodeExclusiveModule module,
            Provider<Store<PagedResponse<ChapterResponse>, BarCode>> storeProvider,
            Provider<Session> analyticsProvider,
            Provider<SchedulerTransformers> schedulersProvider,
            Provider<ServicesApi> sessionProvider) {
        return new UnlockEpisodeExclusivePresenterFactory(module, storeProvider, analyticsProvider, schedulersProvider, sessionProvider);
    }

    public static UnlockEpisodeExclusiveContract.Presenter providePresenter(UnlockEpisodeExclusiveModule instance,
            Store<PagedResponse<ChapterResponse>, BarCode> store, Session analytics,
            SchedulerTransformers schedulers, ServicesApi sessionService) {
        // A null presenter from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePresenter(store, analytics, schedulers, sessionService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
