/*
 * Supplies the exclusive-comics presenter: get() takes a Store of PagedResponse<Comic> keyed by
 * BarCode, a Session, SchedulerTransformers and a ServicesApi from its providers and passes them
 * to ExclusiveComicsModule.providePresenter. The static providePresenter holds the shared body, so
 * it can also be called with objects already at hand. Each get() asks every provider again and
 * calls the module again.
 */
package com.zalbetec.comics.presentation.exclusivecomics;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExclusiveComicsPresenterFactory implements Factory {
    private final ExclusiveComicsModule module;
    private final Provider<Store<PagedResponse<Comic>, BarCode>> storeProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<SchedulerTransformers> schedulerProvider;
    private final Provider<ServicesApi> servicesProvider;

    public ExclusiveComicsPresenterFactory(
            ExclusiveComicsModule module,
            Provider<Store<PagedResponse<Comic>, BarCode>> storeProvider,
            Provider<Session> sessionProvider,
            Provider<SchedulerTransformers> schedulerProvider,
            Provider<ServicesApi> servicesProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerProvider = schedulerProvider;
        this.servicesProvider = servicesProvider;
    }

    @Override 
    public Object get() {
        return providePresenter();
    }

    public ExclusiveComicsContract.ExclusiveComicsPresenterContract providePresenter() {
        // Arguments follow the module method's order: store, session, scheduler, services.
        return providePresenter(
                module, 
                storeProvider.get(),
                sessionProvider.get(),
                schedulerProvider.get(),
                servicesProvider.get());
    }

    public static ExclusiveComicsPresenterFactory create(
            ExclusiveComicsModule module,
            Provider<Store<PagedResponse<Comic>, BarCode>> storeProvider,
            Provider<Session> sessionProvider,
            Provider<SchedulerTransformers> schedulerProvider,
            Provider<ServicesApi> servicesProvider) {
        // create only stores the providers; no dependency is fetched until get() is called.
        return new ExclusiveComicsPresenterFactory(module, storeProvider, sessionProvider, schedulerProvider, servicesProvider);
    }

    public static ExclusiveComicsContract.ExclusiveComicsPresenterContract providePresenter(
            ExclusiveComicsModule instance,
            Store<PagedResponse<Comic>, BarCode> store,
            Session session,
            SchedulerTransformers scheduler,
            ServicesApi services) {
        // A null presenter from the module fails here with this message and never reaches the
        // caller.
        return Preconditions.checkNotNull(
                instance.providePresenter(store, session, scheduler, services), 
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
