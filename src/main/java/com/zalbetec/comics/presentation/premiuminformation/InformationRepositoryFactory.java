/*
 * Builds the premium-information Store from three parts: the PremiumApi, a Parser from
 * okio.BufferedSource to DataResponse of Premium, and a Persister holding BufferedSource data
 * under BarCode keys. Each get() resolves the three providers in that order and passes them to
 * provideRepository. provideRepository delegates to module.provideStore and throws a
 * NullPointerException with a fixed message when that returns null. The Parser's input and the
 * Persister's stored type are both okio.BufferedSource. Changing one of these generic arguments
 * alone no longer matches the provideRepository signature.
 */
package com.zalbetec.comics.presentation.premiuminformation;

import com.zalbetec.comics.data.model.Premium;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Assembles the Store keyed by BarCode from the API, the Parser fetcher and the Persister persister.
 */
public final class InformationRepositoryFactory implements
    Factory<Store<DataResponse<Premium>, BarCode>> {
  private final PremiumInformationModule module;

  private final Provider<PremiumApi> premiumApiProvider;

  /**
   * Named fetcher but typed as a Parser from BufferedSource to DataResponse<Premium>.
   * InformationStoreFactory supplies a Parser of exactly this type.
   */
  private final Provider<Parser<okio.BufferedSource, DataResponse<Premium>>> fetcherProvider;

  /**
   * Keyed by the same BarCode type as the Store, so persisted entries and Store lookups share one
   * key type.
   */
  private final Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider;

  public InformationRepositoryFactory(PremiumInformationModule module,
      Provider<PremiumApi> premiumApiProvider,
      Provider<Parser<okio.BufferedSource, DataResponse<Premium>>> fetcherProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider) {
    this.module = module;
    this.premiumApiProvider = premiumApiProvider;
    this.fetcherProvider = fetcherProvider;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public Store<
      DataResponse<Premium>, BarCode> get() {
    return provideRepository(module, premiumApiProvider.get(), fetcherProvider.get(), persisterProvider.get());
  }

  /**
   * Only stores the module and the three providers; no dependency is resolved until get() is
   * called.
   */
  public static InformationRepositoryFactory create(PremiumInformationModule  module,
      Provider<PremiumApi> premiumApiProvider,
      Provider<Parser<okio.BufferedSource, DataResponse<Premium>>> fetcherProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider) {
    return new InformationRepositoryFactory(module, premiumApiProvider, fetcherProvider, persisterProvider);
  }

  public static Store<DataResponse<Premium>, BarCode> provideRepository(
      PremiumInformationModule module, PremiumApi premiumApi,
      Parser<okio.BufferedSource, DataResponse<Premium>> fetcher,
      Persister<okio.BufferedSource, BarCode> persister) {
    return Preconditions.checkNotNull(module.provideStore(premiumApi, fetcher, persister), "Cannot return null from a non-@Nullable @Provides method");
  }
}
