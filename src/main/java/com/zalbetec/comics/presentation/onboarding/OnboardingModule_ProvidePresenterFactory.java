/*
 * Supplies an OnboardingContract.Presenter through Dagger's Factory interface. The constructor
 * only stores the OnboardingPresenterFactory and three providers. Each get() call pulls a Session,
 * SchedulerTransformers and ServicesApi from those providers and hands them to the static
 * providePresenter. That method delegates to the factory's create method and rejects a null
 * result.
 */
package com.zalbetec.comics.presentation.onboarding;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnboardingModule_ProvidePresenterFactory implements Factory<OnboardingContract.Presenter> {

    /**
     * Builds the presenter through its create method; it is held for this factory's lifetime and
     * reused by every get() call.
     */
    private final OnboardingPresenterFactory module;

    private final Provider<Session> sessionProvider;

    private final Provider<SchedulerTransformers> schedulerTransformersProvider;

    private final Provider<ServicesApi> servicesApiProvider;

    public OnboardingModule_ProvidePresenterFactory(OnboardingPresenterFactory module, Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulerTransformersProvider, Provider<ServicesApi> servicesApiProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.schedulerTransformersProvider = schedulerTransformersProvider;
        this.servicesApiProvider = servicesApiProvider;
    }

    @Override
    public OnboardingContract.Presenter get() {
        // Providers are read at call time, not in the constructor, so each dependency's reuse or
        // recreation is decided by its own Provider.
        return providePresenter(module, sessionProvider.get(), schedulerTransformersProvider.get(), servicesApiProvider.get());
    }

    public static OnboardingModule_ProvidePresenterFactory create(OnboardingPresenterFactory module, Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulerTransformersProvider, Provider<ServicesApi> servicesApiProvider) {
        return new OnboardingModule_ProvidePresenterFactory(module, sessionProvider, schedulerTransformersProvider, servicesApiProvider);
    }

    public static OnboardingContract.Presenter providePresenter(OnboardingPresenterFactory instance, Session session, SchedulerTransformers schedulerTransformers, ServicesApi servicesApi) {
        // If create returns null, checkNotNull throws NullPointerException with this message, so a
        // returned presenter is never null.
        return Preconditions.checkNotNull(instance.create(session, schedulerTransformers, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
