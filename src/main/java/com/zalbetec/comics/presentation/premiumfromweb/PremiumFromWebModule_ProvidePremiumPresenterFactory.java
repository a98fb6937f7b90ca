/*
 * Supplies a PremiumFromWebContract.Presenter from a BarCode-keyed Store of DataResponse of
 * Premium, a Session, SchedulerTransformers and ServicesApi. The constructor only stores the
 * module and four providers. get() resolves all four in order and passes them through the static
 * providePremiumPresenter to the module method of the same name.
 * PremiumFromWebModule_ProvidePremiumStoreFactory yields exactly this Store type and so can serve
 * as storeProvider.
 */
package com.zalbetec.comics.presentation.premiumfromweb;

import com.zalbetec.comics.data.model.Premium;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PremiumFromWebModule_ProvidePremiumPresenterFactory implements Factory<PremiumFromWebContract.Presenter> {

    private final PremiumFromWebModule module;

    /**
     * The type must stay Store<DataResponse<Premium>, BarCode> to match what
     * PremiumFromWebModule_ProvidePremiumStoreFactory yields.
     */
    private final Provider<Store<DataResponse<Premium>, BarCode>> storeProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<SchedulerTransformers> schedulerTransformersProvider;

    private final Provider<ServicesApi> servicesApiProvider;

    public PremiumFromWebModule_ProvidePremiumPresenterFactory(PremiumFromWebModule module, Provider<Store<DataResponse<Premium>, BarCode>> storeProvider, Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulerTransformersProvider, Provider<ServicesApi> servicesApiProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerTransformersProvider = schedulerTransformersProvider;
        this.servicesApiProvider = servicesApiProvider;
    }

    @Override
    public PremiumFromWebContract.Presenter get() {
        // The store is resolved first, so any work its provider does to build it happens before
        // the session, scheduler and services providers are read.
        return providePremiumPresenter(module, storeProvider.get(), sessionProvider.get(), schedulerTransformersProvider.get(), servicesApiProvider.get());
    }

    public static PremiumFromWebModule_ProvidePremiumPresenterFactory create(PremiumFromWebModule module, Provider<Store<DataResponse<Premium>, BarCode>> storeProvider, Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulerTransformersProvider, Provider<ServicesApi> servicesApiProvider) {
        return new PremiumFromWebModule_ProvidePremiumPresenterFactory(module, storeProvider, sessionProvider, schedulerTransformersProvider, servicesApiProvider);
    }

    public static PremiumFromWebContract.Presenter providePremiumPresenter(PremiumFromWebModule instance, Store<DataResponse<Premium>, BarCode> store, Session session, SchedulerTransformers schedulerTransformers, ServicesApi servicesApi) {
        // checkNotNull guarantees either a non-null presenter or a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(instance.providePremiumPresenter(store, session, schedulerTransformers, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
