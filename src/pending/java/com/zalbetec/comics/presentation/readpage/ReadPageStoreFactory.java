package com.zalbetec.comics.presentation.readpage;

import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the h of ChapterResponse keyed by BarCode from the rest interface, fetcher and persister.
 */
public final class ReadPageStoreFactory implements
    Factory<h<DataResponse<ChapterResponse>, BarCode>> {
  private final ReadPageModule module;

  private final Provider<ReadPageRestInterface> restInterfaceProvider;

  private final Provider<d_2<d.e_2, DataResponse<ChapterResponse>>> fetcherProvider;

  private final Provider<e_2<d.e_2, BarCode>> persisterProvider;

  public ReadPageStoreFactory(ReadPageModule module,
      Provider<ReadPageRestInterface> restInterfaceProvider,
      Provider<d_2<d.e_2, DataResponse<ChapterResponse>>> fetcherProvider,
      Provider<e_2<d.e_2, BarCode>> persisterProvider) {
    this.module = module;
    this.restInterfaceProvider = restInterfaceProvider;
    this.fetcherProvider = fetcherProvider;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public h<
      DataResponse<ChapterResponse>, BarCode> get() {
    // Provider results go in the order restInterface, fetcher, persister. Each is resolved on
    // every get(), and provideChapterDetailStore is called again each time.
    return provideStore(module, restInterfaceProvider.get(), fetcherProvider.get(), persisterProvider.get());
  }

  public static ReadPageStoreFactory create(ReadPageModule module,
      Provider<ReadPageRestInterface> restInterfaceProvider,
      Provider<d_2<d.e_2, DataResponse<ChapterResponse>>> fetcherProvider,
      Provider<e_2<d.e_2, BarCode>> persisterProvider) {
    return new ReadPageStoreFactory(module, restInterfaceProvider, fetcherProvider, persisterProvider);
  }

  /**
   * Rejects a null from provideChapterDetailStore with NullPointerException.
   */
  public static h<DataResponse<ChapterResponse>, BarCode> provideStore(
      ReadPageModule module, ReadPageRestInterface restInterface,
      d_2<d.e_2, DataResponse<ChapterResponse>> fetcher,
      e_2<d.e_2, BarCode> persister) {
    return Preconditions.checkNotNull(module.provideChapterDetailStore(restInterface, fetcher, persister), "Cannot return null from a non-@Nullable @Provides method");
  }
}
