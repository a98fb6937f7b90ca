/*
 * Wires the app's dependency graph for dagger.android. One component object holds shared providers
 * for Retrofit, Gson, scheduler transformers, analytics, a Session, two databases and a Store
 * persister, and non-static inner builders turn an activity, service, dialog or fragment instance
 * into a subcomponent. Each subcomponent's constructor runs initialize, which chains module
 * factories onto those outer providers and wraps each in DoubleCheck, so nothing is built until
 * inject asks for it. inject then sets a fragment injector, the Session tracker and the presenter
 * on the activity, and for the read-page and chapter-list screens also a scheduler.
 */
package com.zalbetec.comics.data.injection;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.model.Comment;
import com.zalbetec.comics.data.module.BindBannerDialog.BannerDialogSubcomponent;
import com.zalbetec.comics.data.module.BindChallengeGenreTabActivity.ChallengeGenreTabActivitySubcomponent;
import com.zalbetec.comics.data.module.BindChangeLanguageActivity.ChangeLanguageActivitySubcomponent;
import com.zalbetec.comics.data.module.BindChangePasswordActivity.ChangePasswordActivitySubcomponent;
import com.zalbetec.comics.data.module.BindChapterListActivity.ChapterListActivitySubcomponent;
import com.zalbetec.comics.data.module.BindComicDetailActivity.ComicDetailActivitySubcomponent;
import com.zalbetec.comics.data.module.BindDownloadService.DownloadServiceSubcomponent;
import com.zalbetec.comics.data.module.BindFeedbackActivity.FeedbackActivitySubcomponent;
import com.zalbetec.comics.data.module.BindInviteFriendsActivity.InviteFriendsActivitySubcomponent;
import com.zalbetec.comics.data.module.BindLoginActivity.LoginActivitySubcomponent;
import com.zalbetec.comics.data.module.BindMainActivity.MainActivitySubcomponent;
import com.zalbetec.comics.data.module.BindNewReleaseActivity.NewReleaseActivitySubcomponent;
import com.zalbetec.comics.data.module.BindOnboardingActivity.OnboardingActivitySubcomponent;
import com.zalbetec.comics.data.module.BindReadPageActivity.ReadPageActivitySubcomponent;
import com.zalbetec.comics.data.module.BindRegisterActivity.RegisterActivitySubcomponent;
import com.zalbetec.comics.data.module.BindSingleFragmentActivity.SingleFragmentActivitySubcomponent;
import com.zalbetec.comics.data.repository.ChapterRepository;
import com.zalbetec.comics.data.repository.ComicRepository;
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.data.repository.api.ChapterApi;
import com.zalbetec.comics.data.repository.api.ComicApi;
import com.zalbetec.comics.data.repository.api.PointsApi;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFactory;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageApi;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageApiFactory;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageContract;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageModule;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguagePresenterFactory;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordModule;
import com.zalbetec.comics.presentation.chapterlist.ChapterApiFactory;
import com.zalbetec.comics.presentation.chapterlist.ChapterDataRepositoryFactory;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivityInjector;
import com.zalbetec.comics.presentation.chapterlist.ChapterListContract;
import com.zalbetec.comics.presentation.chapterlist.ChapterListModule;
import com.zalbetec.comics.presentation.chapterlist.ChapterListPresenterFactory;
import com.zalbetec.comics.presentation.chapterlist.ChapterRemoteServiceFactory;
import com.zalbetec.comics.presentation.chapterlist.ChapterRepositoryFactory;
import com.zalbetec.comics.presentation.chapterlist.PointsApiFactory;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailActivity;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailCacheFactory;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailContract;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailPresenterFactory;
import com.zalbetec.comics.presentation.comments.CommentModule;
import com.zalbetec.comics.presentation.comments.CommentRestInterface;
import com.zalbetec.comics.presentation.comments.CommentsRepositoryProviderFactory;
import com.zalbetec.comics.presentation.comments.CommentsServiceFactory;
import com.zalbetec.comics.presentation.comments.CommentsStoreFactory;
import com.zalbetec.comics.presentation.genre.GenreFragment;
import com.zalbetec.comics.presentation.genre.GenreModule;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsModule;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.login.LoginModule;
import com.zalbetec.comics.presentation.newrelease.NewReleaseActivity;
import com.zalbetec.comics.presentation.newrelease.NewReleaseApi;
import com.zalbetec.comics.presentation.newrelease.NewReleaseContract;
import com.zalbetec.comics.presentation.newrelease.NewReleaseModule;
import com.zalbetec.comics.presentation.newrelease.NewReleaseModule_ProvideApiFactory;
import com.zalbetec.comics.presentation.newrelease.NewReleaseModule_ProvideFetcherFactory;
import com.zalbetec.comics.presentation.newrelease.NewReleaseModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.newrelease.NewReleaseModule_ProvideStoreFactory;
import com.zalbetec.comics.presentation.onboarding.OnboardingActivity;
import com.zalbetec.comics.presentation.onboarding.OnboardingPresenterFactory;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivityInjector;
import com.zalbetec.comics.presentation.readpage.ReadPageConfigFactory;
import com.zalbetec.comics.presentation.readpage.ReadPageContract;
import com.zalbetec.comics.presentation.readpage.ReadPageDataRepositoryFactory;
import com.zalbetec.comics.presentation.readpage.ReadPageGsonStoreFactory;
import com.zalbetec.comics.presentation.readpage.ReadPageLocalRepositoryFactory;
import com.zalbetec.comics.presentation.readpage.ReadPagePresenterFactory;
import com.zalbetec.comics.presentation.readpage.ReadPageRepositoryFactory;
import com.zalbetec.comics.presentation.readpage.ReadPageRestInterface;
import com.zalbetec.comics.presentation.readpage.ReadPageStoreFactory;
import com.zalbetec.comics.presentation.register.RegisterActivity;
import com.zalbetec.comics.presentation.register.RegisterContract;
import com.zalbetec.comics.presentation.register.RegisterPresenterFactory;
import com.zalbetec.comics.presentation.register.RegisterPresenterFactory_CreatePresenterFactory;
import com.zalbetec.comics.presentation.register.RegisterRestInterface;
import com.zalbetec.comics.presentation.register.RegisterServiceFactory;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabModule;
import com.zalbetec.comics.presentation.singlefragment.BindGenreFragment.GenreFragmentSubcomponent;
import com.zalbetec.comics.presentation.singlefragment.BindSectionsTabFragment.SectionsTabSubcomponent;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;
import com.zalbetec.comics.service.download.DownloadModule;
import com.zalbetec.comics.service.download.DownloadService;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.http.ApiResponseInterceptor;
import com.zalbetec.comics.util.http.ConnectivityInterceptor;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Application-level Dagger component holding the activity, service and fragment subcomponents.
 */
public final class AppComponentImpl implements AppInjectorHolder {
  /**
   * Scheduler transformers handed to every presenter factory below and to the comic and chapter
   * repository factories; subcomponents receive the Provider, not the value, so resolution waits
   * until a presenter is first requested.
   */
  private Provider<SchedulerTransformers> networkHelperProvider;

  /**
   * Passed as the last argument to each presenter factory in this class.
   */
  private Provider<ServicesApi> analyticsProvider;

  private Provider<ApiResponseInterceptor> authInterceptorProvider;

  /**
   * Feeds each Parser factory (new-release fetcher, read-page gson store, comments store) that
   * turns an okio BufferedSource into a typed response.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Shared by the comic and chapter repository factories and by the read-page and comic-detail
   * presenter factories.
   */
  private Provider<ZalbetecPersistenceDatabase> persistenceDatabase;

  /**
   * The same provider serves twice: its value is injected as the tracker on each activity, and it
   * is passed into each presenter factory.
   */
  private Provider<Session> sharedPreferencesProvider2;

  /**
   * Among the subcomponents here, only the read-page presenter factory receives this database.
   */
  private Provider<ZalbetecBiDatabase> biDatabase;

  /**
   * Persister for raw BufferedSource bodies keyed by BarCode; the new-release, read-page and
   * comments Store factories each combine it with their own API and Parser, so all three Stores
   * share one persister provider.
   */
  private Provider<Persister<okio.BufferedSource, BarCode>> storeProvider;

  /**
   * Passed to the register, change-language and read-page presenter factories.
   */
  private Provider<String> baseUrl;

  /**
   * Every API and REST-interface factory in the subcomponents builds its service from this one
   * Retrofit provider.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * The application instance seeded through AppComponentBuilder; final, so it stays fixed for the
   * component's lifetime.
   */
  private final ZalbetecApp app;

  private Provider<ConnectivityInterceptor> errorReporterProvider;

  /**
   * Provider of the factory that creates a per-activity subcomponent for MainActivity injection.
   */
  private Provider<MainActivitySubcomponent.Factory> mainActivityInjector;

  private Provider<LoginActivitySubcomponent.Factory> loginActivityInjector;

  private Provider<FeedbackActivitySubcomponent.Factory> feedbackActivityInjector;

  private Provider<ChangeLanguageActivitySubcomponent.Factory> changeLanguageActivityInjector;

  /**
   * Private, so within this class the only caller is AppComponentBuilder.build, which has already
   * verified that appParam is set.
   */
  private AppComponentImpl(ZalbetecApp appParam) {
    this.app = appParam;
  }

  /**
   * Each create call builds a new banner-dialog subcomponent around a fresh BannerDialogFactory
   * module.
   */
  private final class BannerDialogBuilder implements BannerDialogSubcomponent.Factory {
    @Override
    public BannerDialogSubcomponent create(BannerDialogFragment arg0) {
      // Throws NullPointerException on a null fragment before any module or subcomponent is
      // allocated.
      Preconditions.checkNotNull(arg0);
      return new BannerDialogSubcomponentImpl(
          new BannerDialogFactory(), arg0);
    }
  }

  /**
   * Pairs each onboarding activity with a new OnboardingPresenterFactory module.
   */
  private final class OnboardingBuilder implements OnboardingActivitySubcomponent.Factory {
    @Override
    public OnboardingActivitySubcomponent create(OnboardingActivity arg0) {
      // A null activity fails here rather than later, inside injection.
      Preconditions.checkNotNull(arg0);
      return new OnboardingActivitySubcomponentImpl(
          new OnboardingPresenterFactory(), arg0);
    }
  }

  /**
   * Creates a change-password subcomponent with its own ChangePasswordModule per activity.
   */
  private final class ChangePasswordSubcomponentBuilder implements
      ChangePasswordActivitySubcomponent.Factory {
    @Override
    public ChangePasswordActivitySubcomponent create(ChangePasswordActivity arg0) {
      // Rejects a null activity with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new ChangePasswordSubcomponent(
          new ChangePasswordModule(), arg0);
    }
  }

  /**
   * Builds a subcomponent for a DownloadService instance, using a fresh DownloadModule each time.
   */
  private final class DownloadServiceSubcomponentBuilder implements
      DownloadServiceSubcomponent.Factory {
    @Override
    public DownloadServiceSubcomponent create(DownloadService arg0) {
      // A null service throws here, before any download dependencies are set up.
      Preconditions.checkNotNull(arg0);
      return new DownloadServiceSubcomponentImpl(
          new DownloadModule(), arg0);
    }
  }

  /**
   * Each invite-friends activity gets its own subcomponent and InviteFriendsModule.
   */
  private final class InviteFriendsBuilder implements InviteFriendsActivitySubcomponent.Factory {
    @Override
    public InviteFriendsActivitySubcomponent create(InviteFriendsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new InviteFriendsComponentImpl(
          new InviteFriendsModule(), arg0);
    }
  }

  /**
   * Creates a challenge-genre-tab subcomponent with a new ChallengeGenreTabModule per activity.
   */
  private final class ChallengeGenreTabSubcomponentBuilder implements
      ChallengeGenreTabActivitySubcomponent.Factory {
    @Override
    public ChallengeGenreTabActivitySubcomponent create(ChallengeGenreTabActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChallengeGenreTabSubcomponentImpl(
          new ChallengeGenreTabModule(), arg0);
    }
  }

  /**
   * Builds a login subcomponent around a fresh LoginModule for each activity.
   */
  private final class LoginBuilder implements LoginActivitySubcomponent.Factory {
    @Override
    public LoginActivitySubcomponent create(LoginActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoginSubcomponentImpl(
          new LoginModule(), arg0);
    }
  }

  /**
   * Static because it creates the outer instance and so cannot depend on one; seedInstance must
   * run before build.
   */
  private static final class AppComponentBuilder extends AppInjectorHolder.Builder {
    private ZalbetecApp app;

    @Override
    public AppInjectorHolder build() {
      // Throws IllegalStateException naming ZalbetecApp when seedInstance was never called, instead
      // of building a component with a null app.
      Preconditions.checkBuilderRequirement(app, ZalbetecApp.class);
      return new AppComponentImpl(app);
    }

    @Override
    public void seedInstance(ZalbetecApp appInstance) {
      // A null application throws NullPointerException here, so build never sees a null it could
      // misreport as never seeded.
      this.app = Preconditions.checkNotNull(appInstance);
    }
  }

  /**
   * Holds the builders for the two fragment types hosted by SingleFragmentActivity; because they
   * are inner classes, fragment subcomponents can reach both this subcomponent and the outer
   * providers.
   */
  private final class SingleFragmentSubcomponentImpl implements SingleFragmentActivitySubcomponent {

    /**
     * Builds a genre-fragment subcomponent with a new GenreModule per fragment.
     */
    private final class FragmentSubcomponentBuilder implements
        GenreFragmentSubcomponent.Factory {
      @Override
      public GenreFragmentSubcomponent create(GenreFragment arg0) {
        // A null GenreFragment throws before a module is allocated.
        Preconditions.checkNotNull(arg0);
        return new FragmentSubcomponent(
            new GenreModule(), arg0);
      }
    }

    /**
     * Creates a sections-tab subcomponent with its own SectionsTabModule for each fragment.
     */
    private final class SectionsTabFragmentBuilder implements SectionsTabSubcomponent.Factory {
      @Override
      public SectionsTabSubcomponent create(SectionsTabFragment arg0) {
        // Null fragments are rejected with NullPointerException.
        Preconditions.checkNotNull(arg0);
        return new SectionsTabComponentImpl(
            new SectionsTabModule(), arg0);
      }
    }
  }

  /**
   * Unlike the other activity builders, this one passes no module; the subcomponent receives only
   * the activity.
   */
  private final class SingleFragmentBuilder implements SingleFragmentActivitySubcomponent.Factory {
    @Override
    public SingleFragmentActivitySubcomponent create(SingleFragmentActivity arg0) {
      // Fails on a null activity before the subcomponent, and its nested fragment builders, are
      // created.
      Preconditions.checkNotNull(arg0);
      return new SingleFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Per-activity graph for registration: a REST interface from Retrofit feeds the presenter, and
   * both are cached for the life of this subcomponent.
   */
  private final class RegisterSubcomponentImpl implements RegisterActivitySubcomponent {
    /**
     * Cached presenter; repeated inject calls on this subcomponent receive the same instance.
     */
    private Provider<RegisterContract.Presenter> registerPresenterProvider;

    private Provider<RegisterRestInterface> registerRestInterfaceProvider;

    /**
     * All wiring happens in initialize, so a subcomponent is fully wired as soon as it is
     * constructed.
     */
    private RegisterSubcomponentImpl(RegisterPresenterFactory registerPresenterFactoryParam,
        RegisterActivity registerActivityParam) {
      initialize(registerPresenterFactoryParam, registerActivityParam);
    }

    /**
     * Builds a new DispatchingAndroidInjector on every call, using activityInjectorMap() as the
     * class-keyed factory map and an empty class-name map, so no factories are registered by class
     * name.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Order matters: each factory create copies the current value of the provider fields it is
     * given, so registerRestInterfaceProvider must be assigned before the presenter factory is
     * created, or that factory would hold null.
     */
    private void initialize(final RegisterPresenterFactory registerPresenterFactoryParam,
        final RegisterActivity registerActivityParam) {
      // DoubleCheck makes get() build the service once and then return the cached instance, so the
      // presenter and any later caller share one REST interface.
      this.registerRestInterfaceProvider = DoubleCheck
          .provider(RegisterServiceFactory.create(registerPresenterFactoryParam, retrofitProvider));
      // The presenter draws on the REST interface, base URL, Session, scheduler transformers and
      // ServicesApi; none of them is resolved until the first get().
      this.registerPresenterProvider = DoubleCheck
          .provider(RegisterPresenterFactory_CreatePresenterFactory.create(
              registerPresenterFactoryParam, registerRestInterfaceProvider, baseUrl,
              sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(RegisterActivity arg0) {
      injectRegisterActivity(arg0);
    }

    /**
     * The first presenter get() triggers the whole lazy chain, including Retrofit and the REST
     * interface; later calls on this subcomponent return the cached presenter without rebuilding
     * anything.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance,
          sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance,
          registerPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Each registration activity gets a new subcomponent and a new RegisterPresenterFactory module,
   * so presenters are never shared between activities created through separate create calls.
   */
  private final class RegisterBuilder implements RegisterActivitySubcomponent.Factory {
    @Override
    public RegisterActivitySubcomponent create(RegisterActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegisterSubcomponentImpl(
          new RegisterPresenterFactory(), arg0);
    }
  }

  /**
   * Per-activity graph for new releases: API and Parser feed a Store, and the Store feeds the
   * presenter.
   */
  private final class NewReleaseSubcomponentImpl implements NewReleaseActivitySubcomponent {
    private Provider<NewReleaseContract.Presenter> newReleasePresenterProvider;

    private Provider<NewReleaseApi> newReleaseApiProvider;

    /**
     * Parses a raw BufferedSource into a page of comics.
     */
    private Provider<Parser<okio.BufferedSource, PagedResponse<Comic>>> newReleaseFetcherProvider;

    /**
     * Store keyed by BarCode that combines the API, the Parser and the shared persister.
     */
    private Provider<Store<PagedResponse<Comic>, BarCode>> newReleaseStoreProvider;

    private NewReleaseSubcomponentImpl(NewReleaseModule newReleaseModuleParam,
        NewReleaseActivity newReleaseActivityParam) {
      initialize(newReleaseModuleParam, newReleaseActivityParam);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Dependencies are assigned in order: API and fetcher first, then the Store that captures
     * both, then the presenter that captures the Store. Moving the Store line above either of the
     * first two would pass a null provider into its factory.
     */
    private void initialize(final NewReleaseModule newReleaseModuleParam,
        final NewReleaseActivity newReleaseActivityParam) {
      this.newReleaseApiProvider = DoubleCheck
          .provider(NewReleaseModule_ProvideApiFactory.create(newReleaseModuleParam, retrofitProvider));
      this.newReleaseFetcherProvider = DoubleCheck
          .provider(NewReleaseModule_ProvideFetcherFactory.create(newReleaseModuleParam, gsonProvider));
      // DoubleCheck gives one Store per subcomponent, so the presenter's paging calls all go
      // through the same Store instance.
      this.newReleaseStoreProvider = DoubleCheck
          .provider(NewReleaseModule_ProvideStoreFactory.create(newReleaseModuleParam, newReleaseApiProvider, newReleaseFetcherProvider, storeProvider));
      // The presenter receives the Store, not the API, so all of its loading goes through the
      // Store.
      this.newReleasePresenterProvider = DoubleCheck
          .provider(NewReleaseModule_ProvidePresenterFactory.create(newReleaseModuleParam, newReleaseStoreProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(NewReleaseActivity arg0) {
      injectNewReleaseActivity(arg0);
    }

    /**
     * Sets the base fragment injector and tracker first, then the presenter; the presenter get()
     * is what first builds the API, Parser and Store.
     */
    private NewReleaseActivity injectNewReleaseActivity(NewReleaseActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance,
          sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance,
          newReleasePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Creates a fresh NewReleaseModule for each activity.
   */
  private final class NewReleaseBuilder implements NewReleaseActivitySubcomponent.Factory {
    @Override
    public NewReleaseActivitySubcomponent create(NewReleaseActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NewReleaseSubcomponentImpl(
          new NewReleaseModule(), arg0);
    }
  }

  /**
   * The largest per-activity graph here: it builds a chapter Store, a comments Store, a comic
   * repository and a points API, and feeds all of them to one presenter.
   */
  private final class ReadPageSubcomponentImpl implements ReadPageActivitySubcomponent {
    /**
     * Comments REST interface, used both inside the comments Store and directly by the presenter.
     */
    private Provider<CommentRestInterface> commentsServiceProvider;

    /**
     * Parser turning a BufferedSource into a page of comments.
     */
    private Provider<Parser<okio.BufferedSource, PagedResponse<Comment>>> commentsStoreProvider;

    /**
     * Store for comment pages keyed by BarCode.
     */
    private Provider<Store<PagedResponse<Comment>, BarCode>> commentsRepositoryProvider;

    private Provider<ComicApi> comicApiProvider;

    /**
     * Comic repository backed by the persistence database and the comic API.
     */
    private Provider<ComicRepository> comicRepositoryProvider;

    private Provider<ReadPageContract.Presenter> readPagePresenterProvider;

    private Provider<PointsApi> pointsApiProvider;

    private Provider<ReadPageRestInterface> readPageRestInterfaceProvider;

    /**
     * Parser turning a BufferedSource into a chapter data response.
     */
    private Provider<Parser<okio.BufferedSource, DataResponse<ChapterResponse>>> gsonStoreProvider;

    /**
     * Chapter Store combining the read-page REST interface, the Parser and the shared persister.
     */
    private Provider<Store<DataResponse<ChapterResponse>, BarCode>> readPageStoreProvider;

    /**
     * Takes two modules, so chapter reading and comments are wired from separate module instances.
     */
    private ReadPageSubcomponentImpl(com.zalbetec.comics.presentation.readpage.ReadPageModule readPageModuleParam,
        CommentModule commentModuleParam, ReadPageActivity readPageActivityParam) {
      initialize(readPageModuleParam, commentModuleParam, readPageActivityParam);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Providers are assigned in dependency order: chapter REST interface and Parser before the
     * chapter Store, comments service and Parser before the comments Store, comic API before the
     * comic repository, and the presenter last because it captures nearly all of them.
     */
    private void initialize(final com.zalbetec.comics.presentation.readpage.ReadPageModule readPageModuleParam,
        final CommentModule commentModuleParam, final ReadPageActivity readPageActivityParam) {
      // Points API built from the shared Retrofit provider; DoubleCheck keeps one instance for
      // this activity.
      this.pointsApiProvider = DoubleCheck
          .provider(ReadPageLocalRepositoryFactory.create(readPageModuleParam, retrofitProvider));
      // This same cached REST interface goes to both the chapter Store and the presenter, so both
      // use one Retrofit service instance.
      this.readPageRestInterfaceProvider = DoubleCheck
          .provider(ReadPageConfigFactory.create(readPageModuleParam, retrofitProvider));
      this.gsonStoreProvider = DoubleCheck
          .provider(ReadPageGsonStoreFactory.create(readPageModuleParam, gsonProvider));
      // Needs readPageRestInterfaceProvider and gsonStoreProvider already assigned; if either were
      // still null here, its factory would capture null.
      this.readPageStoreProvider = DoubleCheck.provider(ReadPageStoreFactory
          .create(readPageModuleParam, readPageRestInterfaceProvider, gsonStoreProvider, storeProvider));
      // Shared by the comments Store and the presenter; DoubleCheck ensures both receive the same
      // service within this subcomponent.
      this.commentsServiceProvider = DoubleCheck
          .provider(CommentsServiceFactory.create(commentModuleParam, retrofitProvider));
      this.commentsStoreProvider = DoubleCheck
          .provider(CommentsStoreFactory.create(commentModuleParam, gsonProvider));
      // Combines the comments service and Parser with the same persister the chapter Store uses.
      this.commentsRepositoryProvider = DoubleCheck
          .provider(CommentsRepositoryProviderFactory.create(commentModuleParam, commentsServiceProvider, commentsStoreProvider, storeProvider));
      this.comicApiProvider = DoubleCheck
          .provider(ReadPageDataRepositoryFactory.create(readPageModuleParam, retrofitProvider));
      // Needs comicApiProvider assigned first; also uses the shared persistence database and
      // scheduler transformers.
      this.comicRepositoryProvider = DoubleCheck
          .provider(ReadPageRepositoryFactory.create(readPageModuleParam, persistenceDatabase, comicApiProvider, networkHelperProvider));
      // Assigned last because its factory captures every provider set above, plus the outer base
      // URL, both databases, the Session, scheduler transformers and ServicesApi.
      this.readPagePresenterProvider = DoubleCheck.provider(ReadPagePresenterFactory
          .create(readPageModuleParam, pointsApiProvider, readPageStoreProvider, commentsRepositoryProvider, comicRepositoryProvider, readPageRestInterfaceProvider, commentsServiceProvider, baseUrl, interstitialAd, persistenceDatabase, biDatabase, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ReadPageActivity arg0) {
      injectReadPageActivity(arg0);
    }

    /**
     * Beyond the base members, this sets a scheduler through ReadPageActivityInjector; the
     * presenter get() before it is what builds the two Stores, the repository and the APIs.
     */
    private ReadPageActivity injectReadPageActivity(ReadPageActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance,
          sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance,
          readPagePresenterProvider.get());
      ReadPageActivityInjector.injectScheduler(instance, ioSchedulerProvider.get());
      return instance;
    }
  }

  /**
   * Builds each read-page subcomponent with a fresh ReadPageModule and CommentModule, so comment
   * and chapter caches from DoubleCheck never carry over between activities.
   */
  private final class ReadPageBuilder implements ReadPageActivitySubcomponent.Factory {
    @Override
    public ReadPageActivitySubcomponent create(ReadPageActivity arg0) {
      // A null activity throws before either module is allocated.
      Preconditions.checkNotNull(arg0);
      return new ReadPageSubcomponentImpl(
          new com.zalbetec.comics.presentation.readpage.ReadPageModule(), new CommentModule(), arg0);
    }
  }

  /**
   * Per-activity graph whose only local binding is the presenter, built directly from outer
   * providers without an API or Store.
   */
  private final class ComicDetailSubcomponentImpl implements ComicDetailActivitySubcomponent {
    private Provider<ComicDetailContract.Presenter> comicDetailPresenterProvider;

    private ComicDetailSubcomponentImpl(ComicDetailPresenterFactory comicDetailPresenterFactoryParam,
        ComicDetailActivity comicDetailActivityParam) {
      initialize(comicDetailPresenterFactoryParam, comicDetailActivityParam);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private void initialize(final ComicDetailPresenterFactory comicDetailPresenterFactoryParam,
        final ComicDetailActivity comicDetailActivityParam) {
      // The presenter draws on the persistence database, Session, scheduler transformers and
      // ServicesApi, and is cached so repeated inject calls share it.
      this.comicDetailPresenterProvider = DoubleCheck.provider(ComicDetailCacheFactory.create(comicDetailPresenterFactoryParam, persistenceDatabase, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ComicDetailActivity arg0) {
      injectComicDetailActivity(arg0);
    }

    /**
     * Sets the fragment injector, tracker and presenter; on the first call the presenter get()
     * creates the presenter itself.
     */
    private ComicDetailActivity injectComicDetailActivity(ComicDetailActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance,
          sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance,
          comicDetailPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Creates a new ComicDetailPresenterFactory module for each activity.
   */
  private final class ComicDetailBuilder implements ComicDetailActivitySubcomponent.Factory {
    @Override
    public ComicDetailActivitySubcomponent create(ComicDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ComicDetailSubcomponentImpl(
          new ComicDetailPresenterFactory(), arg0);
    }
  }

  /**
   * Per-activity graph with two API-plus-repository pairs, one for comics and one for chapters,
   * plus a points API, all feeding a single presenter.
   */
  private final class ChapterListSubcomponentImpl implements ChapterListActivitySubcomponent {
    private Provider<ChapterApi> chapterApiProvider;

    private Provider<ChapterRepository> chapterRepositoryProvider;

    /**
     * Separate from the read-page subcomponent's points API, so each activity's subcomponent
     * builds its own cached instance.
     */
    private Provider<PointsApi> pointsApiProvider;

    private Provider<ComicApi> comicApiProvider;

    private Provider<ComicRepository> comicRepositoryProvider;

    private Provider<ChapterListContract.Presenter> chapterListPresenterProvider;

    private ChapterListSubcomponentImpl(ChapterListModule chapterListModuleParam,
        ChapterListActivity chapterListActivityParam) {
      initialize(chapterListModuleParam, chapterListActivityParam);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * The comic pair is wired first, then the chapter pair, then the points API; each repository
     * line needs its API provider already assigned, and the presenter must come last because it
     * captures both repositories and the points API.
     */
    private void initialize(final ChapterListModule chapterListModuleParam,
        final ChapterListActivity chapterListActivityParam) {
      this.comicApiProvider = DoubleCheck
          .provider(ChapterRemoteServiceFactory.create(chapterListModuleParam, retrofitProvider));
      // Comic repository from the persistence database, the comic API above and scheduler
      // transformers.
      this.comicRepositoryProvider = DoubleCheck
          .provider(ChapterDataRepositoryFactory.create(chapterListModuleParam, persistenceDatabase, comicApiProvider, networkHelperProvider));
      this.chapterApiProvider = DoubleCheck
          .provider(ChapterApiFactory.create(chapterListModuleParam, retrofitProvider));
      // Chapter repository, wired the same way as the comic one but with the chapter API.
      this.chapterRepositoryProvider = DoubleCheck
          .provider(ChapterRepositoryFactory.create(chapterListModuleParam, persistenceDatabase, chapterApiProvider, networkHelperProvider));
      this.pointsApiProvider = DoubleCheck
          .provider(PointsApiFactory.create(chapterListModuleParam, retrofitProvider));
      // Presenter built from both repositories, the points API, the Session, scheduler
      // transformers and ServicesApi.
      this.chapterListPresenterProvider = DoubleCheck
          .provider(ChapterListPresenterFactory.create(chapterListModuleParam, comicRepositoryProvider, chapterRepositoryProvider, pointsApiProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ChapterListActivity arg0) {
      injectChapterListActivity(arg0);
    }

    /**
     * Beyond the base members, this also passes a scheduler to ChapterListActivityInjector after
     * the presenter is set.
     */
    private ChapterListActivity injectChapterListActivity(ChapterListActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance,
          sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance,
          chapterListPresenterProvider.get());
      ChapterListActivityInjector.injectMembers(instance, ioSchedulerProvider.get());
      return instance;
    }
  }

  /**
   * Each chapter-list activity gets a new subcomponent and ChapterListModule.
   */
  private final class ChapterListSubcomponentBuilder implements
      ChapterListActivitySubcomponent.Factory {
    @Override
    public ChapterListActivitySubcomponent create(ChapterListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChapterListSubcomponentImpl(
          new ChapterListModule(), arg0);
    }
  }

  /**
   * Per-activity graph for language selection: an API from Retrofit feeds the presenter.
   */
  private final class ChangeLanguageSubcomponentImpl implements ChangeLanguageActivitySubcomponent {
    private Provider<ChangeLanguageContract.Presenter> changeLanguagePresenterProvider;

    private Provider<ChangeLanguageApi> changeLanguageApiProvider;

    private ChangeLanguageSubcomponentImpl(ChangeLanguageModule changeLanguageModuleParam,
        ChangeLanguageActivity changeLanguageActivityParam) {
      initialize(changeLanguageModuleParam, changeLanguageActivityParam);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * The API provider must be assigned before the presenter factory captures it.
     */
    private void initialize(final ChangeLanguageModule changeLanguageModuleParam,
        final ChangeLanguageActivity changeLanguageActivityParam) {
      this.changeLanguageApiProvider = DoubleCheck
          .provider(ChangeLanguageApiFactory.create(changeLanguageModuleParam, retrofitProvider));
      // Also takes the base URL, Session, scheduler transformers and ServicesApi; the presenter is
      // cached for this subcomponent.
      this.changeLanguagePresenterProvider = DoubleCheck
          .provider(ChangeLanguagePresenterFactory.create(changeLanguageModuleParam, changeLanguageApiProvider, baseUrl, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ChangeLanguageActivity arg0) {
      injectChangeLanguageActivity(arg0);
    }

    /**
     * The presenter get() on first injection builds the language API and then the presenter.
     */
    private ChangeLanguageActivity injectChangeLanguageActivity(ChangeLanguageActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance,
          sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance,
          changeLanguagePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Creates a change-language subcomponent with a fresh ChangeLanguageModule per activity.
   */
  private final class ChangeLanguageBuilder implements ChangeLanguageActivitySubcomponent.Factory {
    @Override
    public ChangeLanguageActivitySubcomponent create(ChangeLanguageActivity arg0) {
      // Rejects a null activity with NullPointerException before allocating the module.
      Preconditions.checkNotNull(arg0);
      return new ChangeLanguageSubcomponentImpl(
          new ChangeLanguageModule(), arg0);
    }
  }
}
