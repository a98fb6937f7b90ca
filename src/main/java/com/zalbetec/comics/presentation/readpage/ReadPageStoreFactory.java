/*
 * Builds the chapter-details Store for the read page from three parts: the ReadPageRestInterface,
 * a Parser from BufferedSource to DataResponse of ChapterResponse, and a Persister that keeps
 * BufferedSource data under BarCode keys. Each get() resolves the three providers in that order
 * and forwards them to provideStore. provideStore calls provideChapterDetailStore and throws a
 * NullPointerException with a fixed message if that returns null. The resulting Store is the
 * chapter Store type that ReadPagePresenterFactory takes.
 */
package com.zalbetec.comics.presentation.readpage;

import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the Store of ChapterResponse keyed by BarCode from the rest interface, fetcher and persister.
 */
public final class ReadPageStoreFactory implements
    Factory<Store<DataResponse<ChapterResponse>, BarCode>> {
  private final ReadPageModule module;

  private final Provider<ReadPageRestInterface> restInterfaceProvider;

  /**
   * Named fetcher, but it is the Parser type that ReadPageGsonStoreFactory supplies. Its
   * BufferedSource input matches the type the Persister stores.
   */
  private final Provider<Parser<okio.BufferedSource, DataResponse<ChapterResponse>>> fetcherProvider;

  /**
   * Same Persister type that InformationRepositoryFactory takes, BufferedSource keyed by BarCode,
   * so both Stores accept one persister type.
   */
  private final Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider;

  public ReadPageStoreFactory(ReadPageModule module,
      Provider<ReadPageRestInterface> restInterfaceProvider,
      Provider<Parser<okio.BufferedSource, DataResponse<ChapterResponse>>> fetcherProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider) {
    this.module = module;
    this.restInterfaceProvider = restInterfaceProvider;
    this.fetcherProvider = fetcherProvider;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public Store<
      DataResponse<ChapterResponse>, BarCode> get() {
    return provideStore(module, restInterfaceProvider.get(), fetcherProvider.get(), persisterProvider.get());
  }

  /**
   * Only records the module and the providers; none is called before get().
   */
  public static ReadPageStoreFactory create(ReadPageModule module,
      Provider<ReadPageRestInterface> restInterfaceProvider,
      Provider<Parser<okio.BufferedSource, DataResponse<ChapterResponse>>> fetcherProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider) {
    return new ReadPageStoreFactory(module, restInterfaceProvider, fetcherProvider, persisterProvider);
  }

  public static Store<DataResponse<ChapterResponse>, BarCode> provideStore(
      ReadPageModule module, ReadPageRestInterface restInterface,
      Parser<okio.BufferedSource, DataResponse<ChapterResponse>> fetcher,
      Persister<okio.BufferedSource, BarCode> persister) {
    return Preconditions.checkNotNull(module.provideChapterDetailStore(restInterface, fetcher, persister), "Cannot return null from a non-@Nullable @Provides method");
  }
}
