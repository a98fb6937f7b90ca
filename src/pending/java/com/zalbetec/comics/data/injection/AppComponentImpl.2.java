/*
 * Builds one application-wide object graph for ZalbetecApp and injects the application with it.
 * The first call to inject fills the provider fields in two passes, initialize and then
 * initializeRepositories; later calls only repeat the member injection. Screen, dialog and service
 * injectors are plain providers that hand out a new builder on each get(). The other bindings are
 * memoized and chained: the application feeds preferences, a Session, interceptors, two HTTP
 * clients, Retrofit, a repository and finally the work configuration. Room databases, with their
 * names and migrations, form a second chain off the same application provider.
 */
package com.zalbetec.comics.data.injection;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.zalbetec.comics.AppInjector;
import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.module.ActivityModule;
import com.zalbetec.comics.data.module.ApiBaseUrlFactory;
import com.zalbetec.comics.data.module.ApiHostFactory;
import com.zalbetec.comics.data.module.ApiServiceFactory;
import com.zalbetec.comics.data.module.AppPreferencesFactory;
import com.zalbetec.comics.data.module.ApplicationStringFactory;
import com.zalbetec.comics.data.module.BannerDialogModule;
import com.zalbetec.comics.data.module.BaseModule;
import com.zalbetec.comics.data.module.BiDatabaseFactory;
import com.zalbetec.comics.data.module.CacheDirFactory;
import com.zalbetec.comics.data.module.CacheProvider;
import com.zalbetec.comics.data.module.ChallengeGenreTabModule;
import com.zalbetec.comics.data.module.ChangeLanguageModule;
import com.zalbetec.comics.data.module.ChapterListActivityModule;
import com.zalbetec.comics.data.module.CollectionAdapterFactory;
import com.zalbetec.comics.data.module.CommentActivityModule;
import com.zalbetec.comics.data.module.ComicDetailActivityModule;
import com.zalbetec.comics.data.module.ComicStoreProvider;
import com.zalbetec.comics.data.module.ZalbetecDatabaseFactory;
import com.zalbetec.comics.data.module.ZalbetecDatabaseWithCallbackFactory;
import com.zalbetec.comics.data.module.ConnectivityCheckerFactory;
import com.zalbetec.comics.data.module.ConnectivityManagerFactory;
import com.zalbetec.comics.data.module.ConstantStringFactory;
import com.zalbetec.comics.data.module.DataStoreFactory;
import com.zalbetec.comics.data.module.DatabaseNameFactory;
import com.zalbetec.comics.data.module.DatabaseNameFactory1;
import com.zalbetec.comics.data.module.DatabaseNameFactory2;
import com.zalbetec.comics.data.module.DownloadActivityModule;
import com.zalbetec.comics.data.module.DownloadDatabaseFactory;
import com.zalbetec.comics.data.module.DownloadDatabaseFallbackFactory;
import com.zalbetec.comics.data.module.DownloadServiceModule;
import com.zalbetec.comics.data.module.EarlyAccessActivityModule;
import com.zalbetec.comics.data.module.EditAvatarActivityModule;
import com.zalbetec.comics.data.module.EditPersonalInformationActivityModule;
import com.zalbetec.comics.data.module.FeedbackActivityModule;
import com.zalbetec.comics.data.module.FilesDirFactory;
import com.zalbetec.comics.data.module.ForgotPasswordActivityModule;
import com.zalbetec.comics.data.module.GoogleSignInClientFactory;
import com.zalbetec.comics.data.module.GoogleSignInOptionsFactory;
import com.zalbetec.comics.data.module.GsonConverterFactory;
import com.zalbetec.comics.data.module.GsonFactory;
import com.zalbetec.comics.data.module.HttpCacheFactory;
import com.zalbetec.comics.data.module.ImageCacheFactory;
import com.zalbetec.comics.data.module.ImageLoaderFactory;
import com.zalbetec.comics.data.module.InterstitialAdProvider;
import com.zalbetec.comics.data.module.InviteFriendsActivityModule;
import com.zalbetec.comics.data.module.LoginActivityModule;
import com.zalbetec.comics.data.module.MainActivityModule;
import com.zalbetec.comics.data.module.MigrationOneFactory;
import com.zalbetec.comics.data.module.MigrationThreeFactory;
import com.zalbetec.comics.data.module.MigrationTwoFactory;
import com.zalbetec.comics.data.module.MyAccountActivityModule;
import com.zalbetec.comics.data.module.NetworkStateFactory;
import com.zalbetec.comics.data.module.NewReleaseActivityModule;
import com.zalbetec.comics.data.module.NotificationActivityModule;
import com.zalbetec.comics.data.module.NotificationManagerFactory;
import com.zalbetec.comics.data.module.OfflineChaptersActivityModule;
import com.zalbetec.comics.data.module.OfflineComicsActivityModule;
import com.zalbetec.comics.data.module.OfflineReadActivityModule;
import com.zalbetec.comics.data.module.OkHttpCacheFactory;
import com.zalbetec.comics.data.module.OkHttpClientFactory;
import com.zalbetec.comics.data.module.OnboardingActivityModule;
import com.zalbetec.comics.data.module.PersistenceDatabaseFactory;
import com.zalbetec.comics.data.module.PersistentComicStoreProvider;
import com.zalbetec.comics.data.module.PointHistoryActivityModule;
import com.zalbetec.comics.data.module.PointsActivityModule;
import com.zalbetec.comics.data.module.PreferencesNameFactory;
import com.zalbetec.comics.data.module.PremiumFromWebModule;
import com.zalbetec.comics.data.module.PremiumInformationModule;
import com.zalbetec.comics.data.module.PremiumSubscriptionModule;
import com.zalbetec.comics.data.module.ReadPageModule;
import com.zalbetec.comics.data.module.ReferralRegisterModule;
import com.zalbetec.comics.data.module.RegisterModule;
import com.zalbetec.comics.data.module.RemoteConfigFactory;
import com.zalbetec.comics.data.module.ReportModule;
import com.zalbetec.comics.data.module.RepositoryProvider;
import com.zalbetec.comics.data.module.RetrofitProvider;
import com.zalbetec.comics.data.module.RoomMigrationFactory1;
import com.zalbetec.comics.data.module.RoomMigrationFactory2;
import com.zalbetec.comics.data.module.RoomMigrationFactory3;
import com.zalbetec.comics.data.module.RoomMigrationFactory4;
import com.zalbetec.comics.data.module.RoomMigrationFactory5;
import com.zalbetec.comics.data.module.RoomMigrationFactory6;
import com.zalbetec.comics.data.module.RoomMigrationFactory7;
import com.zalbetec.comics.data.module.RoomMigrationFactory8;
import com.zalbetec.comics.data.module.RxJavaCallAdapterFactoryProvider;
import com.zalbetec.comics.data.module.SecurePreferencesFactory;
import com.zalbetec.comics.data.module.SeeAllChallengeModule;
import com.zalbetec.comics.data.module.SharedPreferencesFactory;
import com.zalbetec.comics.data.module.SingleFragmentModule;
import com.zalbetec.comics.data.module.StringProvider;
import com.zalbetec.comics.data.module.UnlockEpisodeDialogModule;
import com.zalbetec.comics.data.module.UnlockEpisodeExclusiveModule;
import com.zalbetec.comics.data.module.UnlockEpisodeFailedDialogModule;
import com.zalbetec.comics.data.module.ValidatePurchaseModule;
import com.zalbetec.comics.data.module.VerificationDialogModule;
import com.zalbetec.comics.data.module.VerificationInputModule;
import com.zalbetec.comics.data.module.VersionCodeProvider;
import com.zalbetec.comics.data.module.WebViewModule;
import com.zalbetec.comics.data.module.WorkManagerProvider;
import com.zalbetec.comics.data.module.ExclusiveComicsActivityModule;
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.util.rx.CrashReporter;
import com.zalbetec.comics.util.rx.LogSinkFactory;
import com.zalbetec.comics.util.rx.PerformanceTracker;
import com.zalbetec.comics.util.rx.RemoteLogger;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.io.File;

import javax.inject.Provider;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * Application-wide dependency graph for ZalbetecApp. Every binding wrapped in DoubleCheck lives as
 * long as this object. One instance of this class therefore means one instance of each such
 * binding. A second instance would build a second copy of every database, HTTP client and
 * preference store.
 */
public final class AppComponentImpl implements AppInjectorHolder {
  /**
   * Each injector field from here down to reportInjectorProvider is set in initialize to an
   * anonymous Provider whose get() returns a newly constructed builder. Two get() calls therefore
   * yield two separate builder objects, and no state carries over from one to the next.
   */
  private Provider<MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory> mainActivityInjector;

  private Provider<LoginActivityModule.LoginActivitySubcomponentBuilder.LoginActivitySubcomponentFactory> loginActivityInjector;

  private Provider<FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory> feedbackActivityInjector;

  /**
   * Typed as a Subcomponent.Builder rather than the nested SubcomponentFactory used by fields such
   * as mainActivityInjector. Both shapes are supplied the same way, by a get() that constructs a
   * builder.
   */
  private Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder> changeLanguageActivityInjector;

  private Provider<ChapterListActivityModule.ChapterListActivitySubcomponentBuilder.ChapterListActivitySubcomponentFactory> chapterListActivityInjector;

  private Provider<ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder.ComicDetailActivitySubcomponentFactory> comicDetailActivityInjector;

  private Provider<ReadPageModule.ReadPageSubcomponent.Builder> readPageActivityInjector;

  private Provider<NewReleaseActivityModule.NewReleaseActivitySubcomponentBuilder.NewReleaseActivitySubcomponentFactory> newReleaseActivityInjector;

  private Provider<RegisterModule.RegisterSubcomponent.Builder> registerActivityInjector;

  private Provider<SingleFragmentModule.SingleFragmentSubcomponent.Builder> singleFragmentActivityInjector;

  private Provider<ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder> challengeGenreTabActivityInjector;

  private Provider<CommentActivityModule.CommentActivitySubcomponentBuilder.CommentActivitySubcomponentFactory> commentActivityInjector;

  private Provider<InviteFriendsActivityModule.InviteFriendsActivitySubcomponentBuilder.InviteFriendsActivitySubcomponentFactory> inviteFriendsActivityInjector;

  private Provider<ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder.ForgotPasswordActivitySubcomponentFactory> forgotPasswordActivityInjector;

  private Provider<SeeAllChallengeModule.SeeAllChallengeSubcomponent.Builder> seeAllChallengeActivityInjector;

  private Provider<VerificationInputModule.VerificationInputSubcomponent.Builder> verificationInputActivityInjector;

  private Provider<DownloadActivityModule.DownloadActivitySubcomponentBuilder.DownloadActivitySubcomponentFactory> downloadActivityInjector;

  private Provider<OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder.OfflineComicsActivitySubcomponentFactory> offlineComicsActivityInjector;

  private Provider<OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder.OfflineChaptersActivitySubcomponentFactory> offlineChaptersActivityInjector;

  private Provider<OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder.OfflineReadActivitySubcomponentFactory> offlineReadActivityInjector;

  private Provider<NotificationActivityModule.NotificationActivitySubcomponentBuilder.NotificationActivitySubcomponentFactory> notificationActivityInjector;

  private Provider<DownloadServiceModule.DownloadServiceSubcomponentBuilder.DownloadServiceSubcomponentFactory> downloadServiceInjector;

  private Provider<MyAccountActivityModule.MyAccountActivitySubcomponentBuilder.MyAccountActivitySubcomponentFactory> myAccountActivityInjector;

  private Provider<EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder.EditPersonalInformationActivitySubcomponentFactory> editPersonalInformationActivityInjector;

  private Provider<EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder.EarlyAccessActivitySubcomponentFactory> earlyAccessActivityInjector;

  private Provider<ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder.ExclusiveComicsActivitySubcomponentFactory> exclusiveComicsActivityInjector;

  private Provider<PremiumSubscriptionModule.PremiumSubscriptionSubcomponent.Builder> premiumSubscriptionActivityInjector;

  private Provider<PremiumInformationModule.PremiumInformationSubcomponent.Builder> premiumInformationActivityInjector;

  private Provider<EditAvatarActivityModule.EditAvatarActivitySubcomponentBuilder.EditAvatarActivitySubcomponentFactory> editAvatarActivityInjector;

  /**
   * The builder type here is nested inside ActivityModule.ChangePasswordActivitySubcomponent,
   * unlike the neighbouring fields, whose types are nested in a module of their own name.
   */
  private Provider<ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder> changePasswordActivityInjector;

  private Provider<PremiumFromWebModule.PremiumFromWebSubcomponent.Builder> premiumFromWebActivityInjector;

  private Provider<UnlockEpisodeExclusiveModule.UnlockEpisodeExclusiveSubcomponent.Builder> unlockEpisodeExclusiveActivityInjector;

  private Provider<PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder.PointHistoryActivitySubcomponentFactory> pointHistoryActivityInjector;

  private Provider<PointsActivityModule.PointsActivitySubcomponentBuilder.PointsActivitySubcomponentFactory> pointsActivityInjector;

  private Provider<OnboardingActivityModule.OnboardingActivitySubcomponentBuilder.OnboardingActivitySubcomponentFactory> onboardingActivityInjector;

  private Provider<ReferralRegisterModule.ReferralRegisterSubcomponent.Builder> referralRegisterActivityInjector;

  private Provider<WebViewModule.WebViewSubcomponent.Builder> webViewActivityInjector;

  private Provider<VerificationDialogModule.VerificationDialogSubcomponent.Builder> verificationDialogInjector;

  private Provider<BannerDialogModule.BannerDialogSubcomponent.Builder> bannerDialogInjector;

  private Provider<ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder> validatePurchaseBuilderProvider;

  private Provider<UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder> unlockEpisodeDialogInjector;

  private Provider<UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder> unlockEpisodeFailedDialogInjector;

  private Provider<ReportModule.ReportSubcomponent.Builder> reportInjectorProvider;

  /**
   * Wraps the ZalbetecApp passed to initialize. Every binding that needs the application or a Context
   * is derived from this provider.
   */
  private Provider<ZalbetecApp> appProvider;

  /**
   * SharedPreferences built by SecurePreferencesFactory from the application. It shares its type
   * with defaultSharedPreferencesProvider, so the two are told apart only by which field is
   * passed. Swapping them at a call site would still compile.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Second SharedPreferences, from SharedPreferencesFactory. AppPreferencesFactory receives it
   * directly after the secure one, and that argument position alone decides which store the
   * Session treats as which.
   */
  private Provider<SharedPreferences> defaultSharedPreferencesProvider;

  /**
   * Adapter handed to GsonFactory, so the single memoized Gson is created with it.
   */
  private Provider<BaseModule.CollectionAdapter> collectionAdapterProvider;

  /**
   * Shared Gson, passed to the Session, the ApiResponseInterceptor, the Retrofit converter, the
   * work configuration and the ApiService, so each of them gets the same memoized instance.
   */
  private Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Remote config instance from RemoteConfigFactory; within this class the Session is its only
   * consumer.
   */
  private Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * Sign-in options from GoogleSignInOptionsFactory; the sign-in client binding is the only one
   * that takes them.
   */
  private Provider<GoogleSignInOptions> googleSignInOptionsProvider;

  /**
   * Sign-in client built from the application and the options above; the Session takes it as its
   * last input.
   */
  private Provider<com.google.android.gms.auth.api.signin.GoogleSignInClient> googleSignInClientProvider;

  /**
   * Holds the Session built by AppPreferencesFactory; go by the type, not the field name. Many
   * bindings depend on it: the interceptors from ImageCacheFactory and DataStoreFactory, the work
   * configuration and the persistence database selector.
   */
  private Provider<com.zalbetec.comics.util.analytics.Session> sharedPreferencesProvider2;

  /**
   * Constant string from ConstantStringFactory, used only as the second input of the BI database.
   */
  private Provider<String> stringProvider;

  /**
   * BI database built from the application and that string; the work configuration is its only
   * consumer in this class.
   */
  private Provider<ZalbetecBiDatabase> biDatabase;

  /**
   * OkHttp cache from OkHttpCacheFactory. Only the client in okHttpClientProvider2 is passed it;
   * HttpCacheFactory does not receive it.
   */
  private Provider<okhttp3.Cache> cacheProvider;

  /**
   * Holds the AuthInterceptor, made by ImageCacheFactory from the Session; go by the type, not the
   * field name.
   */
  private Provider<com.zalbetec.comics.util.http.AuthInterceptor> cacheProvider2;

  /**
   * Holds the ApiResponseInterceptor, made by DataStoreFactory from Gson and the Session.
   */
  private Provider<com.zalbetec.comics.util.http.ApiResponseInterceptor> authInterceptorProvider;

  /**
   * System ConnectivityManager obtained through the application.
   */
  private Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Holds the ConnectivityInterceptor built from the ConnectivityManager. Because it is memoized,
   * both OkHttp clients receive the very same interceptor object.
   */
  private Provider<com.zalbetec.comics.util.http.ConnectivityInterceptor> errorReporterProvider;

  /**
   * Holds the HttpLoggingInterceptor from CacheProvider; like the connectivity interceptor, the
   * same object is shared by both clients.
   */
  private Provider<okhttp3.logging.HttpLoggingInterceptor> interceptorProvider;

  /**
   * Holds the LoggingInterceptor from NetworkStateFactory; only okHttpClientProvider2 is given it.
   */
  private Provider<com.zalbetec.comics.util.http.LoggingInterceptor> imageCacheProvider;

  /**
   * Integer from VersionCodeProvider, passed as the last argument to both client factories.
   */
  private Provider<Integer> integerProvider;

  /**
   * Main OkHttpClient. It receives the cache, the five interceptor bindings above and the integer,
   * and it backs the Retrofit instance.
   */
  private Provider<okhttp3.OkHttpClient> okHttpClientProvider2;

  /**
   * String from ApiHostFactory, passed to Retrofit as its second argument; go by position, not by
   * the field name.
   */
  private Provider<String> apiBaseUrlProvider;

  /**
   * String from ApiBaseUrlFactory, passed to Retrofit third, directly after the one above. Both
   * are Provider<String>, so the compiler would not catch a swap of the two.
   */
  private Provider<String> apiKeyProvider2;

  /**
   * Holds a SourceConverterFactory from ImageLoaderFactory. In the argument list it is given to
   * Retrofit ahead of the Gson converter.
   */
  private Provider<com.zalbetec.comics.util.helper.SourceConverterFactory> fileStorageProvider;

  /**
   * Retrofit's Gson converter factory, wrapping the shared Gson.
   */
  private Provider<retrofit2.converter.gson.GsonConverterFactory> converterProvider;

  /**
   * RxJava 2 call adapter factory; the same memoized instance goes to both Retrofit and the
   * ApiService.
   */
  private Provider<retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> callAdapterProvider;

  /**
   * Retrofit instance; the repository binding is built from it alone.
   */
  private Provider<retrofit2.Retrofit> retrofitProvider;

  /**
   * String derived from the application by ApplicationStringFactory, rather than from a
   * parameterless factory.
   */
  private Provider<String> baseUrl;

  /**
   * String from StringProvider, used as the first input of the ApiService.
   */
  private Provider<String> baseUrlProvider;

  /**
   * Holds the ApiService. It is built apart from the Retrofit binding, from its own string, the
   * second OkHttp client, Gson and the call adapter.
   */
  private Provider<com.zalbetec.comics.util.ApiService> analyticsProvider;

  /**
   * String from DatabaseNameFactory2; it names the database built by
   * ZalbetecDatabaseWithCallbackFactory.
   */
  private Provider<String> apiKeyProvider;

  /**
   * First of eight memoized Room migrations, A to H. Both persistence database factories receive
   * them in the order A to H.
   */
  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderA;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderB;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderC;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderD;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderE;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderF;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderG;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderH;

  /**
   * Persistence database from the with-callback factory, named by apiKeyProvider.
   */
  private Provider<ZalbetecPersistenceDatabase> persistenceDatabaseProvider;

  /**
   * String from DatabaseNameFactory1, naming the database built by ZalbetecDatabaseFactory.
   */
  private Provider<String> databaseNameProvider;

  private Provider<ZalbetecPersistenceDatabase> persistenceDatabaseProviderB;

  /**
   * Third ZalbetecPersistenceDatabase binding, produced by PersistenceDatabaseFactory from the
   * Session and the two database providers above.
   */
  private Provider<ZalbetecPersistenceDatabase> persistenceDatabase;

  /**
   * Second OkHttpClient, from HttpCacheFactory. Its arguments are the connectivity interceptor,
   * the HTTP logging interceptor and the integer, with no cache, auth or response interceptor
   * among them. It feeds only the ApiService.
   */
  private Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  /**
   * Holds a Scheduler from PerformanceTracker; the LogSink is its only consumer here.
   */
  private Provider<io.reactivex.Scheduler> computationSchedulerProvider;

  /**
   * Holds the LogSink assembled from the RemoteLogger, CrashReporter and PerformanceTracker
   * bindings.
   */
  private Provider<com.zalbetec.comics.util.rx.LogSink> networkHelperProvider;

  /**
   * File from FilesDirFactory, whatever the field name says. The directory used by the persistent
   * comic store comes from CacheDirFactory instead.
   */
  private Provider<File> cacheDirProvider;

  /**
   * String from PreferencesNameFactory; it names the database built by
   * DownloadDatabaseFallbackFactory.
   */
  private Provider<String> downloadDatabaseNameProvider;

  /**
   * String from DatabaseNameFactory; it names the database built by DownloadDatabaseFactory.
   */
  private Provider<String> downloadedFilesDirNameProvider;

  /**
   * First of three download migrations. The third is created in initializeRepositories, so the
   * download databases can only be wired there.
   */
  private Provider<androidx.room.migration.Migration> downloadRoomBuilderProviderA;

  private Provider<androidx.room.migration.Migration> downloadRoomBuilderProviderB;

  // Injector factories are created fresh on each request; the remaining bindings are scoped singletons.
  @SuppressWarnings("unchecked")
  private void initialize(final ZalbetecApp app) {

    // Because it is an anonymous inner class created in an instance method, each of these
    // providers holds a reference to this component. None of them constructs anything until get()
    // is called.
    this.mainActivityInjector = new Provider<MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory>() {
      @Override
      public MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory get() {
        return new MainActivityBuilder();
      }
    };

    this.loginActivityInjector = new Provider<LoginActivityModule.LoginActivitySubcomponentBuilder.LoginActivitySubcomponentFactory>() {
      @Override
      public LoginActivityModule.LoginActivitySubcomponentBuilder.LoginActivitySubcomponentFactory get() {
        return new LoginBuilder();
      }
    };

    this.feedbackActivityInjector = new Provider<FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory>() {
      @Override
      public FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory get(
          ) {
        return new FeedbackBuilder();
      }
    };

    this.changeLanguageActivityInjector = new Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder>() {
      @Override
      public ChangeLanguageModule.ChangeLanguageSubcomponent.Builder get(
          ) {
        return new ChangeLanguageBuilder();
      }
    };

    this.chapterListActivityInjector = new Provider<ChapterListActivityModule.ChapterListActivitySubcomponentBuilder.ChapterListActivitySubcomponentFactory>() {
      @Override
      public ChapterListActivityModule.ChapterListActivitySubcomponentBuilder.ChapterListActivitySubcomponentFactory get(
          ) {
        return new ChapterListSubcomponentBuilder();
      }
    };

    this.comicDetailActivityInjector = new Provider<ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder.ComicDetailActivitySubcomponentFactory>() {
      @Override
      public ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder.ComicDetailActivitySubcomponentFactory get(
          ) {
        return new ComicDetailBuilder();
      }
    };

    this.readPageActivityInjector = new Provider<ReadPageModule.ReadPageSubcomponent.Builder>() {
      @Override
      public ReadPageModule.ReadPageSubcomponent.Builder get() {
        return new ReadPageBuilder();
      }
    };

    this.newReleaseActivityInjector = new Provider<NewReleaseActivityModule.NewReleaseActivitySubcomponentBuilder.NewReleaseActivitySubcomponentFactory>() {
      @Override
      public NewReleaseActivityModule.NewReleaseActivitySubcomponentBuilder.NewReleaseActivitySubcomponentFactory get(
          ) {
        return new NewReleaseBuilder();
      }
    };

    this.registerActivityInjector = new Provider<RegisterModule.RegisterSubcomponent.Builder>() {
      @Override
      public RegisterModule.RegisterSubcomponent.Builder get() {
        return new RegisterBuilder();
      }
    };

    this.singleFragmentActivityInjector = new Provider<SingleFragmentModule.SingleFragmentSubcomponent.Builder>() {
      @Override
      public SingleFragmentModule.SingleFragmentSubcomponent.Builder get() {
        return new SingleFragmentBuilder();
      }
    };

    this.challengeGenreTabActivityInjector = new Provider<ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder>() {
      @Override
      public ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder get(
          ) {
        return new ChallengeGenreTabSubcomponentBuilder();
      }
    };

    this.commentActivityInjector = new Provider<CommentActivityModule.CommentActivitySubcomponentBuilder.CommentActivitySubcomponentFactory>() {
      @Override
      public CommentActivityModule.CommentActivitySubcomponentBuilder.CommentActivitySubcomponentFactory get(
          ) {
        return new CommentComponentBuilder();
      }
    };

    this.inviteFriendsActivityInjector = new Provider<InviteFriendsActivityModule.InviteFriendsActivitySubcomponentBuilder.InviteFriendsActivitySubcomponentFactory>() {
      @Override
      public InviteFriendsActivityModule.InviteFriendsActivitySubcomponentBuilder.InviteFriendsActivitySubcomponentFactory get(
          ) {
        return new InviteFriendsBuilder();
      }
    };

    this.forgotPasswordActivityInjector = new Provider<ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder.ForgotPasswordActivitySubcomponentFactory>() {
      @Override
      public ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder.ForgotPasswordActivitySubcomponentFactory get(
          ) {
        return new ForgotPasswordBuilder();
      }
    };

    this.seeAllChallengeActivityInjector = new Provider<SeeAllChallengeModule.SeeAllChallengeSubcomponent.Builder>() {
      @Override
      public SeeAllChallengeModule.SeeAllChallengeSubcomponent.Builder get(
          ) {
        return new SeeAllChallengeComponentBuilder();
      }
    };

    this.verificationInputActivityInjector = new Provider<VerificationInputModule.VerificationInputSubcomponent.Builder>() {
      @Override
      public VerificationInputModule.VerificationInputSubcomponent.Builder get(
          ) {
        return new VerificationInputComponentBuilder();
      }
    };

    this.downloadActivityInjector = new Provider<DownloadActivityModule.DownloadActivitySubcomponentBuilder.DownloadActivitySubcomponentFactory>() {
      @Override
      public DownloadActivityModule.DownloadActivitySubcomponentBuilder.DownloadActivitySubcomponentFactory get(
          ) {
        return new DownloadActivityBuilder();
      }
    };

    this.offlineComicsActivityInjector = new Provider<OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder.OfflineComicsActivitySubcomponentFactory>() {
      @Override
      public OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder.OfflineComicsActivitySubcomponentFactory get(
          ) {
        return new OfflineComicsSubcomponentBuilder();
      }
    };

    this.offlineChaptersActivityInjector = new Provider<OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder.OfflineChaptersActivitySubcomponentFactory>() {
      @Override
      public OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder.OfflineChaptersActivitySubcomponentFactory get(
          ) {
        return new OfflineChaptersSubcomponentBuilder();
      }
    };

    this.offlineReadActivityInjector = new Provider<OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder.OfflineReadActivitySubcomponentFactory>() {
      @Override
      public OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder.OfflineReadActivitySubcomponentFactory get(
          ) {
        return new OfflineReadSubcomponentBuilder();
      }
    };

    this.notificationActivityInjector = new Provider<NotificationActivityModule.NotificationActivitySubcomponentBuilder.NotificationActivitySubcomponentFactory>() {
      @Override
      public NotificationActivityModule.NotificationActivitySubcomponentBuilder.NotificationActivitySubcomponentFactory get(
          ) {
        return new NotificationSubcomponentBuilder();
      }
    };

    this.downloadServiceInjector = new Provider<DownloadServiceModule.DownloadServiceSubcomponentBuilder.DownloadServiceSubcomponentFactory>() {
      @Override
      public DownloadServiceModule.DownloadServiceSubcomponentBuilder.DownloadServiceSubcomponentFactory get(
          ) {
        return new DownloadServiceBuilder();
      }
    };

    this.myAccountActivityInjector = new Provider<MyAccountActivityModule.MyAccountActivitySubcomponentBuilder.MyAccountActivitySubcomponentFactory>() {
      @Override
      public MyAccountActivityModule.MyAccountActivitySubcomponentBuilder.MyAccountActivitySubcomponentFactory get(
          ) {
        return new MyAccountSubcomponentBuilder();
      }
    };

    this.editPersonalInformationActivityInjector = new Provider<EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder.EditPersonalInformationActivitySubcomponentFactory>() {
      @Override
      public EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder.EditPersonalInformationActivitySubcomponentFactory get(
          ) {
        return new EditPersonalInformationBuilder();
      }
    };

    this.earlyAccessActivityInjector = new Provider<EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder.EarlyAccessActivitySubcomponentFactory>() {
      @Override
      public EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder.EarlyAccessActivitySubcomponentFactory get(
          ) {
        return new EarlyAccessBuilder();
      }
    };

    this.exclusiveComicsActivityInjector = new Provider<ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder.ExclusiveComicsActivitySubcomponentFactory>() {
      @Override
      public ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder.ExclusiveComicsActivitySubcomponentFactory get(
          ) {
        return new ExclusiveComicsBuilder();
      }
    };

    this.premiumSubscriptionActivityInjector = new Provider<PremiumSubscriptionModule.PremiumSubscriptionSubcomponent.Builder>() {
      @Override
      public PremiumSubscriptionModule.PremiumSubscriptionSubcomponent.Builder get(
          ) {
        // Returns PremiumSubscriptionFactory from a Builder-typed provider. Whatever its name, the
        // class must implement PremiumSubscriptionSubcomponent.Builder for this to compile.
        return new PremiumSubscriptionFactory();
      }
    };

    this.premiumInformationActivityInjector = new Provider<PremiumInformationModule.PremiumInformationSubcomponent.Builder>() {
      @Override
      public PremiumInformationModule.PremiumInformationSubcomponent.Builder get(
          ) {
        return new PremiumInformationFactory();
      }
    };

    this.editAvatarActivityInjector = new Provider<EditAvatarActivityModule.EditAvatarActivitySubcomponentBuilder.EditAvatarActivitySubcomponentFactory>() {
      @Override
      public EditAvatarActivityModule.EditAvatarActivitySubcomponentBuilder.EditAvatarActivitySubcomponentFactory get(
          ) {
        return new EditAvatarBuilder();
      }
    };

    this.changePasswordActivityInjector = new Provider<ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder>() {
      @Override
      public ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder get(
          ) {
        return new ChangePasswordSubcomponentBuilder();
      }
    };

    this.premiumFromWebActivityInjector = new Provider<PremiumFromWebModule.PremiumFromWebSubcomponent.Builder>() {
      @Override
      public PremiumFromWebModule.PremiumFromWebSubcomponent.Builder get(
          ) {
        return new PremiumFromWebFactory();
      }
    };

    this.unlockEpisodeExclusiveActivityInjector = new Provider<UnlockEpisodeExclusiveModule.UnlockEpisodeExclusiveSubcomponent.Builder>() {
      @Override
      public UnlockEpisodeExclusiveModule.UnlockEpisodeExclusiveSubcomponent.Builder get(
          ) {
        return new UnlockEpisodeExclusiveFactory();
      }
    };

    this.pointHistoryActivityInjector = new Provider<PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder.PointHistoryActivitySubcomponentFactory>() {
      @Override
      public PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder.PointHistoryActivitySubcomponentFactory get(
          ) {
        return new PointHistoryBuilder();
      }
    };

    this.pointsActivityInjector = new Provider<PointsActivityModule.PointsActivitySubcomponentBuilder.PointsActivitySubcomponentFactory>() {
      @Override
      public PointsActivityModule.PointsActivitySubcomponentBuilder.PointsActivitySubcomponentFactory get(
          ) {
        return new PointsSubcomponentBuilder();
      }
    };

    this.onboardingActivityInjector = new Provider<OnboardingActivityModule.OnboardingActivitySubcomponentBuilder.OnboardingActivitySubcomponentFactory>() {
      @Override
      public OnboardingActivityModule.OnboardingActivitySubcomponentBuilder.OnboardingActivitySubcomponentFactory get(
          ) {
        return new OnboardingBuilder();
      }
    };

    this.referralRegisterActivityInjector = new Provider<ReferralRegisterModule.ReferralRegisterSubcomponent.Builder>() {
      @Override
      public ReferralRegisterModule.ReferralRegisterSubcomponent.Builder get(
          ) {
        return new ReferralRegisterSubcomponentFactory();
      }
    };

    this.webViewActivityInjector = new Provider<WebViewModule.WebViewSubcomponent.Builder>() {
      @Override
      public WebViewModule.WebViewSubcomponent.Builder get() {
        return new WebViewSubcomponentFactory();
      }
    };

    this.verificationDialogInjector = new Provider<VerificationDialogModule.VerificationDialogSubcomponent.Builder>() {
      @Override
      public VerificationDialogModule.VerificationDialogSubcomponent.Builder get(
          ) {
        return new VerificationDialogSubcomponentFactory();
      }
    };

    this.bannerDialogInjector = new Provider<BannerDialogModule.BannerDialogSubcomponent.Builder>() {
      @Override
      public BannerDialogModule.BannerDialogSubcomponent.Builder get(
          ) {
        return new BannerDialogBuilder();
      }
    };

    this.validatePurchaseBuilderProvider = new Provider<ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder>() {
      @Override
      public ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder get(
          ) {
        return new ValidatePurchaseSubcomponentFactory();
      }
    };

    this.unlockEpisodeDialogInjector = new Provider<UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder>() {
      @Override
      public UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder get(
          ) {
        return new UnlockEpisodeDialogSubcomponentFactory();
      }
    };

    this.unlockEpisodeFailedDialogInjector = new Provider<UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder>() {
      @Override
      public UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder get(
          ) {
        return new UnlockEpisodeFailedDialogSubcomponentFactory();
      }
    };

    this.reportInjectorProvider = new Provider<ReportModule.ReportSubcomponent.Builder>() {
      @Override
      public ReportModule.ReportSubcomponent.Builder get() {
        return new ReportSubcomponentFactory();
      }
    };

    // Every binding that needs the application receives this same provider, so it must be assigned
    // before any of them. Setting it also marks the component as initialised, because inject tests
    // appProvider for null.
    this.appProvider = InstanceFactory.create(app);

    // DoubleCheck defers construction until the first get() and returns that same object on later
    // calls. It locks, so concurrent first calls still produce one instance.
    this.sharedPreferencesProvider = DoubleCheck.provider(SecurePreferencesFactory.create(appProvider));

    this.defaultSharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appProvider));

    // Parameterless factory obtained through getInstance, wrapped so that the adapter is created
    // once.
    this.collectionAdapterProvider = DoubleCheck.provider(CollectionAdapterFactory.getInstance());

    // Takes the memoized adapter provider, which is why collectionAdapterProvider has to be
    // assigned first.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(collectionAdapterProvider));

    this.remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory.getInstance());

    // Options come before the client because the client factory takes the options provider as an
    // argument.
    this.googleSignInOptionsProvider = DoubleCheck.provider(GoogleSignInOptionsFactory.create(appProvider));

    this.googleSignInClientProvider = DoubleCheck.provider(GoogleSignInClientFactory.create(appProvider, googleSignInOptionsProvider));

    // Each argument is the field's value at this moment, so the five providers must already be
    // assigned; otherwise the factory would receive null. In order they are: secure prefs, default
    // prefs, Gson, remote config, sign-in client.
    this.sharedPreferencesProvider2 = DoubleCheck.provider(AppPreferencesFactory.create(sharedPreferencesProvider, defaultSharedPreferencesProvider, gsonProvider, remoteConfigProvider, googleSignInClientProvider));

    this.stringProvider = DoubleCheck.provider(ConstantStringFactory.create());

    // The BI database is wired here, but it is not built until something calls get() on it.
    this.biDatabase = DoubleCheck.provider(BiDatabaseFactory.create(appProvider, stringProvider));

    this.cacheProvider = DoubleCheck.provider(OkHttpCacheFactory.create(appProvider));

    // This binding and the next both take the Session, so they must follow its assignment.
    this.cacheProvider2 = DoubleCheck.provider(ImageCacheFactory.create(sharedPreferencesProvider2));

    this.authInterceptorProvider = DoubleCheck.provider(DataStoreFactory.create(gsonProvider, sharedPreferencesProvider2));

    this.connectivityManagerProvider = DoubleCheck.provider(ConnectivityManagerFactory.create(appProvider));

    // The connectivity interceptor depends on the manager assigned just above.
    this.errorReporterProvider = DoubleCheck.provider(ConnectivityCheckerFactory.create(connectivityManagerProvider));

    this.interceptorProvider = DoubleCheck.provider(CacheProvider.create());

    this.imageCacheProvider = DoubleCheck.provider(NetworkStateFactory.create());

    this.integerProvider = DoubleCheck.provider(VersionCodeProvider.create());

    // Receives seven providers in order: cache, AuthInterceptor, ApiResponseInterceptor,
    // ConnectivityInterceptor, HttpLoggingInterceptor, LoggingInterceptor, integer. Each one is
    // assigned in the preceding statements.
    this.okHttpClientProvider2 = DoubleCheck.provider(OkHttpClientFactory.create(cacheProvider, cacheProvider2, authInterceptorProvider, errorReporterProvider, interceptorProvider, imageCacheProvider, integerProvider));

    this.apiBaseUrlProvider = DoubleCheck.provider(ApiHostFactory.create());

    this.apiKeyProvider2 = DoubleCheck.provider(ApiBaseUrlFactory.create());

    this.fileStorageProvider = DoubleCheck.provider(ImageLoaderFactory.create());

    this.converterProvider = DoubleCheck.provider(GsonConverterFactory.create(gsonProvider));

    this.callAdapterProvider = DoubleCheck.provider(RxJavaCallAdapterFactoryProvider.create());

    // Retrofit takes six inputs: the main client, the two strings, the SourceConverterFactory, the
    // Gson converter and the call adapter.
    this.retrofitProvider = DoubleCheck.provider(RetrofitProvider.create(okHttpClientProvider2, apiBaseUrlProvider, apiKeyProvider2, fileStorageProvider, converterProvider, callAdapterProvider));

    this.comicsRepositoryProvider = DoubleCheck.provider(RepositoryProvider.create(retrofitProvider));

    // The work configuration takes the Session, Gson, the BI database and the repository.
    // injectApplication calls get() on it, so these four must be wired before inject runs.
    this.workManagerProvider = DoubleCheck.provider(WorkManagerProvider.create(sharedPreferencesProvider2, gsonProvider, biDatabase, comicsRepositoryProvider));

    // Directory from CacheDirFactory, feeding the persistent comic store.
    this.cacheDirProvider2 = DoubleCheck.provider(CacheDirFactory.create(appProvider));

    this.downloadCacheProvider = DoubleCheck.provider(ComicStoreProvider.create());

    // The persistent store combines the cache directory with the ComicStoreProvider binding, so
    // both are assigned first.
    this.storeProvider = DoubleCheck.provider(PersistentComicStoreProvider.create(cacheDirProvider2, downloadCacheProvider));

    this.baseUrl = DoubleCheck.provider(ApplicationStringFactory.create(appProvider));

    // This RemoteLogger binding, the CrashReporter one and the PerformanceTracker one are
    // parameterless, and LogSinkFactory takes them in that order.
    this.ioSchedulerProvider = DoubleCheck.provider(RemoteLogger.create());

    this.ioScheduler = DoubleCheck.provider(CrashReporter.create());

    this.computationSchedulerProvider = DoubleCheck.provider(PerformanceTracker.create());

    this.networkHelperProvider = DoubleCheck.provider(LogSinkFactory.create(ioSchedulerProvider, ioScheduler, computationSchedulerProvider));

    this.baseUrlProvider = DoubleCheck.provider(StringProvider.create());

    // Second client, built from the same memoized connectivity interceptor, logging interceptor
    // and integer rather than new copies.
    this.okHttpClientProvider = DoubleCheck.provider(HttpCacheFactory.create(errorReporterProvider, interceptorProvider, integerProvider));

    // The ApiService wiring uses the StringProvider string and the second client, not Retrofit or
    // the main client.
    this.analyticsProvider = DoubleCheck.provider(ApiServiceFactory.create(baseUrlProvider, okHttpClientProvider, gsonProvider, callAdapterProvider));

    // Name string for the with-callback persistence database.
    this.apiKeyProvider = DoubleCheck.provider(DatabaseNameFactory2.create());

    // The eight migration factories take no arguments and are each assigned before the two
    // database factories that consume them.
    this.persistenceRoomBuilderProviderA = DoubleCheck.provider(RoomMigrationFactory1.create());

    this.persistenceRoomBuilderProviderB = DoubleCheck.provider(RoomMigrationFactory2.create());

    this.persistenceRoomBuilderProviderC = DoubleCheck.provider(RoomMigrationFactory3.create());

    this.persistenceRoomBuilderProviderD = DoubleCheck.provider(RoomMigrationFactory4.create());

    this.persistenceRoomBuilderProviderE = DoubleCheck.provider(RoomMigrationFactory5.create());

    this.persistenceRoomBuilderProviderF = DoubleCheck.provider(RoomMigrationFactory6.create());

    this.persistenceRoomBuilderProviderG = DoubleCheck.provider(RoomMigrationFactory7.create());

    this.persistenceRoomBuilderProviderH = DoubleCheck.provider(RoomMigrationFactory8.create());

    // First persistence database, given the application, its name and migrations A to H in that
    // order.
    this.persistenceDatabaseProvider = DoubleCheck.provider(ZalbetecDatabaseWithCallbackFactory.create(appProvider, apiKeyProvider, persistenceRoomBuilderProviderA, persistenceRoomBuilderProviderB, persistenceRoomBuilderProviderC, persistenceRoomBuilderProviderD, persistenceRoomBuilderProviderE, persistenceRoomBuilderProviderF, persistenceRoomBuilderProviderG, persistenceRoomBuilderProviderH));

    this.databaseNameProvider = DoubleCheck.provider(DatabaseNameFactory1.create());

    // This variant is named by DatabaseNameFactory1 and also receives all eight migrations.
    // Because the migration bindings are memoized, both databases share the same migration objects.
    this.persistenceDatabaseProviderB = DoubleCheck.provider(ZalbetecDatabaseFactory.create(appProvider, databaseNameProvider, persistenceRoomBuilderProviderA, persistenceRoomBuilderProviderB, persistenceRoomBuilderProviderC, persistenceRoomBuilderProviderD, persistenceRoomBuilderProviderE, persistenceRoomBuilderProviderF, persistenceRoomBuilderProviderG, persistenceRoomBuilderProviderH));

    // Receives both persistence databases as providers, plus the Session. DoubleCheck resolves
    // whatever this factory yields once and reuses it.
    this.persistenceDatabase = DoubleCheck.provider(PersistenceDatabaseFactory.create(sharedPreferencesProvider2, persistenceDatabaseProvider, persistenceDatabaseProviderB));

    // Application files directory from FilesDirFactory.
    this.cacheDirProvider = DoubleCheck.provider(FilesDirFactory.create(appProvider));

    // Go by the factory, not the field name: PreferencesNameFactory supplies this download
    // database name.
    this.downloadDatabaseNameProvider = DoubleCheck.provider(PreferencesNameFactory.create());

    // DatabaseNameFactory supplies this second download database name.
    this.downloadedFilesDirNameProvider = DoubleCheck.provider(DatabaseNameFactory.create());

    // The first two download migrations close initialize; initializeRepositories relies on them
    // and on the two names above already being set.
    this.downloadRoomBuilderProviderA = DoubleCheck.provider(MigrationOneFactory.create());

    this.downloadRoomBuilderProviderB = DoubleCheck.provider(MigrationTwoFactory.create());

  }

  /**
   * Second half of the setup. It reads appProvider, the download names and the first two download
   * migrations, so it must run after initialize.
   */
  @SuppressWarnings("unchecked")
  private void initializeRepositories(final ZalbetecApp app) {

    // Third download migration. Both download databases take all three, so it is created before
    // either of them.
    this.downloadRoomBuilderProviderC = DoubleCheck.provider(MigrationThreeFactory.create());

    // Download database from DownloadDatabaseFallbackFactory: the application, the
    // PreferencesNameFactory name and migrations one to three.
    this.downloadDatabaseProvider = DoubleCheck.provider(DownloadDatabaseFallbackFactory.create(appProvider, downloadDatabaseNameProvider, downloadRoomBuilderProviderA, downloadRoomBuilderProviderB, downloadRoomBuilderProviderC));

    // Download database from DownloadDatabaseFactory with the DatabaseNameFactory name. It shares
    // the same three memoized migration objects with the database above.
    this.downloadDatabaseProvider2 = DoubleCheck.provider(DownloadDatabaseFactory.create(appProvider, downloadedFilesDirNameProvider, downloadRoomBuilderProviderA, downloadRoomBuilderProviderB, downloadRoomBuilderProviderC));

    // Interstitial ad binding built from the application alone.
    this.interstitialAd = DoubleCheck.provider(InterstitialAdProvider.create(appProvider));

    // Notification manager binding built from the application alone.
    this.notificationManager = DoubleCheck.provider(NotificationManagerFactory.create(appProvider));
  }

  /**
   * Example: the first call finds appProvider null, runs both setup methods and then injects. A
   * second call finds it set, skips setup and only injects, so the bindings keep the ZalbetecApp
   * from the first call even if a different instance is passed.
   */
  @Override
  public void inject(ZalbetecApp app) {
    if (appProvider == null) {
      initialize(app);
      // Must follow initialize, which assigns the fields this method reads.
      initializeRepositories(app);
    }
    // Runs on every call, so member injection is repeated each time inject is called.
    injectApplication(app);
  }

  /**
   * Sets the Android injector and the work configuration on the given app and returns that same
   * instance; inject ignores the return value.
   */
  private ZalbetecApp injectApplication(ZalbetecApp instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjector());
    // Calls get() on the memoized work configuration. The first inject builds it, and later calls
    // receive the same object.
    AppInjector.setWorkConfiguration(instance, workManagerProvider.get());
    return instance;
  }
}
