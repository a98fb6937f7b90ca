/*
 * Supplies a PointsContract.Presenter by resolving four dependencies (a PointsApi, Session,
 * SchedulerTransformers and ServicesApi) from providers and passing them to
 * PointsModule.providePresenter. The providers are stored at construction and read only inside
 * get(), so every request asks them again. PointsModule_ProvidePointsApiFactory is a Factory of
 * PointsApi and so can fill the pointsApiProvider slot.
 */
package com.zalbetec.comics.presentation.points;

import com.zalbetec.comics.data.repository.api.PointsApi;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PointsModule_ProvidePresenterFactory implements Factory<PointsContract.Presenter> {

    private final PointsModule module;

    /**
     * Its get() runs once per presenter request, before the other three providers.
     */
    private final Provider<PointsApi> pointsApiProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<SchedulerTransformers> schedulerTransformersProvider;

    private final Provider<ServicesApi> servicesApiProvider;

    public PointsModule_ProvidePresenterFactory(PointsModule module, Provider<PointsApi> pointsApiProvider, Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulerTransformersProvider, Provider<ServicesApi> servicesApiProvider) {
        this.module = module;
        this.pointsApiProvider = pointsApiProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerTransformersProvider = schedulerTransformersProvider;
        this.servicesApiProvider = servicesApiProvider;
    }

    @Override
    public PointsContract.Presenter get() {
        // Arguments are fetched in parameter order: pointsApi, session, schedulerTransformers,
        // servicesApi. A provider that throws aborts the call before the module is reached.
        return providePresenter(module, pointsApiProvider.get(), sessionProvider.get(), schedulerTransformersProvider.get(), servicesApiProvider.get());
    }

    public static PointsModule_ProvidePresenterFactory create(PointsModule module, Provider<PointsApi> pointsApiProvider, Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulerTransformersProvider, Provider<ServicesApi> servicesApiProvider) {
        return new PointsModule_ProvidePresenterFactory(module, pointsApiProvider, sessionProvider, schedulerTransformersProvider, servicesApiProvider);
    }

    public static PointsContract.Presenter providePresenter(PointsModule instance, PointsApi pointsApi, Session session, SchedulerTransformers schedulerTransformers, ServicesApi servicesApi) {
        // Null from the module method raises NullPointerException with this message, so any
        // returned presenter is non-null.
        return Preconditions.checkNotNull(instance.providePresenter(pointsApi, session, schedulerTransformers, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
