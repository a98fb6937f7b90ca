package com.zalbetec.comics.presentation.premiuminformation;

import com.zalbetec.comics.data.model.Premium;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Assembles the h keyed by BarCode from the API, the d_2 fetcher and the e_2 persister.
 */
public final class InformationRepositoryFactory implements
    Factory<h<DataResponse<Premium>, BarCode>> {
  private final PremiumInformationModule module;

  private final Provider<PremiumApi> premiumApiProvider;

  private final Provider<d_2<d.e_2, DataResponse<Premium>>> fetcherProvider;

  private final Provider<e_2<d.e_2, BarCode>> persisterProvider;

  public InformationRepositoryFactory(PremiumInformationModule module,
      Provider<PremiumApi> premiumApiProvider,
      Provider<d_2<d.e_2, DataResponse<Premium>>> fetcherProvider,
      Provider<e_2<d.e_2, BarCode>> persisterProvider) {
    this.module = module;
    this.premiumApiProvider = premiumApiProvider;
    this.fetcherProvider = fetcherProvider;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public h<
      DataResponse<Premium>, BarCode> get() {
    // Each get() pulls the api, fetcher and persister from their providers again and calls
    // provideStore again. Whether the parts are shared depends on how those providers are bound.
    return provideRepository(module, premiumApiProvider.get(), fetcherProvider.get(), persisterProvider.get());
  }

  public static InformationRepositoryFactory create(PremiumInformationModule  module,
      Provider<PremiumApi> premiumApiProvider,
      Provider<d_2<d.e_2, DataResponse<Premium>>> fetcherProvider,
      Provider<e_2<d.e_2, BarCode>> persisterProvider) {
    return new InformationRepositoryFactory(module, premiumApiProvider, fetcherProvider, persisterProvider);
  }

  /**
   * Delegates to module.provideStore and rejects a null return with NullPointerException.
   */
  public static h<DataResponse<Premium>, BarCode> provideRepository(
      PremiumInformationModule module, PremiumApi premiumApi,
      d_2<d.e_2, DataResponse<Premium>> fetcher,
      e_2<d.e_2, BarCode> persister) {
    return Preconditions.checkNotNull(module.provideStore(premiumApi, fetcher, persister), "Cannot return null from a non-@Nullable @Provides method");
  }
}
