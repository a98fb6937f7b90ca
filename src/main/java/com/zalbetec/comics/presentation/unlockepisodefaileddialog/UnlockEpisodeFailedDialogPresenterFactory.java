/*
 * Builds the failed-unlock dialog presenter by calling
 * UnlockEpisodeFailedDialogModule.providePresenter with five inputs: an UnlockEpisodeFailedApi, a
 * BillingManager, a Session, SchedulerTransformers and a ServicesApi. get() takes one value from
 * each provider and passes them to the static providePresenter, which performs the module call and
 * rejects null. Nothing is cached here, so each get() yields whatever the module builds for that
 * call.
 */
package com.zalbetec.comics.presentation.unlockepisodefaileddialog;

import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.billing.BillingManager;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UnlockEpisodeFailedDialogPresenterFactory implements Factory<UnlockEpisodeFailedDialogContract.Presenter> {
    private final UnlockEpisodeFailedDialogModule module;

    private final Provider<UnlockEpisodeFailedApi> apiProvider;

    /**
     * Provides the BillingManager, which the module receives as its resources argument. Its type
     * matches what UnlockEpisodeFailedDialogResourcesFactory returns.
     */
    private final Provider<BillingManager> resourcesProvider;

    private final Provider<Session> analyticsProvider;

    private final Provider<SchedulerTransformers> schedulersProvider;

    private final Provider<ServicesApi> sessionProvider;

    public UnlockEpisodeFailedDialogPresenterFactory(UnlockEpisodeFailedDialogModule module,
            Provider<UnlockEpisodeFailedApi> apiProvider, Provider<BillingManager> resourcesProvider,
            Provider<Session> analyticsProvider,
            Provider<SchedulerTransformers> schedulersProvider,
            Provider<ServicesApi> sessionProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsProvider = analyticsProvider;
        this.schedulersProvider = schedulersProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public UnlockEpisodeFailedDialogContract.Presenter get() {
        // Left-to-right evaluation resolves the api, BillingManager, Session, schedulers, then
        // ServicesApi. If a provider throws, later ones are not resolved and no presenter is
        // built.
        return providePresenter(module, apiProvider.get(), resourcesProvider.get(), analyticsProvider.get(), schedulersProvider.get(), sessionProvider.get());
    }

    public static UnlockEpisodeFailedDialogPresenterFactory create(UnlockEpisodeFailedDialogModule module,
            Provider<UnlockEpisodeFailedApi> apiProvider,
            Provider<BillingManager> resourcesProvider,
            Provider<Session> analyticsProvider,
            Provider<SchedulerTransformers> schedulersProvider,
            Provider<ServicesApi> sessionProvider) {
        return new UnlockEpisodeFailedDialogPresenterFactory(module, apiProvider, resourcesProvider, analyticsProvider, schedulersProvider, sessionProvider);
    }

    public static UnlockEpisodeFailedDialogContract.Presenter providePresenter(UnlockEpisodeFailedDialogModule instance,
            UnlockEpisodeFailedApi api, BillingManager resources, Session analytics,
            SchedulerTransformers schedulers, ServicesApi session) {
        // A null presenter triggers NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePresenter(api, resources, analytics, schedulers, session), "Cannot return null from a non-@Nullable @Provides method");
    }
}
