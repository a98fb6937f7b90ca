/*
 * Builds the app's dependency graph and, for each screen or service, a short-lived subcomponent
 * that creates that target's presenter and helpers from providers held by the outer component.
 * Setup runs in a fixed order. AppComponentBuilder receives the ZalbetecApp through seedInstance
 * and then build. A nested builder's create rejects a null target and pairs it with a new module
 * object. The subcomponent's initialize chains DoubleCheck providers, so each dependency is made
 * once per subcomponent. Finally inject hands the fragment injector, the Session helper, the
 * presenter and any extras to the activity or service.
 */
package com.zalbetec.comics.data.injection;

import android.app.NotificationManager;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.module.ActivityModule;
import com.zalbetec.comics.data.module.BannerDialogModule;
import com.zalbetec.comics.data.module.ChallengeGenreTabModule;
import com.zalbetec.comics.data.module.ChangeLanguageModule;
import com.zalbetec.comics.data.module.ChapterListActivityModule;
import com.zalbetec.comics.data.module.ComicDetailActivityModule;
import com.zalbetec.comics.data.module.DownloadDatabaseProvider;
import com.zalbetec.comics.data.module.DownloadServiceModule;
import com.zalbetec.comics.data.module.EditPersonalInformationActivityModule;
import com.zalbetec.comics.data.module.FeedbackActivityModule;
import com.zalbetec.comics.data.module.LoginActivityModule;
import com.zalbetec.comics.data.module.MainActivityModule;
import com.zalbetec.comics.data.module.MyAccountActivityModule;
import com.zalbetec.comics.data.module.NotificationActivityModule;
import com.zalbetec.comics.data.module.OfflineChaptersActivityModule;
import com.zalbetec.comics.data.module.OfflineComicsActivityModule;
import com.zalbetec.comics.data.module.OfflineDatabaseModule;
import com.zalbetec.comics.data.module.OfflineReadActivityModule;
import com.zalbetec.comics.data.module.OnboardingActivityModule;
import com.zalbetec.comics.data.module.PointsActivityModule;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.data.model.ReadHistory;
import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.data.repository.ChapterRepository;
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase;
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordModule;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListModule;
import com.zalbetec.comics.presentation.editpersonalinformation.Contract;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInfoPresenterFactory;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInfoServiceFactory;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationActivity;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationApi;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationModule;
import com.zalbetec.comics.presentation.myaccount.MyAccountActivity;
import com.zalbetec.comics.presentation.myaccount.MyAccountApi;
import com.zalbetec.comics.presentation.myaccount.MyAccountApiFactory;
import com.zalbetec.comics.presentation.myaccount.MyAccountCachedStoreFactory;
import com.zalbetec.comics.presentation.myaccount.MyAccountContract;
import com.zalbetec.comics.presentation.myaccount.MyAccountModule;
import com.zalbetec.comics.presentation.myaccount.MyAccountPresenterFactory;
import com.zalbetec.comics.presentation.myaccount.MyAccountRemoteSourceFactory;
import com.zalbetec.comics.presentation.myaccount.MyAccountRepositoryFactory;
import com.zalbetec.comics.presentation.myaccount.MyAccountStoreFactory;
import com.zalbetec.comics.presentation.notification.NotificationActivity;
import com.zalbetec.comics.presentation.notification.NotificationApi;
import com.zalbetec.comics.presentation.notification.NotificationContract;
import com.zalbetec.comics.presentation.notification.NotificationModule;
import com.zalbetec.comics.presentation.notification.NotificationModule_ProvideApiFactory;
import com.zalbetec.comics.presentation.notification.NotificationModule_ProvideFetcherFactory;
import com.zalbetec.comics.presentation.notification.NotificationModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.notification.NotificationModule_ProvideStoreFactory;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersActivity;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersContract;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersInjector;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersPresenterFactory;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersPresenterFactory2;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsActivity;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsContract;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsPresenterFactory;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsPresenterFactory2;
import com.zalbetec.comics.presentation.offlineread.OfflineReadActivity;
import com.zalbetec.comics.presentation.offlineread.OfflineReadActivityMembersInjector;
import com.zalbetec.comics.presentation.offlineread.OfflineReadContract;
import com.zalbetec.comics.presentation.offlineread.OfflineReadPresenterFactory;
import com.zalbetec.comics.presentation.offlineread.OfflineReadPresenterFactory2;
import com.zalbetec.comics.presentation.onboarding.OnboardingActivity;
import com.zalbetec.comics.presentation.onboarding.OnboardingPresenterFactory;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.points.PointsModule;
import com.zalbetec.comics.service.download.ChapterStoreFactory;
import com.zalbetec.comics.service.download.DownloadManagerFactory;
import com.zalbetec.comics.service.download.DownloadModule;
import com.zalbetec.comics.service.download.DownloadModule_ProvideApiFactory;
import com.zalbetec.comics.service.download.DownloadModule_ProvideDatabaseFactory;
import com.zalbetec.comics.service.download.DownloadModule_ProvideStoreFactory;
import com.zalbetec.comics.service.download.DownloadService;
import com.zalbetec.comics.service.download.DownloadServiceInjector;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.download.ComicDownloader;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.http.AuthInterceptor;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.DataResponse;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Collections;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Application component: holds the app-wide bindings and the subcomponent factories and
 * member injectors for the screens and services.
 */
public final class AppComponentImpl implements AppInjectorHolder {
  /**
   * Application provider; among the code here, only DownloadManagerFactory receives it, when the
   * download service's manager is built.
   */
  private Provider<ZalbetecApp> appProvider;

  /**
   * Gson source for the response parsers built by MyAccountStoreFactory,
   * DownloadModule_ProvideStoreFactory and NotificationModule_ProvideFetcherFactory, and for the
   * download manager.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Every API and remote-source provider in the subcomponents below is created from this Retrofit
   * provider, so they all share its configuration.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * SchedulerTransformers provider passed to every presenter factory in this class, to
   * MyAccountRepositoryFactory and to the download manager.
   */
  private Provider<SchedulerTransformers> networkHelperProvider;

  /**
   * ServicesApi provider handed to every presenter factory in this class, alongside the Session
   * and scheduler providers.
   */
  private Provider<ServicesApi> analyticsProvider;

  /**
   * Only the account chapter repository reads this persistence database in the code here.
   */
  private Provider<ZalbetecPersistenceDatabase> persistenceDatabase;

  /**
   * Directory provider consumed by DownloadManagerFactory together with the app provider.
   */
  private Provider<File> cacheDirProvider;

  /**
   * One of two download database providers. The two are always passed as a pair, in this order and
   * after the Session provider, to DownloadDatabaseProvider.create and
   * DownloadModule_ProvideDatabaseFactory.create.
   */
  private Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider;

  /**
   * Second download database provider; swapping it with the field above changes which argument
   * position each database fills in those factories.
   */
  private Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider2;

  /**
   * Session provider. Each activity subcomponent injects it as the analytics helper, each
   * presenter and database factory below receives it, and the download service gets it through
   * setSettings.
   */
  private Provider<Session> sharedPreferencesProvider2;

  /**
   * Only the offline reading presenter is given this database.
   */
  private Provider<ZalbetecBiDatabase> biDatabase;

  private Provider<AuthInterceptor> cacheProvider2;

  /**
   * Persister keyed by BarCode. It is the third input to the account, chapter and notification
   * Store factories, which pair it with their own API and parser.
   */
  private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> storeProvider;

  /**
   * Base URL string, used only as the last argument to DownloadManagerFactory.
   */
  private Provider<String> baseUrl;

  /**
   * Providers of subcomponent factories for the activities, one per screen, each typed to the
   * factory interface its module declares.
   */
  private Provider<MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory>
      mainActivityInjector;

  /**
   * System notification manager, injected into the download service and the offline chapters
   * activity.
   */
  private Provider<NotificationManager> notificationManager;

  private Provider<LoginActivityModule.LoginActivitySubcomponentBuilder.LoginActivitySubcomponentFactory>
      loginActivityInjector;

  private Provider<FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory>
      feedbackActivityInjector;

  private Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder>
      changeLanguageActivityInjector;

  private Provider<ChapterListActivityModule.ChapterListActivitySubcomponentBuilder.ChapterListActivitySubcomponentFactory>
      chapterListActivityInjector;

  private Provider<ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder.ComicDetailActivitySubcomponentFactory>
      comicDetailActivityInjector;

  private Provider<OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder.OfflineComicsActivitySubcomponentFactory>
      offlineComicsActivityInjector;

  private Provider<MyAccountActivityModule.MyAccountActivitySubcomponentBuilder.MyAccountActivitySubcomponentFactory>
      myAccountActivityInjector;

  private Provider<EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder.EditPersonalInformationActivitySubcomponentFactory>
      editPersonalInformationActivityInjector;

  /**
   * The application instance handed to AppComponentBuilder.seedInstance.
   */
  private final ZalbetecApp app;

  /**
   * Private, so the only way in is AppComponentBuilder.build, which has already rejected a missing
   * app.
   */
  private AppComponentImpl(ZalbetecApp app) {
    this.app = app;
  }

  /**
   * Factory for the banner dialog subcomponent. It is an inner class, so the subcomponent it
   * creates can reach the outer component's providers.
   */
  private final class BannerDialogBuilder implements BannerDialogModule.BannerDialogSubcomponent.Builder {
    @Override
    public BannerDialogModule.BannerDialogSubcomponent create(
        BannerDialogFragment bannerDialogFragment) {
      // A null fragment fails here with NullPointerException, before any module object is created.
      Preconditions.checkNotNull(bannerDialogFragment);
      return new AppComponentImpl.BannerDialogSubcomponentImpl(new com.zalbetec.comics.data.module.BannerDialogModule(), bannerDialogFragment);
    }
  }

  /**
   * Onboarding factory; an OnboardingPresenterFactory instance serves as the subcomponent's
   * module.
   */
  private final class OnboardingBuilder implements OnboardingActivityModule.OnboardingActivitySubcomponentBuilder.OnboardingActivitySubcomponentFactory {
    @Override
    public OnboardingActivityModule.OnboardingActivitySubcomponentBuilder create(
        OnboardingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OnboardingActivitySubcomponentImpl(new OnboardingPresenterFactory(), activity);
    }
  }

  /**
   * Points factory: each call creates a new PointsModule, so no module state carries over between
   * activity instances.
   */
  private final class PointsSubcomponentBuilder implements PointsActivityModule.PointsActivitySubcomponentBuilder.PointsActivitySubcomponentFactory {
    @Override
    public PointsActivityModule.PointsActivitySubcomponentBuilder create(PointsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PointsSubcomponent(new PointsModule(), activity);
    }
  }

  /**
   * Change-password factory. The result is typed as the ChangePasswordActivitySubcomponent
   * declared inside ActivityModule.
   */
  private final class ChangePasswordSubcomponentBuilder implements ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder {
    @Override
    public ActivityModule.ChangePasswordActivitySubcomponent create(
        ChangePasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChangePasswordSubcomponent(new ChangePasswordModule(), activity);
    }
  }

  /**
   * Challenge genre tab factory. The data.module ChallengeGenreTabModule is imported for the
   * interface, but the module object created here is the presentation.challenge.genretab class of
   * the same simple name.
   */
  private final class ChallengeGenreTabSubcomponentBuilder implements ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder {
    @Override
    public ChallengeGenreTabModule.ChallengeGenreTabSubcomponent create(
        ChallengeGenreTabActivity activity) {
      Preconditions.checkNotNull(activity);
      // The fully qualified name is needed because the simple name ChallengeGenreTabModule already
      // refers to the imported data.module type.
      return new ChallengeGenreTabSubcomponentImpl(new com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule(), activity);
    }
  }

  /**
   * Chapter list factory: pairs a new ChapterListModule with the non-null activity.
   */
  private final class ChapterListSubcomponentBuilder implements ChapterListActivityModule.ChapterListActivitySubcomponentBuilder.ChapterListActivitySubcomponentFactory {
    @Override
    public ChapterListActivityModule.ChapterListActivitySubcomponentBuilder create(
        ChapterListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChapterListSubcomponentImpl(new ChapterListModule(), activity);
    }
  }

  /**
   * Change-language factory. Like the genre tab one, it creates the presentation-package
   * ChangeLanguageModule, not the imported data.module type of the same name.
   */
  private final class ChangeLanguageBuilder implements ChangeLanguageModule.ChangeLanguageSubcomponent.Builder {
    @Override
    public ChangeLanguageModule.ChangeLanguageSubcomponent create(
        ChangeLanguageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChangeLanguageSubcomponentImpl(new com.zalbetec.comics.presentation.changelanguage.ChangeLanguageModule(), activity);
    }
  }

  /**
   * Entry builder for the whole component. It is static because it must run before any
   * AppComponentImpl exists. The caller has to call seedInstance before build.
   */
  private static final class AppComponentBuilder extends AppInjectorHolder.AppInjectorHolderBase {
    private ZalbetecApp app;

    @Override
    public void seedInstance(ZalbetecApp app) {
      // A null app is rejected at once with NullPointerException rather than later at build time.
      this.app = Preconditions.checkNotNull(app);
    }

    @Override
    public AppInjectorHolder build() {
      // Throws IllegalStateException when seedInstance was never called, so no component can be
      // built without an app.
      Preconditions.checkBuilderRequirement(app, ZalbetecApp.class);
      return new AppComponentImpl(app);
    }
  }

  /**
   * Subcomponent for the personal-information edit screen; it holds the API and presenter
   * providers, scoped to this one subcomponent instance.
   */
  private final class EditPersonalInformationSubcomponent implements EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder {
    private Provider<EditPersonalInformationApi> apiProvider2;

    private Provider<Contract.Presenter> presenterProvider3;

    private EditPersonalInformationSubcomponent(EditPersonalInformationModule module,
        EditPersonalInformationActivity arg1) {
      this.initialize(module, arg1);
    }

    /**
     * Builds a new DispatchingAndroidInjector on each call, from the outer component's class-keyed
     * factory map and an empty string-keyed map, so fragments of this activity are resolved only
     * by class.
     */
    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * The activity argument is accepted for the factory signature; the providers are built only
     * from the module and the outer providers.
     */
    private void initialize(final EditPersonalInformationModule module,
        final EditPersonalInformationActivity arg1) {
      // The API provider must be assigned first. The presenter factory on the next line captures
      // the field's value when create runs, so reversing the lines would hand it null.
      this.apiProvider2 = DoubleCheck.provider(EditPersonalInfoServiceFactory.create(module, retrofitProvider));
      // DoubleCheck caches the first presenter, so repeated get calls on this subcomponent return
      // the same instance. A new subcomponent from the factory gets its own.
      this.presenterProvider3 = DoubleCheck.provider(EditPersonalInfoPresenterFactory.create(module, apiProvider2, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(EditPersonalInformationActivity activity) {
      // Delegates to the typed helper; its returned instance is ignored because injection mutates
      // the activity in place.
      injectEditPersonalInformationActivity(activity);
    }

    private EditPersonalInformationActivity injectEditPersonalInformationActivity(
        EditPersonalInformationActivity instance) {
      // Injection order here: fragment injector first, then the Session helper, then the
      // presenter. This mirrors the two base-class member injectors for BaseInjectActivity and
      // BaseMvpActivity.
      BaseInjectActivity_MembersInjector.injectMSupportFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      BaseMvpActivity_MembersInjector.injectMAnalyticsHelper(instance, sharedPreferencesProvider2.get());
      // Triggers creation of the API and presenter on first use, since both providers are lazy
      // DoubleCheck wrappers.
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider3.get());
      return instance;
    }
  }

  /**
   * Factory used for each edit-personal-information activity; a null activity throws before the
   * module is created.
   */
  private final class EditPersonalInformationBuilder implements EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder.EditPersonalInformationActivitySubcomponentFactory {
    @Override
    public EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder create(
        EditPersonalInformationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EditPersonalInformationSubcomponent(new EditPersonalInformationModule(), activity);
    }
  }

  /**
   * Account screen subcomponent. It combines a chapter repository, the account API and a cached
   * account Store into one presenter.
   */
  private final class MyAccountSubcomponent implements MyAccountActivityModule.MyAccountActivitySubcomponentBuilder {
    private Provider<com.zalbetec.comics.data.repository.api.ChapterApi> remoteSourceProvider2;

    private Provider<ChapterRepository> chapterRepositoryProvider2;

    private Provider<MyAccountApi> accountApiProvider;

    /**
     * Parser from a raw BufferedSource to DataResponse of UserAccount; it is created with Gson and
     * feeds the cached Store below.
     */
    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<UserAccount>>>
        accountStoreProvider;

    /**
     * Store of account responses keyed by BarCode, built from API, parser and the shared
     * persister.
     */
    private Provider<com.nytimes.android.external.store3.base.impl.Store<DataResponse<UserAccount>, BarCode>>
        accountCacheProvider;

    private Provider<MyAccountContract.Presenter> presenterProvider4;

    private MyAccountSubcomponent(MyAccountModule module, MyAccountActivity arg1) {
      this.initialize(module, arg1);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Assignment order follows dependencies. The remote source feeds the repository, and the API
     * and parser feed the cached Store. All of them feed the presenter, which therefore must come
     * last.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MyAccountModule module,
        final MyAccountActivity arg1) {
      // The repository's remote side is built from Retrofit by the module.
      this.remoteSourceProvider2 = DoubleCheck.provider(MyAccountRemoteSourceFactory.create(module, retrofitProvider));
      // Repository combining the outer persistence database with the remote source above and the
      // scheduler transformers.
      this.chapterRepositoryProvider2 = DoubleCheck.provider(MyAccountRepositoryFactory.create(module, persistenceDatabase, remoteSourceProvider2, networkHelperProvider));
      // The account API is used twice: directly by the presenter and as the fetch source inside
      // the cached Store.
      this.accountApiProvider = DoubleCheck.provider(MyAccountApiFactory.create(module, retrofitProvider));
      this.accountStoreProvider = DoubleCheck.provider(MyAccountStoreFactory.create(module, gsonProvider));
      // Cached Store assembled from this subcomponent's API and parser and the outer persister
      // shared with the other Store factories.
      this.accountCacheProvider = DoubleCheck.provider(MyAccountCachedStoreFactory.create(module, accountApiProvider, accountStoreProvider, storeProvider));
      // The presenter receives six providers in this order: repository, API, cached Store,
      // Session, scheduler transformers and ServicesApi.
      this.presenterProvider4 = DoubleCheck.provider(MyAccountPresenterFactory.create(module, chapterRepositoryProvider2, accountApiProvider, accountCacheProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(MyAccountActivity activity) {
      injectMyAccountActivity(activity);
    }

    /**
     * Same three-step injection as the other activities, ending with the cached account presenter.
     */
    private MyAccountActivity injectMyAccountActivity(MyAccountActivity instance) {
      BaseInjectActivity_MembersInjector.injectMSupportFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      BaseMvpActivity_MembersInjector.injectMAnalyticsHelper(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider4.get());
      return instance;
    }
  }

  /**
   * Account screen factory; each call creates a new MyAccountModule and subcomponent.
   */
  private final class MyAccountSubcomponentBuilder implements MyAccountActivityModule.MyAccountActivitySubcomponentBuilder.MyAccountActivitySubcomponentFactory {
    @Override
    public MyAccountActivityModule.MyAccountActivitySubcomponentBuilder create(
        MyAccountActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MyAccountSubcomponent(new MyAccountModule(), activity);
    }
  }

  /**
   * Download service subcomponent. It builds a chapter Store and a download database, combines
   * them into the ComicDownloader, then hands that to the service.
   */
  private final class DownloadServiceSubcomponent implements DownloadServiceModule.DownloadServiceSubcomponentBuilder {
    private Provider<com.zalbetec.comics.service.download.ChapterApi> apiProvider;

    /**
     * Parser turning a raw BufferedSource into DataResponse of ChapterResponse, backed by Gson.
     */
    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<ChapterResponse>>> chapterStoreProvider;

    /**
     * Chapter Store keyed by BarCode that the download manager reads through.
     */
    private Provider<com.nytimes.android.external.store3.base.impl.Store<DataResponse<ChapterResponse>, BarCode>> chapterCacheProvider;

    /**
     * Download database provider built from the Session provider and both outer download database
     * providers.
     */
    private Provider<ZalbetecDownloadDatabase> databaseProvider;

    private Provider<ComicDownloader> downloadManagerProvider;

    private DownloadServiceSubcomponent(DownloadModule module, DownloadService arg1) {
      this.initialize(module, arg1);
    }

    /**
     * The API and parser must exist before ChapterStoreFactory, and the Store and database before
     * DownloadManagerFactory, because each create call captures the current field values.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DownloadModule module, final DownloadService arg1) {
      this.apiProvider = DoubleCheck.provider(DownloadModule_ProvideApiFactory.create(module, retrofitProvider));
      this.chapterStoreProvider = DoubleCheck.provider(DownloadModule_ProvideStoreFactory.create(module, gsonProvider));
      this.chapterCacheProvider = DoubleCheck.provider(ChapterStoreFactory.create(module, apiProvider, chapterStoreProvider, storeProvider));
      this.databaseProvider = DoubleCheck.provider(DownloadModule_ProvideDatabaseFactory.create(module, sharedPreferencesProvider2, downloadDatabaseProvider, downloadDatabaseProvider2));
      // The download manager takes nine providers, mixing outer app-wide ones (app, cache
      // directory, Session, Gson, schedulers, base URL) with this subcomponent's Store and
      // database.
      this.downloadManagerProvider = DoubleCheck.provider(DownloadManagerFactory.create(module, appProvider, cacheDirProvider, sharedPreferencesProvider2, chapterCacheProvider, databaseProvider, gsonProvider, networkHelperProvider, baseUrl));
    }

    @Override
    public void inject(DownloadService service) {
      injectDownloadService(service);
    }

    /**
     * Calling downloadManagerProvider.get here first builds the whole chain: API, parser, Store,
     * database, then the manager. Later gets on this subcomponent reuse it.
     */
    private DownloadService injectDownloadService(DownloadService instance) {
      // The notification manager comes straight from the outer provider and is not scoped by this
      // subcomponent.
      DownloadServiceInjector.setNotificationManager(instance, notificationManager.get());
      DownloadServiceInjector.setDownloadManager(instance, downloadManagerProvider.get());
      DownloadServiceInjector.setPreferences(instance, networkHelperProvider.get());
      // The Session instance is passed to the service as its settings.
      DownloadServiceInjector.setSettings(instance, sharedPreferencesProvider2.get());
      return instance;
    }
  }

  /**
   * Factory for the download service subcomponent; it rejects a null service before creating the
   * DownloadModule.
   */
  private final class DownloadServiceSubcomponentBuilder implements DownloadServiceModule.DownloadServiceSubcomponentBuilder.DownloadServiceSubcomponentFactory {
    @Override
    public DownloadServiceModule.DownloadServiceSubcomponentBuilder create(
        DownloadService service) {
      Preconditions.checkNotNull(service);
      return new DownloadServiceSubcomponent(new DownloadModule(), service);
    }
  }

  /**
   * Notification screen subcomponent. Its presenter works from a Store of paged ReadHistory
   * responses and the notification API.
   */
  private final class NotificationSubcomponent implements NotificationActivityModule.NotificationActivitySubcomponentBuilder {
    private Provider<NotificationApi> apiProvider;

    /**
     * Parser that turns a raw BufferedSource into a PagedResponse of ReadHistory, built with Gson.
     */
    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<ReadHistory>>> fetcherProvider;

    /**
     * Store of paged ReadHistory responses, keyed by BarCode.
     */
    private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<ReadHistory>, BarCode>> notificationStoreProvider;

    private Provider<NotificationContract.Presenter> presenterProvider;

    private NotificationSubcomponent(NotificationModule module,
        NotificationActivity arg1) {
      this.initialize(module, arg1);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * The API and parser are assigned before the Store, and the Store before the presenter, so no
     * factory is created with an unset provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NotificationModule module,
        final NotificationActivity arg1) {
      this.apiProvider = DoubleCheck.provider(NotificationModule_ProvideApiFactory.create(module, retrofitProvider));
      this.fetcherProvider = DoubleCheck.provider(NotificationModule_ProvideFetcherFactory.create(module, gsonProvider));
      this.notificationStoreProvider = DoubleCheck.provider(NotificationModule_ProvideStoreFactory.create(module, apiProvider, fetcherProvider, storeProvider));
      // The presenter gets both the raw API and the Store built on it, plus Session, schedulers
      // and ServicesApi.
      this.presenterProvider = DoubleCheck.provider(NotificationModule_ProvidePresenterFactory.create(module, apiProvider, notificationStoreProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(NotificationActivity activity) {
      injectNotificationActivity(activity);
    }

    /**
     * Standard three-step injection; the presenter is the cached notification presenter.
     */
    private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
      BaseInjectActivity_MembersInjector.injectMSupportFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      BaseMvpActivity_MembersInjector.injectMAnalyticsHelper(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Notification screen factory: a null activity throws NullPointerException, otherwise a new
   * NotificationModule and subcomponent are returned.
   */
  private final class NotificationSubcomponentBuilder implements NotificationActivityModule.NotificationActivitySubcomponentBuilder.NotificationActivitySubcomponentFactory {
    @Override
    public NotificationActivityModule.NotificationActivitySubcomponentBuilder create(
        NotificationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NotificationSubcomponent(new NotificationModule(), activity);
    }
  }

  /**
   * Offline reading subcomponent. It uses two module objects: one for the download database and
   * one for the presenter.
   */
  private final class OfflineReadSubcomponent implements OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder {
    private Provider<ZalbetecDownloadDatabase> offlineDatabaseProvider;

    private Provider<OfflineReadContract.Presenter> presenterProvider5;

    /**
     * The parameter named audiosActivityModule is the OfflineReadPresenterFactory module instance,
     * passed through to initialize.
     */
    private OfflineReadSubcomponent(OfflineDatabaseModule module,
        OfflineReadPresenterFactory audiosActivityModule, OfflineReadActivity arg1) {
      this.initialize(module, audiosActivityModule, arg1);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OfflineDatabaseModule module,
        final OfflineReadPresenterFactory audiosActivityModule, final OfflineReadActivity arg1) {
      // The download database comes from DownloadDatabaseProvider with the Session provider and
      // the two outer download database providers, in that order.
      this.offlineDatabaseProvider = DoubleCheck.provider(DownloadDatabaseProvider.create(module, sharedPreferencesProvider2, downloadDatabaseProvider, downloadDatabaseProvider2));
      // The presenter needs the database above, which is why it is assigned second. It is the only
      // presenter in this class that also gets the outer BI database.
      this.presenterProvider5 = DoubleCheck.provider(OfflineReadPresenterFactory2.create(audiosActivityModule, offlineDatabaseProvider, biDatabase, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(OfflineReadActivity activity) {
      injectOfflineReadActivity(activity);
    }

    /**
     * Beyond the three common steps, this activity also receives a scheduler, as the fourth and
     * last injection.
     */
    private OfflineReadActivity injectOfflineReadActivity(OfflineReadActivity instance) {
      BaseInjectActivity_MembersInjector.injectMSupportFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      BaseMvpActivity_MembersInjector.injectMAnalyticsHelper(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider5.get());
      OfflineReadActivityMembersInjector.injectScheduler(instance, ioSchedulerProvider.get());
      return instance;
    }
  }

  /**
   * Offline reading factory: creates both module objects new for each activity.
   */
  private final class OfflineReadSubcomponentBuilder implements OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder.OfflineReadActivitySubcomponentFactory {
    @Override
    public OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder create(
        OfflineReadActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OfflineReadSubcomponent(new OfflineDatabaseModule(), new OfflineReadPresenterFactory(), activity);
    }
  }

  /**
   * Offline chapters subcomponent; it builds the download database and presenter the same way as
   * the offline reading one, but without the BI database.
   */
  private final class OfflineChaptersSubcomponent implements OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder {
    private Provider<ZalbetecDownloadDatabase> offlineDatabaseProvider;

    private Provider<OfflineChaptersContract.Presenter> presenterProvider6;

    private OfflineChaptersSubcomponent(OfflineDatabaseModule module,
        OfflineChaptersPresenterFactory audiosActivityModule, OfflineChaptersActivity arg1) {
      this.initialize(module, audiosActivityModule, arg1);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OfflineDatabaseModule module,
        final OfflineChaptersPresenterFactory audiosActivityModule,
        final OfflineChaptersActivity arg1) {
      // Same database construction as the offline reading subcomponent, but cached separately,
      // because each subcomponent wraps its own DoubleCheck.
      this.offlineDatabaseProvider = DoubleCheck.provider(DownloadDatabaseProvider.create(module, sharedPreferencesProvider2, downloadDatabaseProvider, downloadDatabaseProvider2));
      // The presenter is assigned after the database it consumes; its remaining inputs are the
      // outer Session, scheduler and ServicesApi providers.
      this.presenterProvider6 = DoubleCheck.provider(OfflineChaptersPresenterFactory2.create(audiosActivityModule, offlineDatabaseProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(OfflineChaptersActivity activity) {
      injectOfflineChaptersActivity(activity);
    }

    /**
     * Common three-step injection followed by the outer notification manager, set last.
     */
    private OfflineChaptersActivity injectOfflineChaptersActivity(
        OfflineChaptersActivity instance) {
      BaseInjectActivity_MembersInjector.injectMSupportFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      BaseMvpActivity_MembersInjector.injectMAnalyticsHelper(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider6.get());
      OfflineChaptersInjector.injectNotificationManager(instance, notificationManager.get());
      return instance;
    }
  }

  /**
   * Offline chapters factory; rejects a null activity, then creates a new OfflineDatabaseModule
   * and OfflineChaptersPresenterFactory.
   */
  private final class OfflineChaptersSubcomponentBuilder implements OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder.OfflineChaptersActivitySubcomponentFactory {
    @Override
    public OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder create(
        OfflineChaptersActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OfflineChaptersSubcomponent(new OfflineDatabaseModule(), new OfflineChaptersPresenterFactory(), activity);
    }
  }

  /**
   * Offline comics subcomponent. It mirrors the offline chapters one, with its own cached database
   * and presenter and no extra injected member.
   */
  private final class OfflineComicsSubcomponent implements OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder {
    private Provider<ZalbetecDownloadDatabase> offlineDatabaseProvider;

    private Provider<OfflineComicsContract.Presenter> presenterProvider7;

    private OfflineComicsSubcomponent(OfflineDatabaseModule module,
        OfflineComicsPresenterFactory audiosActivityModule, OfflineComicsActivity arg1) {
      this.initialize(module, audiosActivityModule, arg1);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OfflineDatabaseModule module,
        final OfflineComicsPresenterFactory audiosActivityModule, final OfflineComicsActivity arg1) {
      // Creates this subcomponent's own cached download database from the Session and both outer
      // download database providers.
      this.offlineDatabaseProvider = DoubleCheck.provider(DownloadDatabaseProvider.create(module, sharedPreferencesProvider2, downloadDatabaseProvider, downloadDatabaseProvider2));
      // Presenter built after the database, from the same four providers as the offline chapters
      // presenter.
      this.presenterProvider7 = DoubleCheck.provider(OfflineComicsPresenterFactory2.create(audiosActivityModule, offlineDatabaseProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(OfflineComicsActivity activity) {
      injectOfflineComicsActivity(activity);
    }

    /**
     * Only the three common members are injected for this activity.
     */
    private OfflineComicsActivity injectOfflineComicsActivity(OfflineComicsActivity instance) {
      BaseInjectActivity_MembersInjector.injectMSupportFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      BaseMvpActivity_MembersInjector.injectMAnalyticsHelper(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider7.get());
      return instance;
    }
  }

  /**
   * Offline comics factory; each call yields a new subcomponent with new module objects, so
   * presenters are not shared across activity instances.
   */
  private final class OfflineComicsSubcomponentBuilder implements OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder.OfflineComicsActivitySubcomponentFactory {
    @Override
    public OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder create(
        OfflineComicsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OfflineComicsSubcomponent(new OfflineDatabaseModule(), new OfflineComicsPresenterFactory(), activity);
    }
  }
}
