/*
 * Wires fragments to their presenters through dagger.android subcomponents nested inside the
 * application-level component. Handing a GenreFragment to FragmentSubcomponentBuilder.create
 * builds a FragmentSubcomponent. Its initialize chains a Retrofit-based service, a repository and
 * a presenter into memoized providers, and inject then sets a fragment injector, a tracker and the
 * presenter on the fragment. The same subcomponent supplies builders for TrendingFragment and
 * ComicsListFragment subcomponents, which build a service, parser, Store and presenter the same
 * way from the shared top-level providers. Child fragments are injected through a dispatching
 * injector rebuilt from a class-keyed map on every injection.
 */
package com.zalbetec.comics.data.injection;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.module.BannerDialogModule;
import com.zalbetec.comics.data.module.ChallengeGenreTabActivityModule;
import com.zalbetec.comics.data.module.ChangeLanguageActivityModule;
import com.zalbetec.comics.data.module.ChangePasswordActivityModule;
import com.zalbetec.comics.data.module.ChapterListActivityModule;
import com.zalbetec.comics.data.module.ComicDetailActivityModule;
import com.zalbetec.comics.data.module.CommentActivityModule;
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
import com.zalbetec.comics.data.module.PremiumFromWebActivityModule;
import com.zalbetec.comics.data.module.PremiumInformationActivityModule;
import com.zalbetec.comics.data.module.PremiumSubscriptionActivityModule;
import com.zalbetec.comics.data.module.ReadPageActivityModule;
import com.zalbetec.comics.data.module.ReferralRegisterActivityModule;
import com.zalbetec.comics.data.module.RegisterActivityModule;
import com.zalbetec.comics.data.module.ReportDialogModule;
import com.zalbetec.comics.data.module.SeeAllChallengeActivityModule;
import com.zalbetec.comics.data.module.SingleFragmentActivityModule;
import com.zalbetec.comics.data.module.UnlockEpisodeDialogModule;
import com.zalbetec.comics.data.module.UnlockEpisodeExclusiveActivityModule;
import com.zalbetec.comics.data.module.UnlockEpisodeFailedDialogModule;
import com.zalbetec.comics.data.module.ValidatePurchaseDialogModule;
import com.zalbetec.comics.data.module.VerificationDialogModule;
import com.zalbetec.comics.data.module.VerificationInputActivityModule;
import com.zalbetec.comics.data.module.WebViewActivityModule;
import com.zalbetec.comics.data.repository.GenreRepository;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.data.repository.api.GenreApi;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailActivity;
import com.zalbetec.comics.presentation.comicslist.ComicsApi;
import com.zalbetec.comics.presentation.comicslist.ComicsListContract;
import com.zalbetec.comics.presentation.comicslist.ComicsListFragment;
import com.zalbetec.comics.presentation.comicslist.ComicsListModule;
import com.zalbetec.comics.presentation.comicslist.ComicsListPresenterFactory;
import com.zalbetec.comics.presentation.comicslist.ComicsListRepositoryFactory;
import com.zalbetec.comics.presentation.comicslist.ComicsListServiceFactory;
import com.zalbetec.comics.presentation.comicslist.ComicsListStoreFactory;
import com.zalbetec.comics.presentation.comments.CommentActivity;
import com.zalbetec.comics.presentation.download.DownloadActivity;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessActivity;
import com.zalbetec.comics.presentation.editavatar.EditAvatarActivity;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationActivity;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsActivity;
import com.zalbetec.comics.presentation.feedback.FeedbackActivity;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordActivity;
import com.zalbetec.comics.presentation.genre.ComicsListFragmentModule;
import com.zalbetec.comics.presentation.genre.GenreContract;
import com.zalbetec.comics.presentation.genre.GenreFragment;
import com.zalbetec.comics.presentation.genre.GenreModule;
import com.zalbetec.comics.presentation.genre.GenrePresenterFactory;
import com.zalbetec.comics.presentation.genre.GenreRepositoryFactory;
import com.zalbetec.comics.presentation.genre.GenreServiceFactory;
import com.zalbetec.comics.presentation.genre.TrendingFragmentModule;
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
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;
import com.zalbetec.comics.presentation.trending.TrendingContract;
import com.zalbetec.comics.presentation.trending.TrendingFragment;
import com.zalbetec.comics.presentation.trending.TrendingModule;
import com.zalbetec.comics.presentation.trending.TrendingPresenterFactory;
import com.zalbetec.comics.presentation.trending.TrendingRepositoryFactory;
import com.zalbetec.comics.presentation.trending.TrendingRestInterface;
import com.zalbetec.comics.presentation.trending.TrendingServiceFactory;
import com.zalbetec.comics.presentation.trending.TrendingStoreFactory;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveActivity;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputActivity;
import com.zalbetec.comics.presentation.webview.WebViewActivity;
import com.zalbetec.comics.service.download.DownloadService;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.http.ConnectivityInterceptor;
import com.zalbetec.comics.util.network.NetworkHelper;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.store.StoreKey;
import com.zalbetec.commons.data.PagedResponse;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

// Generated Dagger component. The subcomponents below inject the genre fragment shown in
// SingleFragmentActivity and the comics list and trending fragments under it.
public final class AppComponentImpl implements AppInjectorHolder {
  /**
   * Top-level providers that the nested initialize methods read through the enclosing instance.
   * Each initialize reads these fields at the moment it runs, so they must already hold their
   * providers before any nested subcomponent is created; otherwise the factories receive null.
   */
  private Provider<NetworkHelper> networkHelperProvider;

  private Provider<ServicesApi> analyticsProvider;

  private Provider<ZalbetecPersistenceDatabase> persistenceDatabase;

  private Provider<Session> sharedPreferencesProvider2;

  private Provider<ConnectivityInterceptor> connectivityManagerProvider;

  /**
   * Passed as the Retrofit source to the genre, trending and comics-list service factories, so all
   * three service interfaces come from the one Retrofit provider.
   */
  private Provider<retrofit2.Retrofit> retrofitProvider;

  /**
   * Persister of raw BufferedSource keyed by StoreKey, given as the last argument to both the
   * trending and the comics-list repository factories, alongside each one's own parser.
   */
  private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, StoreKey>> storeProvider;

  /**
   * Feeds the trending and comics-list parser factories, which turn a BufferedSource into a
   * PagedResponse of Comic.
   */
  private Provider<com.google.gson.Gson> gsonProvider;

  /**
   * This field and each builder provider field down to reportInjector is put into
   * activityInjectorMap under its Activity, Service or DialogFragment class. That lets a
   * dispatching injector built inside the genre subcomponent still find the builder for any of
   * those classes.
   */
  private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivityInjector;

  private Provider<LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivityInjector;

  private Provider<FeedbackActivityModule.FeedbackActivitySubcomponent.Builder> feedbackActivityInjector;

  private Provider<ChangeLanguageActivityModule.ChangeLanguageActivitySubcomponent.Builder>
      changeLanguageActivityInjector;

  private Provider<ChapterListActivityModule.ChapterListActivitySubcomponent.Builder>
      chapterListActivityInjector;

  private Provider<ComicDetailActivityModule.ComicDetailActivitySubcomponent.Builder>
      comicDetailActivityInjector;

  private Provider<ReadPageActivityModule.ReadPageActivitySubcomponent.Builder> readPageActivityInjector;

  private Provider<NewReleaseActivityModule.NewReleaseActivitySubcomponent.Builder>
      newReleaseActivityInjector;

  private Provider<RegisterActivityModule.RegisterActivitySubcomponent.Builder> registerActivityInjector;

  private Provider<SingleFragmentActivityModule.SingleFragmentActivitySubcomponent.Builder>
      singleFragmentActivityInjector;

  private Provider<ChallengeGenreTabActivityModule.ChallengeGenreTabActivitySubcomponent.Builder>
      challengeGenreTabActivityInjector;

  private Provider<CommentActivityModule.CommentActivitySubcomponent.Builder> commentActivityInjector;

  private Provider<InviteFriendsActivityModule.InviteFriendsActivitySubcomponent.Builder>
      inviteFriendsActivityInjector;

  private Provider<ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponent.Builder>
      forgotPasswordActivityInjector;

  private Provider<SeeAllChallengeActivityModule.SeeAllChallengeActivitySubcomponent.Builder>
      seeAllChallengeActivityInjector;

  private Provider<VerificationInputActivityModule.VerificationInputActivitySubcomponent.Builder>
      verificationInputActivityInjector;

  private Provider<DownloadActivityModule.DownloadActivitySubcomponent.Builder>
      downloadActivityInjector;

  private Provider<OfflineComicsActivityModule.OfflineComicsActivitySubcomponent.Builder>
      offlineComicsActivityInjector;

  private Provider<OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponent.Builder>
      offlineChaptersActivityInjector;

  private Provider<OfflineReadActivityModule.OfflineReadActivitySubcomponent.Builder>
      offlineReadActivityInjector;

  private Provider<NotificationActivityModule.NotificationActivitySubcomponent.Builder>
      notificationActivityInjector;

  private Provider<DownloadServiceModule.DownloadServiceSubcomponent.Builder> downloadServiceInjector;

  private Provider<MyAccountActivityModule.MyAccountActivitySubcomponent.Builder> myAccountActivityInjector;

  private Provider<EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponent.Builder>
      editPersonalInformationActivityInjector;

  private Provider<EarlyAccessActivityModule.EarlyAccessActivitySubcomponent.Builder>
      earlyAccessActivityInjector;

  private Provider<ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponent.Builder>
      exclusiveComicsActivityInjector;

  private Provider<PremiumSubscriptionActivityModule.PremiumSubscriptionActivitySubcomponent.Builder>
      premiumSubscriptionActivityInjector;

  private Provider<PremiumInformationActivityModule.PremiumInformationActivitySubcomponent.Builder>
      premiumInformationActivityInjector;

  private Provider<EditAvatarActivityModule.EditAvatarActivitySubcomponent.Builder>
      editAvatarActivityInjector;

  private Provider<ChangePasswordActivityModule.ChangePasswordActivitySubcomponent.Builder>
      changePasswordActivityInjector;

  private Provider<PremiumFromWebActivityModule.PremiumFromWebActivitySubcomponent.Builder>
      premiumFromWebActivityInjector;

  private Provider<UnlockEpisodeExclusiveActivityModule.UnlockEpisodeExclusiveActivitySubcomponent.Builder>
      unlockEpisodeExclusiveActivityInjector;

  private Provider<PointHistoryActivityModule.PointHistoryActivitySubcomponent.Builder>
      pointHistoryActivityInjector;

  private Provider<PointsActivityModule.PointsActivitySubcomponent.Builder> pointsActivityInjector;

  private Provider<OnboardingActivityModule.OnboardingActivitySubcomponent.Builder>
      onboardingActivityInjector;

  private Provider<ReferralRegisterActivityModule.ReferralRegisterActivitySubcomponent.Builder>
      referralRegisterActivityInjector;

  private Provider<WebViewActivityModule.WebViewActivitySubcomponent.Builder> webViewActivityInjector;

  private Provider<VerificationDialogModule.VerificationDialogSubcomponent.Builder>
      verificationDialogInjector;

  private Provider<BannerDialogModule.BannerDialogSubcomponent.Builder> bannerDialogInjector;

  private Provider<ValidatePurchaseDialogModule.ValidatePurchaseDialogSubcomponent.Builder>
      validatePurchaseBuilderProvider;

  private Provider<UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder>
      unlockEpisodeDialogInjector;

  private Provider<UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder>
      unlockEpisodeFailedDialogInjector;

  private Provider<ReportDialogModule.ReportDialogSubcomponent.Builder> reportInjector;

  private ZalbetecApp app;

  /**
   * Encloses the genre fragment subcomponent as an inner class, so FragmentSubcomponent can reach
   * this instance's members through SingleFragmentSubcomponentImpl.this and the top-level fields
   * through AppComponentImpl.this.
   */
  private final class SingleFragmentSubcomponentImpl
      implements SingleFragmentActivityModule.SingleFragmentActivitySubcomponent {

    /**
     * Entry point for injecting a GenreFragment. Every create call builds a fresh
     * FragmentSubcomponent with a new GenreModule, so the presenter memoized inside it belongs to
     * that subcomponent and is not shared with one built by a later call.
     */
    private final class FragmentSubcomponentBuilder implements GenreFragmentModule.GenreFragmentSubcomponent.Builder {
      @Override
      public GenreFragmentModule.GenreFragmentSubcomponent create(GenreFragment fragment) {
        // A null fragment fails here with an exception before any module or provider is built.
        Preconditions.checkNotNull(fragment);
        return new FragmentSubcomponent(new GenreModule(), fragment);
      }
    }

    /**
     * Per-GenreFragment subcomponent. It owns the genre service, repository and presenter chain
     * and the builders for the trending and comics-list child subcomponents, which are inner
     * classes and so reuse its dispatchingFragmentInjector.
     */
    private final class FragmentSubcomponent implements GenreFragmentModule.GenreFragmentSubcomponent {
      /**
       * Supplies builders for ComicsListFragment subcomponents and is registered under
       * ComicsListFragment.class in activityInjectorMap.
       */
      private Provider<ComicsListFragmentModule.ComicsListSubcomponent.ComicsListSubcomponentBuilder> genreActivityProvider;

      /**
       * Supplies builders for TrendingFragment subcomponents and is registered under
       * TrendingFragment.class in activityInjectorMap.
       */
      private Provider<TrendingFragmentModule.TrendingSubcomponent.TrendingSubcomponentBuilder> genrePresenterProvider;

      /**
       * Memoized genre service built from retrofitProvider; repositoryProvider depends on it.
       */
      private Provider<GenreApi> genreRepositoryProvider;

      /**
       * Memoized repository combining persistenceDatabase, the genre service and
       * networkHelperProvider.
       */
      private Provider<GenreRepository> repositoryProvider;

      /**
       * Memoized presenter handed to the GenreFragment on each inject through this subcomponent.
       */
      private Provider<GenreContract.GenrePresenter> genrePresenterFactoryProvider;

      /**
       * All providers are assigned in initialize during construction, so they are non-null before
       * inject can be called.
       */
      private FragmentSubcomponent(GenreModule genreModule, GenreFragment fragment) {
        initialize(genreModule, fragment);
      }

      /**
       * Maps each injectable class to the provider of its injector builder, for lookup by the
       * dispatching injector. The raw Provider casts are needed because Java generics are
       * invariant: a Provider of a specific Builder type is not a
       * Provider<AndroidInjector.Factory<?>> even when the Builder is a factory. For example, a
       * ComicsListFragment key yields genreActivityProvider, whose get returns a new
       * ComicsListFragmentSubcomponentBuilder whose create builds the subcomponent.
       */
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
          activityInjectorMap() {
        // Presized for 47 entries, which matches the 47 put calls that follow. Every key is a
        // distinct class, so no entry replaces another.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>
            newMapBuilder(47).put(MainActivity.class, (Provider) mainActivityInjector)
            .put(LoginActivity.class, (Provider) loginActivityInjector)
            .put(FeedbackActivity.class, (Provider) feedbackActivityInjector)
            .put(ChangeLanguageActivity.class,
                (Provider) changeLanguageActivityInjector)
            .put(ChapterListActivity.class, (Provider) chapterListActivityInjector)
            .put(ComicDetailActivity.class, (Provider) comicDetailActivityInjector)
            .put(ReadPageActivity.class, (Provider) readPageActivityInjector)
            .put(NewReleaseActivity.class, (Provider) newReleaseActivityInjector)
            .put(RegisterActivity.class, (Provider) registerActivityInjector)
            .put(SingleFragmentActivity.class,
                (Provider) singleFragmentActivityInjector)
            .put(ChallengeGenreTabActivity.class,
                (Provider) challengeGenreTabActivityInjector)
            .put(CommentActivity.class, (Provider) commentActivityInjector)
            .put(InviteFriendsActivity.class,
                (Provider) inviteFriendsActivityInjector)
            .put(ForgotPasswordActivity.class,
                (Provider) forgotPasswordActivityInjector)
            .put(SeeAllChallengeActivity.class,
                (Provider) seeAllChallengeActivityInjector)
            .put(VerificationInputActivity.class,
                (Provider) verificationInputActivityInjector)
            .put(DownloadActivity.class, (Provider) downloadActivityInjector)
            .put(OfflineComicsActivity.class,
                (Provider) offlineComicsActivityInjector)
            .put(OfflineChaptersActivity.class,
                (Provider) offlineChaptersActivityInjector)
            .put(OfflineReadActivity.class, (Provider) offlineReadActivityInjector)
            .put(NotificationActivity.class,
                (Provider) notificationActivityInjector)
            .put(DownloadService.class, (Provider) downloadServiceInjector)
            .put(MyAccountActivity.class, (Provider) myAccountActivityInjector)
            .put(EditPersonalInformationActivity.class,
                (Provider) editPersonalInformationActivityInjector)
            .put(EarlyAccessActivity.class, (Provider) earlyAccessActivityInjector)
            .put(ExclusiveComicsActivity.class,
                (Provider) exclusiveComicsActivityInjector)
            .put(PremiumSubscriptionActivity.class,
                (Provider) premiumSubscriptionActivityInjector)
            .put(PremiumInformationActivity.class,
                (Provider) premiumInformationActivityInjector)
            .put(EditAvatarActivity.class, (Provider) editAvatarActivityInjector)
            .put(ChangePasswordActivity.class,
                (Provider) changePasswordActivityInjector)
            .put(PremiumFromWebActivity.class,
                (Provider) premiumFromWebActivityInjector)
            .put(UnlockEpisodeExclusiveActivity.class,
                (Provider) unlockEpisodeExclusiveActivityInjector)
            .put(PointHistoryActivity.class,
                (Provider) pointHistoryActivityInjector)
            .put(PointsActivity.class, (Provider) pointsActivityInjector)
            .put(OnboardingActivity.class, (Provider) onboardingActivityInjector)
            .put(ReferralRegisterActivity.class,
                (Provider) referralRegisterActivityInjector)
            .put(WebViewActivity.class, (Provider) webViewActivityInjector)
            .put(VerificationDialogFragment.class,
                (Provider) verificationDialogInjector)
            .put(BannerDialogFragment.class, (Provider) bannerDialogInjector)
            .put(ValidatePurchaseDialogFragment.class,
                (Provider) validatePurchaseBuilderProvider)
            .put(UnlockEpisodeDialogFragment.class,
                (Provider) unlockEpisodeDialogInjector)
            .put(UnlockEpisodeFailedDialogFragment.class,
                (Provider) unlockEpisodeFailedDialogInjector)
            .put(ReportDialogFragment.class, (Provider) reportInjector)
            .put(SectionsTabFragment.class,
                (Provider) SingleFragmentSubcomponentImpl.this.sectionsTabBuilderProvider)
            .put(GenreFragment.class,
                (Provider) SingleFragmentSubcomponentImpl.this.genreFragmentProvider)
            .put(ComicsListFragment.class, (Provider) genreActivityProvider)
            .put(TrendingFragment.class, (Provider) genrePresenterProvider).build();
      }

      /**
       * Builds a new map and a new dispatching injector on every call, and nothing here caches
       * them. The second, string-keyed map is empty, so lookups can only succeed by class.
       */
      private DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
      }

      /**
       * Order matters. Each factory call receives the current value of the provider fields passed
       * to it, so genreRepositoryProvider must be set before repositoryProvider, and
       * repositoryProvider before genrePresenterFactoryProvider, or a null provider would be
       * captured.
       */
      private void initialize(final GenreModule genreModule, final GenreFragment fragment) {
        // This anonymous provider is not wrapped in DoubleCheck, so each get returns a new
        // builder; every ComicsListFragment therefore gets its own subcomponent.
        this.genreActivityProvider = new Provider<ComicsListFragmentModule.ComicsListSubcomponent.ComicsListSubcomponentBuilder>() {
          @Override
          public ComicsListFragmentModule.ComicsListSubcomponent.ComicsListSubcomponentBuilder get() {
            return new ComicsListFragmentSubcomponentBuilder();
          }
        };
        // Like the comics-list provider above, this returns a new builder on each get, so every
        // TrendingFragment gets its own subcomponent and presenter.
        this.genrePresenterProvider = new Provider<TrendingFragmentModule.TrendingSubcomponent.TrendingSubcomponentBuilder>() {
          @Override
          public TrendingFragmentModule.TrendingSubcomponent.TrendingSubcomponentBuilder get() {
            return new TrendingFragmentSubcomponentBuilder();
          }
        };
        // DoubleCheck defers the factory call until the first get and then returns that same
        // instance on every later get from this subcomponent, using double-checked locking.
        this.genreRepositoryProvider = DoubleCheck.provider(GenreServiceFactory.provideGenreService(genreModule, retrofitProvider));
        // Wraps the service provider rather than its instance, so the genre service is created
        // only when the repository itself is first needed.
        this.repositoryProvider = DoubleCheck.provider(GenreRepositoryFactory.provideGenreRepository(genreModule, persistenceDatabase, genreRepositoryProvider, networkHelperProvider));
        // Built from repositoryProvider plus the top-level sharedPreferencesProvider2,
        // networkHelperProvider and analyticsProvider. The first get therefore creates the
        // presenter, repository and service in turn.
        this.genrePresenterFactoryProvider = DoubleCheck.provider(GenrePresenterFactory.provideGenrePresenter(genreModule, repositoryProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
      }

      @Override
      public void inject(GenreFragment fragment) {
        injectGenreFragment(fragment);
      }

      /**
       * Sets three members in a fixed sequence and returns the same instance. Injecting two
       * fragments through one subcomponent gives both the same presenter, because
       * genrePresenterFactoryProvider is memoized.
       */
      private GenreFragment injectGenreFragment(GenreFragment instance) {
        // The fragment's own injector comes from this subcomponent's map, so any
        // ComicsListFragment or TrendingFragment it hosts is injected through
        // genreActivityProvider or genrePresenterProvider.
        BaseFragment_MembersInjector.injectFragmentInjector(instance, dispatchingFragmentInjector());
        // The tracker is taken from the outer component's sharedPreferencesProvider2 at inject
        // time, not from a provider held by this subcomponent.
        BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
        // This first get is what triggers construction of the whole genre presenter chain.
        BaseMvpFragment_MembersInjector.injectPresenter(instance, genrePresenterFactoryProvider.get());
        return instance;
      }

      /**
       * Each create builds a TrendingFragmentSubcomponent with a new TrendingModule after
       * rejecting a null fragment, so trending providers are scoped to one fragment's
       * subcomponent.
       */
      private final class TrendingFragmentSubcomponentBuilder
          implements TrendingFragmentModule.TrendingSubcomponent.TrendingSubcomponentBuilder {
        @Override
        public TrendingFragmentModule.TrendingSubcomponent create(TrendingFragment fragment) {
          Preconditions.checkNotNull(fragment);
          return new TrendingFragmentSubcomponent(new TrendingModule(), fragment);
        }
      }

      /**
       * Each create builds a ComicsListFragmentSubcomponent with a new ComicsListModule after
       * rejecting a null fragment, mirroring the trending builder.
       */
      private final class ComicsListFragmentSubcomponentBuilder
          implements ComicsListFragmentModule.ComicsListSubcomponent.ComicsListSubcomponentBuilder {
        @Override
        public ComicsListFragmentModule.ComicsListSubcomponent create(ComicsListFragment fragment) {
          Preconditions.checkNotNull(fragment);
          return new ComicsListFragmentSubcomponent(new ComicsListModule(), fragment);
        }
      }

      /**
       * Trending subcomponent nested in FragmentSubcomponent. It builds its own service, parser,
       * Store and presenter, but takes Retrofit, Gson, the persister and the session, network and
       * analytics providers from the top-level component.
       */
      private final class TrendingFragmentSubcomponent implements TrendingFragmentModule.TrendingSubcomponent {
        private Provider<TrendingContract.TrendingPresenterContract> trendingPresenterProvider;

        private Provider<TrendingRestInterface> trendingRestInterfaceProvider;

        /**
         * Parser from raw BufferedSource to a PagedResponse of Comic, combined with the REST
         * interface and the persister to build the Store below.
         */
        private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> trendingStoreProvider;

        /**
         * Store keyed by StoreKey that yields a PagedResponse of Comic; it is the data source
         * handed to the trending presenter.
         */
        private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, StoreKey>> trendingFetcherProvider;

        private TrendingFragmentSubcomponent(TrendingModule trendingModule,
            TrendingFragment fragment) {
          initialize(trendingModule, fragment);
        }

        /**
         * Dependencies must be assigned before their users, as in the genre initialize: the REST
         * interface and parser come before the Store, and the Store before the presenter, because
         * each factory receives the field values current at its call.
         */
        private void initialize(TrendingModule trendingModule, TrendingFragment fragment) {
          this.trendingRestInterfaceProvider = DoubleCheck.provider(TrendingServiceFactory.provideService(trendingModule, retrofitProvider));
          this.trendingStoreProvider = DoubleCheck.provider(TrendingStoreFactory.provideStore(trendingModule, gsonProvider));
          // Combines the memoized REST interface and parser with the shared top-level persister
          // storeProvider into one memoized Store.
          this.trendingFetcherProvider = DoubleCheck.provider(TrendingRepositoryFactory.provideRepository(trendingModule, trendingRestInterfaceProvider, trendingStoreProvider, storeProvider));
          // Uses the same sharedPreferencesProvider2, networkHelperProvider and analyticsProvider
          // as the genre presenter, but its data comes from trendingFetcherProvider.
          this.trendingPresenterProvider = DoubleCheck.provider(TrendingPresenterFactory.providePresenter(trendingModule, trendingFetcherProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
        }

        @Override
        public void inject(TrendingFragment fragment) {
          injectTrendingFragment(fragment);
        }

        /**
         * dispatchingFragmentInjector resolves to the enclosing FragmentSubcomponent's method, so
         * fragments nested in a TrendingFragment are looked up in the genre subcomponent's map.
         * The first presenter get builds the REST interface, parser and Store.
         */
        private TrendingFragment injectTrendingFragment(TrendingFragment instance) {
          BaseFragment_MembersInjector.injectFragmentInjector(instance, dispatchingFragmentInjector());
          BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
          BaseMvpFragment_MembersInjector.injectPresenter(instance, trendingPresenterProvider.get());
          return instance;
        }
      }

      /**
       * Comics-list subcomponent with the same structure as the trending one: a service, parser
       * and Store from the comics-list factories feeding a memoized presenter, plus the shared
       * top-level providers.
       */
      private final class ComicsListFragmentSubcomponent implements ComicsListFragmentModule.ComicsListSubcomponent {
        private Provider<ComicsListContract.Presenter> comicsListPresenterProvider;

        private Provider<ComicsApi> comicsApiProvider;

        /**
         * Parser from raw BufferedSource to a PagedResponse of Comic, used with the comics API and
         * the shared persister to build the Store.
         */
        private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> comicsStoreProvider;

        /**
         * Store keyed by StoreKey whose paged Comic responses the comics-list presenter reads.
         */
        private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, StoreKey>> comicsFetcherProvider;

        private ComicsListFragmentSubcomponent(ComicsListModule comicsListModule,
            ComicsListFragment fragment) {
          initialize(comicsListModule, fragment);
        }

        /**
         * Assignment order follows the dependency chain (API, parser, Store, presenter), because
         * each factory call captures the provider fields as they stand when it runs.
         */
        private void initialize(ComicsListModule comicsListModule, ComicsListFragment fragment) {
          this.comicsApiProvider = DoubleCheck.provider(ComicsListServiceFactory.provideComicsListService(comicsListModule, retrofitProvider));
          this.comicsStoreProvider = DoubleCheck.provider(ComicsListStoreFactory.provideComicsListStore(comicsListModule, gsonProvider));
          // Pairs this subcomponent's API and parser with the top-level storeProvider persister,
          // the same persister the trending Store uses.
          this.comicsFetcherProvider = DoubleCheck.provider(ComicsListRepositoryFactory.provideComicsListRepository(comicsListModule, comicsApiProvider, comicsStoreProvider, storeProvider));
          this.comicsListPresenterProvider = DoubleCheck.provider(ComicsListPresenterFactory.provideComicsListPresenter(comicsListModule, comicsFetcherProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
        }

        @Override
        public void inject(ComicsListFragment fragment) {
          injectComicsListFragment(fragment);
        }

        /**
         * Sets the fragment injector, tracker and presenter in the same sequence as the genre and
         * trending injectors. The injector comes from the enclosing genre subcomponent, and the
         * memoized presenter means repeated injects through one subcomponent share it.
         */
        private ComicsListFragment injectComicsListFragment(ComicsListFragment instance) {
          BaseFragment_MembersInjector.injectFragmentInjector(instance, dispatchingFragmentInjector());
          BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
          BaseMvpFragment_MembersInjector.injectPresenter(instance, comicsListPresenterProvider.get());
          return instance;
        }
      }
    }
  }
}
