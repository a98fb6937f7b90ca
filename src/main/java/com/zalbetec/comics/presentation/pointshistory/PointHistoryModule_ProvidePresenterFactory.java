/*
 * Supplies a PointHistoryContract.Presenter built from a BarCode-keyed Store of PagedResponse of
 * PointHistory, plus a Session, SchedulerTransformers and ServicesApi. The constructor only stores
 * the module and four providers. get() resolves all four in order and passes them through the
 * static providePresenter to PointHistoryModule.providePresenter.
 * PointHistoryModule_ProvideStoreFactory is a Factory of exactly this Store type, so it can serve
 * as storeProvider.
 */
package com.zalbetec.comics.presentation.pointshistory;

import com.zalbetec.comics.data.model.PointHistory;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PointHistoryModule_ProvidePresenterFactory implements Factory<PointHistoryContract.Presenter> {

    private final PointHistoryModule module;

    /**
     * The type must match Store<PagedResponse<PointHistory>, BarCode>, the type
     * PointHistoryModule_ProvideStoreFactory yields, or the two cannot be linked.
     */
    private final Provider<Store<PagedResponse<PointHistory>, BarCode>> storeProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<SchedulerTransformers> schedulerTransformersProvider;

    private final Provider<ServicesApi> servicesApiProvider;

    public PointHistoryModule_ProvidePresenterFactory(PointHistoryModule module, Provider<Store<PagedResponse<PointHistory>, BarCode>> storeProvider, Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulerTransformersProvider, Provider<ServicesApi> servicesApiProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerTransformersProvider = schedulerTransformersProvider;
        this.servicesApiProvider = servicesApiProvider;
    }

    @Override
    public PointHistoryContract.Presenter get() {
        // The store is resolved first, so any work its provider does to build it happens before
        // session, scheduler and services providers are read.
        return providePresenter(module, storeProvider.get(), sessionProvider.get(), schedulerTransformersProvider.get(), servicesApiProvider.get());
    }

    public static PointHistoryModule_ProvidePresenterFactory create(PointHistoryModule module, Provider<Store<PagedResponse<PointHistory>, BarCode>> storeProvider, Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulerTransformersProvider, Provider<ServicesApi> servicesApiProvider) {
        return new PointHistoryModule_ProvidePresenterFactory(module, storeProvider, sessionProvider, schedulerTransformersProvider, servicesApiProvider);
    }

    public static PointHistoryContract.Presenter providePresenter(PointHistoryModule instance, Store<PagedResponse<PointHistory>, BarCode> store, Session session, SchedulerTransformers schedulerTransformers, ServicesApi servicesApi) {
        // checkNotNull guarantees either a non-null presenter or a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(instance.providePresenter(store, session, schedulerTransformers, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
