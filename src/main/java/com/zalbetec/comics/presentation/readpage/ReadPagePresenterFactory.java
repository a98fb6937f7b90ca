/*
 * Builds the read-page presenter from thirteen dependencies. Among them are two Stores keyed by
 * BarCode, a ComicRepository, two databases, an InterstitialAd and a String passed as the
 * authentication token. The constructor and create only keep the module and the thirteen
 * providers; all resolution happens in get(). get() calls every provider once per call, in field
 * order, and passes the values to providePresenter. That static method forwards them unchanged to
 * module.provideReadPagePresenter and throws a NullPointerException with a fixed message if the
 * module returns null. ReadPageLocalRepositoryFactory, ReadPageStoreFactory,
 * ReadPageRepositoryFactory and ReadPageConfigFactory supply the same types as the PointsApi,
 * chapter Store, ComicRepository and ReadPageRestInterface inputs.
 */
package com.zalbetec.comics.presentation.readpage;

import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.data.repository.ComicRepository;
import com.zalbetec.comics.data.repository.api.PointsApi;
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.presentation.comments.CommentRestInterface;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.DataResponse;
import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.comics.data.model.Comment;
import com.google.android.gms.ads.InterstitialAd;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReadPagePresenterFactory implements Factory<ReadPageContract.Presenter> {
  private final ReadPageModule module;

  private final Provider<PointsApi> pointsApiProvider;

  /**
   * Chapter details Store. Its type matches what ReadPageStoreFactory supplies and differs from
   * commentsStoreProvider only in its first type argument.
   */
  private final Provider<Store<DataResponse<ChapterResponse>, BarCode>> chapterDetailStoreProvider;

  /**
   * Store of PagedResponse<Comment> keyed by the same BarCode type as the chapter Store.
   */
  private final Provider<Store<PagedResponse<Comment>, BarCode>> commentsStoreProvider;

  private final Provider<ComicRepository> comicRepositoryProvider;

  /**
   * Same ReadPageRestInterface type that ReadPageConfigFactory supplies and ReadPageStoreFactory
   * consumes. If the provider returns one instance, the presenter and the chapter Store share it.
   */
  private final Provider<ReadPageRestInterface> restInterfaceProvider;

  private final Provider<CommentRestInterface> commentRestInterfaceProvider;

  /**
   * A plain Provider<String> that becomes the authentication token parameter of providePresenter.
   * The type is just String, so any String binding would satisfy it, and only its position in
   * get() ties it to the token.
   */
  private final Provider<String> stringProvider;

  /**
   * Interstitial ad handed to the presenter as mInterstitialAd. It is resolved on every get()
   * along with the other dependencies.
   */
  private final Provider<InterstitialAd> adProvider;

  /**
   * The persistence and bi database providers have distinct types, so they cannot be swapped
   * without a compile error.
   */
  private final Provider<ZalbetecPersistenceDatabase> persistenceDatabaseProvider;

  private final Provider<ZalbetecBiDatabase> biDatabaseProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulerTransformersProvider;

  private final Provider<ServicesApi> servicesApiProvider;

  public ReadPagePresenterFactory(ReadPageModule module,
      Provider<PointsApi> pointsApiProvider,
      Provider<Store<DataResponse<ChapterResponse>, BarCode>> chapterDetailStoreProvider,
      Provider<Store<PagedResponse<Comment>, BarCode>> commentsStoreProvider,
      Provider<ComicRepository> comicRepositoryProvider,
      Provider<ReadPageRestInterface> restInterfaceProvider,
      Provider<CommentRestInterface> commentRestInterfaceProvider, Provider<String> stringProvider,
      Provider<InterstitialAd> adProvider,
      Provider<ZalbetecPersistenceDatabase> persistenceDatabaseProvider,
      Provider<ZalbetecBiDatabase> biDatabaseProvider, Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerTransformersProvider,
      Provider<ServicesApi> servicesApiProvider) {
    this.module = module;
    this.pointsApiProvider = pointsApiProvider;
    this.chapterDetailStoreProvider = chapterDetailStoreProvider;
    this.commentsStoreProvider = commentsStoreProvider;
    this.comicRepositoryProvider = comicRepositoryProvider;
    this.restInterfaceProvider = restInterfaceProvider;
    this.commentRestInterfaceProvider = commentRestInterfaceProvider;
    this.stringProvider = stringProvider;
    this.adProvider = adProvider;
    this.persistenceDatabaseProvider = persistenceDatabaseProvider;
    this.biDatabaseProvider = biDatabaseProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerTransformersProvider = schedulerTransformersProvider;
    this.servicesApiProvider = servicesApiProvider;
  }

  @Override
  public ReadPageContract.Presenter get() {
    // Arguments are positional and must follow providePresenter exactly. The order is pointsApi,
    // chapter store, comment store, comicRepository, restInterface, commentRestInterface, token,
    // ad, persistence database, bi database, session, schedulerTransformers, servicesApi. The two
    // Store stores differ only in type arguments, so swapping them is caught at compile time.
    return providePresenter(module, pointsApiProvider.get(), chapterDetailStoreProvider.get(), commentsStoreProvider.get(), comicRepositoryProvider.get(), restInterfaceProvider.get(), commentRestInterfaceProvider.get(), stringProvider.get(), adProvider.get(), persistenceDatabaseProvider.get(), biDatabaseProvider.get(), sessionProvider.get(), schedulerTransformersProvider.get(), servicesApiProvider.get());
  }

  /**
   * The argument order matches the constructor one for one. create adds nothing but the new
   * instance, and no provider is called here.
   */
  public static ReadPagePresenterFactory create(ReadPageModule module,
      Provider<PointsApi> pointsApiProvider,
      Provider<Store<DataResponse<ChapterResponse>, BarCode>> chapterDetailStoreProvider,
      Provider<Store<PagedResponse<Comment>, BarCode>> commentsStoreProvider,
      Provider<ComicRepository> comicRepositoryProvider,
      Provider<ReadPageRestInterface> restInterfaceProvider,
      Provider<CommentRestInterface> commentRestInterfaceProvider, Provider<String> stringProvider,
      Provider<InterstitialAd> adProvider,
      Provider<ZalbetecPersistenceDatabase> persistenceDatabaseProvider,
      Provider<ZalbetecBiDatabase> biDatabaseProvider, Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerTransformersProvider,
      Provider<ServicesApi> servicesApiProvider) {
    return new ReadPagePresenterFactory(module, pointsApiProvider, chapterDetailStoreProvider, commentsStoreProvider, comicRepositoryProvider, restInterfaceProvider, commentRestInterfaceProvider, stringProvider, adProvider, persistenceDatabaseProvider, biDatabaseProvider, sessionProvider, schedulerTransformersProvider, servicesApiProvider);
  }

  /**
   * Needs every dependency built beforehand, and each parameter lands in the same slot of
   * provideReadPagePresenter. Only the returned presenter is null-checked, so a null token, ad or
   * database reaches the module unchanged.
   */
  public static ReadPageContract.Presenter providePresenter(ReadPageModule module,
      PointsApi pointsApi,
      Store<DataResponse<ChapterResponse>, BarCode> chapterDetailStore,
      Store<PagedResponse<Comment>, BarCode> commentStore,
      ComicRepository comicRepository, ReadPageRestInterface restInterface,
      CommentRestInterface commentRestInterface, String authenticationToken,
      InterstitialAd mInterstitialAd,
      ZalbetecPersistenceDatabase persistenceDatabase,
      ZalbetecBiDatabase biDatabase, Session session,
      SchedulerTransformers schedulerTransformers,
      ServicesApi servicesApi) {
    return Preconditions.checkNotNull(module.provideReadPagePresenter(pointsApi, chapterDetailStore, commentStore, comicRepository, restInterface, commentRestInterface, authenticationToken, mInterstitialAd, persistenceDatabase, biDatabase, session, schedulerTransformers, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
