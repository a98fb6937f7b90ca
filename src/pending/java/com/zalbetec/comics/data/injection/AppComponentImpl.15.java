/*
 * Builds the app's dependency graph for activities, dialogs and the main screen's sections tab by
 * hand-written Dagger wiring. Each builder rejects a null seed instance and then creates a
 * subcomponent with fresh module objects. On the sections tab, each subcomponent chains its
 * providers the same way: a service from Retrofit, a parser from Gson, a store from service,
 * parser and the shared persister, then a presenter from the store plus Session,
 * SchedulerTransformers and ServicesApi. Every link is memoized per subcomponent. Fragments are
 * injected in a fixed order: the child-fragment injector first, then the tracker, then the
 * presenter.
 */
package com.zalbetec.comics.data.injection;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.module.BannerDialogModule;
import com.zalbetec.comics.data.module.ChallengeGenreTabModule;
import com.zalbetec.comics.data.module.ChangeLanguageModule;
import com.zalbetec.comics.data.module.ChangePasswordActivityModule;
import com.zalbetec.comics.data.module.ChapterListActivityModule;
import com.zalbetec.comics.data.module.DownloadActivityModule;
import com.zalbetec.comics.data.module.DownloadDataModule;
import com.zalbetec.comics.data.module.ExclusiveComicsActivityModule;
import com.zalbetec.comics.data.module.FeedbackActivityModule;
import com.zalbetec.comics.data.module.LoginActivityModule;
import com.zalbetec.comics.data.module.MainActivityModule;
import com.zalbetec.comics.data.model.Banner;
import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.data.model.SectionGroup;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogPresenterModule;
import com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabPresenterModule;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguagePresenterModule;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordModule;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailActivity;
import com.zalbetec.comics.presentation.comments.CommentActivity;
import com.zalbetec.comics.presentation.download.DownloadActivity;
import com.zalbetec.comics.presentation.download.DownloadModule;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessActivity;
import com.zalbetec.comics.presentation.editavatar.EditAvatarActivity;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationActivity;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsActivity;
import com.zalbetec.comics.presentation.feedback.FeedbackActivity;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordActivity;
import com.zalbetec.comics.presentation.genre.GenreFragment;
import com.zalbetec.comics.presentation.home.HomeFragment;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.main.GenreModule;
import com.zalbetec.comics.presentation.main.HomeModule;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.main.MoreModule;
import com.zalbetec.comics.presentation.main.SectionsTabModule;
import com.zalbetec.comics.presentation.main.SubscriptionModule;
import com.zalbetec.comics.presentation.more.MoreFragment;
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
import com.zalbetec.comics.presentation.search.SearchFragment;
import com.zalbetec.comics.presentation.sectionstab.SectionTabService;
import com.zalbetec.comics.presentation.sectionstab.SectionsApiFactory;
import com.zalbetec.comics.presentation.sectionstab.SectionsPresenterFactory;
import com.zalbetec.comics.presentation.sectionstab.SectionsRepositoryFactory;
import com.zalbetec.comics.presentation.sectionstab.SectionsStoreFactory;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabBindings;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabContract;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabFragmentModule;
import com.zalbetec.comics.presentation.sectionstab.section.BannerFragmentBindings;
import com.zalbetec.comics.presentation.sectionstab.section.RecyclerFragmentBindings;
import com.zalbetec.comics.presentation.sectionstab.section.SectionFragment;
import com.zalbetec.comics.presentation.sectionstab.section.SectionFragmentInjector;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerContract;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvideRepositoryFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvideServiceFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvideStoreFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerService;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.SectionBannerFragment;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule_ProvideComicStoreFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule_ProvideRepositoryFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule_ProvideServiceFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerFragment;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerViewContract;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;
import com.zalbetec.comics.presentation.subscription.SubscriptionFragment;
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
import com.zalbetec.comics.util.helper.CacheKey;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.PagedResponse;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

// Dagger component: subcomponent builders for activities and dialogs, and the wiring of the
// main screen's sections tab with its section, banner and list fragments.
public final class AppComponentImpl implements AppInjectorHolder {
  /**
   * Builder provider for the ExclusiveComicsActivity subcomponent, placed under that class key in
   * the section-level injector map.
   */
  private Provider<ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponent.Builder> exclusiveComicsActivityInjector;

  /**
   * Supplies SchedulerTransformers and is the third provider passed to every presenter factory in
   * this file (sections, recycler and banner).
   */
  private Provider<SchedulerTransformers> networkHelperProvider;

  /**
   * Supplies ServicesApi and is the last provider passed to every presenter factory here, so a
   * change to its type touches all three presenter chains.
   */
  private Provider<ServicesApi> analyticsProvider;

  /**
   * Supplies Session. It is passed to each presenter factory, and its get() result is also
   * injected into fragments as the tracker or as the SectionFragment preferences.
   */
  private Provider<Session> sharedPreferencesProvider2;

  /**
   * Persister over raw BufferedSource keyed by CacheKey. It is handed to each repository factory
   * (sections, recycler and banner) as the persistence layer behind their stores.
   */
  private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, CacheKey>> storeProvider;

  /**
   * Gson source for the three parser factories, which turn raw responses into PagedResponse pages.
   */
  private Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Retrofit source for the three service factories (SectionTabService, ApiService and
   * BannerService).
   */
  private Provider<retrofit2.Retrofit> retrofitProvider;

  /**
   * Builder provider for MainActivity, registered in the section-level injector map together with
   * the other activity injectors below.
   */
  private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivityInjector;

  private Provider<LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivityInjector;

  private Provider<FeedbackActivityModule.FeedbackActivitySubcomponent.Builder> feedbackActivityInjector;

  private Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder> changeLanguageActivityInjector;

  private Provider<ChapterListActivityModule.ChapterListActivitySubcomponent.Builder> chapterListActivityInjector;

  private final ZalbetecApp application;

  /**
   * Creates BannerDialogFragment subcomponents, each with its own new BannerDialogPresenterModule,
   * so no presenter module state is shared between two dialogs.
   */
  private final class BannerDialogSubcomponentBuilder implements BannerDialogModule.BannerDialogSubcomponent.Builder {
    @Override
    public BannerDialogModule.BannerDialogSubcomponent create(BannerDialogFragment seedInstance) {
      // Throws NullPointerException for a null fragment before any module is allocated, so a
      // subcomponent never exists without its seed.
      dagger.internal.Preconditions.checkNotNull(seedInstance);
      return new AppComponentImpl.BannerDialogSubcomponentImpl(new BannerDialogPresenterModule(), seedInstance);
    }
  }

  /**
   * Creates ChangePasswordActivity subcomponents. Each create call pairs the activity with a new
   * ChangePasswordModule.
   */
  private final class ChangePasswordSubcomponentBuilder implements ChangePasswordActivityModule.ChangePasswordActivitySubcomponent.Builder {
    @Override
    public ChangePasswordActivityModule.ChangePasswordActivitySubcomponent create(ChangePasswordActivity seedInstance) {
      dagger.internal.Preconditions.checkNotNull(seedInstance);
      return new ChangePasswordSubcomponentImpl(new ChangePasswordModule(), seedInstance);
    }
  }

  /**
   * Creates DownloadActivity subcomponents.
   */
  private final class DownloadActivitySubcomponentBuilder implements DownloadActivityModule.DownloadActivitySubcomponent.Builder {
    @Override
    public DownloadActivityModule.DownloadActivitySubcomponent create(DownloadActivity seedInstance) {
      dagger.internal.Preconditions.checkNotNull(seedInstance);
      // Unlike the other builders, this one passes two fresh modules, DownloadDataModule then
      // DownloadModule, in the order the DownloadComponentImpl constructor takes them.
      return new DownloadComponentImpl(new DownloadDataModule(), new DownloadModule(), seedInstance);
    }
  }

  /**
   * Creates ChallengeGenreTabActivity subcomponents, each with a new
   * ChallengeGenreTabPresenterModule.
   */
  private final class ChallengeGenreTabSubcomponentBuilder implements ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder {
    @Override
    public ChallengeGenreTabModule.ChallengeGenreTabSubcomponent create(ChallengeGenreTabActivity seedInstance) {
      dagger.internal.Preconditions.checkNotNull(seedInstance);
      return new AppComponentImpl.ChallengeGenreTabSubcomponentImpl(new ChallengeGenreTabPresenterModule(), seedInstance);
    }
  }

  /**
   * Creates ChangeLanguageActivity subcomponents. Its type is what changeLanguageActivityInjector
   * provides.
   */
  private final class ChangeLanguageBuilder implements ChangeLanguageModule.ChangeLanguageSubcomponent.Builder {
    @Override
    public ChangeLanguageModule.ChangeLanguageSubcomponent create(ChangeLanguageActivity seedInstance) {
      dagger.internal.Preconditions.checkNotNull(seedInstance);
      return new AppComponentImpl.ChangeLanguageSubcomponentImpl(new ChangeLanguagePresenterModule(), seedInstance);
    }
  }

  /**
   * Subcomponent for MainActivity. Its builder providers are the values behind the HomeFragment,
   * GenreFragment, SubscriptionFragment, MoreFragment, SectionsTabFragment and SearchFragment keys
   * in the nested injector map.
   */
  private final class MainSubcomponentImpl implements MainActivityModule.MainActivitySubcomponent {
    /**
     * Looked up under HomeFragment.class when a fragment asks the dispatching injector for its
     * factory.
     */
    private Provider<HomeModule.HomeSubcomponent.Builder> homeComponentBuilder;

    private Provider<GenreModule.GenreSubcomponent.Builder> genreComponentBuilder;

    private Provider<SubscriptionModule.SubscriptionSubcomponent.Builder> subscriptionComponentBuilder;

    private Provider<MoreModule.MoreSubcomponent.Builder> moreComponentBuilder;

    /**
     * Looked up under SectionsTabFragment.class. SectionsTabBuilder below is the builder type it
     * hands out.
     */
    private Provider<SectionsTabModule.SectionsTabSubcomponent.Builder> sectionsTabComponentBuilder;

    /**
     * Per-tab subcomponent. Because its providers are wrapped in DoubleCheck, a single tab
     * component yields one service, parser, store and presenter for its whole life, and a second
     * SectionsTabFragment seed gets a separate chain.
     */
    private final class SectionsTabComponentImpl implements SectionsTabModule.SectionsTabSubcomponent {
      /**
       * Handed out under SectionFragment.class, so every SectionFragment in this tab builds its
       * own SectionsComponentImpl through it.
       */
      private Provider<SectionsTabBindings.SectionsSubcomponent.Builder> sectionsComponentBuilder;

      private Provider<SectionTabService> sectionTabServiceProvider;

      /**
       * Parser from BufferedSource to PagedResponse<SectionGroup>, produced by
       * SectionsStoreFactory from Gson.
       */
      private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<SectionGroup>>> sectionsFetcherProvider;

      /**
       * Store of PagedResponse<SectionGroup> keyed by CacheKey. It is the only data source the
       * sections presenter receives.
       */
      private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<SectionGroup>, CacheKey>> sectionsStoreProvider;

      private Provider<SectionsTabContract.SectionsTabPresenterContract> sectionsPresenterProvider;

      /**
       * All providers are assigned in initialize before the object is returned, so inject can
       * never meet an unset provider.
       */
      private SectionsTabComponentImpl(SectionsTabFragmentModule sectionsTabFragmentModule,
          SectionsTabFragment seedInstance) {
        initialize(sectionsTabFragmentModule, seedInstance);
      }

      /**
       * Assignment order matters, because each factory captures the provider fields as they stand
       * when create is called. The store needs the service and parser providers already set, and
       * the presenter needs the store; swapping lines would pass null providers into the
       * factories.
       */
      private void initialize(SectionsTabFragmentModule sectionsTabFragmentModule,
          SectionsTabFragment sectionsTabFragment) {
        // Not memoized: every get() returns a new SectionsBuilder. Builders hold no state, so this
        // costs only an allocation per lookup.
        this.sectionsComponentBuilder =
            new Provider<SectionsTabBindings.SectionsSubcomponent.Builder>() {
              @Override
              public SectionsTabBindings.SectionsSubcomponent.Builder get() {
                return new SectionsBuilder();
              }
            };
        // DoubleCheck turns the factory into a lazy singleton for this component. The first get()
        // builds the service from Retrofit, and later calls return that same object.
        this.sectionTabServiceProvider =
            dagger.internal.DoubleCheck.provider(
                SectionsApiFactory.create(
                    sectionsTabFragmentModule,
                    AppComponentImpl.this.retrofitProvider));
        this.sectionsFetcherProvider =
            dagger.internal.DoubleCheck.provider(
                SectionsStoreFactory.create(
                    sectionsTabFragmentModule,
                    AppComponentImpl.this.gsonProvider));
        // The repository factory combines the tab's own service and parser with the app-level
        // persister, so cached section pages go through the same persister type the other stores
        // use.
        this.sectionsStoreProvider =
            dagger.internal.DoubleCheck.provider(
                SectionsRepositoryFactory.create(
                    sectionsTabFragmentModule,
                    this.sectionTabServiceProvider,
                    this.sectionsFetcherProvider,
                    AppComponentImpl.this.storeProvider));
        // The presenter factory receives providers, not values, so the Session, schedulers and
        // ServicesApi are resolved only when the presenter is first requested.
        this.sectionsPresenterProvider =
            dagger.internal.DoubleCheck.provider(
                SectionsPresenterFactory.create(
                    sectionsTabFragmentModule,
                    this.sectionsStoreProvider,
                    AppComponentImpl.this.sharedPreferencesProvider2,
                    AppComponentImpl.this.networkHelperProvider,
                    AppComponentImpl.this.analyticsProvider));
      }

      @Override
      public void inject(SectionsTabFragment sectionsTabFragment) {
        injectSectionsTabFragment(sectionsTabFragment);
      }

      /**
       * Injection order is the child-fragment injector, then the tracker, then the presenter.
       * Repeated injection with the same component reuses the memoized presenter, while the
       * Session comes from a fresh get() on each call.
       */
      private SectionsTabFragment injectSectionsTabFragment(SectionsTabFragment instance) {
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
        BaseMvpFragment_MembersInjector.injectPresenter(instance, this.sectionsPresenterProvider.get());
        return instance;
      }

      /**
       * Per-SectionFragment subcomponent. It owns the builder providers for
       * SectionRecyclerFragment and SectionBannerFragment children and reaches outward for every
       * other injector through the enclosing instances.
       */
      private final class SectionsComponentImpl implements SectionsTabBindings.SectionsSubcomponent {

        /**
         * Handed out under SectionRecyclerFragment.class. Each get() yields a new
         * RecyclerSectionBuilder.
         */
        private Provider<RecyclerFragmentBindings.RecyclerSubcomponent.Builder> recyclerSectionBuilderProvider;

        private SectionsComponentImpl(SectionFragment sectionFragment) {
          initialize(sectionFragment);
        }

        // Injector factories for every activity, service and fragment reachable from a section fragment.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
          // The map is rebuilt on every call and mixes three levels: app-wide activity, service
          // and dialog injectors, MainSubcomponentImpl's fragment builders, and the tab and
          // section builders. Its size hint of 52 equals the number of entries put, so adding a
          // key means raising it. The raw Provider casts drop each builder's specific generic type
          // so it fits the map's value type.
          return dagger.internal.MapBuilder
                  .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(52)
                  .put(MainActivity.class, (Provider) AppComponentImpl.this.mainActivityInjector)
                  .put(LoginActivity.class, (Provider) AppComponentImpl.this.loginActivityInjector)
                  .put(FeedbackActivity.class, (Provider) AppComponentImpl.this.feedbackActivityInjector)
                  .put(ChangeLanguageActivity.class, (Provider) AppComponentImpl.this.changeLanguageActivityInjector)
                  .put(ChapterListActivity.class, (Provider) AppComponentImpl.this.chapterListActivityInjector)
                  .put(
                          ComicDetailActivity.class,
                          (Provider) AppComponentImpl.this.comicDetailActivityInjector)
                  .put(
                          ReadPageActivity.class,
                          (Provider) AppComponentImpl.this.readPageActivityInjector)
                  .put(
                          NewReleaseActivity.class,
                          (Provider) AppComponentImpl.this.newReleaseActivityInjector)
                  .put(
                          RegisterActivity.class,
                          (Provider) AppComponentImpl.this.registerActivityInjector)
                  .put(
                          SingleFragmentActivity.class,
                          (Provider) AppComponentImpl.this.singleFragmentActivityInjector)
                  .put(
                          ChallengeGenreTabActivity.class,
                          (Provider) AppComponentImpl.this.challengeGenreTabActivityInjector)
                  .put(
                          CommentActivity.class,
                          (Provider) AppComponentImpl.this.commentActivityInjector)
                  .put(
                          InviteFriendsActivity.class,
                          (Provider) AppComponentImpl.this.inviteFriendsActivityInjector)
                  .put(
                          ForgotPasswordActivity.class,
                          (Provider) AppComponentImpl.this.forgotPasswordActivityInjector)
                  .put(
                          SeeAllChallengeActivity.class,
                          (Provider) AppComponentImpl.this.seeAllChallengeActivityInjector)
                  .put(
                          VerificationInputActivity.class,
                          (Provider) AppComponentImpl.this.verificationInputActivityInjector)
                  .put(
                          DownloadActivity.class,
                          (Provider) AppComponentImpl.this.downloadActivityInjector)
                  .put(
                          OfflineComicsActivity.class,
                          (Provider) AppComponentImpl.this.offlineComicsActivityInjector)
                  .put(
                          OfflineChaptersActivity.class,
                          (Provider) AppComponentImpl.this.offlineChaptersActivityInjector)
                  .put(
                          OfflineReadActivity.class,
                          (Provider) AppComponentImpl.this.offlineReadActivityInjector)
                  .put(
                          NotificationActivity.class,
                          (Provider) AppComponentImpl.this.notificationActivityInjector)
                  .put(
                          DownloadService.class,
                          (Provider) AppComponentImpl.this.downloadServiceInjector)
                  .put(
                          MyAccountActivity.class,
                          (Provider) AppComponentImpl.this.myAccountActivityInjector)
                  .put(
                          EditPersonalInformationActivity.class,
                          (Provider) AppComponentImpl.this.editPersonalInformationActivityInjector)
                  .put(
                          EarlyAccessActivity.class,
                          (Provider) AppComponentImpl.this.earlyAccessActivityInjector)
                  .put(
                          ExclusiveComicsActivity.class,
                          (Provider) AppComponentImpl.this.exclusiveComicsActivityInjector)
                  .put(
                          PremiumSubscriptionActivity.class,
                          (Provider) AppComponentImpl.this.premiumSubscriptionActivityInjector)
                  .put(
                          PremiumInformationActivity.class,
                          (Provider) AppComponentImpl.this.premiumInformationActivityInjector)
                  .put(
                          EditAvatarActivity.class,
                          (Provider) AppComponentImpl.this.editAvatarActivityInjector)
                  .put(
                          ChangePasswordActivity.class,
                          (Provider) AppComponentImpl.this.changePasswordActivityInjector)
                  .put(
                          PremiumFromWebActivity.class,
                          (Provider) AppComponentImpl.this.premiumFromWebActivityInjector)
                  .put(
                          UnlockEpisodeExclusiveActivity.class,
                          (Provider) AppComponentImpl.this.unlockEpisodeExclusiveActivityInjector)
                  .put(
                          PointHistoryActivity.class,
                          (Provider) AppComponentImpl.this.pointHistoryActivityInjector)
                  .put(
                          PointsActivity.class,
                          (Provider) AppComponentImpl.this.pointsActivityInjector)
                  .put(
                          OnboardingActivity.class,
                          (Provider) AppComponentImpl.this.onboardingActivityInjector)
                  .put(
                          ReferralRegisterActivity.class,
                          (Provider) AppComponentImpl.this.referralRegisterActivityInjector)
                  .put(
                          WebViewActivity.class,
                          (Provider) AppComponentImpl.this.webViewActivityInjector)
                  .put(
                          VerificationDialogFragment.class,
                          (Provider) AppComponentImpl.this.verificationDialogInjector)
                  .put(
                          BannerDialogFragment.class,
                          (Provider) AppComponentImpl.this.bannerDialogInjector)
                  .put(
                          ValidatePurchaseDialogFragment.class,
                          (Provider) AppComponentImpl.this.validatePurchaseBuilderProvider)
                  .put(
                          UnlockEpisodeDialogFragment.class,
                          (Provider) AppComponentImpl.this.unlockEpisodeDialogInjector)
                  .put(
                          UnlockEpisodeFailedDialogFragment.class,
                          (Provider) AppComponentImpl.this.unlockEpisodeFailedDialogInjector)
                  .put(
                          ReportDialogFragment.class,
                          (Provider) AppComponentImpl.this.reportDialogInjector)
                  .put(
                          HomeFragment.class,
                          (Provider) MainSubcomponentImpl.this.homeComponentBuilder)
                  .put(
                          GenreFragment.class,
                          (Provider) MainSubcomponentImpl.this.genreComponentBuilder)
                  .put(
                          SubscriptionFragment.class,
                          (Provider) MainSubcomponentImpl.this.subscriptionComponentBuilder)
                  .put(
                          MoreFragment.class,
                          (Provider) MainSubcomponentImpl.this.moreComponentBuilder)
                  .put(
                          SectionsTabFragment.class,
                          (Provider) MainSubcomponentImpl.this.sectionsTabComponentBuilder)
                  .put(
                          SearchFragment.class,
                          (Provider) MainSubcomponentImpl.this.searchComponentBuilder)
                  .put(
                          SectionFragment.class,
                          (Provider) SectionsTabComponentImpl.this.sectionsComponentBuilder)
                  .put(
                          SectionRecyclerFragment.class,
                          (Provider) this.recyclerSectionBuilderProvider)
                  .put(
                          SectionBannerFragment.class,
                          (Provider) this.bannerSectionBuilderProvider)
                  .build();
        }
        /**
         * Returns a new DispatchingAndroidInjector on each call, built from a newly assembled
         * injectorMap. The second argument is the empty map of string-keyed factories, so lookup
         * works only by Class key.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
          return dagger.android.DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
        }

        /**
         * Both builder providers are plain anonymous classes without DoubleCheck, so each recycler
         * or banner child lookup creates a new builder and, through it, a new child subcomponent.
         */
        private void initialize(SectionFragment sectionFragment) {
          this.recyclerSectionBuilderProvider =
              new Provider<RecyclerFragmentBindings.RecyclerSubcomponent.Builder>() {
                @Override
                public RecyclerFragmentBindings.RecyclerSubcomponent.Builder get() {
                  return new RecyclerSectionBuilder();
                }
              };
          this.bannerSectionBuilderProvider =
              new Provider<BannerFragmentBindings.BannerSubcomponent.Builder>() {
                @Override
                public BannerFragmentBindings.BannerSubcomponent.Builder get() {
                  return new BannerSectionBuilder();
                }
              };
        }

        @Override
        public void inject(SectionFragment sectionFragment) {
          injectSectionFragment(sectionFragment);
        }

        /**
         * A SectionFragment gets only its child-fragment injector and the Session as preferences,
         * with no presenter. Its recycler and banner children are what receive presenters.
         */
        private SectionFragment injectSectionFragment(SectionFragment instance) {
          BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
          SectionFragmentInjector.injectPreferences(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
          return instance;
        }

        /**
         * Set in initialize together with recyclerSectionBuilderProvider. It is declared below its
         * first use, which Java allows for fields.
         */
        private Provider<BannerFragmentBindings.BannerSubcomponent.Builder> bannerSectionBuilderProvider;

        /**
         * Builds recycler child subcomponents, each with a new SectionModule, so two recycler
         * fragments in one section never share a store or presenter.
         */
        private final class RecyclerSectionBuilder implements RecyclerFragmentBindings.RecyclerSubcomponent.Builder {
          @Override
          public RecyclerFragmentBindings.RecyclerSubcomponent create(SectionRecyclerFragment seedInstance) {
            // Rejects a null SectionRecyclerFragment with NullPointerException before creating the
            // module.
            dagger.internal.Preconditions.checkNotNull(seedInstance);
            return new RecyclerSectionComponentImpl(new SectionModule(), seedInstance);
          }
        }

        /**
         * Subcomponent for one SectionRecyclerFragment. It repeats the sections chain for
         * PagedResponse<ContestComic> pages, with its own memoized ApiService, parser, store and
         * presenter.
         */
        private final class RecyclerSectionComponentImpl implements RecyclerFragmentBindings.RecyclerSubcomponent {
          private Provider<ApiService> apiServiceProvider;

          /**
           * Parser from BufferedSource to PagedResponse<ContestComic>, built from Gson by
           * SectionModule.
           */
          private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<ContestComic>>> recyclerViewStoreFetcherProvider;

          private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<ContestComic>, CacheKey>> recyclerViewStoreProvider;

          private Provider<SectionRecyclerViewContract.Presenter> recyclerViewPresenterProvider;

          private RecyclerSectionComponentImpl(SectionModule sectionModule, SectionRecyclerFragment seedInstance) {
            initialize(sectionModule, seedInstance);
          }

          /**
           * Uses the same dependency order as the tab component: service and parser first, then
           * the store that needs them, then the presenter that needs the store.
           */
          private void initialize(final SectionModule sectionModule,
              final SectionRecyclerFragment seedInstance) {
            // ApiService is created from the app's Retrofit once per recycler component.
            this.apiServiceProvider = dagger.internal.DoubleCheck.provider(SectionModule_ProvideServiceFactory.create(sectionModule, AppComponentImpl.this.retrofitProvider));
            this.recyclerViewStoreFetcherProvider =
            dagger.internal.DoubleCheck.provider(SectionModule_ProvideComicStoreFactory.create(sectionModule, AppComponentImpl.this.gsonProvider));
            // The store is built from this component's ApiService and parser plus the app-level
            // persister.
            this.recyclerViewStoreProvider =
            dagger.internal.DoubleCheck.provider(SectionModule_ProvideRepositoryFactory.create(sectionModule, apiServiceProvider, recyclerViewStoreFetcherProvider, AppComponentImpl.this.storeProvider));
            // The presenter takes the store and the same three app-level providers as the sections
            // presenter.
            this.recyclerViewPresenterProvider =
            dagger.internal.DoubleCheck.provider(SectionModule_ProvidePresenterFactory.create(sectionModule, recyclerViewStoreProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
          }


          @Override
          public void inject(SectionRecyclerFragment seedInstance) {
            injectRecyclerViewFragment(seedInstance);
          }

          /**
           * The injector handed to the recycler fragment is the enclosing section's, so any
           * fragment nested inside it resolves through the same 52-key map.
           */
          private SectionRecyclerFragment injectRecyclerViewFragment(SectionRecyclerFragment instance) {
            BaseFragment_MembersInjector.injectFragmentInjector(instance, SectionsComponentImpl.this.fragmentInjector());
            BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpFragment_MembersInjector.injectPresenter(instance, recyclerViewPresenterProvider.get());
            return instance;
          }
        }

        /**
         * Builds banner child subcomponents, each with a new BannerModule.
         */
        private final class BannerSectionBuilder implements BannerFragmentBindings.BannerSubcomponent.Builder {
          @Override
          public BannerFragmentBindings.BannerSubcomponent create(SectionBannerFragment seedInstance) {
            // A null SectionBannerFragment fails here with NullPointerException.
            dagger.internal.Preconditions.checkNotNull(seedInstance);
            return new BannerSectionComponentImpl(new BannerModule(), seedInstance);
          }
        }

        /**
         * Subcomponent for one SectionBannerFragment. It mirrors the recycler chain but yields
         * PagedResponse<Banner> pages through BannerService.
         */
        private final class BannerSectionComponentImpl implements BannerFragmentBindings.BannerSubcomponent {
          private Provider<BannerService> bannerServiceProvider;


          /**
           * Parser from BufferedSource to PagedResponse<Banner>, produced by BannerModule from
           * Gson.
           */
          private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Banner>>> bannerStoreFetcherProvider;

          private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Banner>, CacheKey>> bannerStoreProvider;

          private Provider<BannerContract.BannerPresenterContract> bannerPresenterProvider;

          private BannerSectionComponentImpl(BannerModule bannerModule, SectionBannerFragment seedInstance) {
            initialize(bannerModule, seedInstance);
          }

          /**
           * The order is the same as the other two chains, and for the same reason: the store
           * factory captures the service and parser providers, so those must be set first.
           */
          private void initialize(final BannerModule bannerModule,
              final SectionBannerFragment seedInstance) {
            this.bannerServiceProvider = dagger.internal.DoubleCheck.provider(BannerModule_ProvideServiceFactory.create(bannerModule, AppComponentImpl.this.retrofitProvider));
            this.bannerStoreFetcherProvider = dagger.internal.DoubleCheck.provider(BannerModule_ProvideStoreFactory.create(bannerModule, AppComponentImpl.this.gsonProvider));
            this.bannerStoreProvider =
            dagger.internal.DoubleCheck.provider(BannerModule_ProvideRepositoryFactory.create(bannerModule, bannerServiceProvider, bannerStoreFetcherProvider, AppComponentImpl.this.storeProvider));
            // The banner presenter depends on the banner store, Session, SchedulerTransformers and
            // ServicesApi, all passed lazily as providers.
            this.bannerPresenterProvider =
            dagger.internal.DoubleCheck.provider(BannerModule_ProvidePresenterFactory.create(bannerModule, bannerStoreProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
          }


          @Override
          public void inject(SectionBannerFragment seedInstance) {
            injectSectionBannerFragment(seedInstance);
          }

          /**
           * Same three-step order as the recycler fragment, with the banner presenter memoized per
           * banner component.
           */
          private SectionBannerFragment injectSectionBannerFragment(SectionBannerFragment instance) {
            BaseFragment_MembersInjector.injectFragmentInjector(instance, SectionsComponentImpl.this.fragmentInjector());
            BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpFragment_MembersInjector.injectPresenter(instance, bannerPresenterProvider.get());
            return instance;
          }

        }
      }

      /**
       * Builds SectionsComponentImpl without a module, because that component binds only child
       * builders and takes everything else from its enclosing components.
       */
      private final class SectionsBuilder implements SectionsTabBindings.SectionsSubcomponent.Builder {
        @Override
        public SectionsTabBindings.SectionsSubcomponent create(SectionFragment seedInstance) {
          // Throws NullPointerException for a null SectionFragment seed.
          dagger.internal.Preconditions.checkNotNull(seedInstance);
          return new SectionsComponentImpl(seedInstance);
        }
      }
    }

    /**
     * Creates one SectionsTabComponentImpl per tab fragment, each with a fresh
     * SectionsTabFragmentModule and therefore its own memoized service, parser, store and
     * presenter.
     */
    private final class SectionsTabBuilder implements SectionsTabModule.SectionsTabSubcomponent.Builder {
      @Override
      public SectionsTabModule.SectionsTabSubcomponent create(SectionsTabFragment seedInstance) {
        // Rejects a null SectionsTabFragment before any providers are wired.
        dagger.internal.Preconditions.checkNotNull(seedInstance);
        return new SectionsTabComponentImpl(new SectionsTabFragmentModule(), seedInstance);
      }
    }
  }

}
