/*
 * Wires the app's screens into one dependency graph. A root component holds providers shared
 * across screens: Gson, Retrofit, a Session, a SchedulerTransformers, a ServicesApi and a Store
 * persister. It also holds one subcomponent-builder provider for each activity, dialog and
 * service. Two nested subcomponents are built out in full: one for ChallengeGenreTabActivity,
 * which has its own child for each ChallengeByGenreFragment, and one for SingleFragmentActivity.
 * In the challenge graphs, initialize chains module factories over the root providers and wraps
 * each in DoubleCheck, so the service, parser, store and presenter are made once per subcomponent.
 * Each inject call then sets a fragment injector built from a class-to-builder map, the Session
 * and, for the challenge screens, the memoized presenter.
 */
package com.zalbetec.comics.data.injection;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.module.BannerDialogModule;
import com.zalbetec.comics.data.module.ChallengeGenreTabActivityModule;
import com.zalbetec.comics.data.module.ChangeLanguageModule;
import com.zalbetec.comics.data.module.ChangePasswordActivityModule;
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
import com.zalbetec.comics.data.module.UnlockEpisodeExclusiveModule;
import com.zalbetec.comics.data.module.UnlockEpisodeFailedDialogModule;
import com.zalbetec.comics.data.module.ValidatePurchaseModule;
import com.zalbetec.comics.data.module.VerificationDialogModule;
import com.zalbetec.comics.data.module.VerificationInputModule;
import com.zalbetec.comics.data.module.WebViewModule;
import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.data.model.Genre;
import com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeApi;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeByGenreContract;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeByGenreFragment;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeModule;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeModule_GetServiceFactory;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeModule_ProvidesParserFactory;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeModule_ProvidesPresenterFactory;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeModule_ProvidesStoreFactory;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabContract;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule_GetServiceFactory;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule_ProvidesParserFactory;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule_ProvidesPresenterFactory;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule_ProvidesStoreFactory;
import com.zalbetec.comics.presentation.challenge.genretab.GenreTabModule;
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
import com.zalbetec.comics.presentation.genre.GenreFragment;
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
import com.zalbetec.comics.presentation.report.ReportDialogFragment;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment;
import com.zalbetec.comics.presentation.singlefragment.GenreFragmentModule;
import com.zalbetec.comics.presentation.singlefragment.SectionsTabModule;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivityInjector;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveActivity;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputActivity;
import com.zalbetec.comics.presentation.webview.WebViewActivity;
import com.zalbetec.comics.service.download.DownloadService;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.ApiService;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.http.ConnectivityInterceptor;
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

/**
 * Implements AppComponent. The subcomponent classes below are inner, not static, so they read the
 * root's provider fields directly through the enclosing instance instead of taking them as
 * parameters. Those fields must already hold providers when a subcomponent is constructed or
 * injects, because each read takes whatever value the field has at that moment.
 */
public final class AppComponentImpl implements AppComponent {

  private ZalbetecApp app;

  /**
   * Each field from here down to reportSubcomponentBuilderProvider supplies builders for one
   * screen's subcomponent. Both getMapOfClassOfAndProviderOfFactoryOf methods put every one of
   * them under its screen class. The maps are rebuilt on each injection and store whatever these
   * fields hold at that time.
   */
  private Provider<MainActivityModule.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<LoginActivityModule.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<FeedbackActivityModule.FeedbackActivitySubcomponent.Builder>
      feedbackActivitySubcomponentBuilderProvider;

  private Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder>
      changeLanguageSubcomponentBuilderProvider;

  private Provider<ChapterListActivityModule.ChapterListActivitySubcomponent.Builder>
      chapterListActivitySubcomponentBuilderProvider;

  private Provider<ComicDetailActivityModule.ComicDetailActivitySubcomponent.Builder>
      comicDetailActivitySubcomponentBuilderProvider;

  private Provider<ReadPageModule.ReadPageSubcomponent.Builder> readPageSubcomponentBuilderProvider;

  private Provider<NewReleaseActivityModule.NewReleaseActivitySubcomponent.Builder>
      newReleaseActivitySubcomponentBuilderProvider;

  private Provider<RegisterModule.RegisterSubcomponent.Builder> registerSubcomponentBuilderProvider;

  /**
   * Provides builders for the SingleFragmentModule subcomponent, the interface that
   * SingleFragmentSubcomponentImpl below implements. It is keyed by SingleFragmentActivity in both
   * injector maps.
   */
  private Provider<SingleFragmentModule.SingleFragmentSubcomponent.Builder>
      singleFragmentSubcomponentBuilderProvider;

  /**
   * Provides builders for the interface that ChallengeGenreTabSubcomponentBuilder implements. That
   * builder makes a fresh ChallengeGenreTabSubcomponentImpl and a fresh module on every create
   * call.
   */
  private Provider<ChallengeGenreTabActivityModule.ChallengeGenreTabSubcomponent.Builder>
      challengeGenreTabSubcomponentBuilderProvider;

  private Provider<CommentActivityModule.CommentActivitySubcomponent.Builder>
      commentActivitySubcomponentBuilderProvider;

  private Provider<InviteFriendsActivityModule.InviteFriendsActivitySubcomponent.Builder>
      inviteFriendsActivitySubcomponentBuilderProvider;

  private Provider<ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponent.Builder>
      forgotPasswordActivitySubcomponentBuilderProvider;

  private Provider<SeeAllChallengeModule.SeeAllChallengeSubcomponent.Builder>
      seeAllChallengeSubcomponentBuilderProvider;

  private Provider<VerificationInputModule.VerificationInputSubcomponent.Builder>
      verificationInputSubcomponentBuilderProvider;

  private Provider<DownloadActivityModule.DownloadActivitySubcomponent.Builder>
      downloadActivitySubcomponentBuilderProvider;

  private Provider<OfflineComicsActivityModule.OfflineComicsActivitySubcomponent.Builder>
      offlineComicsActivitySubcomponentBuilderProvider;

  private Provider<OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponent.Builder>
      offlineChaptersActivitySubcomponentBuilderProvider;

  private Provider<OfflineReadActivityModule.OfflineReadActivitySubcomponent.Builder>
      offlineReadActivitySubcomponentBuilderProvider;

  private Provider<NotificationActivityModule.NotificationActivitySubcomponent.Builder>
      notificationActivitySubcomponentBuilderProvider;

  /**
   * Keyed by DownloadService in both maps, next to the activity and dialog entries.
   */
  private Provider<DownloadServiceModule.DownloadServiceSubcomponent.Builder>
      downloadServiceSubcomponentBuilderProvider;

  private Provider<MyAccountActivityModule.MyAccountActivitySubcomponent.Builder>
      myAccountActivitySubcomponentBuilderProvider;

  private Provider<
          EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponent.Builder>
      editPersonalInformationActivitySubcomponentBuilderProvider;

  private Provider<EarlyAccessActivityModule.EarlyAccessActivitySubcomponent.Builder>
      earlyAccessActivitySubcomponentBuilderProvider;

  private Provider<ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponent.Builder>
      exclusiveComicsActivitySubcomponentBuilderProvider;

  private Provider<PremiumSubscriptionModule.PremiumSubscriptionSubcomponent.Builder>
      premiumSubscriptionSubcomponentBuilderProvider;

  private Provider<PremiumInformationModule.PremiumInformationSubcomponent.Builder>
      premiumInformationSubcomponentBuilderProvider;

  private Provider<EditAvatarActivityModule.EditAvatarActivitySubcomponent.Builder>
      editAvatarActivitySubcomponentBuilderProvider;

  private Provider<ChangePasswordActivityModule.ChangePasswordActivitySubcomponent.Builder>
      changePasswordActivitySubcomponentBuilderProvider;

  private Provider<PremiumFromWebModule.PremiumFromWebSubcomponent.Builder>
      premiumFromWebSubcomponentBuilderProvider;

  private Provider<UnlockEpisodeExclusiveModule.UnlockEpisodeExclusiveSubcomponent.Builder>
      unlockEpisodeExclusiveSubcomponentBuilderProvider;

  private Provider<PointHistoryActivityModule.PointHistoryActivitySubcomponent.Builder>
      pointHistoryActivitySubcomponentBuilderProvider;

  private Provider<PointsActivityModule.PointsActivitySubcomponent.Builder>
      pointsActivitySubcomponentBuilderProvider;

  private Provider<OnboardingActivityModule.OnboardingActivitySubcomponent.Builder>
      onboardingActivitySubcomponentBuilderProvider;

  private Provider<ReferralRegisterModule.ReferralRegisterSubcomponent.Builder>
      referralRegisterSubcomponentBuilderProvider;

  private Provider<WebViewModule.WebViewSubcomponent.Builder> webViewSubcomponentBuilderProvider;

  /**
   * This field and the next five are keyed by the dialog classes VerificationDialogFragment
   * through ReportDialogFragment in both injector maps.
   */
  private Provider<VerificationDialogModule.VerificationDialogSubcomponent.Builder>
      verificationDialogSubcomponentBuilderProvider;

  private Provider<BannerDialogModule.BannerDialogSubcomponent.Builder>
      bannerDialogSubcomponentBuilderProvider;

  private Provider<ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder>
      validatePurchaseSubcomponentBuilderProvider;

  private Provider<UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder>
      unlockEpisodeDialogSubcomponentBuilderProvider;

  private Provider<UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder>
      unlockEpisodeFailedDialogSubcomponentBuilderProvider;

  private Provider<ReportModule.ReportSubcomponent.Builder> reportSubcomponentBuilderProvider;

  /**
   * Gson source passed to both parser factories: the genre parser in the tab subcomponent and the
   * contest comic parser in its child.
   */
  private Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Yields a SchedulerTransformers. Both presenter factories take it as their third dependency,
   * after the store and the Session.
   */
  private Provider<SchedulerTransformers> networkHelperProvider;

  /**
   * Yields the ServicesApi that both presenter factories receive as their last dependency.
   */
  private Provider<ServicesApi> analyticsProvider;

  /**
   * Yields a Session, which this file uses in three ways. It is the tracker on the tab activity
   * and on the genre fragment, the user session on SingleFragmentActivity, and a dependency of
   * both presenters.
   */
  private Provider<Session> sharedPreferencesProvider2;

  private Provider<ConnectivityInterceptor> connectivityManagerProvider;

  /**
   * Retrofit source for ChallengeGenreTabModule_GetServiceFactory and
   * ChallengeModule_GetServiceFactory. Those factories produce the ApiService and the ChallengeApi
   * from it.
   */
  private Provider<retrofit2.Retrofit> retrofitProvider;

  /**
   * Persister of raw BufferedSource values keyed by BarCode. Both Store factories receive this
   * same provider object, so the genre store and the contest comic store share one persister
   * source.
   */
  private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> storeProvider;

  /**
   * Per-activity graph for ChallengeGenreTabActivity. Its memoized providers live exactly as long
   * as this object. It is also the parent of GenreTabSubcomponentImpl, whose fragments reuse this
   * object's injector map.
   */
  private final class ChallengeGenreTabSubcomponentImpl
      implements ChallengeGenreTabActivityModule.ChallengeGenreTabSubcomponent {
    /**
     * Assigned in initialize and handed out through the ChallengeByGenreFragment map entry. Each
     * lookup for that fragment therefore gets a new GenreTabSubcomponentBuilder.
     */
    private Provider<GenreTabModule.GenreTabSubcomponent.Builder>
        genreTabSubcomponentBuilderProvider;

    /**
     * Memoized ApiService for the genre list, built from the root Retrofit provider.
     */
    private Provider<ApiService> apiServiceProvider;

    /**
     * Memoized parser that turns a BufferedSource into a PagedResponse<Genre>, built with the root
     * Gson provider.
     */
    private Provider<
            com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Genre>>>
        parserProvider;

    /**
     * Store keyed by BarCode that yields PagedResponse<Genre>. It is the first dependency handed
     * to the tab presenter factory.
     */
    private Provider<
            com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Genre>, BarCode>>
        genreStoreProvider;

    /**
     * Holds one presenter per subcomponent, so repeated injections into the same activity object
     * receive the same presenter.
     */
    private Provider<ChallengeGenreTabContract.Presenter> presenterProvider;

    /**
     * The constructor only runs initialize. The module and the activity come from
     * ChallengeGenreTabSubcomponentBuilder, which has already rejected a null activity.
     */
    private ChallengeGenreTabSubcomponentImpl(
        ChallengeGenreTabModule challengeGenreTabModuleParam, ChallengeGenreTabActivity activity) {

      initialize(challengeGenreTabModuleParam, activity);
    }

    /**
     * Builds a fresh map on every call. It combines each root builder provider with this
     * subcomponent's own genreTabSubcomponentBuilderProvider.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // The size hint of 44 equals the number of put calls: 43 root entries plus
      // ChallengeByGenreFragment. The raw (Provider) casts let each typed builder provider sit
      // under the Provider<AndroidInjector.Factory<?>> value type. A lookup works only if the
      // builder really is a factory for its key class, and these casts take that check away from
      // the compiler.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(44)
          .put(MainActivity.class, ((Provider) mainActivitySubcomponentBuilderProvider))
          .put(LoginActivity.class, ((Provider) loginActivitySubcomponentBuilderProvider))
          .put(FeedbackActivity.class, ((Provider) feedbackActivitySubcomponentBuilderProvider))
          .put(ChangeLanguageActivity.class, ((Provider) changeLanguageSubcomponentBuilderProvider))
          .put(
              ChapterListActivity.class,
              ((Provider) chapterListActivitySubcomponentBuilderProvider))
          .put(
              ComicDetailActivity.class,
              ((Provider) comicDetailActivitySubcomponentBuilderProvider))
          .put(ReadPageActivity.class, ((Provider) readPageSubcomponentBuilderProvider))
          .put(
              NewReleaseActivity.class,
              ((Provider) newReleaseActivitySubcomponentBuilderProvider))
          .put(RegisterActivity.class, ((Provider) registerSubcomponentBuilderProvider))
          .put(SingleFragmentActivity.class, ((Provider) singleFragmentSubcomponentBuilderProvider))
          .put(
              ChallengeGenreTabActivity.class,
              ((Provider) challengeGenreTabSubcomponentBuilderProvider))
          .put(CommentActivity.class, ((Provider) commentActivitySubcomponentBuilderProvider))
          .put(
              InviteFriendsActivity.class,
              ((Provider) inviteFriendsActivitySubcomponentBuilderProvider))
          .put(
              ForgotPasswordActivity.class,
              ((Provider) forgotPasswordActivitySubcomponentBuilderProvider))
          .put(
              SeeAllChallengeActivity.class,
              ((Provider) seeAllChallengeSubcomponentBuilderProvider))
          .put(
              VerificationInputActivity.class,
              ((Provider) verificationInputSubcomponentBuilderProvider))
          .put(DownloadActivity.class, ((Provider) downloadActivitySubcomponentBuilderProvider))
          .put(
              OfflineComicsActivity.class,
              ((Provider) offlineComicsActivitySubcomponentBuilderProvider))
          .put(
              OfflineChaptersActivity.class,
              ((Provider) offlineChaptersActivitySubcomponentBuilderProvider))
          .put(
              OfflineReadActivity.class,
              ((Provider) offlineReadActivitySubcomponentBuilderProvider))
          .put(
              NotificationActivity.class,
              ((Provider) notificationActivitySubcomponentBuilderProvider))
          .put(DownloadService.class, ((Provider) downloadServiceSubcomponentBuilderProvider))
          .put(MyAccountActivity.class, ((Provider) myAccountActivitySubcomponentBuilderProvider))
          .put(
              EditPersonalInformationActivity.class,
              ((Provider) editPersonalInformationActivitySubcomponentBuilderProvider))
          .put(
              EarlyAccessActivity.class,
              ((Provider) earlyAccessActivitySubcomponentBuilderProvider))
          .put(
              ExclusiveComicsActivity.class,
              ((Provider) exclusiveComicsActivitySubcomponentBuilderProvider))
          .put(
              PremiumSubscriptionActivity.class,
              ((Provider) premiumSubscriptionSubcomponentBuilderProvider))
          .put(
              PremiumInformationActivity.class,
              ((Provider) premiumInformationSubcomponentBuilderProvider))
          .put(
              EditAvatarActivity.class,
              ((Provider) editAvatarActivitySubcomponentBuilderProvider))
          .put(
              ChangePasswordActivity.class,
              ((Provider) changePasswordActivitySubcomponentBuilderProvider))
          .put(
              PremiumFromWebActivity.class,
              ((Provider) premiumFromWebSubcomponentBuilderProvider))
          .put(
              UnlockEpisodeExclusiveActivity.class,
              ((Provider) unlockEpisodeExclusiveSubcomponentBuilderProvider))
          .put(
              PointHistoryActivity.class,
              ((Provider) pointHistoryActivitySubcomponentBuilderProvider))
          .put(PointsActivity.class, ((Provider) pointsActivitySubcomponentBuilderProvider))
          .put(
              OnboardingActivity.class,
              ((Provider) onboardingActivitySubcomponentBuilderProvider))
          .put(
              ReferralRegisterActivity.class,
              ((Provider) referralRegisterSubcomponentBuilderProvider))
          .put(WebViewActivity.class, ((Provider) webViewSubcomponentBuilderProvider))
          .put(
              VerificationDialogFragment.class,
              ((Provider) verificationDialogSubcomponentBuilderProvider))
          .put(BannerDialogFragment.class, ((Provider) bannerDialogSubcomponentBuilderProvider))
          .put(
              ValidatePurchaseDialogFragment.class,
              ((Provider) validatePurchaseSubcomponentBuilderProvider))
          .put(
              UnlockEpisodeDialogFragment.class,
              ((Provider) unlockEpisodeDialogSubcomponentBuilderProvider))
          .put(
              UnlockEpisodeFailedDialogFragment.class,
              ((Provider) unlockEpisodeFailedDialogSubcomponentBuilderProvider))
          .put(ReportDialogFragment.class, ((Provider) reportSubcomponentBuilderProvider))
          .put(ChallengeByGenreFragment.class, ((Provider) genreTabSubcomponentBuilderProvider))
          .build();
    }

    /**
     * Creates a new DispatchingAndroidInjector from the class map above and an empty string-keyed
     * map, so only class keys can resolve. It runs once per injection, for the activity and for
     * each ChallengeByGenreFragment. In dagger.android, injecting an object whose class has no
     * entry throws IllegalArgumentException.
     */
    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Each factory call passes the current value of a field, so assignment order matters.
     * apiServiceProvider and parserProvider must be set before genreStoreProvider, and
     * genreStoreProvider before presenterProvider. In any other order a factory would capture
     * null. Root fields such as retrofitProvider are read here in the same way, once per
     * subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final ChallengeGenreTabModule challengeGenreTabModuleParam,
        ChallengeGenreTabActivity activity) {
      // Anonymous provider that returns a new builder on every get. It keeps no state, so builders
      // are never shared between fragments.
      this.genreTabSubcomponentBuilderProvider =
          new Provider<GenreTabModule.GenreTabSubcomponent.Builder>() {
            @Override
            public GenreTabModule.GenreTabSubcomponent.Builder get() {
              return new GenreTabSubcomponentBuilder();
            }
          };
      // DoubleCheck wraps the factory so the first get builds the ApiService and later gets return
      // that same object. Concurrent first calls are guarded by locking.
      this.apiServiceProvider =
          DoubleCheck.provider(
              ChallengeGenreTabModule_GetServiceFactory.create(
                  challengeGenreTabModuleParam, retrofitProvider));
      // Memoized in the same way. The parser depends only on the root Gson, not on the service, so
      // its place relative to apiServiceProvider is free.
      this.parserProvider =
          DoubleCheck.provider(
              ChallengeGenreTabModule_ProvidesParserFactory.create(
                  challengeGenreTabModuleParam, gsonProvider));
      // The genre store combines the service, the parser and the shared persister.
      this.genreStoreProvider =
          DoubleCheck.provider(
              ChallengeGenreTabModule_ProvidesStoreFactory.create(
                  challengeGenreTabModuleParam, apiServiceProvider, parserProvider, storeProvider));
      // The presenter gets the memoized genre store, then the root Session, SchedulerTransformers
      // and ServicesApi, in that order. For example, two inject calls on this subcomponent yield
      // one presenter, while a second activity built through a new subcomponent gets its own
      // presenter.
      this.presenterProvider =
          DoubleCheck.provider(
              ChallengeGenreTabModule_ProvidesPresenterFactory.create(
                  challengeGenreTabModuleParam,
                  genreStoreProvider,
                  sharedPreferencesProvider2,
                  networkHelperProvider,
                  analyticsProvider));
    }

    /**
     * Satisfies the subcomponent interface. The helper's returned instance is discarded because
     * injection works on the passed object in place.
     */
    @Override
    public void inject(ChallengeGenreTabActivity activity) {
      injectChallengeGenreTabActivity(activity);
    }

    /**
     * Sets members in three steps: fragment injector, tracker, presenter. The first
     * presenterProvider.get() also builds the service, parser and store chain, so the first
     * injection pays for constructing all of them.
     */
    private ChallengeGenreTabActivity injectChallengeGenreTabActivity(
        ChallengeGenreTabActivity instance) {
      // Each injection builds a new DispatchingAndroidInjector and its map, and
      // BaseInjectActivity_MembersInjector stores the result on the activity.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, androidInjector());
      // The tracker comes straight from the root Session provider, so its lifetime follows that
      // provider rather than this subcomponent.
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      // Memoized by DoubleCheck, so repeated injections of this activity object see the same
      // presenter.
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Child graph for one ChallengeByGenreFragment. It is nested in the tab subcomponent so it can
     * reach both the root fields and the parent's injector. Its parserProvider and
     * presenterProvider shadow the parent's fields of the same names and use contest comic types
     * instead of genre types.
     */
    private final class GenreTabSubcomponentImpl implements GenreTabModule.GenreTabSubcomponent {
      /**
       * Memoized ChallengeApi, built from the root Retrofit provider.
       */
      private Provider<ChallengeApi> challengeApiProvider;

      /**
       * Shadows the parent's parserProvider. This one parses PagedResponse<ContestComic>.
       */
      private Provider<
              com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<ContestComic>>>
          parserProvider;

      /**
       * Store of contest comic pages keyed by BarCode. It shares the root persister provider with
       * the parent's genre store.
       */
      private Provider<
              com.nytimes.android.external.store3.base.impl.Store<PagedResponse<ContestComic>, BarCode>>
          contestComicStoreProvider;

      /**
       * Holds one presenter per fragment subcomponent. GenreTabSubcomponentBuilder makes a new
       * subcomponent on every create call, so only injections through the same subcomponent share
       * this presenter.
       */
      private Provider<ChallengeByGenreContract.Presenter> presenterProvider;

      /**
       * Receives a fresh ChallengeModule from GenreTabSubcomponentBuilder.create.
       */
      private GenreTabSubcomponentImpl(
          ChallengeModule byGenreModuleParam,
          ChallengeByGenreFragment fragment) {

        initialize(byGenreModuleParam, fragment);
      }

      /**
       * Mirrors the parent's initialize using ChallengeModule factories and the same ordering
       * rule: service and parser first, then the store, then the presenter. retrofitProvider,
       * gsonProvider, storeProvider, sharedPreferencesProvider2, networkHelperProvider and
       * analyticsProvider resolve to root fields, because neither this class nor its parent
       * declares them.
       */
      @SuppressWarnings("unchecked")
      private void initialize(
          final ChallengeModule byGenreModuleParam, ChallengeByGenreFragment fragment) {
        // Built once per fragment subcomponent from the root Retrofit provider.
        this.challengeApiProvider =
            DoubleCheck.provider(
                ChallengeModule_GetServiceFactory.create(byGenreModuleParam, retrofitProvider));
        // Uses the root Gson provider, the same one the parent's genre parser uses.
        this.parserProvider =
            DoubleCheck.provider(
                ChallengeModule_ProvidesParserFactory.create(byGenreModuleParam, gsonProvider));
        // Must follow both assignments above, since the factory receives challengeApiProvider and
        // parserProvider as they stand at this point.
        this.contestComicStoreProvider =
            DoubleCheck.provider(
                ChallengeModule_ProvidesStoreFactory.create(
                    byGenreModuleParam, challengeApiProvider, parserProvider, storeProvider));
        // The dependency order matches the parent presenter's: store, Session,
        // SchedulerTransformers, ServicesApi.
        this.presenterProvider =
            DoubleCheck.provider(
                ChallengeModule_ProvidesPresenterFactory.create(
                    byGenreModuleParam,
                    contestComicStoreProvider,
                    sharedPreferencesProvider2,
                    networkHelperProvider,
                    analyticsProvider));
      }

      /**
       * Satisfies the subcomponent interface and discards the helper's returned instance.
       */
      @Override
      public void inject(ChallengeByGenreFragment fragment) {
        injectChallengeByGenreFragment(fragment);
      }

      /**
       * Uses the same three-step order as the activity: fragment injector, then tracker, then
       * presenter.
       */
      private ChallengeByGenreFragment injectChallengeByGenreFragment(
          ChallengeByGenreFragment instance) {
        // The qualified call reaches the parent tab subcomponent, so this fragment's injector
        // resolves against the parent's 44-entry map. That map includes ChallengeByGenreFragment
        // itself, so a nested ChallengeByGenreFragment would get its own child subcomponent.
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            ChallengeGenreTabSubcomponentImpl.this.androidInjector());
        // Injects the same root Session that the activity receives as its tracker.
        BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
        // Injects the contest comic presenter, not the parent's genre presenter, because
        // presenterProvider here names this class's own field.
        BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    /**
     * Factory behind genreTabSubcomponentBuilderProvider. It carries no state, so creating a new
     * one on each get changes nothing.
     */
    private final class GenreTabSubcomponentBuilder
        implements GenreTabModule.GenreTabSubcomponent.Builder {
      @Override
      public GenreTabModule.GenreTabSubcomponent create(ChallengeByGenreFragment fragment) {
        // A null fragment fails here with NullPointerException, before any provider is built.
        Preconditions.checkNotNull(fragment);
        // Each call builds a new module and subcomponent, so every fragment passed in gets its own
        // memoized API, parser, store and presenter.
        return new GenreTabSubcomponentImpl(new ChallengeModule(), fragment);
      }
    }
  }

  /**
   * Builds the tab activity's subcomponent. It has the same shape as GenreTabSubcomponentBuilder
   * one level down.
   */
  private final class ChallengeGenreTabSubcomponentBuilder
      implements ChallengeGenreTabActivityModule.ChallengeGenreTabSubcomponent.Builder {
    @Override
    public ChallengeGenreTabActivityModule.ChallengeGenreTabSubcomponent create(
        ChallengeGenreTabActivity activity) {
      // Rejects a null activity with NullPointerException.
      Preconditions.checkNotNull(activity);
      // Creates a new ChallengeGenreTabModule and subcomponent on each call, so each activity
      // instance gets its own memoized service, parser, store and presenter.
      return new ChallengeGenreTabSubcomponentImpl(new ChallengeGenreTabModule(), activity);
    }
  }

  /**
   * Graph for SingleFragmentActivity. It has no presenter and no DoubleCheck providers. It only
   * adds builder providers for SectionsTabFragment and GenreFragment to the injector map.
   */
  private final class SingleFragmentSubcomponentImpl
      implements SingleFragmentModule.SingleFragmentSubcomponent {
    /**
     * Assigned in initialize. It yields a new SectionsTabSubcomponentBuilder on every get.
     */
    private Provider<SectionsTabModule.SectionsTabSubcomponent.Builder>
        sectionsTabSubcomponentBuilderProvider;

    /**
     * Assigned in initialize. It yields a new GenreFragmentSubcomponentBuilder on every get.
     */
    private Provider<GenreFragmentModule.GenreFragmentSubcomponent.Builder>
        genreFragmentSubcomponentBuilderProvider;

    private SingleFragmentSubcomponentImpl(SingleFragmentActivity activity) {
      initialize(activity);
    }

    /**
     * Holds the same 43 root entries as the tab subcomponent's map, but has no
     * ChallengeByGenreFragment key. It adds SectionsTabFragment and GenreFragment instead.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // The size hint of 45 is 43 root entries plus the 2 fragment entries. A
      // ChallengeByGenreFragment has no key here, so injecting one through this injector finds no
      // factory.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(45)
          .put(MainActivity.class, ((Provider) mainActivitySubcomponentBuilderProvider))
          .put(LoginActivity.class, ((Provider) loginActivitySubcomponentBuilderProvider))
          .put(FeedbackActivity.class, ((Provider) feedbackActivitySubcomponentBuilderProvider))
          .put(ChangeLanguageActivity.class, ((Provider) changeLanguageSubcomponentBuilderProvider))
          .put(
              ChapterListActivity.class,
              ((Provider) chapterListActivitySubcomponentBuilderProvider))
          .put(
              ComicDetailActivity.class,
              ((Provider) comicDetailActivitySubcomponentBuilderProvider))
          .put(ReadPageActivity.class, ((Provider) readPageSubcomponentBuilderProvider))
          .put(
              NewReleaseActivity.class,
              ((Provider) newReleaseActivitySubcomponentBuilderProvider))
          .put(RegisterActivity.class, ((Provider) registerSubcomponentBuilderProvider))
          .put(SingleFragmentActivity.class, ((Provider) singleFragmentSubcomponentBuilderProvider))
          .put(
              ChallengeGenreTabActivity.class,
              ((Provider) challengeGenreTabSubcomponentBuilderProvider))
          .put(CommentActivity.class, ((Provider) commentActivitySubcomponentBuilderProvider))
          .put(
              InviteFriendsActivity.class,
              ((Provider) inviteFriendsActivitySubcomponentBuilderProvider))
          .put(
              ForgotPasswordActivity.class,
              ((Provider) forgotPasswordActivitySubcomponentBuilderProvider))
          .put(
              SeeAllChallengeActivity.class,
              ((Provider) seeAllChallengeSubcomponentBuilderProvider))
          .put(
              VerificationInputActivity.class,
              ((Provider) verificationInputSubcomponentBuilderProvider))
          .put(DownloadActivity.class, ((Provider) downloadActivitySubcomponentBuilderProvider))
          .put(
              OfflineComicsActivity.class,
              ((Provider) offlineComicsActivitySubcomponentBuilderProvider))
          .put(
              OfflineChaptersActivity.class,
              ((Provider) offlineChaptersActivitySubcomponentBuilderProvider))
          .put(
              OfflineReadActivity.class,
              ((Provider) offlineReadActivitySubcomponentBuilderProvider))
          .put(
              NotificationActivity.class,
              ((Provider) notificationActivitySubcomponentBuilderProvider))
          .put(DownloadService.class, ((Provider) downloadServiceSubcomponentBuilderProvider))
          .put(MyAccountActivity.class, ((Provider) myAccountActivitySubcomponentBuilderProvider))
          .put(
              EditPersonalInformationActivity.class,
              ((Provider) editPersonalInformationActivitySubcomponentBuilderProvider))
          .put(
              EarlyAccessActivity.class,
              ((Provider) earlyAccessActivitySubcomponentBuilderProvider))
          .put(
              ExclusiveComicsActivity.class,
              ((Provider) exclusiveComicsActivitySubcomponentBuilderProvider))
          .put(
              PremiumSubscriptionActivity.class,
              ((Provider) premiumSubscriptionSubcomponentBuilderProvider))
          .put(
              PremiumInformationActivity.class,
              ((Provider) premiumInformationSubcomponentBuilderProvider))
          .put(
              EditAvatarActivity.class,
              ((Provider) editAvatarActivitySubcomponentBuilderProvider))
          .put(
              ChangePasswordActivity.class,
              ((Provider) changePasswordActivitySubcomponentBuilderProvider))
          .put(
              PremiumFromWebActivity.class,
              ((Provider) premiumFromWebSubcomponentBuilderProvider))
          .put(
              UnlockEpisodeExclusiveActivity.class,
              ((Provider) unlockEpisodeExclusiveSubcomponentBuilderProvider))
          .put(
              PointHistoryActivity.class,
              ((Provider) pointHistoryActivitySubcomponentBuilderProvider))
          .put(PointsActivity.class, ((Provider) pointsActivitySubcomponentBuilderProvider))
          .put(
              OnboardingActivity.class,
              ((Provider) onboardingActivitySubcomponentBuilderProvider))
          .put(
              ReferralRegisterActivity.class,
              ((Provider) referralRegisterSubcomponentBuilderProvider))
          .put(WebViewActivity.class, ((Provider) webViewSubcomponentBuilderProvider))
          .put(
              VerificationDialogFragment.class,
              ((Provider) verificationDialogSubcomponentBuilderProvider))
          .put(BannerDialogFragment.class, ((Provider) bannerDialogSubcomponentBuilderProvider))
          .put(
              ValidatePurchaseDialogFragment.class,
              ((Provider) validatePurchaseSubcomponentBuilderProvider))
          .put(
              UnlockEpisodeDialogFragment.class,
              ((Provider) unlockEpisodeDialogSubcomponentBuilderProvider))
          .put(
              UnlockEpisodeFailedDialogFragment.class,
              ((Provider) unlockEpisodeFailedDialogSubcomponentBuilderProvider))
          .put(ReportDialogFragment.class, ((Provider) reportSubcomponentBuilderProvider))
          .put(SectionsTabFragment.class, ((Provider) sectionsTabSubcomponentBuilderProvider))
          .put(GenreFragment.class, ((Provider) genreFragmentSubcomponentBuilderProvider))
          .build();
    }

    /**
     * Rebuilt on each injection like the tab subcomponent's version, with an empty string-keyed
     * map alongside the class map.
     */
    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Only assigns the two fragment builder providers. No root field is read here, so constructing
     * this subcomponent does not depend on the root's field state; the root fields matter only
     * when the map is built.
     */
    @SuppressWarnings("unchecked")
    private void initialize(SingleFragmentActivity activity) {
      // Anonymous provider with no state. Each fragment lookup gets a fresh
      // SectionsTabSubcomponentBuilder.
      this.sectionsTabSubcomponentBuilderProvider =
          new Provider<SectionsTabModule.SectionsTabSubcomponent.Builder>() {
            @Override
            public SectionsTabModule.SectionsTabSubcomponent.Builder get() {
              return new SectionsTabSubcomponentBuilder();
            }
          };
      // Same pattern for GenreFragment. Each get returns a fresh GenreFragmentSubcomponentBuilder.
      this.genreFragmentSubcomponentBuilderProvider =
          new Provider<GenreFragmentModule.GenreFragmentSubcomponent.Builder>() {
            @Override
            public GenreFragmentModule.GenreFragmentSubcomponent.Builder get() {
              return new GenreFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Satisfies the subcomponent interface and discards the helper's returned instance.
     */
    @Override
    public void inject(SingleFragmentActivity activity) {
      injectSingleFragmentActivity(activity);
    }

    /**
     * Runs only two steps: the fragment injector, then the user session. No presenter or tracker
     * is set on this activity.
     */
    private SingleFragmentActivity injectSingleFragmentActivity(SingleFragmentActivity instance) {
      // The injector built here resolves SectionsTabFragment and GenreFragment through this
      // subcomponent's own builder providers, and every other key through the root providers.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, androidInjector());
      // The root Session goes in through SingleFragmentActivityInjector's user-session setter
      // rather than the base tracker setter used by the challenge screens.
      SingleFragmentActivityInjector.injectUserSession(instance, sharedPreferencesProvider2.get());
      return instance;
    }
  }
}
