/*
 * Wires objects into the section screens of a comics app through Dagger Android subcomponents
 * nested four levels deep: single-fragment activity, sections tab, section, then banner or
 * recycler-view fragments. The outer class holds the providers every level reads: subcomponent
 * builders keyed by activity, service and dialog class, plus Gson, schedulers, session, Retrofit
 * and a persister. Each fragment-level subcomponent builds a lazily cached chain of service,
 * parser, store and presenter from those shared providers. It then injects its fragment with a
 * class-keyed dispatching injector, so the fragment's own children are injected by looking up
 * their class. A subcomponent's providers are set in its constructor, and any inject call relies
 * on that having run.
 */
package com.zalbetec.comics.data.injection;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.ZalbetecApp;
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

/**
 * Every provider field is assigned after construction rather than declared final. Nested classes
 * read these fields whenever they build a dispatch map or a factory, so the value used is whatever
 * the field holds at that moment.
 */
public final class AppComponentImpl implements AppInjectorHolder {
  /**
   * Builder provider for the exclusive-comics activity subcomponent. It and the builder providers
   * that follow become map values, keyed by their activity, service or dialog class, in each
   * dispatch map below.
   */
  private Provider<com.zalbetec.comics.data.module.ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponent.Builder>
      exclusiveComicsActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.PremiumSubscriptionActivityModule.PremiumSubscriptionActivitySubcomponent.Builder>
      premiumSubscriptionActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.PremiumInformationActivityModule.PremiumInformationActivitySubcomponent.Builder>
      premiumInformationActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.EditAvatarActivityModule.EditAvatarActivitySubcomponent.Builder>
      editAvatarActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.ChangePasswordActivityModule.ChangePasswordActivitySubcomponent.Builder>
      changePasswordActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.PremiumFromWebActivityModule.PremiumFromWebActivitySubcomponent.Builder>
      premiumFromWebActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.UnlockEpisodeExclusiveActivityModule.UnlockEpisodeExclusiveActivitySubcomponent.Builder>
      unlockEpisodeExclusiveActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.PointHistoryActivityModule.PointHistoryActivitySubcomponent.Builder>
      pointHistoryActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.PointsActivityModule.PointsActivitySubcomponent.Builder>
      pointsActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.OnboardingActivityModule.OnboardingActivitySubcomponent.Builder>
      onboardingActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.ReferralRegisterActivityModule.ReferralRegisterActivitySubcomponent.Builder>
      referralRegisterActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.WebViewActivityModule.WebViewActivitySubcomponent.Builder>
      webViewActivitySubcomponentBuilderProvider;

  /**
   * Builder provider for the verification dialog fragment. This and the next five dialog providers
   * are registered under fragment classes in the same maps as the activities, so a dialog fragment
   * can be found through a fragment injector.
   */
  private Provider<com.zalbetec.comics.data.module.VerificationDialogModule.VerificationDialogSubcomponent.Builder>
      verificationDialogSubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.BannerDialogModule.BannerDialogSubcomponent.Builder>
      bannerDialogSubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder>
      validatePurchaseSubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder>
      unlockEpisodeDialogSubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder>
      unlockEpisodeFailedDialogSubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.ReportModule.ReportSubcomponent.Builder>
      reportSubcomponentBuilderProvider;

  /**
   * The Gson instance handed to each parser factory below: sections tab, banner and recycler view.
   */
  private Provider<com.google.gson.Gson> provideGsonProvider;

  /**
   * Scheduler transformers passed to each presenter factory, as the third dependency after the
   * store and the session.
   */
  private Provider<com.zalbetec.comics.util.rx.SchedulerTransformers> rxSchedulersProvider;

  /**
   * Passed as the last argument to each presenter factory in this class.
   */
  private Provider<com.zalbetec.comics.util.ServicesApi> analyticsProvider;

  /**
   * The session serves twice. It is a presenter dependency, and it is injected directly into each
   * fragment as its tracker.
   */
  private Provider<com.zalbetec.comics.util.analytics.Session> provideSessionProvider;

  private Provider<com.zalbetec.comics.util.http.ConnectivityInterceptor>
      connectivityServiceInterceptorProvider;

  /**
   * The Retrofit instance that each service factory below builds its service from.
   */
  private Provider<retrofit2.Retrofit> provideRetrofitProvider;

  /**
   * Persister keyed by BarCode, shared by all three store factories in this class. The stores
   * built at different levels therefore read and write through one persister.
   */
  private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, com.zalbetec.comics.util.helper.BarCode>>
      provideStoreProvider;

  /**
   * Builder provider for the main activity subcomponent, the first entry put into both dispatch
   * maps.
   */
  private Provider<com.zalbetec.comics.data.module.MainActivityModule.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.LoginActivityModule.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.FeedbackActivityModule.FeedbackActivitySubcomponent.Builder>
      feedbackActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.ChangeLanguageActivityModule.ChangeLanguageActivitySubcomponent.Builder>
      changeLanguageActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.ChapterListActivityModule.ChapterListActivitySubcomponent.Builder>
      chapterListActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.ComicDetailActivityModule.ComicDetailActivitySubcomponent.Builder>
      comicDetailActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.ReadPageActivityModule.ReadPageActivitySubcomponent.Builder>
      readPageActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.NewReleaseActivityModule.NewReleaseActivitySubcomponent.Builder>
      newReleaseActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.RegisterActivityModule.RegisterActivitySubcomponent.Builder>
      registerActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.SingleFragmentActivityModule.SingleFragmentActivitySubcomponent.Builder>
      singleFragmentActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.ChallengeGenreTabActivityModule.ChallengeGenreTabActivitySubcomponent.Builder>
      challengeGenreTabActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.CommentActivityModule.CommentActivitySubcomponent.Builder>
      commentActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.InviteFriendsActivityModule.InviteFriendsActivitySubcomponent.Builder>
      inviteFriendsActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponent.Builder>
      forgotPasswordActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.SeeAllChallengeActivityModule.SeeAllChallengeActivitySubcomponent.Builder>
      seeAllChallengeActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.VerificationInputActivityModule.VerificationInputActivitySubcomponent.Builder>
      verificationInputActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.DownloadActivityModule.DownloadActivitySubcomponent.Builder>
      downloadActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.OfflineComicsActivityModule.OfflineComicsActivitySubcomponent.Builder>
      offlineComicsActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponent.Builder>
      offlineChaptersActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.OfflineReadActivityModule.OfflineReadActivitySubcomponent.Builder>
      offlineReadActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.NotificationActivityModule.NotificationActivitySubcomponent.Builder>
      notificationActivitySubcomponentBuilderProvider;

  /**
   * Its key is DownloadService, a service rather than an activity, yet it sits in the same
   * class-keyed maps as the activities.
   */
  private Provider<com.zalbetec.comics.data.module.DownloadServiceModule.DownloadServiceSubcomponent.Builder>
      downloadServiceSubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.MyAccountActivityModule.MyAccountActivitySubcomponent.Builder>
      myAccountActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponent.Builder>
      editPersonalInformationActivitySubcomponentBuilderProvider;

  private Provider<com.zalbetec.comics.data.module.EarlyAccessActivityModule.EarlyAccessActivitySubcomponent.Builder>
      earlyAccessActivitySubcomponentBuilderProvider;

  private final ZalbetecApp app;

  /**
   * Subcomponent for the single-fragment activity. Its only shown state is the sections-tab
   * builder provider. Nested classes reach that provider through
   * SingleFragmentSubcomponentImpl.this when they build their dispatch maps.
   */
  private final class SingleFragmentSubcomponentImpl
    implements com.zalbetec.comics.data.module.SingleFragmentActivityModule.SingleFragmentActivitySubcomponent {
    /**
     * Read by both nested dispatch maps as the value for the SectionsTabFragment key.
     */
    private Provider<com.zalbetec.comics.presentation.singlefragment.SectionsTabFragmentModule.SectionsTabFragmentSubcomponent.Builder>
        sectionsTabFragmentSubcomponentBuilderProvider;

    /**
     * Created once per SectionsTabFragment by its builder. It owns a presenter chain cached for
     * its own lifetime and the builder provider for child section fragments.
     */
    private final class SectionsTabFragmentSubcomponentImpl
      implements com.zalbetec.comics.presentation.singlefragment.SectionsTabFragmentModule.SectionsTabFragmentSubcomponent {
      /**
       * Registered under the SectionFragment class in this level's map and again, by qualified
       * reference, in the section level's map.
       */
      private Provider<com.zalbetec.comics.presentation.sectionstab.SectionFragmentModule.SectionFragmentSubcomponent.Builder>
          sectionFragmentSubcomponentBuilderProvider;

      /**
       * Cached service created from the shared Retrofit. The store factory below consumes it.
       */
      private Provider<com.zalbetec.comics.presentation.sectionstab.SectionsTabService> sectionsTabServiceProvider;

      /**
       * Cached parser from BufferedSource to the sections-tab API response, created with the
       * shared Gson.
       */
      private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, com.zalbetec.commons.network.ApiResponse<com.zalbetec.comics.data.model.section.SectionsTabData>>>
          sectionsTabParserProvider;

      /**
       * Cached store keyed by BarCode. It combines this level's service and parser with the outer
       * persister.
       */
      private Provider<com.nytimes.android.external.store3.base.impl.Store<com.zalbetec.commons.network.ApiResponse<com.zalbetec.comics.data.model.section.SectionsTabData>, com.zalbetec.comics.util.helper.BarCode>>
          sectionsTabStoreProvider;

      /**
       * Cached presenter injected into the SectionsTabFragment. Repeated injections through this
       * subcomponent receive the same instance.
       */
      private Provider<com.zalbetec.comics.presentation.sectionstab.SectionsTabContract.Presenter>
          sectionsTabPresenterProvider;

      /**
       * Receives a module instance from its builder. All four factories below take that module as
       * their first argument.
       */
      private SectionsTabFragmentSubcomponentImpl(
          com.zalbetec.comics.presentation.sectionstab.SectionsTabModule module,
          com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment fragment) {
        // Must finish before inject is called. Until initialize runs, every provider field here is
        // null.
        initialize(module, fragment);
      }

      /**
       * Builds a new map on every call, pairing each injectable class with the provider of its
       * subcomponent builder. Bare names resolve to outer-class fields, except
       * sectionFragmentSubcomponentBuilderProvider, which is this level's own field. The expected
       * size of 46 matches the 46 entries: 37 activity and service keys, 6 dialog keys and 3
       * fragment keys.
       */
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
        // raw map builder: the providers hold differently typed factories
        return (Map) MapBuilder.newMapBuilder(46)
            .put(MainActivity.class, mainActivitySubcomponentBuilderProvider)
            .put(LoginActivity.class, loginActivitySubcomponentBuilderProvider)
            .put(FeedbackActivity.class, feedbackActivitySubcomponentBuilderProvider)
            .put(ChangeLanguageActivity.class, changeLanguageActivitySubcomponentBuilderProvider)
            .put(ChapterListActivity.class, chapterListActivitySubcomponentBuilderProvider)
            .put(ComicDetailActivity.class, comicDetailActivitySubcomponentBuilderProvider)
            .put(ReadPageActivity.class, readPageActivitySubcomponentBuilderProvider)
            .put(NewReleaseActivity.class, newReleaseActivitySubcomponentBuilderProvider)
            .put(RegisterActivity.class, registerActivitySubcomponentBuilderProvider)
            .put(SingleFragmentActivity.class, singleFragmentActivitySubcomponentBuilderProvider)
            .put(ChallengeGenreTabActivity.class, challengeGenreTabActivitySubcomponentBuilderProvider)
            .put(CommentActivity.class, commentActivitySubcomponentBuilderProvider)
            .put(InviteFriendsActivity.class, inviteFriendsActivitySubcomponentBuilderProvider)
            .put(ForgotPasswordActivity.class, forgotPasswordActivitySubcomponentBuilderProvider)
            .put(SeeAllChallengeActivity.class, seeAllChallengeActivitySubcomponentBuilderProvider)
            .put(VerificationInputActivity.class, verificationInputActivitySubcomponentBuilderProvider)
            .put(DownloadActivity.class, downloadActivitySubcomponentBuilderProvider)
            .put(OfflineComicsActivity.class, offlineComicsActivitySubcomponentBuilderProvider)
            .put(OfflineChaptersActivity.class, offlineChaptersActivitySubcomponentBuilderProvider)
            .put(OfflineReadActivity.class, offlineReadActivitySubcomponentBuilderProvider)
            .put(NotificationActivity.class, notificationActivitySubcomponentBuilderProvider)
            .put(DownloadService.class, downloadServiceSubcomponentBuilderProvider)
            .put(MyAccountActivity.class, myAccountActivitySubcomponentBuilderProvider)
            .put(EditPersonalInformationActivity.class, editPersonalInformationActivitySubcomponentBuilderProvider)
            .put(EarlyAccessActivity.class, earlyAccessActivitySubcomponentBuilderProvider)
            .put(ExclusiveComicsActivity.class, exclusiveComicsActivitySubcomponentBuilderProvider)
            .put(PremiumSubscriptionActivity.class, premiumSubscriptionActivitySubcomponentBuilderProvider)
            .put(PremiumInformationActivity.class, premiumInformationActivitySubcomponentBuilderProvider)
            .put(EditAvatarActivity.class, editAvatarActivitySubcomponentBuilderProvider)
            .put(ChangePasswordActivity.class, changePasswordActivitySubcomponentBuilderProvider)
            .put(PremiumFromWebActivity.class, premiumFromWebActivitySubcomponentBuilderProvider)
            .put(UnlockEpisodeExclusiveActivity.class, unlockEpisodeExclusiveActivitySubcomponentBuilderProvider)
            .put(PointHistoryActivity.class, pointHistoryActivitySubcomponentBuilderProvider)
            .put(PointsActivity.class, pointsActivitySubcomponentBuilderProvider)
            .put(OnboardingActivity.class, onboardingActivitySubcomponentBuilderProvider)
            .put(ReferralRegisterActivity.class, referralRegisterActivitySubcomponentBuilderProvider)
            .put(WebViewActivity.class, webViewActivitySubcomponentBuilderProvider)
            .put(com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment.class,
                verificationDialogSubcomponentBuilderProvider)
            .put(com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment.class,
                bannerDialogSubcomponentBuilderProvider)
            .put(com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment.class,
                validatePurchaseSubcomponentBuilderProvider)
            .put(com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment.class,
                unlockEpisodeDialogSubcomponentBuilderProvider)
            .put(com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment.class,
                unlockEpisodeFailedDialogSubcomponentBuilderProvider)
            .put(com.zalbetec.comics.presentation.report.ReportDialogFragment.class,
                reportSubcomponentBuilderProvider)
            .put(com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment.class,
                SingleFragmentSubcomponentImpl.this.sectionsTabFragmentSubcomponentBuilderProvider)
            .put(com.zalbetec.comics.presentation.genre.GenreFragment.class,
                SingleFragmentSubcomponentImpl.this.genreFragmentSubcomponentBuilderProvider)
            .put(com.zalbetec.comics.presentation.sectionstab.section.SectionFragment.class,
                sectionFragmentSubcomponentBuilderProvider)
            .build();
      }

      /**
       * A new injector is built for each call, so each injected SectionsTabFragment gets its own.
       * The empty second map means nothing is registered under string keys, and lookup goes by
       * class alone. A fragment class absent from the map finds no factory.
       */
      private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
      }

      /**
       * Order matters here. Each factory's create captures the current value of the provider
       * fields passed to it. Assigning the store before the service or parser, or the presenter
       * before the store, would hand a null provider to that factory.
       */
      private void initialize(com.zalbetec.comics.presentation.sectionstab.SectionsTabModule module,
          com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment fragment) {
        // An unscoped provider: each get returns a new builder. Each SectionFragment injected
        // through this level therefore gets a fresh SectionFragmentSubcomponentImpl.
        sectionFragmentSubcomponentBuilderProvider =
            new Provider<com.zalbetec.comics.presentation.sectionstab.SectionFragmentModule.SectionFragmentSubcomponent.Builder>() {
              @Override
              public com.zalbetec.comics.presentation.sectionstab.SectionFragmentModule.SectionFragmentSubcomponent.Builder get() {
                return new SectionFragmentSubcomponentBuilder();
              }
            };
        // DoubleCheck wraps the factory so the service is created on the first get and the same
        // instance is returned afterwards, within this subcomponent only.
        sectionsTabServiceProvider = DoubleCheck.provider(
            com.zalbetec.comics.presentation.sectionstab.SectionsTabModule_ProvideServiceFactory.create(
                module, provideRetrofitProvider));
        // Cached the same way. A second SectionsTabFragment gets a second subcomponent and so a
        // separate parser.
        sectionsTabParserProvider = DoubleCheck.provider(
            com.zalbetec.comics.presentation.sectionstab.SectionsTabModule_ProvideParserFactory.create(
                module, provideGsonProvider));
        // The store is built from this level's cached service and parser plus the shared
        // persister. It exists only after both of those fields are set.
        sectionsTabStoreProvider = DoubleCheck.provider(
            com.zalbetec.comics.presentation.sectionstab.SectionsTabModule_ProvideStoreFactory.create(
                module, sectionsTabServiceProvider, sectionsTabParserProvider, provideStoreProvider));
        // The presenter depends on the store from this level and on three app-wide providers.
        // Because it is wrapped in DoubleCheck, the fragment and any later get share one
        // presenter.
        sectionsTabPresenterProvider = DoubleCheck.provider(
            com.zalbetec.comics.presentation.sectionstab.SectionsTabModule_ProvidePresenterFactory.create(
                module, sectionsTabStoreProvider, provideSessionProvider, rxSchedulersProvider,
                analyticsProvider));
      }

      /**
       * Delegates to the members-injection helper and discards the returned instance.
       */
      @Override
      public void inject(com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment fragment) {
        injectSectionsTabFragment(fragment);
      }

      /**
       * Sets three members in a fixed order: the child-fragment injector, then the tracker, then
       * the presenter. It returns the same instance it was given.
       */
      private com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment injectSectionsTabFragment(
          com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment instance) {
        // Supplies the 46-entry injector, so children of the SectionsTabFragment are resolved by
        // class against this level's map.
        com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        // Calls get on the session provider at injection time, so the tracker is whatever that
        // provider yields at that moment.
        com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectTracker(
            instance, provideSessionProvider.get());
        // The first get here triggers the lazy creation of the service, parser, store and
        // presenter chain, unless an earlier get already built it.
        com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPresenter(
            instance, sectionsTabPresenterProvider.get());
        return instance;
      }

      /**
       * Subcomponent for one SectionFragment. It has no module and builds no presenter. It only
       * prepares builder providers for the banner and recycler-view fragments it can host.
       */
      private final class SectionFragmentSubcomponentImpl
        implements com.zalbetec.comics.presentation.sectionstab.SectionFragmentModule.SectionFragmentSubcomponent {
        /**
         * Registered under RecyclerViewFragment in this level's 48-entry map.
         */
        private Provider<com.zalbetec.comics.presentation.sectionstab.section.RecyclerViewFragmentBindingModule.RecyclerViewFragmentSubcomponent.Builder>
            recyclerViewFragmentSubcomponentBuilderProvider;

        /**
         * Registered under BannerFragment in this level's 48-entry map.
         */
        private Provider<com.zalbetec.comics.presentation.sectionstab.section.BannerFragmentBindingModule.BannerFragmentSubcomponent.Builder>
            bannerFragmentSubcomponentBuilderProvider;

        /**
         * Takes only the fragment. The builder passes no module because none of this level's
         * providers needs one.
         */
        private SectionFragmentSubcomponentImpl(
            com.zalbetec.comics.presentation.sectionstab.section.SectionFragment fragment) {
          initialize(fragment);
        }

        /**
         * Holds the same 46 entries as the sections-tab map, plus RecyclerViewFragment and
         * BannerFragment, which makes 48. The SectionFragment key is qualified, so it maps to the
         * sections-tab level's builder provider; a SectionFragment found here gets a subcomponent
         * from that level.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
          // raw map builder: the providers hold differently typed factories
          return (Map) MapBuilder.newMapBuilder(48)
              .put(MainActivity.class, mainActivitySubcomponentBuilderProvider)
              .put(LoginActivity.class, loginActivitySubcomponentBuilderProvider)
              .put(FeedbackActivity.class, feedbackActivitySubcomponentBuilderProvider)
              .put(ChangeLanguageActivity.class, changeLanguageActivitySubcomponentBuilderProvider)
              .put(ChapterListActivity.class, chapterListActivitySubcomponentBuilderProvider)
              .put(ComicDetailActivity.class, comicDetailActivitySubcomponentBuilderProvider)
              .put(ReadPageActivity.class, readPageActivitySubcomponentBuilderProvider)
              .put(NewReleaseActivity.class, newReleaseActivitySubcomponentBuilderProvider)
              .put(RegisterActivity.class, registerActivitySubcomponentBuilderProvider)
              .put(SingleFragmentActivity.class, singleFragmentActivitySubcomponentBuilderProvider)
              .put(ChallengeGenreTabActivity.class, challengeGenreTabActivitySubcomponentBuilderProvider)
              .put(CommentActivity.class, commentActivitySubcomponentBuilderProvider)
              .put(InviteFriendsActivity.class, inviteFriendsActivitySubcomponentBuilderProvider)
              .put(ForgotPasswordActivity.class, forgotPasswordActivitySubcomponentBuilderProvider)
              .put(SeeAllChallengeActivity.class, seeAllChallengeActivitySubcomponentBuilderProvider)
              .put(VerificationInputActivity.class, verificationInputActivitySubcomponentBuilderProvider)
              .put(DownloadActivity.class, downloadActivitySubcomponentBuilderProvider)
              .put(OfflineComicsActivity.class, offlineComicsActivitySubcomponentBuilderProvider)
              .put(OfflineChaptersActivity.class, offlineChaptersActivitySubcomponentBuilderProvider)
              .put(OfflineReadActivity.class, offlineReadActivitySubcomponentBuilderProvider)
              .put(NotificationActivity.class, notificationActivitySubcomponentBuilderProvider)
              .put(DownloadService.class, downloadServiceSubcomponentBuilderProvider)
              .put(MyAccountActivity.class, myAccountActivitySubcomponentBuilderProvider)
              .put(EditPersonalInformationActivity.class, editPersonalInformationActivitySubcomponentBuilderProvider)
              .put(EarlyAccessActivity.class, earlyAccessActivitySubcomponentBuilderProvider)
              .put(ExclusiveComicsActivity.class, exclusiveComicsActivitySubcomponentBuilderProvider)
              .put(PremiumSubscriptionActivity.class, premiumSubscriptionActivitySubcomponentBuilderProvider)
              .put(PremiumInformationActivity.class, premiumInformationActivitySubcomponentBuilderProvider)
              .put(EditAvatarActivity.class, editAvatarActivitySubcomponentBuilderProvider)
              .put(ChangePasswordActivity.class, changePasswordActivitySubcomponentBuilderProvider)
              .put(PremiumFromWebActivity.class, premiumFromWebActivitySubcomponentBuilderProvider)
              .put(UnlockEpisodeExclusiveActivity.class, unlockEpisodeExclusiveActivitySubcomponentBuilderProvider)
              .put(PointHistoryActivity.class, pointHistoryActivitySubcomponentBuilderProvider)
              .put(PointsActivity.class, pointsActivitySubcomponentBuilderProvider)
              .put(OnboardingActivity.class, onboardingActivitySubcomponentBuilderProvider)
              .put(ReferralRegisterActivity.class, referralRegisterActivitySubcomponentBuilderProvider)
              .put(WebViewActivity.class, webViewActivitySubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment.class,
                  verificationDialogSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment.class,
                  bannerDialogSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment.class,
                  validatePurchaseSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment.class,
                  unlockEpisodeDialogSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment.class,
                  unlockEpisodeFailedDialogSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.report.ReportDialogFragment.class,
                  reportSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment.class,
                  SingleFragmentSubcomponentImpl.this.sectionsTabFragmentSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.genre.GenreFragment.class,
                  SingleFragmentSubcomponentImpl.this.genreFragmentSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.sectionstab.section.SectionFragment.class,
                  SectionsTabFragmentSubcomponentImpl.this.sectionFragmentSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewFragment.class,
                  recyclerViewFragmentSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerFragment.class,
                  bannerFragmentSubcomponentBuilderProvider)
              .build();
        }

        /**
         * Wraps the 48-entry map. The banner and recycler-view subcomponents also call it for
         * their own fragments' injectors.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
          return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
        }

        /**
         * Only builder providers are set. Nothing is cached, so the order of the two assignments
         * does not matter.
         */
        private void initialize(com.zalbetec.comics.presentation.sectionstab.section.SectionFragment fragment) {
          // Each get returns a new builder, and so a new recycler-view subcomponent per injected
          // fragment.
          recyclerViewFragmentSubcomponentBuilderProvider =
              new Provider<com.zalbetec.comics.presentation.sectionstab.section.RecyclerViewFragmentBindingModule.RecyclerViewFragmentSubcomponent.Builder>() {
                @Override
                public com.zalbetec.comics.presentation.sectionstab.section.RecyclerViewFragmentBindingModule.RecyclerViewFragmentSubcomponent.Builder get() {
                  return new RecyclerViewFragmentSubcomponentBuilder();
                }
              };
          // Each get returns a new builder, and so a new banner subcomponent per injected
          // fragment.
          bannerFragmentSubcomponentBuilderProvider =
              new Provider<com.zalbetec.comics.presentation.sectionstab.section.BannerFragmentBindingModule.BannerFragmentSubcomponent.Builder>() {
                @Override
                public com.zalbetec.comics.presentation.sectionstab.section.BannerFragmentBindingModule.BannerFragmentSubcomponent.Builder get() {
                  return new BannerFragmentSubcomponentBuilder();
                }
              };
        }

        /**
         * Delegates to the members-injection helper and ignores the returned instance.
         */
        @Override
        public void inject(com.zalbetec.comics.presentation.sectionstab.section.SectionFragment fragment) {
          injectSectionFragment(fragment);
        }

        /**
         * Sets only two members: the child-fragment injector and the tracker. It uses the
         * SectionFragment-specific members injector, and no presenter is set by this component.
         */
        private com.zalbetec.comics.presentation.sectionstab.section.SectionFragment injectSectionFragment(
            com.zalbetec.comics.presentation.sectionstab.section.SectionFragment instance) {
          // Lets banner and recycler-view children of this SectionFragment be matched by class
          // against the 48-entry map.
          com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(
              instance, getDispatchingAndroidInjectorOfFragment());
          // The tracker is set through SectionFragment's own members injector rather than the MVP
          // base one used elsewhere in this class.
          com.zalbetec.comics.presentation.sectionstab.section.SectionFragment_MembersInjector.injectTracker(
              instance, provideSessionProvider.get());
          return instance;
        }

        /**
         * Created once per BannerFragment. It holds a cached service, parser, store and presenter
         * chain, built the same way as the sections-tab chain but typed on banner data.
         */
        private final class BannerFragmentSubcomponentImpl
          implements com.zalbetec.comics.presentation.sectionstab.section.BannerFragmentBindingModule.BannerFragmentSubcomponent {
          /**
           * Banner service created from the shared Retrofit and cached per subcomponent.
           */
          private Provider<com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerService>
              bannerServiceProvider;

          /**
           * Parser from BufferedSource to the banner API response, created with the shared Gson.
           */
          private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, com.zalbetec.commons.network.ApiResponse<com.zalbetec.comics.data.model.section.BannerData>>>
              bannerParserProvider;

          /**
           * Banner store keyed by BarCode. It shares the outer persister with the other stores.
           */
          private Provider<com.nytimes.android.external.store3.base.impl.Store<com.zalbetec.commons.network.ApiResponse<com.zalbetec.comics.data.model.section.BannerData>, com.zalbetec.comics.util.helper.BarCode>>
              bannerStoreProvider;

          /**
           * Presenter injected into the BannerFragment, kept for the life of this subcomponent.
           */
          private Provider<com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerContract.Presenter>
              bannerPresenterProvider;

          /**
           * The module comes from the builder, which creates a new BannerModule for each fragment.
           */
          private BannerFragmentSubcomponentImpl(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule module,
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerFragment fragment) {
            // Sets all four providers before the builder returns this subcomponent, so inject can
            // rely on them.
            initialize(module, fragment);
          }

          /**
           * Uses the same dependency order as the sections-tab chain: service and parser, then
           * store, then presenter. Each factory captures the fields as they stand when create
           * runs.
           */
          private void initialize(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule module,
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerFragment fragment) {
            // Reads the outer Retrofit provider field at this moment, so that field must already
            // be assigned.
            bannerServiceProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvideServiceFactory.create(
                    module, provideRetrofitProvider));
            // Parser built from the shared Gson provider and cached by DoubleCheck.
            bannerParserProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvideParserFactory.create(
                    module, provideGsonProvider));
            // Combines this subcomponent's service and parser with the shared persister. It must
            // come after both of those assignments.
            bannerStoreProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvideStoreFactory.create(
                    module, bannerServiceProvider, bannerParserProvider, provideStoreProvider));
            // Presenter built from the banner store, session, schedulers and analytics, created on
            // the first get only.
            bannerPresenterProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvidePresenterFactory.create(
                    module, bannerStoreProvider, provideSessionProvider, rxSchedulersProvider,
                    analyticsProvider));
          }

          /**
           * Delegates to the members-injection helper and discards its result.
           */
          @Override
          public void inject(com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerFragment fragment) {
            injectBannerFragment(fragment);
          }

          /**
           * Sets the injector, the tracker and the presenter, in that order, as the sections-tab
           * helper does.
           */
          private com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerFragment injectBannerFragment(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerFragment instance) {
            // Uses the enclosing SectionFragment level's injector, so the banner fragment's
            // children resolve against the 48-entry map; this class has no map of its own.
            com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(
                instance, SectionFragmentSubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
            // Session from the outer provider, the same provider the presenter factory received.
            com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectTracker(
                instance, provideSessionProvider.get());
            // The first get builds the banner service, parser, store and presenter chain.
            com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPresenter(
                instance, bannerPresenterProvider.get());
            return instance;
          }
        }

        /**
         * Builder handed out by the banner builder provider. Each create call yields an
         * independent subcomponent.
         */
        private final class BannerFragmentSubcomponentBuilder
          implements com.zalbetec.comics.presentation.sectionstab.section.BannerFragmentBindingModule.BannerFragmentSubcomponent.Builder {
          @Override
          public com.zalbetec.comics.presentation.sectionstab.section.BannerFragmentBindingModule.BannerFragmentSubcomponent create(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerFragment instance) {
            // A null fragment fails here with a NullPointerException, before any module or
            // subcomponent is created.
            Preconditions.checkNotNull(instance);
            // A new BannerModule per call means no module state is shared between banner
            // fragments.
            return new BannerFragmentSubcomponentImpl(
                new com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule(), instance);
          }
        }

        /**
         * Created once per RecyclerViewFragment. It mirrors the banner subcomponent, but its
         * service type is SectionService and it parses recycler-view data.
         */
        private final class RecyclerViewFragmentSubcomponentImpl
          implements com.zalbetec.comics.presentation.sectionstab.section.RecyclerViewFragmentBindingModule.RecyclerViewFragmentSubcomponent {
          /**
           * Service of type SectionService, built from the shared Retrofit by the recycler-view
           * module factory.
           */
          private Provider<com.zalbetec.comics.util.store.SectionService> recyclerViewServiceProvider;

          /**
           * Parser from BufferedSource to the recycler-view API response, created with the shared
           * Gson.
           */
          private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, com.zalbetec.commons.network.ApiResponse<com.zalbetec.comics.data.model.section.RecyclerViewData>>>
              recyclerViewParserProvider;

          /**
           * Recycler-view store keyed by BarCode, backed by the shared persister.
           */
          private Provider<com.nytimes.android.external.store3.base.impl.Store<com.zalbetec.commons.network.ApiResponse<com.zalbetec.comics.data.model.section.RecyclerViewData>, com.zalbetec.comics.util.helper.BarCode>>
              recyclerViewStoreProvider;

          /**
           * Presenter injected into the RecyclerViewFragment, cached for this subcomponent's
           * lifetime.
           */
          private Provider<com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewContract.Presenter>
              recyclerViewPresenterProvider;

          /**
           * Receives a new RecyclerViewModule from its builder on each creation.
           */
          private RecyclerViewFragmentSubcomponentImpl(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewModule module,
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewFragment fragment) {
            // All providers are set here, before the builder returns the subcomponent.
            initialize(module, fragment);
          }

          /**
           * The service and parser are assigned before the store, and the store before the
           * presenter. Each factory captures those fields when create is called.
           */
          private void initialize(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewModule module,
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewFragment fragment) {
            // Depends on the outer Retrofit provider field being assigned when this runs.
            recyclerViewServiceProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewModule_ProvideServiceFactory.create(
                    module, provideRetrofitProvider));
            // Cached parser built from the shared Gson provider.
            recyclerViewParserProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewModule_ProvideParserFactory.create(
                    module, provideGsonProvider));
            // Built from this subcomponent's service and parser plus the shared persister. Both
            // fields must already be set.
            recyclerViewStoreProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewModule_ProvideStoreFactory.create(
                    module, recyclerViewServiceProvider, recyclerViewParserProvider, provideStoreProvider));
            // The presenter takes the recycler-view store along with the app-wide session,
            // schedulers and analytics.
            recyclerViewPresenterProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewModule_ProvidePresenterFactory.create(
                    module, recyclerViewStoreProvider, provideSessionProvider, rxSchedulersProvider,
                    analyticsProvider));
          }

          /**
           * Delegates to the members-injection helper and drops the returned instance.
           */
          @Override
          public void inject(com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewFragment fragment) {
            injectRecyclerViewFragment(fragment);
          }

          /**
           * Sets the injector, tracker and presenter in order and returns the instance it was
           * given.
           */
          private com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewFragment injectRecyclerViewFragment(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewFragment instance) {
            // Uses the enclosing SectionFragment level's 48-entry injector for this fragment's
            // children.
            com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(
                instance, SectionFragmentSubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
            // The tracker comes from the same session provider passed to the presenter factory.
            com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectTracker(
                instance, provideSessionProvider.get());
            // The first get triggers lazy creation of the recycler-view chain.
            com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPresenter(
                instance, recyclerViewPresenterProvider.get());
            return instance;
          }
        }

        /**
         * Builder for recycler-view subcomponents, returned fresh by its builder provider on each
         * get.
         */
        private final class RecyclerViewFragmentSubcomponentBuilder
          implements com.zalbetec.comics.presentation.sectionstab.section.RecyclerViewFragmentBindingModule.RecyclerViewFragmentSubcomponent.Builder {
          /**
           * Returns a new subcomponent on every call; nothing is cached between calls.
           */
          @Override
          public com.zalbetec.comics.presentation.sectionstab.section.RecyclerViewFragmentBindingModule.RecyclerViewFragmentSubcomponent create(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewFragment instance) {
            // Rejects a null fragment with a NullPointerException before a module is created.
            Preconditions.checkNotNull(instance);
            // A new module per fragment keeps recycler-view subcomponents independent of one
            // another.
            return new RecyclerViewFragmentSubcomponentImpl(
                new com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.RecyclerViewModule(),
                instance);
          }
        }
      }

      /**
       * Builder for section subcomponents. Each get on the sections-tab level's provider returns a
       * new one.
       */
      private final class SectionFragmentSubcomponentBuilder
        implements com.zalbetec.comics.presentation.sectionstab.SectionFragmentModule.SectionFragmentSubcomponent.Builder {
        /**
         * Builds a subcomponent bound to the given SectionFragment. No module is passed, since
         * that level needs none.
         */
        @Override
        public com.zalbetec.comics.presentation.sectionstab.SectionFragmentModule.SectionFragmentSubcomponent create(
            com.zalbetec.comics.presentation.sectionstab.section.SectionFragment instance) {
          // A null fragment throws a NullPointerException here.
          Preconditions.checkNotNull(instance);
          // The new subcomponent's constructor sets its two builder providers before it is
          // returned.
          return new SectionFragmentSubcomponentImpl(instance);
        }
      }
    }
  }
}
