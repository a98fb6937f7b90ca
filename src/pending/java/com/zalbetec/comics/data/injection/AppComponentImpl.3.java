/*
 * Builds the app-wide dependency graph and hands out per-screen subcomponents that fill the fields
 * of activities and dialog fragments. A Builder receives the ZalbetecApp through seedInstance, and
 * build then creates the component around it. Each inner factory rejects a null activity or
 * fragment, usually creates a fresh module, and returns a new subcomponent for that screen. Each
 * subcomponent constructor runs initialize, which wraps module factories in DoubleCheck so that
 * API services and presenters are created once per subcomponent, drawing on the Retrofit, Session,
 * scheduler and analytics providers held by the enclosing component. Its inject method then sets a
 * newly built fragment injector, the presenter and, for several screens, the Session on the
 * target.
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
import com.zalbetec.comics.data.module.FeedbackActivityModule;
import com.zalbetec.comics.data.module.LoginActivityModule;
import com.zalbetec.comics.data.module.MainActivityModule;
import com.zalbetec.comics.data.module.OnboardingActivityModule;
import com.zalbetec.comics.data.module.PointHistoryActivityModule;
import com.zalbetec.comics.data.module.PointsActivityModule;
import com.zalbetec.comics.data.module.ReferralRegisterModule;
import com.zalbetec.comics.data.module.ReportModule;
import com.zalbetec.comics.data.module.UnlockEpisodeDialogModule;
import com.zalbetec.comics.data.module.UnlockEpisodeFailedDialogModule;
import com.zalbetec.comics.data.module.ValidatePurchaseModule;
import com.zalbetec.comics.data.module.VerificationDialogModule;
import com.zalbetec.comics.data.module.WebViewModule;
import com.zalbetec.comics.data.repository.UnlockEpisodeDialogRepository;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.data.repository.remote.UnlockEpisodeDialogApi;
import com.zalbetec.comics.presentation.bannerdialog.BannerApi;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogContract;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.bannerdialog.BannerModule;
import com.zalbetec.comics.presentation.bannerdialog.BannerModule_ProvideBannerApiFactory;
import com.zalbetec.comics.presentation.bannerdialog.BannerModule_ProvideBannerPresenterFactory;
import com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseInjectFragment_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpDialogFragment_MembersInjector;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabPresenterModule;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguagePresenterModule;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordModule;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListPresenterFactory;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailActivity;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailPresenterFactory;
import com.zalbetec.comics.presentation.onboarding.OnboardingActivity;
import com.zalbetec.comics.presentation.onboarding.OnboardingPresenterFactory;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.points.PointsModule;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryActivity;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryModule;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterActivity;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterContract;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterPresenterFactory;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterPresenterFactory_Factory;
import com.zalbetec.comics.presentation.report.ReportContract;
import com.zalbetec.comics.presentation.report.ReportDialogFragment;
import com.zalbetec.comics.presentation.report.ReportFieldInjector;
import com.zalbetec.comics.presentation.report.ReportPresenterFactory;
import com.zalbetec.comics.presentation.report.ReportPresenterFactory_Factory;
import com.zalbetec.comics.presentation.report.ReportRestInterface;
import com.zalbetec.comics.presentation.report.ReportServiceFactory;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogContract;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogInjector;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogLocalRepositoryFactory;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogPresenterFactory_Factory;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogRepositoryFactory;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeModule;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedApi;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogApiFactory;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogContract;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogInjector;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogPresenterFactory_Factory;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogPresenterModule;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogResourcesFactory;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseApi;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseContract;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseMembersInjector;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchasePresenterFactory_Factory;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchasePresenterModule;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseServiceFactory;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogApi;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogContract;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogPresenterFactory_Factory;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogPresenterModule;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogServiceFactory;
import com.zalbetec.comics.presentation.webview.WebViewActivity;
import com.zalbetec.comics.presentation.webview.WebViewActivityMembersInjector;
import com.zalbetec.comics.util.Analytics;
import com.zalbetec.comics.util.cache.CacheKey;
import com.zalbetec.comics.util.helper.AppHelper;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.billing.BillingManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import javax.inject.Provider;
import retrofit2.Retrofit;

// Dagger component of the app: its builder and the subcomponents for activities and dialogs.
public final class AppComponentImpl implements AppInjectorHolder {
  /**
   * Provider of the application object; the unlock-failed dialog subcomponent passes it to its
   * resources factory to build its BillingManager provider, rather than using Retrofit for that.
   */
  private Provider<ZalbetecApp> appProvider;

  /**
   * SchedulerTransformers provider passed to every presenter factory in the subcomponents below,
   * and also to the unlock-episode repository factory alongside the database.
   */
  private Provider<SchedulerTransformers> networkHelperProvider;

  /**
   * Analytics provider passed as the last argument to every presenter factory in the subcomponents
   * below.
   */
  private Provider<Analytics> analyticsProvider;

  /**
   * Database provider that the unlock-episode repository factory combines with the remote API
   * provider and the scheduler transformers.
   */
  private Provider<ZalbetecPersistenceDatabase> persistenceDatabase;

  /**
   * Provider of the Session. The provider itself is passed to every presenter factory below, and
   * its get() result is set on several screens through injector methods named injectSession,
   * injectAnalytics, injectPresenter and injectTracker.
   */
  private Provider<Session> sharedPreferencesProvider2;

  private Provider<AppHelper> appHelperProvider;

  /**
   * Retrofit provider; each dialog subcomponent builds its own memoized API or service provider
   * from it before building the presenter that depends on that service.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, CacheKey>> storeProvider;

  private Provider<String> stringProvider;

  private Provider<io.reactivex.Scheduler> ioScheduler;

  private Provider<MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory> mainActivityInjector;

  private Provider<com.google.android.gms.ads.InterstitialAd> interstitialAd;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<LoginActivityModule.LoginActivitySubcomponentBuilder.LoginActivitySubcomponentFactory> loginActivityInjector;

  private Provider<FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory> feedbackActivityInjector;

  private Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder> changeLanguageActivityInjector;

  /**
   * Application instance handed to the constructor by Builder.build; it is final, so it stays
   * fixed for the life of the component.
   */
  private final ZalbetecApp app;

  /**
   * Callable only from inside this class, here through Builder.build, which rejects a missing app
   * before this constructor runs.
   */
  private AppComponentImpl(ZalbetecApp appArg) {
    this.app = appArg;
  }

  /**
   * Creates the onboarding activity subcomponent. A null activity fails at once with a
   * NullPointerException, so no subcomponent is created. Each call pairs the activity with a new
   * OnboardingPresenterFactory module, so two activities never share a module instance.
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
   * Same create pattern as the onboarding factory: a null check on the activity, then a new
   * PointsModule for each call.
   */
  private final class PointsSubcomponentBuilder implements PointsActivityModule.PointsActivitySubcomponentBuilder.PointsActivitySubcomponentFactory {
    @Override
    public PointsActivityModule.PointsActivitySubcomponentBuilder create(
        PointsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PointsSubcomponent(new PointsModule(), activity);
    }
  }

  /**
   * Same create pattern: the activity is null-checked, then paired with a new PointHistoryModule
   * for each subcomponent.
   */
  private final class PointHistoryBuilder implements PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder.PointHistoryActivitySubcomponentFactory {
    @Override
    public PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder create(
        PointHistoryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PointHistorySubcomponentImpl(new PointHistoryModule(), activity);
    }
  }

  /**
   * Follows the same pattern, but this interface's create returns the subcomponent type itself
   * rather than a builder type. A new ChangePasswordModule is made for each call.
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
   * Null-checks the activity and returns a subcomponent built with a new
   * ChallengeGenreTabPresenterModule for each call.
   */
  private final class ChallengeGenreTabSubcomponentBuilder implements ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder {
    @Override
    public ChallengeGenreTabModule.ChallengeGenreTabSubcomponent create(
        ChallengeGenreTabActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChallengeGenreTabSubcomponentImpl(new ChallengeGenreTabPresenterModule(), activity);
    }
  }

  /**
   * Null-checks the activity and pairs it with a new ComicDetailPresenterFactory module for each
   * call.
   */
  private final class ComicDetailBuilder implements ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder.ComicDetailActivitySubcomponentFactory {
    @Override
    public ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder create(
        ComicDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ComicDetailSubcomponentImpl(new ComicDetailPresenterFactory(), activity);
    }
  }

  /**
   * Null-checks the activity and pairs it with a new ChapterListPresenterFactory module for each
   * call.
   */
  private final class ChapterListSubcomponentBuilder implements ChapterListActivityModule.ChapterListActivitySubcomponentBuilder.ChapterListActivitySubcomponentFactory {
    @Override
    public ChapterListActivityModule.ChapterListActivitySubcomponentBuilder create(
        ChapterListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChapterListSubcomponentImpl(new ChapterListPresenterFactory(), activity);
    }
  }

  /**
   * Null-checks the activity and returns a subcomponent built with a new
   * ChangeLanguagePresenterModule for each call.
   */
  private final class ChangeLanguageSubcomponentFactory implements ChangeLanguageModule.ChangeLanguageSubcomponent.Builder {
    @Override
    public ChangeLanguageModule.ChangeLanguageSubcomponent create(
        ChangeLanguageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChangeLanguageSubcomponentImpl(new ChangeLanguagePresenterModule(), activity);
    }
  }

  /**
   * Two-step builder in which seedInstance must run before build. It is static, so it needs no
   * enclosing component, and it is the only place shown here that calls the private constructor.
   * Calling seedInstance twice keeps the last app passed in.
   */
  private static final class Builder extends AppInjectorHolder.AppInjectorHolderBase {
    private ZalbetecApp app;

    @Override
    public void seedInstance(ZalbetecApp appArgument) {
      // A null app fails here with a NullPointerException, at the seed step rather than later at
      // build.
      this.app = Preconditions.checkNotNull(appArgument);
    }

    @Override
    public AppInjectorHolder build() {
      // Throws IllegalStateException naming ZalbetecApp when seedInstance never ran, so a missing
      // seed stops before any component exists.
      Preconditions.checkBuilderRequirement(app, ZalbetecApp.class);
      return new AppComponentImpl(app);
    }
  }

  /**
   * Wires a ReportDialogFragment. The constructor builds the memoized providers once, and inject
   * may then be called to fill fragments from them.
   */
  private final class ReportSubcomponentImpl implements ReportModule.ReportSubcomponent {
    /**
     * Memoized REST interface built from the module and Retrofit; it must be assigned before the
     * presenter provider, which receives it.
     */
    private Provider<ReportRestInterface> reportPresenterProvider;

    private Provider<ReportContract.ReportPresenterContract> reportSubcomponentFactoryProvider;

    private ReportSubcomponentImpl(ReportPresenterFactory reportPresenterFactoryArg,
        ReportDialogFragment reportDialogFragmentArg) {

      initialize(reportPresenterFactoryArg, reportDialogFragmentArg);
    }

    /**
     * Each call builds a new DispatchingAndroidInjector from activityInjectorMap() and an empty
     * string-keyed map, so the injector is not cached between inject calls.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReportPresenterFactory reportPresenterFactoryArg,
        final ReportDialogFragment reportDialogFragmentArg) {

      // DoubleCheck memoizes. The first get() calls the factory, every later get() on this
      // subcomponent returns the same object, and locking ensures that concurrent first calls
      // still create only one.
      this.reportPresenterProvider = DoubleCheck.provider(ReportServiceFactory.create(reportPresenterFactoryArg, retrofitProvider));
      // Reads the field assigned on the line above; with the two lines swapped, the factory would
      // receive null. The presenter draws on five inputs: the module, the REST interface, Session,
      // scheduler transformers and analytics.
      this.reportSubcomponentFactoryProvider = DoubleCheck.provider(ReportPresenterFactory_Factory.create(reportPresenterFactoryArg, reportPresenterProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ReportDialogFragment fragment) {
      injectReportDialogFragment(fragment);
    }

    private ReportDialogFragment injectReportDialogFragment(
        ReportDialogFragment reportDialogFragment) {
      // Steps run in this order: fragment injector, then presenter, then Session. Because the
      // presenter provider is memoized, a second fragment injected through the same subcomponent
      // receives the same presenter instance.
      BaseInjectFragment_MembersInjector.injectFragmentInjector(reportDialogFragment, fragmentInjector());
      BaseMvpDialogFragment_MembersInjector.injectPresenter(reportDialogFragment, reportSubcomponentFactoryProvider.get());
      ReportFieldInjector.injectSession(reportDialogFragment, sharedPreferencesProvider2.get());
      return reportDialogFragment;
    }
  }

  /**
   * Null-checks the fragment and builds a new ReportPresenterFactory module for each subcomponent,
   * so separate report subcomponents never share a presenter.
   */
  private final class ReportSubcomponentFactory implements ReportModule.ReportSubcomponent.Builder {
    @Override
    public ReportModule.ReportSubcomponent create(ReportDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReportSubcomponentImpl(new ReportPresenterFactory(), fragment);
    }
  }

  /**
   * Wires an UnlockEpisodeFailedDialogFragment. Its presenter needs two memoized providers from
   * the module: an API built from Retrofit and a BillingManager built from the application.
   */
  private final class UnlockEpisodeFailedDialogSubcomponentImpl implements UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent {
    private Provider<UnlockEpisodeFailedApi> unlockEpisodePresenterProvider;

    /**
     * BillingManager provider produced by the resources factory from appProvider; it is memoized
     * like the API, so one instance serves this subcomponent.
     */
    private Provider<BillingManager> dialogHelperProvider;

    private Provider<UnlockEpisodeFailedDialogContract.Presenter> unlockEpisodeFailedFactoryProvider;

    private UnlockEpisodeFailedDialogSubcomponentImpl(UnlockEpisodeFailedDialogPresenterModule unlockEpisodeFailedDialogModuleArg,
        UnlockEpisodeFailedDialogFragment unlockEpisodeFailedDialogFragmentArg) {

      initialize(unlockEpisodeFailedDialogModuleArg, unlockEpisodeFailedDialogFragmentArg);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final UnlockEpisodeFailedDialogPresenterModule unlockEpisodeFailedDialogModuleArg,
        final UnlockEpisodeFailedDialogFragment unlockEpisodeFailedDialogFragmentArg) {

      // Both this line and the next must run before the presenter line, because the presenter
      // factory receives the two fields they set.
      this.unlockEpisodePresenterProvider = DoubleCheck.provider(UnlockEpisodeFailedDialogApiFactory.create(unlockEpisodeFailedDialogModuleArg, retrofitProvider));
      this.dialogHelperProvider = DoubleCheck.provider(UnlockEpisodeFailedDialogResourcesFactory.create(unlockEpisodeFailedDialogModuleArg, appProvider));
      // Six inputs, for example: module, API provider, BillingManager provider, Session, scheduler
      // transformers and analytics. Every provider is memoized, so repeated inject calls reuse one
      // presenter.
      this.unlockEpisodeFailedFactoryProvider = DoubleCheck.provider(UnlockEpisodeFailedDialogPresenterFactory_Factory.create(unlockEpisodeFailedDialogModuleArg, unlockEpisodePresenterProvider, dialogHelperProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(UnlockEpisodeFailedDialogFragment fragment) {
      injectUnlockEpisodeFailedDialogFragment(fragment);
    }

    private UnlockEpisodeFailedDialogFragment injectUnlockEpisodeFailedDialogFragment(
        UnlockEpisodeFailedDialogFragment unlockEpisodeFailedDialogFragment) {
      // Sets the fragment injector first, then the memoized presenter, then the Session, following
      // the same order as the report dialog.
      BaseInjectFragment_MembersInjector.injectFragmentInjector(unlockEpisodeFailedDialogFragment, fragmentInjector());
      BaseMvpDialogFragment_MembersInjector.injectPresenter(unlockEpisodeFailedDialogFragment, unlockEpisodeFailedFactoryProvider.get());
      // The Session instance goes in through a method named injectAnalytics.
      UnlockEpisodeFailedDialogInjector.injectAnalytics(unlockEpisodeFailedDialogFragment, sharedPreferencesProvider2.get());
      return unlockEpisodeFailedDialogFragment;
    }
  }

  /**
   * Null-checks the fragment and creates a new UnlockEpisodeFailedDialogPresenterModule for each
   * subcomponent.
   */
  private final class UnlockEpisodeFailedDialogSubcomponentFactory implements UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder {
    @Override
    public UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent create(
        UnlockEpisodeFailedDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new UnlockEpisodeFailedDialogSubcomponentImpl(new UnlockEpisodeFailedDialogPresenterModule(), fragment);
    }
  }

  /**
   * Wires an UnlockEpisodeDialogFragment through a three-link chain: remote API, then a repository
   * that combines it with the local database, then the presenter over that repository.
   */
  private final class UnlockEpisodeDialogSubcomponentImpl implements UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent {
    private Provider<UnlockEpisodeDialogApi> unlockEpisodeApiProvider;

    private Provider<UnlockEpisodeDialogRepository> unlockEpisodeRepositoryProvider;

    private Provider<UnlockEpisodeDialogContract.UnlockEpisodeDialogPresenterContract> unlockEpisodeFactoryProvider;

    private UnlockEpisodeDialogSubcomponentImpl(UnlockEpisodeModule unlockEpisodeModuleArg,
        UnlockEpisodeDialogFragment unlockEpisodeDialogFragmentArg) {

      initialize(unlockEpisodeModuleArg, unlockEpisodeDialogFragmentArg);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UnlockEpisodeModule unlockEpisodeModuleArg,
        final UnlockEpisodeDialogFragment unlockEpisodeDialogFragmentArg) {

      // UnlockEpisodeDialogRepositoryFactory supplies the UnlockEpisodeDialogApi provider here,
      // built from the module and Retrofit.
      this.unlockEpisodeApiProvider = DoubleCheck.provider(UnlockEpisodeDialogRepositoryFactory.create(unlockEpisodeModuleArg, retrofitProvider));
      // Second link: combines the database, the memoized API from the line above and the scheduler
      // transformers. The line above must run first, or this factory would capture null.
      this.unlockEpisodeRepositoryProvider = DoubleCheck.provider(UnlockEpisodeDialogLocalRepositoryFactory.create(unlockEpisodeModuleArg, persistenceDatabase, unlockEpisodeApiProvider, networkHelperProvider));
      // Third link: the presenter receives the repository, not the API directly. The order is
      // fixed: API, then repository, then presenter, because each line reads the field set by the
      // one before it.
      this.unlockEpisodeFactoryProvider = DoubleCheck.provider(UnlockEpisodeDialogPresenterFactory_Factory.create(unlockEpisodeModuleArg, unlockEpisodeRepositoryProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(UnlockEpisodeDialogFragment fragment) {
      injectUnlockEpisodeDialogFragment(fragment);
    }

    private UnlockEpisodeDialogFragment injectUnlockEpisodeDialogFragment(
        UnlockEpisodeDialogFragment unlockEpisodeDialogFragment) {
      // Sets the fragment injector, then the presenter, then the Session through injectAnalytics,
      // matching the unlock-failed dialog.
      BaseInjectFragment_MembersInjector.injectFragmentInjector(unlockEpisodeDialogFragment, fragmentInjector());
      BaseMvpDialogFragment_MembersInjector.injectPresenter(unlockEpisodeDialogFragment, unlockEpisodeFactoryProvider.get());
      UnlockEpisodeDialogInjector.injectAnalytics(unlockEpisodeDialogFragment, sharedPreferencesProvider2.get());
      return unlockEpisodeDialogFragment;
    }
  }

  /**
   * Null-checks the fragment and creates a new UnlockEpisodeModule for each subcomponent, so each
   * subcomponent has its own API, repository and presenter chain.
   */
  private final class UnlockEpisodeDialogSubcomponentFactory implements UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder {
    @Override
    public UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent create(
        UnlockEpisodeDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new UnlockEpisodeDialogSubcomponentImpl(new UnlockEpisodeModule(), fragment);
    }
  }

  /**
   * Wires a ValidatePurchaseDialogFragment with a two-step chain: a Retrofit-backed service, then
   * a presenter that takes that service.
   */
  private final class ValidatePurchaseSubcomponentImpl implements ValidatePurchaseModule.ValidatePurchaseSubcomponent {
    private Provider<ValidatePurchaseApi> validatePurchasePresenterProvider;

    private Provider<ValidatePurchaseContract.Presenter> validatePurchaseFactoryProvider;

    private ValidatePurchaseSubcomponentImpl(ValidatePurchasePresenterModule validatePurchaseModuleArg,
        ValidatePurchaseDialogFragment validatePurchaseDialogFragmentArg) {

      initialize(validatePurchaseModuleArg, validatePurchaseDialogFragmentArg);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ValidatePurchasePresenterModule validatePurchaseModuleArg,
        final ValidatePurchaseDialogFragment validatePurchaseDialogFragmentArg) {

      // Assigned before the presenter provider, which receives this memoized service.
      this.validatePurchasePresenterProvider = DoubleCheck.provider(ValidatePurchaseServiceFactory.create(validatePurchaseModuleArg, retrofitProvider));
      // Five inputs: module, service, Session, scheduler transformers and analytics, all memoized
      // per subcomponent.
      this.validatePurchaseFactoryProvider = DoubleCheck.provider(ValidatePurchasePresenterFactory_Factory.create(validatePurchaseModuleArg, validatePurchasePresenterProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ValidatePurchaseDialogFragment fragment) {
      injectValidatePurchaseDialogFragment(fragment);
    }

    private ValidatePurchaseDialogFragment injectValidatePurchaseDialogFragment(
        ValidatePurchaseDialogFragment validatePurchaseDialogFragment) {
      BaseInjectFragment_MembersInjector.injectFragmentInjector(validatePurchaseDialogFragment, fragmentInjector());
      BaseMvpDialogFragment_MembersInjector.injectPresenter(validatePurchaseDialogFragment, validatePurchaseFactoryProvider.get());
      // A second, separate call after the base presenter is set; it passes the Session through a
      // method named injectPresenter on ValidatePurchaseMembersInjector.
      ValidatePurchaseMembersInjector.injectPresenter(validatePurchaseDialogFragment, sharedPreferencesProvider2.get());
      return validatePurchaseDialogFragment;
    }
  }

  /**
   * Null-checks the fragment and creates a new ValidatePurchasePresenterModule for each
   * subcomponent.
   */
  private final class ValidatePurchaseSubcomponentFactory implements ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder {
    @Override
    public ValidatePurchaseModule.ValidatePurchaseSubcomponent create(
        ValidatePurchaseDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ValidatePurchaseSubcomponentImpl(new ValidatePurchasePresenterModule(), fragment);
    }
  }

  /**
   * Wires a BannerDialogFragment. Unlike the report and unlock dialogs, inject sets only the
   * fragment injector and the presenter, although the presenter factory still receives the Session
   * provider.
   */
  private final class BannerDialogSubcomponentImpl implements BannerDialogModule.BannerDialogSubcomponent {
    private Provider<BannerApi> bannerPresenterProvider;

    private Provider<BannerDialogContract.Presenter> bannerFactoryProvider;

    private BannerDialogSubcomponentImpl(BannerModule bannerModuleArg,
        BannerDialogFragment bannerDialogFragmentArg) {

      initialize(bannerModuleArg, bannerDialogFragmentArg);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BannerModule bannerModuleArg,
        final BannerDialogFragment bannerDialogFragmentArg) {

      // The BannerApi comes from the module's API factory over Retrofit; it must be assigned
      // before the presenter line, which passes it on.
      this.bannerPresenterProvider = DoubleCheck.provider(BannerModule_ProvideBannerApiFactory.create(bannerModuleArg, retrofitProvider));
      // Built from the module, the memoized BannerApi, Session, scheduler transformers and
      // analytics.
      this.bannerFactoryProvider = DoubleCheck.provider(BannerModule_ProvideBannerPresenterFactory.create(bannerModuleArg, bannerPresenterProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(BannerDialogFragment fragment) {
      injectBannerDialogFragment(fragment);
    }

    private BannerDialogFragment injectBannerDialogFragment(BannerDialogFragment bannerDialogFragment) {
      // No Session is set on this fragment; only the injector and the memoized presenter are
      // applied, in that order.
      BaseInjectFragment_MembersInjector.injectFragmentInjector(bannerDialogFragment, fragmentInjector());
      BaseMvpDialogFragment_MembersInjector.injectPresenter(bannerDialogFragment, bannerFactoryProvider.get());
      return bannerDialogFragment;
    }
  }

  /**
   * Null-checks the fragment and creates a new BannerModule for each subcomponent.
   */
  private final class BannerDialogBuilder implements BannerDialogModule.BannerDialogSubcomponent.Builder {
    @Override
    public BannerDialogModule.BannerDialogSubcomponent create(BannerDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BannerDialogSubcomponentImpl(new BannerModule(), fragment);
    }
  }

  /**
   * Wires a VerificationDialogFragment with the same two-provider shape as the banner dialog: a
   * service from Retrofit, then a presenter over it.
   */
  private final class VerificationDialogSubcomponentImpl implements VerificationDialogModule.VerificationDialogSubcomponent {
    private Provider<VerificationDialogApi> verificationPresenterProvider;

    private Provider<VerificationDialogContract.Presenter> verificationFactoryProvider;

    private VerificationDialogSubcomponentImpl(VerificationDialogPresenterModule verificationDialogModuleArg,
        VerificationDialogFragment verificationDialogFragmentArg) {

      initialize(verificationDialogModuleArg, verificationDialogFragmentArg);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VerificationDialogPresenterModule verificationDialogModuleArg,
        final VerificationDialogFragment verificationDialogFragmentArg) {

      // Assigned first because the presenter factory on the next line captures this field.
      this.verificationPresenterProvider = DoubleCheck.provider(VerificationDialogServiceFactory.create(verificationDialogModuleArg, retrofitProvider));
      // Built from the module, the memoized service, Session, scheduler transformers and
      // analytics.
      this.verificationFactoryProvider = DoubleCheck.provider(VerificationDialogPresenterFactory_Factory.create(verificationDialogModuleArg, verificationPresenterProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(VerificationDialogFragment fragment) {
      injectVerificationDialogFragment(fragment);
    }

    private VerificationDialogFragment injectVerificationDialogFragment(
        VerificationDialogFragment verificationDialogFragment) {
      // Sets only the fragment injector and the presenter; this dialog receives no Session field.
      BaseInjectFragment_MembersInjector.injectFragmentInjector(verificationDialogFragment, fragmentInjector());
      BaseMvpDialogFragment_MembersInjector.injectPresenter(verificationDialogFragment, verificationFactoryProvider.get());
      return verificationDialogFragment;
    }
  }

  /**
   * Null-checks the fragment and creates a new VerificationDialogPresenterModule for each
   * subcomponent.
   */
  private final class VerificationDialogBuilder implements VerificationDialogModule.VerificationDialogSubcomponent.Builder {
    @Override
    public VerificationDialogModule.VerificationDialogSubcomponent create(
        VerificationDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VerificationDialogSubcomponentImpl(new VerificationDialogPresenterModule(), fragment);
    }
  }

  /**
   * Wires a WebViewActivity. It holds no providers, so everything it sets is fetched during
   * inject.
   */
  private final class WebViewSubcomponentImpl implements WebViewModule.WebViewSubcomponent {
    private WebViewSubcomponentImpl(WebViewActivity webViewActivityArg) {

    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    /**
     * Sets the fragment injector, then the Session; this screen gets no presenter.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity webViewActivity) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(webViewActivity, fragmentInjector());
      WebViewActivityMembersInjector.injectSession(webViewActivity, sharedPreferencesProvider2.get());
      return webViewActivity;
    }
  }

  /**
   * Null-checks the activity; unlike the other factories, no module is created, because this
   * subcomponent builds nothing in advance.
   */
  private final class WebViewSubcomponentFactory implements WebViewModule.WebViewSubcomponent.Builder {
    @Override
    public WebViewModule.WebViewSubcomponent create(WebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WebViewSubcomponentImpl(activity);
    }
  }

  /**
   * Wires a ReferralRegisterActivity. Its presenter needs no API or Retrofit provider, only
   * Session, scheduler transformers and analytics.
   */
  private final class ReferralRegisterSubcomponentImpl implements ReferralRegisterModule.ReferralRegisterSubcomponent {
    private Provider<ReferralRegisterContract.Presenter> referralFactoryProvider;

    private ReferralRegisterSubcomponentImpl(ReferralRegisterPresenterFactory referralRegisterPresenterFactoryArg,
        ReferralRegisterActivity referralRegisterActivityArg) {

      initialize(referralRegisterPresenterFactoryArg, referralRegisterActivityArg);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final ReferralRegisterPresenterFactory referralRegisterPresenterFactoryArg,
        final ReferralRegisterActivity referralRegisterActivityArg) {

      // The only provider in this subcomponent; it is memoized, so every activity injected through
      // one subcomponent shares a single presenter.
      this.referralFactoryProvider = DoubleCheck.provider(ReferralRegisterPresenterFactory_Factory.create(referralRegisterPresenterFactoryArg, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ReferralRegisterActivity activity) {
      injectReferralRegisterActivity(activity);
    }

    private ReferralRegisterActivity injectReferralRegisterActivity(
        ReferralRegisterActivity referralRegisterActivity) {
      // Sets the fragment injector first, then the Session through injectTracker, then the
      // presenter. The Session is set before the presenter here, unlike the dialogs, where the
      // presenter comes first.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(referralRegisterActivity, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(referralRegisterActivity, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(referralRegisterActivity, referralFactoryProvider.get());
      return referralRegisterActivity;
    }
  }

  /**
   * Null-checks the activity and creates a new ReferralRegisterPresenterFactory module for each
   * subcomponent.
   */
  private final class ReferralRegisterSubcomponentFactory implements ReferralRegisterModule.ReferralRegisterSubcomponent.Builder {
    @Override
    public ReferralRegisterModule.ReferralRegisterSubcomponent create(
        ReferralRegisterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ReferralRegisterSubcomponentImpl(new ReferralRegisterPresenterFactory(), activity);
    }
  }
}
