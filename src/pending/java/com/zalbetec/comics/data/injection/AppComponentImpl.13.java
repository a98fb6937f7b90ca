/*
 * Wires the comics app's screens to their dependencies through dependency injection. A builder
 * seeded with the ZalbetecApp instance creates the component. The component holds providers for
 * app-wide objects (Retrofit, the network and analytics helpers, the preference helper, two
 * databases, a base URL string) and providers of per-screen subcomponent factories. A factory's
 * create call rejects a null activity or fragment and builds a subcomponent with a new module,
 * whose constructor runs initialize to chain memoizing providers from the module's factories and
 * the shared providers. Calling inject then sets the screen's fragment injector, tracker and
 * presenter, in that order. Fragment injectors dispatch on the fragment's class through a
 * class-keyed map of factories, which the login subcomponent extends with its two fragments.
 */
package com.zalbetec.comics.data.injection;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailActivity;
import com.zalbetec.comics.presentation.comments.CommentActivity;
import com.zalbetec.comics.presentation.download.DownloadActivity;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessActivity;
import com.zalbetec.comics.presentation.editavatar.EditAvatarActivity;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationActivity;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsActivity;
import com.zalbetec.comics.presentation.feedback.FeedbackActivity;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordActivity;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.myaccount.MyAccountActivity;
import com.zalbetec.comics.presentation.newrelease.NewReleaseActivity;
import com.zalbetec.comics.presentation.notification.NotificationActivity;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersActivity;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsActivity;
import com.zalbetec.comics.presentation.offlineread.OfflineReadActivity;
import com.zalbetec.comics.presentation.onboarding.OnboardingActivity;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryActivity;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebActivity;
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationActivity;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterActivity;
import com.zalbetec.comics.presentation.register.RegisterActivity;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveActivity;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputActivity;
import com.zalbetec.comics.presentation.webview.WebViewActivity;
import com.zalbetec.comics.service.download.DownloadService;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

public final class AppComponentImpl implements AppInjectorHolder {
  /**
   * Providers like this one yield the factory that builds a per-screen subcomponent; they are the
   * values of the class-keyed injector map that dispatches injection by the runtime class of the
   * activity, service or fragment.
   */
  private Provider<com.zalbetec.comics.data.module.BindExclusiveComicsActivity.ExclusiveComicsActivitySubcomponent.Factory> exclusiveComicsActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindPremiumSubscriptionActivity.PremiumSubscriptionActivitySubcomponent.Factory> premiumSubscriptionActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindPremiumInformationActivity.PremiumInformationActivitySubcomponent.Factory> premiumInformationActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindEditAvatarActivity.EditAvatarActivitySubcomponent.Factory> editAvatarActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindChangePasswordActivity.ChangePasswordActivitySubcomponent.Factory> changePasswordActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindPremiumFromWebActivity.PremiumFromWebActivitySubcomponent.Factory> premiumFromWebActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindUnlockEpisodeExclusiveActivity.UnlockEpisodeExclusiveActivitySubcomponent.Factory> unlockEpisodeExclusiveActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindPointHistoryActivity.PointHistoryActivitySubcomponent.Factory> pointHistoryActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindPointsActivity.PointsActivitySubcomponent.Factory> pointsActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindOnboardingActivity.OnboardingActivitySubcomponent.Factory> onboardingActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindReferralRegisterActivity.ReferralRegisterActivitySubcomponent.Factory> referralRegisterActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindWebViewActivity.WebViewActivitySubcomponent.Factory> webViewActivityInjector;

  /**
   * Dialog-fragment factory providers sit in the same class-keyed map as the activity ones, so any
   * screen whose fragment injector uses that map can inject these dialogs.
   */
  private Provider<com.zalbetec.comics.data.module.BindVerificationDialogFragment.VerificationDialogFragmentSubcomponent.Factory> verificationDialogInjector;

  private Provider<com.zalbetec.comics.data.module.BindBannerDialogFragment.BannerDialogFragmentSubcomponent.Factory> bannerDialogInjector;

  private Provider<com.zalbetec.comics.data.module.BindValidatePurchaseDialogFragment.ValidatePurchaseDialogFragmentSubcomponent.Factory> validatePurchaseBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.BindUnlockEpisodeDialogFragment.UnlockEpisodeDialogFragmentSubcomponent.Factory> unlockEpisodeDialogInjector;

  private Provider<com.zalbetec.comics.data.module.BindUnlockEpisodeFailedDialogFragment.UnlockEpisodeFailedDialogFragmentSubcomponent.Factory> unlockEpisodeFailedDialogInjector;

  private Provider<com.zalbetec.comics.data.module.BindReportDialogFragment.ReportDialogFragmentSubcomponent.Factory> reportSubcomponentFactory;

  /**
   * App-wide dependencies that the subcomponents below read straight from this enclosing instance
   * instead of owning copies.
   */
  private Provider<com.zalbetec.comics.util.network.NetworkHelper> networkHelperProvider;

  private Provider<com.zalbetec.comics.util.AnalyticsHelper> analyticsProvider;

  private Provider<ZalbetecPersistenceDatabase> persistenceDatabaseProvider;

  /**
   * Supplies the PreferenceHelper, which inject methods pass in twice: as the screen's tracker and
   * as a presenter constructor argument.
   */
  private Provider<com.zalbetec.comics.util.preference.PreferenceHelper> sharedPreferencesProvider2;

  private Provider<String> stringConfigProvider;

  private Provider<ZalbetecBiDatabase> biDatabaseProvider;

  /**
   * Every service provider built in the subcomponents below (feedback, login, user remote data
   * source, login-with-email, register) is created from this Retrofit provider.
   */
  private Provider<retrofit2.Retrofit> retrofitProvider;

  /**
   * Passed to the login, login-with-email and referral presenters but not to the feedback
   * presenter.
   */
  private Provider<String> baseUrl;

  /**
   * Activity factory providers reach the subcomponents through the dispatching injector map rather
   * than being called directly in this class.
   */
  private Provider<com.zalbetec.comics.data.module.BindMainActivity.MainActivitySubcomponent.Factory> mainActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindLoginActivity.LoginActivitySubcomponent.Factory> loginActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindFeedbackActivity.FeedbackActivitySubcomponent.Factory> feedbackActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindChangeLanguageActivity.ChangeLanguageActivitySubcomponent.Factory> changeLanguageActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindChapterListActivity.ChapterListActivitySubcomponent.Factory> chapterListActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindComicDetailActivity.ComicDetailActivitySubcomponent.Factory> comicDetailActivityInjector;

  private Provider<com.zalbetec.comics.data.module.BindReadPageActivity.ReadPageActivitySubcomponent.Factory> readPageActivityInjector;

  /**
   * Application instance handed over by the builder; set once in the constructor and final
   * afterwards.
   */
  private final ZalbetecApp app;

  /**
   * Private, so instances come from AppComponentBuilder.build, which has already checked that app
   * is non-null.
   */
  private AppComponentImpl(ZalbetecApp app) {
    this.app = app;
  }

  /**
   * Builds the banner dialog's subcomponent; this factory is what bannerDialogInjector is meant to
   * supply for BannerDialogFragment keys.
   */
  private final class BannerDialogSubcomponentFactory implements com.zalbetec.comics.data.module.BindBannerDialogFragment.BannerDialogFragmentSubcomponent.Factory {
    @Override
    public com.zalbetec.comics.data.module.BindBannerDialogFragment.BannerDialogFragmentSubcomponent create(com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment fragment) {
      // A null fragment fails here with a NullPointerException before any module or subcomponent
      // is built.
      Preconditions.checkNotNull(fragment);
      // A new BannerDialogModule per call keeps module state from being shared between two dialog
      // instances.
      return new BannerDialogSubcomponentImpl(new com.zalbetec.comics.data.module.BannerDialogModule(), fragment);
    }
  }

  /**
   * Each create call pairs the given genre-tab activity with its own ChallengeGenreTabModule, so
   * two open tab activities get separate subcomponents.
   */
  private final class ChallengeGenreTabSubcomponentFactory implements com.zalbetec.comics.data.module.BindChallengeGenreTabActivity.ChallengeGenreTabActivitySubcomponent.Factory {
    @Override
    public com.zalbetec.comics.data.module.BindChallengeGenreTabActivity.ChallengeGenreTabActivitySubcomponent create(ChallengeGenreTabActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChallengeGenreTabSubcomponentImpl(new com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule(), activity);
    }
  }

  /**
   * Same pattern as the other activity factories: null check, then a subcomponent tied to a fresh
   * ComicDetailModule.
   */
  private final class ComicDetailSubcomponentFactory implements com.zalbetec.comics.data.module.BindComicDetailActivity.ComicDetailActivitySubcomponent.Factory {
    @Override
    public com.zalbetec.comics.data.module.BindComicDetailActivity.ComicDetailActivitySubcomponent create(ComicDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ComicDetailSubcomponentImpl(new com.zalbetec.comics.presentation.comicdetail.ComicDetailModule(), activity);
    }
  }

  /**
   * Creates the chapter list subcomponent; like its siblings it throws on a null activity instead
   * of building a half-wired one.
   */
  private final class ChapterListSubcomponentFactory implements com.zalbetec.comics.data.module.BindChapterListActivity.ChapterListActivitySubcomponent.Factory {
    @Override
    public com.zalbetec.comics.data.module.BindChapterListActivity.ChapterListActivitySubcomponent create(ChapterListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChapterListSubcomponentImpl(new com.zalbetec.comics.presentation.chapterlist.ChapterListModule(), activity);
    }
  }

  /**
   * Requires seedInstance before build; calling seedInstance again simply replaces the stored app.
   */
  private static final class AppComponentBuilder extends AppInjectorHolder.AppInjectorHolderBase {
    private ZalbetecApp app;

    @Override
    public void seedInstance(ZalbetecApp app) {
      // Fails immediately on a null app so the error points at the seeding call rather than at
      // build.
      this.app = Preconditions.checkNotNull(app);
    }

    @Override
    public AppInjectorHolder build() {
      // Throws IllegalStateException when seedInstance was never called, so a component is never
      // constructed without its application.
      Preconditions.checkBuilderRequirement(app, ZalbetecApp.class);
      return new AppComponentImpl(app);
    }
  }

  /**
   * One instance per FeedbackActivity; its memoized providers mean the presenter and service are
   * created once per subcomponent and reused if inject runs again on it.
   */
  private final class FeedbackSubcomponentImpl implements com.zalbetec.comics.data.module.BindFeedbackActivity.FeedbackActivitySubcomponent {
    private Provider<com.zalbetec.comics.presentation.feedback.FeedbackService> feedbackServiceProvider;

    private Provider<com.zalbetec.comics.presentation.feedback.FeedbackContract.Presenter> presenterProvider;

    private FeedbackSubcomponentImpl(com.zalbetec.comics.presentation.feedback.FeedbackModule module, FeedbackActivity activity) {
      initialize(module, activity);
    }

    /**
     * Builds a new dispatching injector on every call from the shared class-keyed factories, with
     * no string-keyed factories, so fragments in this activity resolve only by their class.
     */
    private DispatchingAndroidInjector<Fragment> feedbackFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
    }

    private void initialize(com.zalbetec.comics.presentation.feedback.FeedbackModule module, FeedbackActivity activity) {
      // The service provider is assigned inside the argument list, so the field is set before the
      // presenter factory receives it; the presenter also gets the preference, network and
      // analytics providers.
      presenterProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.feedback.FeedbackModule_ProvidePresenterFactory.create(module,
          feedbackServiceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.feedback.FeedbackModule_ProvideFeedbackServiceFactory.create(module, retrofitProvider)),
          sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(FeedbackActivity activity) {
      injectFeedbackActivity(activity);
    }

    /**
     * The fragment injector is set first, then the tracker and presenter; both get() calls go
     * through providers, and the presenter one is memoized so repeated injection reuses the same
     * presenter.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity activity) {
      com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, feedbackFragmentInjector());
      // The tracker slot receives the same PreferenceHelper instance the presenter depends on.
      com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector.injectTracker(activity, sharedPreferencesProvider2.get());
      com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
      return activity;
    }
  }

  private final class FeedbackSubcomponentFactory implements com.zalbetec.comics.data.module.BindFeedbackActivity.FeedbackActivitySubcomponent.Factory {
    @Override
    public com.zalbetec.comics.data.module.BindFeedbackActivity.FeedbackActivitySubcomponent create(FeedbackActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FeedbackSubcomponentImpl(new com.zalbetec.comics.presentation.feedback.FeedbackModule(), activity);
    }
  }

  /**
   * Login screen subcomponent that also owns the factories for the two fragments it hosts, and
   * exposes them to its fragments through loginInjectorFactories.
   */
  private final class LoginSubcomponentImpl implements com.zalbetec.comics.data.module.BindLoginActivity.LoginActivitySubcomponent {
    /**
     * Filled with an anonymous provider whose get returns a new factory each call; nothing is
     * cached because the factories hold no state of their own.
     */
    private Provider<com.zalbetec.comics.presentation.login.BindReferralFragment.ReferralFragmentSubcomponent.Factory> referralFragmentInjector;

    private Provider<com.zalbetec.comics.presentation.login.BindLoginWithEmailFragment.LoginWithEmailFragmentSubcomponent.Factory> loginWithEmailFragmentInjector;

    /**
     * Memoized within this subcomponent and fed into userRepositoryProvider, so the repository and
     * its data source are built once per login screen.
     */
    private Provider<com.zalbetec.comics.data.repository.remote.UserRemoteDataSource> userRemoteDataSourceProvider;

    private Provider<com.zalbetec.comics.data.repository.UserRepository> userRepositoryProvider;

    private Provider<com.zalbetec.comics.presentation.login.LoginService> loginServiceProvider;

    private Provider<com.zalbetec.comics.presentation.login.LoginContract.Presenter> presenterProvider;

    private LoginSubcomponentImpl(com.zalbetec.comics.presentation.login.LoginModule module, LoginActivity activity) {
      initialize(module, activity);
    }

    // The app-wide injector factories plus the ones for the fragments hosted by this activity.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> loginInjectorFactories() {
      // The size hint 45 matches the entry count: 43 app-wide keys plus ReferralFragment and
      // LoginWithEmailFragment. The raw Provider casts are needed because Java generics are
      // invariant, so a provider of a specific factory type is not a provider of
      // AndroidInjector.Factory<?> without them.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(45)
          .put(MainActivity.class, (Provider) mainActivityInjector)
          .put(LoginActivity.class, (Provider) loginActivityInjector)
          .put(FeedbackActivity.class, (Provider) feedbackActivityInjector)
          .put(ChangeLanguageActivity.class, (Provider) changeLanguageActivityInjector)
          .put(ChapterListActivity.class, (Provider) chapterListActivityInjector)
          .put(ComicDetailActivity.class, (Provider) comicDetailActivityInjector)
          .put(ReadPageActivity.class, (Provider) readPageActivityInjector)
          .put(NewReleaseActivity.class, (Provider) newReleaseActivityInjector)
          .put(RegisterActivity.class, (Provider) registerActivityInjector)
          .put(SingleFragmentActivity.class, (Provider) singleFragmentActivityInjector)
          .put(ChallengeGenreTabActivity.class, (Provider) challengeGenreTabActivityInjector)
          .put(CommentActivity.class, (Provider) commentActivityInjector)
          .put(InviteFriendsActivity.class, (Provider) inviteFriendsActivityInjector)
          .put(ForgotPasswordActivity.class, (Provider) forgotPasswordActivityInjector)
          .put(SeeAllChallengeActivity.class, (Provider) seeAllChallengeActivityInjector)
          .put(VerificationInputActivity.class, (Provider) verificationInputActivityInjector)
          .put(DownloadActivity.class, (Provider) downloadActivityInjector)
          .put(OfflineComicsActivity.class, (Provider) offlineComicsActivityInjector)
          .put(OfflineChaptersActivity.class, (Provider) offlineChaptersActivityInjector)
          .put(OfflineReadActivity.class, (Provider) offlineReadActivityInjector)
          .put(NotificationActivity.class, (Provider) notificationActivityInjector)
          .put(DownloadService.class, (Provider) downloadServiceInjector)
          .put(MyAccountActivity.class, (Provider) myAccountActivityInjector)
          .put(EditPersonalInformationActivity.class, (Provider) editPersonalInformationActivityInjector)
          .put(EarlyAccessActivity.class, (Provider) earlyAccessActivityInjector)
          .put(ExclusiveComicsActivity.class, (Provider) exclusiveComicsActivityInjector)
          .put(PremiumSubscriptionActivity.class, (Provider) premiumSubscriptionActivityInjector)
          .put(PremiumInformationActivity.class, (Provider) premiumInformationActivityInjector)
          .put(EditAvatarActivity.class, (Provider) editAvatarActivityInjector)
          .put(ChangePasswordActivity.class, (Provider) changePasswordActivityInjector)
          .put(PremiumFromWebActivity.class, (Provider) premiumFromWebActivityInjector)
          .put(UnlockEpisodeExclusiveActivity.class, (Provider) unlockEpisodeExclusiveActivityInjector)
          .put(PointHistoryActivity.class, (Provider) pointHistoryActivityInjector)
          .put(PointsActivity.class, (Provider) pointsActivityInjector)
          .put(OnboardingActivity.class, (Provider) onboardingActivityInjector)
          .put(ReferralRegisterActivity.class, (Provider) referralRegisterActivityInjector)
          .put(WebViewActivity.class, (Provider) webViewActivityInjector)
          .put(com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment.class, (Provider) verificationDialogInjector)
          .put(com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment.class, (Provider) bannerDialogInjector)
          .put(com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment.class, (Provider) validatePurchaseBuilderProvider)
          .put(com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment.class, (Provider) unlockEpisodeDialogInjector)
          .put(com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment.class, (Provider) unlockEpisodeFailedDialogInjector)
          .put(com.zalbetec.comics.presentation.report.ReportDialogFragment.class, (Provider) reportSubcomponentFactory)
          .put(com.zalbetec.comics.presentation.referral.ReferralFragment.class, (Provider) referralFragmentInjector)
          .put(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment.class, (Provider) loginWithEmailFragmentInjector)
          .build();
    }

    /**
     * Called both when injecting the login activity and when injecting its two fragments, so all
     * three resolve fragments against the same 45-entry map; each call builds a new injector.
     */
    private DispatchingAndroidInjector<Fragment> loginFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(loginInjectorFactories(), Collections.emptyMap());
    }

    /**
     * The order of assignments matters: a factory's create call reads the current field value, so
     * a provider used as an argument must be assigned above the line that uses it, or null is
     * captured.
     */
    private void initialize(com.zalbetec.comics.presentation.login.LoginModule module, LoginActivity activity) {
      // Supplies a fresh ReferralSubcomponentFactory on every get; these factories are inner
      // classes, so they reach loginFragmentInjector and the app-wide providers of this login
      // subcomponent.
      referralFragmentInjector = new Provider<com.zalbetec.comics.presentation.login.BindReferralFragment.ReferralFragmentSubcomponent.Factory>() {
        @Override
        public com.zalbetec.comics.presentation.login.BindReferralFragment.ReferralFragmentSubcomponent.Factory get() {
          return new ReferralSubcomponentFactory();
        }
      };
      loginWithEmailFragmentInjector = new Provider<com.zalbetec.comics.presentation.login.BindLoginWithEmailFragment.LoginWithEmailFragmentSubcomponent.Factory>() {
        @Override
        public com.zalbetec.comics.presentation.login.BindLoginWithEmailFragment.LoginWithEmailFragmentSubcomponent.Factory get() {
          return new LoginWithEmailSubcomponentFactory();
        }
      };
      // Built from the app-wide Retrofit provider and wrapped in DoubleCheck, so the first get
      // creates the data source and later calls return that same object.
      userRemoteDataSourceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.login.LoginModule_ProvideUserRemoteDataSourceFactory.create(module, retrofitProvider));
      // Depends on userRemoteDataSourceProvider, which is why that provider is assigned on the
      // line above; the repository also combines the persistence database and the network helper.
      userRepositoryProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.login.LoginModule_ProvideUserRepositoryFactory.create(module, persistenceDatabaseProvider, userRemoteDataSourceProvider, networkHelperProvider));
      loginServiceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.login.LoginModule_ProvideLoginServiceFactory.create(module, retrofitProvider));
      // The presenter ties together the repository, login service, base URL, preference, network
      // and analytics providers; DoubleCheck makes it one presenter per login subcomponent.
      presenterProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.login.LoginModule_ProvidePresenterFactory.create(module, userRepositoryProvider, loginServiceProvider, baseUrl, sharedPreferencesProvider2,
          networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Gives the activity an injector over the login map, which is what lets the referral and
     * login-with-email fragments it shows be injected.
     */
    private LoginActivity injectLoginActivity(LoginActivity activity) {
      com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, loginFragmentInjector());
      com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector.injectTracker(activity, sharedPreferencesProvider2.get());
      com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
      return activity;
    }

    /**
     * Created per LoginWithEmailFragment through LoginWithEmailSubcomponentFactory; as an inner
     * class of the login subcomponent it uses that login map for nested fragments.
     */
    private final class LoginWithEmailSubcomponentImpl implements com.zalbetec.comics.presentation.login.BindLoginWithEmailFragment.LoginWithEmailFragmentSubcomponent {
      private Provider<com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailService> loginWithEmailServiceProvider;

      private Provider<com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailContract.Presenter> loginWithEmailPresenterProvider;

      private LoginWithEmailSubcomponentImpl(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailModule module,
          com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment fragment) {
        initialize(module, fragment);
      }

      private void initialize(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailModule module,
          com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment fragment) {
        // The service provider is assigned inside the argument list and handed straight to the
        // presenter factory along with the base URL, preference, network and analytics providers.
        loginWithEmailPresenterProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailModule_ProvidePresenterFactory.create(module,
            loginWithEmailServiceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailModule_ProvideLoginWithEmailServiceFactory.create(module, retrofitProvider)),
            baseUrl, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
      }

      @Override
      public void inject(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment fragment) {
        injectLoginWithEmailFragment(fragment);
      }

      /**
       * Passes loginFragmentInjector rather than a fragment-specific map, so children of this
       * fragment dispatch through the same 45 login-scope entries.
       */
      private com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment injectLoginWithEmailFragment(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment fragment) {
        com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(fragment, loginFragmentInjector());
        com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectTracker(fragment, sharedPreferencesProvider2.get());
        com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPresenter(fragment, loginWithEmailPresenterProvider.get());
        return fragment;
      }
    }

    /**
     * Rejects a null fragment, then builds the subcomponent with a new LoginWithEmailModule.
     */
    private final class LoginWithEmailSubcomponentFactory implements com.zalbetec.comics.presentation.login.BindLoginWithEmailFragment.LoginWithEmailFragmentSubcomponent.Factory {
      @Override
      public com.zalbetec.comics.presentation.login.BindLoginWithEmailFragment.LoginWithEmailFragmentSubcomponent create(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LoginWithEmailSubcomponentImpl(new com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailModule(), fragment);
      }
    }

    /**
     * Referral fragment subcomponent; its presenter gets a RegisterService from the register
     * package, not a login service.
     */
    private final class ReferralSubcomponentImpl implements com.zalbetec.comics.presentation.login.BindReferralFragment.ReferralFragmentSubcomponent {
      private Provider<com.zalbetec.comics.presentation.register.RegisterService> registerServiceProvider;

      private Provider<com.zalbetec.comics.presentation.referral.ReferralContract.Presenter> referralPresenterProvider;

      private ReferralSubcomponentImpl(com.zalbetec.comics.presentation.referral.ReferralModule module, com.zalbetec.comics.presentation.referral.ReferralFragment fragment) {
        initialize(module, fragment);
      }

      private void initialize(com.zalbetec.comics.presentation.referral.ReferralModule module, com.zalbetec.comics.presentation.referral.ReferralFragment fragment) {
        // Same inline-assignment pattern as the other initialize methods: the register service
        // provider is set while evaluating the presenter factory's arguments, then memoized with
        // the presenter.
        referralPresenterProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.referral.ReferralModule_ProvidePresenterFactory.create(module,
            registerServiceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.referral.ReferralModule_ProvideRegisterServiceFactory.create(module, retrofitProvider)),
            baseUrl, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
      }

      @Override
      public void inject(com.zalbetec.comics.presentation.referral.ReferralFragment fragment) {
        injectReferralFragment(fragment);
      }

      /**
       * Fields are set in the same order as for the activities: fragment injector, tracker,
       * presenter.
       */
      private com.zalbetec.comics.presentation.referral.ReferralFragment injectReferralFragment(com.zalbetec.comics.presentation.referral.ReferralFragment fragment) {
        com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(fragment, loginFragmentInjector());
        com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectTracker(fragment, sharedPreferencesProvider2.get());
        com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPresenter(fragment, referralPresenterProvider.get());
        return fragment;
      }
    }

    /**
     * Each create call yields a separate referral subcomponent, so two referral fragment instances
     * do not share a presenter.
     */
    private final class ReferralSubcomponentFactory implements com.zalbetec.comics.presentation.login.BindReferralFragment.ReferralFragmentSubcomponent.Factory {
      @Override
      public com.zalbetec.comics.presentation.login.BindReferralFragment.ReferralFragmentSubcomponent create(com.zalbetec.comics.presentation.referral.ReferralFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ReferralSubcomponentImpl(new com.zalbetec.comics.presentation.referral.ReferralModule(), fragment);
      }
    }
  }

  /**
   * Entry point for LoginActivity injection; each create call pairs the activity with a new
   * LoginModule and so a new set of memoized login providers.
   */
  private final class LoginSubcomponentFactory implements com.zalbetec.comics.data.module.BindLoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public com.zalbetec.comics.data.module.BindLoginActivity.LoginActivitySubcomponent create(LoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoginSubcomponentImpl(new com.zalbetec.comics.presentation.login.LoginModule(), activity);
    }
  }

  /**
   * Main screen subcomponent that holds fragment factory providers for its six tabs along with the
   * interactors, account store and presenter behind them.
   */
  private final class MainSubcomponentImpl implements com.zalbetec.comics.data.module.BindMainActivity.MainActivitySubcomponent {
    /**
     * Tab fragment factories like this one are meant to extend the main screen's injector map, the
     * way the login subcomponent adds its two fragments.
     */
    private Provider<com.zalbetec.comics.presentation.main.BindHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentInjector;

    private Provider<com.zalbetec.comics.presentation.main.BindLibraryFragment.LibraryFragmentSubcomponent.Factory> libraryFragmentInjector;

    private Provider<com.zalbetec.comics.presentation.main.BindSearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentInjector;

    private Provider<com.zalbetec.comics.presentation.main.BindGenreFragment.GenreFragmentSubcomponent.Factory> genreFragmentInjector;

    private Provider<com.zalbetec.comics.presentation.main.BindAccountFragment.AccountFragmentSubcomponent.Factory> accountFragmentInjector;

    private Provider<com.zalbetec.comics.presentation.main.BindChallengeFragment.ChallengeFragmentSubcomponent.Factory> challengeFragmentInjector;

    /**
     * Interactor providers for the main screen and the account screen, both scoped to this
     * subcomponent.
     */
    private Provider<com.zalbetec.comics.presentation.main.MainInteractor> mainInteractorProvider;

    private Provider<com.zalbetec.comics.presentation.myaccount.MyAccountInteractor> myAccountInteractorProvider;

    /**
     * Holds a parser from an okio BufferedSource to an ApiResponse of AccountInfo, for use with
     * the Store library's store below.
     */
    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, com.zalbetec.commons.network.ApiResponse<com.zalbetec.comics.data.model.response.AccountInfo>>> storeFetcherProvider;

    /**
     * A Store keyed by StoreKey that yields account info responses; being held per subcomponent,
     * its cache lives as long as this main screen's subcomponent.
     */
    private Provider<com.nytimes.android.external.store3.base.impl.Store<com.zalbetec.commons.network.ApiResponse<com.zalbetec.comics.data.model.response.AccountInfo>, com.zalbetec.comics.util.store.StoreKey>> storeProvider;

    /**
     * The main presenter provider; like the others here, it is set in initialize and not in its
     * declaration.
     */
    private Provider<com.zalbetec.comics.presentation.main.MainContract.Presenter> presenterProvider;

    /**
     * Unlike the other subcomponents, the module handed in is a PresenterModule, and construction
     * delegates straight to initialize with it.
     */
    private MainSubcomponentImpl(com.zalbetec.comics.presentation.main.PresenterModule presenterModule, MainActivity activity) {
      initialize(presenterModule, activity);
    }
  }
}
