/*
 * Wires the Dagger injection graph for the app's activities, dialog fragments and download
 * service, and implements the per-screen subcomponents for the points, point-history and
 * exclusive-episode-unlock screens plus the key-store and free-keys fragments hosted by the points
 * screen. Each path runs the same way: a factory's create rejects a null target, builds a fresh
 * module and constructs a subcomponent. The subcomponent's initialize then chains memoized
 * providers from the component-wide Retrofit, Session, SchedulerTransformers and ServicesApi
 * providers up to a presenter. Finally inject sets the target's fragment injector, tracker and
 * presenter. Because initialize reads the outer provider fields by value, those fields must be
 * assigned before any create call runs.
 */
package com.zalbetec.comics.data.injection;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.data.model.PointHistory;
import com.zalbetec.comics.data.module.ActivityModule;
import com.zalbetec.comics.data.module.BannerDialogModule;
import com.zalbetec.comics.data.module.ChallengeGenreTabModule;
import com.zalbetec.comics.data.module.ChangeLanguageModule;
import com.zalbetec.comics.data.module.ChapterListActivityModule;
import com.zalbetec.comics.data.module.CommentActivityModule;
import com.zalbetec.comics.data.module.ComicDetailActivityModule;
import com.zalbetec.comics.data.module.DownloadActivityModule;
import com.zalbetec.comics.data.module.DownloadServiceModule;
import com.zalbetec.comics.data.module.EarlyAccessActivityModule;
import com.zalbetec.comics.data.module.EditAvatarActivityModule;
import com.zalbetec.comics.data.module.EditPersonalInformationActivityModule;
import com.zalbetec.comics.data.module.ExclusiveComicsActivityModule;
import com.zalbetec.comics.data.module.FeedbackActivityModule;
import com.zalbetec.comics.data.module.ForgotPasswordActivityModule;
import com.zalbetec.comics.data.module.InviteFriendsActivityModule;
import com.zalbetec.comics.data.module.LoginActivityModule;
import com.zalbetec.comics.data.module.MainActivityModule;
import com.zalbetec.comics.data.module.MyAccountActivityModule;
import com.zalbetec.comics.data.module.NewReleaseActivityModule;
import com.zalbetec.comics.data.module.NotificationActivityModule;
import com.zalbetec.comics.data.module.OfflineChaptersActivityModule;
import com.zalbetec.comics.data.module.OfflineComicsActivityModule;
import com.zalbetec.comics.data.module.OfflineReadActivityModule;
import com.zalbetec.comics.data.module.OnboardingActivityModule;
import com.zalbetec.comics.data.module.PointHistoryActivityModule;
import com.zalbetec.comics.data.module.PointsActivityModule;
import com.zalbetec.comics.data.module.PremiumFromWebModule;
import com.zalbetec.comics.data.module.PremiumInformationModule;
import com.zalbetec.comics.data.module.PremiumSubscriptionModule;
import com.zalbetec.comics.data.module.ReadPageModule;
import com.zalbetec.comics.data.module.ReferralRegisterModule;
import com.zalbetec.comics.data.module.RegisterModule;
import com.zalbetec.comics.data.module.ReportModule;
import com.zalbetec.comics.data.module.SeeAllChallengeModule;
import com.zalbetec.comics.data.module.SingleFragmentModule;
import com.zalbetec.comics.data.module.UnlockEpisodeDialogModule;
import com.zalbetec.comics.data.module.UnlockEpisodeExclusiveActivityModule;
import com.zalbetec.comics.data.module.UnlockEpisodeFailedDialogModule;
import com.zalbetec.comics.data.module.ValidatePurchaseModule;
import com.zalbetec.comics.data.module.VerificationDialogModule;
import com.zalbetec.comics.data.module.VerificationInputModule;
import com.zalbetec.comics.data.module.WebViewModule;
import com.zalbetec.comics.data.repository.api.PointsApi;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordModule;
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
import com.zalbetec.comics.presentation.freekeys.FreeKeysApi;
import com.zalbetec.comics.presentation.freekeys.FreeKeysApiFactory;
import com.zalbetec.comics.presentation.freekeys.FreeKeysContract;
import com.zalbetec.comics.presentation.freekeys.FreeKeysFragment;
import com.zalbetec.comics.presentation.freekeys.FreeKeysModule;
import com.zalbetec.comics.presentation.freekeys.FreeKeysSubcomponentFactory;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity;
import com.zalbetec.comics.presentation.keystore.KeyStoreContract;
import com.zalbetec.comics.presentation.keystore.KeyStoreFragment;
import com.zalbetec.comics.presentation.keystore.KeyStoreModule;
import com.zalbetec.comics.presentation.keystore.KeyStoreModule_ProvideKeyStoreFactory;
import com.zalbetec.comics.presentation.keystore.KeyStoreModule_ProvideServiceFactory;
import com.zalbetec.comics.presentation.keystore.KeyStoreModule_ProvideSubcomponentFactory;
import com.zalbetec.comics.presentation.keystore.KeyStoreRestInterface;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.myaccount.MyAccountActivity;
import com.zalbetec.comics.presentation.newrelease.NewReleaseActivity;
import com.zalbetec.comics.presentation.notification.NotificationActivity;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersActivity;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsActivity;
import com.zalbetec.comics.presentation.offlineread.OfflineReadActivity;
import com.zalbetec.comics.presentation.onboarding.OnboardingActivity;
import com.zalbetec.comics.presentation.points.FreeKeysSubcomponents;
import com.zalbetec.comics.presentation.points.KeystoreSubcomponents;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.points.PointsContract;
import com.zalbetec.comics.presentation.points.PointsModule;
import com.zalbetec.comics.presentation.points.PointsModule_ProvidePointApiFactory;
import com.zalbetec.comics.presentation.points.PointsModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryActivity;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryContract;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryModule;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryModule_ProvideCacheFactory;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryModule_ProvidePointApiFactory;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryModule_ProvideStoreFactory;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebActivity;
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationActivity;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterActivity;
import com.zalbetec.comics.presentation.register.RegisterActivity;
import com.zalbetec.comics.presentation.report.ReportDialogFragment;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeApi;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveActivity;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveApiFactory;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveCachedStoreFactory;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveContract;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveModule;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusivePresenterFactory;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveStoreFactory;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputActivity;
import com.zalbetec.comics.presentation.webview.WebViewActivity;
import com.zalbetec.comics.service.download.DownloadService;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.billing.BillingManager;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.PagedResponse;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import retrofit2.Retrofit;

// Dagger component that holds the activity, fragment and service injectors.
public final class AppComponentImpl implements AppComponent {
  /**
   * Retrofit source for every API provider built in the nested subcomponents. Its current value is
   * captured when a subcomponent's initialize runs, so it must already be set by then.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Provider of the main activity's subcomponent factory. Like the fields after it, this ends up
   * as one value in a map keyed by the class to inject, and is cast to a raw Provider when put
   * there.
   */
  private Provider<MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory>
      mainActivityInjector;

  private Provider<LoginActivityModule.LoginActivitySubcomponentBuilder.LoginActivitySubcomponentFactory>
      loginActivityInjector;

  private Provider<FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory>
      feedbackActivityInjector;

  /**
   * Some of these fields hold a nested Builder type rather than a Factory type. The class-keyed
   * map still accepts them because every value is cast to a raw Provider on insertion.
   */
  private Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder>
      changeLanguageActivityInjector;

  private Provider<ChapterListActivityModule.ChapterListActivitySubcomponentBuilder.ChapterListActivitySubcomponentFactory>
      chapterListActivityInjector;

  private Provider<ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder.ComicDetailActivitySubcomponentFactory>
      comicDetailActivityInjector;

  private Provider<ReadPageModule.ReadPageSubcomponent.Builder> readPageActivityInjector;

  private Provider<NewReleaseActivityModule.NewReleaseActivitySubcomponentBuilder.NewReleaseActivitySubcomponentFactory>
      newReleaseActivityInjector;

  private Provider<RegisterModule.RegisterSubcomponent.Builder> registerActivityInjector;

  private Provider<SingleFragmentModule.SingleFragmentSubcomponent.Builder>
      singleFragmentActivityInjector;

  private Provider<ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder>
      challengeGenreTabActivityInjector;

  private Provider<CommentActivityModule.CommentActivitySubcomponentBuilder.CommentActivitySubcomponentFactory>
      commentActivityInjector;

  private Provider<InviteFriendsActivityModule.InviteFriendsActivitySubcomponentBuilder.InviteFriendsActivitySubcomponentFactory>
      inviteFriendsActivityInjector;

  private Provider<ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder.ForgotPasswordActivitySubcomponentFactory>
      forgotPasswordActivityInjector;

  private Provider<SeeAllChallengeModule.SeeAllChallengeSubcomponent.Builder>
      seeAllChallengeActivityInjector;

  private Provider<VerificationInputModule.VerificationInputSubcomponent.Builder>
      verificationInputActivityInjector;

  private Provider<DownloadActivityModule.DownloadActivitySubcomponentBuilder.DownloadActivitySubcomponentFactory>
      downloadActivityInjector;

  private Provider<OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder.OfflineComicsActivitySubcomponentFactory>
      offlineComicsActivityInjector;

  private Provider<OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder.OfflineChaptersActivitySubcomponentFactory>
      offlineChaptersActivityInjector;

  private Provider<OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder.OfflineReadActivitySubcomponentFactory>
      offlineReadActivityInjector;

  private Provider<NotificationActivityModule.NotificationActivitySubcomponentBuilder.NotificationActivitySubcomponentFactory>
      notificationActivityInjector;

  /**
   * The key for this entry is a service class, DownloadService, yet it shares the same class-keyed
   * map as the activity and fragment injectors.
   */
  private Provider<DownloadServiceModule.DownloadServiceSubcomponentBuilder.DownloadServiceSubcomponentFactory>
      downloadServiceInjector;

  private Provider<MyAccountActivityModule.MyAccountActivitySubcomponentBuilder.MyAccountActivitySubcomponentFactory>
      myAccountActivityInjector;

  private Provider<EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder.EditPersonalInformationActivitySubcomponentFactory>
      editPersonalInformationActivityInjector;

  private Provider<EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder.EarlyAccessActivitySubcomponentFactory>
      earlyAccessActivityInjector;

  private Provider<ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder.ExclusiveComicsActivitySubcomponentFactory>
      exclusiveComicsActivityInjector;

  private Provider<PremiumSubscriptionModule.PremiumSubscriptionSubcomponent.Builder>
      premiumSubscriptionActivityInjector;

  private Provider<PremiumInformationModule.PremiumInformationSubcomponent.Builder>
      premiumInformationActivityInjector;

  private Provider<EditAvatarActivityModule.EditAvatarActivitySubcomponentBuilder.EditAvatarActivitySubcomponentFactory>
      editAvatarActivityInjector;

  /**
   * ChangePasswordSubcomponentBuilder below implements this builder type, building a new module
   * for each activity it is given.
   */
  private Provider<ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder>
      changePasswordActivityInjector;

  private Provider<PremiumFromWebModule.PremiumFromWebSubcomponent.Builder>
      premiumFromWebActivityInjector;

  private Provider<UnlockEpisodeExclusiveActivityModule.UnlockEpisodeExclusiveSubcomponent.Builder>
      unlockEpisodeExclusiveActivityInjector;

  /**
   * Point-history factory type; PointHistoryBuilder below implements it and creates a
   * PointHistorySubcomponentImpl per activity.
   */
  private Provider<PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder.PointHistoryActivitySubcomponentFactory>
      pointHistoryActivityInjector;

  /**
   * Points factory type; PointsSubcomponentBuilder below implements it and creates a
   * PointsSubcomponentImpl per activity.
   */
  private Provider<PointsActivityModule.PointsActivitySubcomponentBuilder.PointsActivitySubcomponentFactory>
      pointsActivityInjector;

  private Provider<OnboardingActivityModule.OnboardingActivitySubcomponentBuilder.OnboardingActivitySubcomponentFactory>
      onboardingActivityInjector;

  private Provider<ReferralRegisterModule.ReferralRegisterSubcomponent.Builder>
      referralRegisterActivityInjector;

  private Provider<WebViewModule.WebViewSubcomponent.Builder> webViewActivityInjector;

  /**
   * From here down to reportInjector, the providers serve dialog fragments rather than activities,
   * but they sit in the same class-keyed map.
   */
  private Provider<VerificationDialogModule.VerificationDialogSubcomponent.Builder>
      verificationDialogInjector;

  private Provider<BannerDialogModule.BannerDialogSubcomponent.Builder> bannerDialogInjector;

  private Provider<ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder>
      validatePurchaseBuilderProvider;

  private Provider<UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder>
      unlockEpisodeDialogInjector;

  private Provider<UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder>
      unlockEpisodeFailedDialogInjector;

  private Provider<ReportModule.ReportSubcomponent.Builder> reportInjector;

  /**
   * Application provider; the key-store subcomponent passes it to the factory that produces its
   * BillingManager.
   */
  private Provider<ZalbetecApp> appProvider;

  /**
   * Supplies SchedulerTransformers. It is handed to all five presenter factories in this file:
   * points, free keys, key store, point history and exclusive unlock.
   */
  private Provider<SchedulerTransformers> networkHelperProvider;

  /**
   * Supplies ServicesApi. Like networkHelperProvider, it is an input to all five presenter
   * factories here.
   */
  private Provider<ServicesApi> analyticsProvider;

  /**
   * Supplies the Session. Each of the five inject methods calls get() to set the tracker, and
   * every presenter factory also receives this provider.
   */
  private Provider<Session> sharedPreferencesProvider2;

  /**
   * The application instance, fixed when the component is constructed.
   */
  private final ZalbetecApp application;

  /**
   * Builds the change-password subcomponent. create throws NullPointerException through
   * Preconditions on a null activity, and pairs each activity with a new ChangePasswordModule.
   */
  private final class ChangePasswordSubcomponentBuilder
      implements ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder {
    @Override
    public ActivityModule.ChangePasswordActivitySubcomponent create(ChangePasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChangePasswordSubcomponentImpl(new ChangePasswordModule(), activity);
    }
  }

  /**
   * Subcomponent created per PointsActivity. Unlike the point-history and unlock subcomponents, it
   * nests the key-store and free-keys fragment subcomponents as inner classes. Their
   * fragmentInjector calls and builder providers therefore resolve to this instance.
   */
  private final class PointsSubcomponentImpl implements PointsActivityModule.PointsActivitySubcomponentBuilder {
    /**
     * PointsApi built from Retrofit. DoubleCheck memoizes it, so this subcomponent creates one
     * instance and the presenter reuses it.
     */
    private Provider<PointsApi> pointsRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() returns a new KeystoreSubcomponentBuilder. Each
     * KeyStoreFragment injection therefore gets its own KeystoreSubcomponentImpl.
     */
    private Provider<KeystoreSubcomponents.KeystoreSubcomponent.Builder> keystoreBuilderProvider;

    /**
     * Also unmemoized: each get() yields a new FreeKeysSubcomponentBuilder, so each
     * FreeKeysFragment injection builds a separate FreeKeysSubcomponentImpl.
     */
    private Provider<FreeKeysSubcomponents.FreeKeysSubcomponent.Builder> freeKeysBuilderProvider;

    /**
     * Memoized presenter. Repeated inject calls on the same subcomponent hand out the same
     * presenter, while a new PointsActivity gets a new subcomponent and a new presenter.
     */
    private Provider<PointsContract.Presenter> pointsPresenterProvider;

    /**
     * All wiring happens in initialize during construction, so every provider field is non-null
     * before inject can be called.
     */
    private PointsSubcomponentImpl(PointsModule pointsModule, PointsActivity pointsActivity) {
      initialize(pointsModule, pointsActivity);
    }

    /**
     * Rebuilds the class-to-factory map on every call. It contains the component-wide injectors
     * plus two entries only this subcomponent adds: KeyStoreFragment and FreeKeysFragment mapped
     * to its own builder providers. Fragments hosted by the points screen can therefore be
     * resolved here.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
      // The size hint 45 matches the put calls below: 43 from the outer component's fields plus
      // the two fragment builders of this subcomponent.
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
          .put(
              ChallengeGenreTabActivity.class,
              (Provider) challengeGenreTabActivityInjector)
          .put(CommentActivity.class, (Provider) commentActivityInjector)
          .put(InviteFriendsActivity.class, (Provider) inviteFriendsActivityInjector)
          .put(ForgotPasswordActivity.class, (Provider) forgotPasswordActivityInjector)
          .put(SeeAllChallengeActivity.class, (Provider) seeAllChallengeActivityInjector)
          .put(
              VerificationInputActivity.class,
              (Provider) verificationInputActivityInjector)
          .put(DownloadActivity.class, (Provider) downloadActivityInjector)
          .put(OfflineComicsActivity.class, (Provider) offlineComicsActivityInjector)
          .put(
              OfflineChaptersActivity.class,
              (Provider) offlineChaptersActivityInjector)
          .put(OfflineReadActivity.class, (Provider) offlineReadActivityInjector)
          .put(NotificationActivity.class, (Provider) notificationActivityInjector)
          .put(DownloadService.class, (Provider) downloadServiceInjector)
          .put(MyAccountActivity.class, (Provider) myAccountActivityInjector)
          .put(
              EditPersonalInformationActivity.class,
              (Provider) editPersonalInformationActivityInjector)
          .put(EarlyAccessActivity.class, (Provider) earlyAccessActivityInjector)
          .put(ExclusiveComicsActivity.class, (Provider) exclusiveComicsActivityInjector)
          .put(
              PremiumSubscriptionActivity.class,
              (Provider) premiumSubscriptionActivityInjector)
          .put(
              PremiumInformationActivity.class,
              (Provider) premiumInformationActivityInjector)
          .put(EditAvatarActivity.class, (Provider) editAvatarActivityInjector)
          .put(ChangePasswordActivity.class, (Provider) changePasswordActivityInjector)
          .put(
              PremiumFromWebActivity.class,
              (Provider) premiumFromWebActivityInjector)
          .put(
              UnlockEpisodeExclusiveActivity.class,
              (Provider) unlockEpisodeExclusiveActivityInjector)
          .put(
              PointHistoryActivity.class,
              (Provider) pointHistoryActivityInjector)
          .put(PointsActivity.class, (Provider) pointsActivityInjector)
          .put(OnboardingActivity.class, (Provider) onboardingActivityInjector)
          .put(
              ReferralRegisterActivity.class,
              (Provider) referralRegisterActivityInjector)
          .put(WebViewActivity.class, (Provider) webViewActivityInjector)
          .put(VerificationDialogFragment.class, (Provider) verificationDialogInjector)
          .put(BannerDialogFragment.class, (Provider) bannerDialogInjector)
          .put(
              ValidatePurchaseDialogFragment.class,
              (Provider) validatePurchaseBuilderProvider)
          .put(
              UnlockEpisodeDialogFragment.class,
              (Provider) unlockEpisodeDialogInjector)
          .put(
              UnlockEpisodeFailedDialogFragment.class,
              (Provider) unlockEpisodeFailedDialogInjector)
          .put(ReportDialogFragment.class, (Provider) reportInjector)
          .put(KeyStoreFragment.class, (Provider) keystoreBuilderProvider)
          .put(FreeKeysFragment.class, (Provider) freeKeysBuilderProvider)
          .build();
    }

    /**
     * Each call wraps a freshly built map in a new DispatchingAndroidInjector with an empty
     * string-keyed map, so lookup goes by class only. For example, a KeyStoreFragment maps to
     * keystoreBuilderProvider, whose new builder creates a KeystoreSubcomponentImpl that then
     * injects the fragment.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * Order matters. Each factory receives the current value of a field, so
     * pointsRepositoryProvider must be assigned before the presenter factory reads it; swapping
     * them would pass null. The two builder providers depend on nothing and may sit anywhere.
     */
    private void initialize(PointsModule pointsModule, PointsActivity pointsActivity) {this.pointsRepositoryProvider =
          DoubleCheck.provider(
              PointsModule_ProvidePointApiFactory.providePointApi(
                  pointsModule, retrofitProvider));
      // The anonymous provider builds an inner class, so each builder it returns is bound to this
      // PointsSubcomponentImpl and to its providers.
      this.keystoreBuilderProvider =
          new Provider<KeystoreSubcomponents.KeystoreSubcomponent.Builder>() {
            @Override
            public KeystoreSubcomponents.KeystoreSubcomponent.Builder get() {
              return new KeystoreSubcomponentBuilder();
            }
          };
      this.freeKeysBuilderProvider =
          new Provider<FreeKeysSubcomponents.FreeKeysSubcomponent.Builder>() {
            @Override
            public FreeKeysSubcomponents.FreeKeysSubcomponent.Builder get() {
              return new FreeKeysSubcomponentBuilder();
            }
          };
      // The presenter combines the memoized PointsApi with the outer component's Session,
      // scheduler and services providers. DoubleCheck then keeps the first presenter it creates.
      this.pointsPresenterProvider =
          DoubleCheck.provider(
              PointsModule_ProvidePresenterFactory.providePresenter(
                  pointsModule,
                  pointsRepositoryProvider,
                  sharedPreferencesProvider2,
                  networkHelperProvider,
                  analyticsProvider));
    }

    /**
     * Entry point used by the activity's injector; it delegates to injectPointsActivity.
     */
    @Override
    public void inject(PointsActivity pointsActivity) {
      injectPointsActivity(pointsActivity);
    }

    /**
     * Sets three base-class members. It first installs a new fragment injector built on the
     * 45-entry map, then the Session from the outer provider as tracker, then the memoized points
     * presenter.
     */
    private PointsActivity injectPointsActivity(PointsActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, pointsPresenterProvider.get());
      return instance;
    }

    /**
     * Subcomponent per FreeKeysFragment. Being nested in PointsSubcomponentImpl, it shares the
     * points screen's fragment map and the outer component's providers.
     */
    private final class FreeKeysSubcomponentImpl
        implements FreeKeysSubcomponents.FreeKeysSubcomponent {
      /**
       * Despite its name, this holds the FreeKeysApi built from Retrofit, memoized for this
       * subcomponent.
       */
      private Provider<FreeKeysApi> freeKeysPresenterProvider;

      /**
       * Despite its name, this holds the free-keys presenter, memoized so repeated injections of
       * one subcomponent reuse it.
       */
      private Provider<FreeKeysContract.Presenter> freeKeysInjectorProvider;

      private FreeKeysSubcomponentImpl(FreeKeysModule freeKeysModule, FreeKeysFragment fragment) {

        initialize(freeKeysModule, fragment);
      }

      /**
       * The API provider is assigned first because the presenter factory below receives its value
       * at this point.
       */
      private void initialize(FreeKeysModule freeKeysModule, FreeKeysFragment fragment) {
        this.freeKeysPresenterProvider =
            DoubleCheck.provider(FreeKeysApiFactory.provideFreeKeysApi(freeKeysModule, retrofitProvider));
        // The factory method named provideComicsListSubcomponent returns the presenter provider
        // here. Its inputs are the free-keys API plus the shared Session, scheduler and services
        // providers.
        this.freeKeysInjectorProvider =
            DoubleCheck.provider(
                FreeKeysSubcomponentFactory.provideComicsListSubcomponent(
                    freeKeysModule,
                    freeKeysPresenterProvider,
                    sharedPreferencesProvider2,
                    networkHelperProvider,
                    analyticsProvider));
      }

      @Override
      public void inject(FreeKeysFragment fragment) {
        injectFreeKeysActivity(fragment);
      }

      /**
       * Despite its name, this injects a fragment through the fragment base injectors.
       * fragmentInjector() resolves to the enclosing points subcomponent, so child fragments see
       * the same class-keyed map.
       */
      private FreeKeysFragment injectFreeKeysActivity(FreeKeysFragment instance) {
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
        BaseMvpFragment_MembersInjector.injectPresenter(instance, freeKeysInjectorProvider.get());
        return instance;
      }
    }

    /**
     * create rejects a null fragment through Preconditions and pairs each fragment with a new
     * FreeKeysModule.
     */
    private final class FreeKeysSubcomponentBuilder
        implements FreeKeysSubcomponents.FreeKeysSubcomponent.Builder {

      @Override
      public FreeKeysSubcomponents.FreeKeysSubcomponent create(FreeKeysFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new FreeKeysSubcomponentImpl(new FreeKeysModule(), fragment);
      }
    }

    /**
     * Subcomponent per KeyStoreFragment, nested in the points subcomponent like the free-keys one.
     * Its presenter needs a REST service and a BillingManager in addition to the shared providers.
     */
    private final class KeystoreSubcomponentImpl
        implements KeystoreSubcomponents.KeystoreSubcomponent {
      /**
       * Despite its name, this holds the KeyStoreRestInterface built from Retrofit, memoized per
       * subcomponent.
       */
      private Provider<KeyStoreRestInterface> keystorePresenterProvider;

      /**
       * Despite its name, this holds the BillingManager that the module builds from the
       * application provider.
       */
      private Provider<BillingManager> keystoreSourceProvider;

      /**
       * Despite its name, this holds the key-store presenter that inject hands to the fragment.
       */
      private Provider<KeyStoreContract.Presenter> keystoreInjectorProvider;

      private KeystoreSubcomponentImpl(KeyStoreModule keyStoreModule, KeyStoreFragment fragment) {

        initialize(keyStoreModule, fragment);
      }

      /**
       * Both input providers are assigned before the presenter provider, which captures their
       * values when it is built. A reordering would pass null into the presenter factory.
       */
      private void initialize(KeyStoreModule keyStoreModule, KeyStoreFragment fragment) {
        this.keystorePresenterProvider =
            DoubleCheck.provider(KeyStoreModule_ProvideServiceFactory.provideService(keyStoreModule, retrofitProvider));
        this.keystoreSourceProvider =
            DoubleCheck.provider(KeyStoreModule_ProvideKeyStoreFactory.provideKeyStore(keyStoreModule, appProvider));
        this.keystoreInjectorProvider =
            DoubleCheck.provider(
                KeyStoreModule_ProvideSubcomponentFactory.provideSubcomponent(
                    keyStoreModule,
                    keystorePresenterProvider,
                    keystoreSourceProvider,
                    sharedPreferencesProvider2,
                    networkHelperProvider,
                    analyticsProvider));
      }

      @Override
      public void inject(KeyStoreFragment fragment) {
        injectKeystoreActivity(fragment);
      }

      /**
       * Same three steps as the other injectors: a new fragment injector from the points
       * subcomponent's map, the Session tracker, and the memoized key-store presenter.
       */
      private KeyStoreFragment injectKeystoreActivity(KeyStoreFragment instance) {
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
        BaseMvpFragment_MembersInjector.injectPresenter(instance, keystoreInjectorProvider.get());
        return instance;
      }
    }

    /**
     * create checks the fragment is non-null and builds a KeystoreSubcomponentImpl with a new
     * KeyStoreModule.
     */
    private final class KeystoreSubcomponentBuilder
        implements KeystoreSubcomponents.KeystoreSubcomponent.Builder {

      @Override
      public KeystoreSubcomponents.KeystoreSubcomponent create(KeyStoreFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new KeystoreSubcomponentImpl(new KeyStoreModule(), fragment);
      }
    }
  }

  /**
   * The returned type PointsActivitySubcomponentBuilder is the subcomponent interface that
   * PointsSubcomponentImpl implements. create rejects a null activity and uses a new PointsModule
   * each time.
   */
  private final class PointsSubcomponentBuilder
      implements PointsActivityModule.PointsActivitySubcomponentBuilder.PointsActivitySubcomponentFactory {
    @Override
    public PointsActivityModule.PointsActivitySubcomponentBuilder create(PointsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PointsSubcomponentImpl(new PointsModule(), activity);
    }
  }

  /**
   * Subcomponent per PointHistoryActivity. The provider chain runs from Retrofit to PointsApi,
   * then through a parser and a cached Store, and ends at the presenter. Only the presenter
   * reaches the activity.
   */
  private final class PointHistorySubcomponentImpl
      implements PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder {
    /**
     * PointsApi from Retrofit, memoized here; it becomes the fetch source of the point-history
     * Store.
     */
    private Provider<PointsApi> pointHistoryRepositoryProvider;

    /**
     * Parser from a raw okio BufferedSource to a paged PointHistory response, built from the
     * enclosing component's gsonProvider.
     */
    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<PointHistory>>>
        pointHistoryStoreProvider;

    /**
     * Store of paged point history keyed by BarCode. It combines the API, the parser and the
     * enclosing component's storeProvider.
     */
    private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<PointHistory>, BarCode>>
        pointHistoryCacheProvider;

    private Provider<PointHistoryContract.Presenter> pointHistoryInjectorProvider;

    private PointHistorySubcomponentImpl(
        PointHistoryModule pointHistoryModule, PointHistoryActivity pointHistoryActivity) {
      initialize(pointHistoryModule, pointHistoryActivity);
    }

    /**
     * Unlike the points subcomponent, this adds no entries of its own. It wraps the enclosing
     * component's activityInjectorMap, so fragments under this activity resolve only through the
     * component-wide injectors.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(
          AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * The order follows the dependency chain: API, then parser, then Store, then presenter. Each
     * factory receives the field values assigned above it.
     */
    private void initialize(
        PointHistoryModule pointHistoryModule, PointHistoryActivity pointHistoryActivity) {this.pointHistoryRepositoryProvider =
          DoubleCheck.provider(
              PointHistoryModule_ProvidePointApiFactory.providePointApi(
                  pointHistoryModule, retrofitProvider));
      this.pointHistoryStoreProvider =
          DoubleCheck.provider(
              PointHistoryModule_ProvideStoreFactory.provideStore(
                  pointHistoryModule, AppComponentImpl.this.gsonProvider));
      // The cache receives the memoized API and parser providers along with the shared
      // storeProvider. Whatever the provider first returns is reused for the life of this
      // subcomponent.
      this.pointHistoryCacheProvider =
          DoubleCheck.provider(
              PointHistoryModule_ProvideCacheFactory.provideCache(
                  pointHistoryModule,
                  pointHistoryRepositoryProvider,
                  pointHistoryStoreProvider,
                  AppComponentImpl.this.storeProvider));
      // The presenter takes the Store instead of the API, so its loading goes through the cached
      // Store.
      this.pointHistoryInjectorProvider =
          DoubleCheck.provider(
              PointHistoryModule_ProvidePresenterFactory.providePresenter(
                  pointHistoryModule,
                  pointHistoryCacheProvider,
                  sharedPreferencesProvider2,
                  networkHelperProvider,
                  analyticsProvider));
    }

    @Override
    public void inject(PointHistoryActivity pointHistoryActivity) {
      injectPointHistoryActivity(pointHistoryActivity);
    }

    /**
     * Installs a fresh fragment injector over the component-wide map, then the Session tracker,
     * then the memoized point-history presenter.
     */
    private PointHistoryActivity injectPointHistoryActivity(PointHistoryActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(
          instance, pointHistoryInjectorProvider.get());
      return instance;
    }
  }

  /**
   * create rejects a null activity and builds a PointHistorySubcomponentImpl with a new
   * PointHistoryModule.
   */
  private final class PointHistoryBuilder
      implements PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder.PointHistoryActivitySubcomponentFactory {
    @Override
    public PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder create(
        PointHistoryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PointHistorySubcomponentImpl(new PointHistoryModule(), activity);
    }
  }

  /**
   * Subcomponent per UnlockEpisodeExclusiveActivity, with the same shape as the point-history one.
   * Here the Store holds paged ChapterResponse data fetched through UnlockEpisodeApi.
   */
  private final class UnlockEpisodeExclusiveSubcomponentImpl
      implements UnlockEpisodeExclusiveActivityModule.UnlockEpisodeExclusiveSubcomponent {
    /**
     * Despite its name, this holds the UnlockEpisodeApi built from the outer Retrofit provider.
     */
    private Provider<UnlockEpisodeApi> unlockEpisodeExclusivePresenterProvider;

    /**
     * Parser from a BufferedSource to a paged ChapterResponse, built from the enclosing
     * component's gsonProvider.
     */
    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<ChapterResponse>>>
        unlockEpisodeStoreProvider;

    /**
     * Store of paged chapter responses keyed by BarCode; the presenter reads through it.
     */
    private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<ChapterResponse>, BarCode>>
        unlockEpisodeCacheProvider;

    /**
     * Memoized presenter injected into the activity.
     */
    private Provider<UnlockEpisodeExclusiveContract.Presenter> unlockEpisodeExclusiveInjectorProvider;

    private UnlockEpisodeExclusiveSubcomponentImpl(
        UnlockEpisodeExclusiveModule unlockEpisodeExclusiveModule,
        UnlockEpisodeExclusiveActivity unlockEpisodeExclusiveActivity) {
      initialize(unlockEpisodeExclusiveModule, unlockEpisodeExclusiveActivity);
    }

    /**
     * Wraps the enclosing component's map with an empty string-keyed map, so this activity's
     * fragments resolve through the component-wide injectors only.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(
          AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * API and parser come first because the Store factory below captures both providers. The Store
     * must in turn exist before the presenter factory reads it.
     */
    private void initialize(
        UnlockEpisodeExclusiveModule unlockEpisodeExclusiveModule,
        UnlockEpisodeExclusiveActivity unlockEpisodeExclusiveActivity) {this.unlockEpisodeExclusivePresenterProvider =
          DoubleCheck.provider(
              UnlockEpisodeExclusiveApiFactory.provideApi(
                  unlockEpisodeExclusiveModule, AppComponentImpl.this.retrofitProvider));
      this.unlockEpisodeStoreProvider =
          DoubleCheck.provider(
              UnlockEpisodeExclusiveStoreFactory.provideStore(
                  unlockEpisodeExclusiveModule, AppComponentImpl.this.gsonProvider));
      // Combines the memoized API and parser with the enclosing component's storeProvider into one
      // Store per subcomponent.
      this.unlockEpisodeCacheProvider =
          DoubleCheck.provider(
              UnlockEpisodeExclusiveCachedStoreFactory.provideUnlockStore(
                  unlockEpisodeExclusiveModule,
                  unlockEpisodeExclusivePresenterProvider,
                  unlockEpisodeStoreProvider,
                  AppComponentImpl.this.storeProvider));
      // Presenter inputs are the chapter Store and the shared Session, scheduler and services
      // providers.
      this.unlockEpisodeExclusiveInjectorProvider =
          DoubleCheck.provider(
              UnlockEpisodeExclusivePresenterFactory.providePresenter(
                  unlockEpisodeExclusiveModule,
                  unlockEpisodeCacheProvider,
                  sharedPreferencesProvider2,
                  networkHelperProvider,
                  analyticsProvider));
    }

    @Override
    public void inject(UnlockEpisodeExclusiveActivity unlockEpisodeExclusiveActivity) {
      injectUnlockEpisodeExclusiveActivity(unlockEpisodeExclusiveActivity);
    }

    /**
     * Sets the fragment injector, the Session tracker and the memoized unlock presenter on the
     * activity, in that order.
     */
    private UnlockEpisodeExclusiveActivity injectUnlockEpisodeExclusiveActivity(
        UnlockEpisodeExclusiveActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(
          instance, unlockEpisodeExclusiveInjectorProvider.get());
      return instance;
    }
  }
}
