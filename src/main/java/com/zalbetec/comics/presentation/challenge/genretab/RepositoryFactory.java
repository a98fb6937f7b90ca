/*
 * Supplies the genre tab Presenter. It takes a Genre Store, a Session, SchedulerTransformers and a
 * ServicesApi from their providers and hands them, in that order, to
 * ChallengeGenreTabModule.createPresenter. The Store it expects has the same type that
 * CacheStoreFactory in this package produces. get() and the static provideRepository share one
 * null check.
 */
package com.zalbetec.comics.presentation.challenge.genretab;

import com.zalbetec.comics.data.model.Genre;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * get() yields a ChallengeGenreTabContract.Presenter built from the four provided values and the
 * module.
 */
public final class RepositoryFactory implements Factory<ChallengeGenreTabContract.Presenter> {
  private final ChallengeGenreTabModule module;

  /**
   * Supplies the paged Genre Store keyed by BarCode, which is the first value passed to
   * createPresenter.
   */
  private final Provider<Store<PagedResponse<Genre>, BarCode>> storeProvider;

  private final Provider<Session> cacheProvider;

  private final Provider<SchedulerTransformers> mapperProvider;

  private final Provider<ServicesApi> parserProvider;

  public RepositoryFactory(ChallengeGenreTabModule module,
      Provider<Store<PagedResponse<Genre>, BarCode>> storeProvider,
      Provider<Session> cacheProvider, Provider<SchedulerTransformers> mapperProvider,
      Provider<ServicesApi> parserProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public ChallengeGenreTabContract.Presenter get() {
    // Each call asks every provider again and builds a new presenter through createPresenter,
    // because this factory holds no instance between calls.
    return provideRepository( module, storeProvider.get(), cacheProvider.get(), mapperProvider.get(),
        parserProvider.get() );
  }

  public static RepositoryFactory create(ChallengeGenreTabModule module,
      Provider<Store<PagedResponse<Genre>, BarCode>> storeProvider,
      Provider<Session> cacheProvider, Provider<SchedulerTransformers> mapperProvider,
      Provider<ServicesApi> parserProvider) {
    return new RepositoryFactory(module, storeProvider, cacheProvider, mapperProvider, parserProvider);
  }

  public static ChallengeGenreTabContract.Presenter provideRepository(
      ChallengeGenreTabModule module, Store<PagedResponse<Genre>, BarCode> store,
      Session cache, SchedulerTransformers mapper, ServicesApi parser) {
    // A null from createPresenter triggers a NullPointerException with this message, so callers
    // never receive a null presenter.
    return Preconditions.checkNotNull(module.createPresenter(store, cache, mapper, parser),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
