/*
 * Supplies the premium information presenter built by the module's providePresenter. The
 * constructor only stores the module and four providers, and nothing is resolved until get().
 * get() pulls a Store, a Session, SchedulerTransformers and a ServicesApi, in that order because
 * Java evaluates arguments left to right, and passes them to the static providePresenter. That
 * static method calls the module and turns a null result into a NullPointerException with a fixed
 * message, so get() either returns a presenter or throws.
 */
package com.zalbetec.comics.presentation.premiuminformation;

import com.zalbetec.comics.data.model.Premium;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InformationPresenterFactory implements Factory<PremiumInformationContract.Presenter> {
  private final PremiumInformationModule module;

  /**
   * Store of premium data responses keyed by BarCode, the same Store type that
   * InformationRepositoryFactory produces.
   */
  private final Provider<Store<DataResponse<Premium>, BarCode>> storeProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulerTransformersProvider;

  private final Provider<ServicesApi> servicesApiProvider;

  public InformationPresenterFactory(PremiumInformationModule module,
      Provider<Store<DataResponse<Premium>, BarCode>> storeProvider, Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerTransformersProvider,
      Provider<ServicesApi> servicesApiProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerTransformersProvider = schedulerTransformersProvider;
    this.servicesApiProvider = servicesApiProvider;
  }

  @Override
  public PremiumInformationContract.Presenter get() {
    return providePresenter(module, storeProvider.get(), sessionProvider.get(), schedulerTransformersProvider.get(), servicesApiProvider.get());
  }

  /**
   * Takes the same arguments as the constructor and only stores them. No provider is called here.
   */
  public static InformationPresenterFactory create(PremiumInformationModule module,
      Provider<Store<DataResponse<Premium>, BarCode>> storeProvider, Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerTransformersProvider,
      Provider<ServicesApi> servicesApiProvider) {
    return new InformationPresenterFactory(module, storeProvider, sessionProvider, schedulerTransformersProvider, servicesApiProvider);
  }

  /**
   * Usable without providers when all four dependencies are already built. Each argument goes to
   * module.providePresenter in the same position and is not checked for null here.
   */
  public static PremiumInformationContract.Presenter providePresenter(
      PremiumInformationModule module, Store<DataResponse<Premium>, BarCode> store, Session session, SchedulerTransformers schedulerTransformers, ServicesApi servicesApi) {
    return Preconditions.checkNotNull(module.providePresenter(store, session, schedulerTransformers, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
