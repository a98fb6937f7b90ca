/*
 * Implements the app's Dagger component by hand-writing the provider graph at three nested levels:
 * app-wide providers and screen builders, a main activity subcomponent, and a subcomponent for
 * each genre fragment with child subcomponents for its trending and comics list fragments. Each
 * level builds its providers in an initialize method, in dependency order, wrapping them in
 * DoubleCheck so each subcomponent creates at most one API, repository and presenter. Injecting a
 * fragment sets its child-fragment injector, its Session tracker and its presenter, in that order.
 * The child-fragment injector is a DispatchingAndroidInjector over a class-keyed map that merges
 * the builders from all three levels.
 */
package com.zalbetec.comics.data.injection;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.module.BannerDialogModule;
import com.zalbetec.comics.data.module.ChallengeGenreTabModule;
import com.zalbetec.comics.data.module.ChangeLanguageModule;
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
import com.zalbetec.comics.presentation.genre.GenreComicsListModule;
import com.zalbetec.comics.presentation.genre.GenreContract;
import com.zalbetec.comics.presentation.genre.GenreFragment;
import com.zalbetec.comics.presentation.main.GenreModule;
import com.zalbetec.comics.presentation.genre.GenrePresenterFactory;
import com.zalbetec.comics.presentation.genre.GenreRepositoryFactory;
import com.zalbetec.comics.presentation.genre.GenreServiceFactory;
import com.zalbetec.comics.presentation.genre.GenreTrendingModule;
import com.zalbetec.comics.presentation.home.HomeFragment;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.main.GenreFragmentModule;
import com.zalbetec.comics.presentation.main.HomeModule;
import com.zalbetec.comics.presentation.main.MainActivity;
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
import com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;
import com.zalbetec.comics.presentation.subscription.SubscriptionFragment;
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
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.store.StoreKey;
import com.zalbetec.commons.data.PagedResponse;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import retrofit2.Retrofit;

// Application-wide Dagger component.
public final class AppComponentImpl implements AppComponent {
    /**
     * Builder providers for activities, the download service and dialog fragments. Each is listed
     * under its target class in the genre map below, so adding a screen needs a field here and an
     * entry there.
     */
    private Provider<ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponent.Builder> exclusiveComicsActivityInjector;
    /**
     * Keyed by PremiumSubscriptionActivity in the genre map, like the other builder providers from
     * here down to reportInjector.
     */
    private Provider<PremiumSubscriptionModule.PremiumSubscriptionSubcomponent.Builder> premiumSubscriptionActivityInjector;
    private Provider<PremiumInformationModule.PremiumInformationSubcomponent.Builder> premiumInformationActivityInjector;
    private Provider<EditAvatarActivityModule.EditAvatarActivitySubcomponent.Builder> editAvatarActivityInjector;
    private Provider<ChangePasswordActivityModule.ChangePasswordActivitySubcomponent.Builder> changePasswordActivityInjector;
    private Provider<PremiumFromWebModule.PremiumFromWebSubcomponent.Builder> premiumFromWebActivityInjector;
    private Provider<UnlockEpisodeExclusiveModule.UnlockEpisodeExclusiveSubcomponent.Builder> unlockEpisodeExclusiveActivityInjector;
    private Provider<PointHistoryActivityModule.PointHistoryActivitySubcomponent.Builder> pointHistoryActivityInjector;
    private Provider<PointsActivityModule.PointsActivitySubcomponent.Builder> pointsActivityInjector;
    private Provider<OnboardingActivityModule.OnboardingActivitySubcomponent.Builder> onboardingActivityInjector;
    private Provider<ReferralRegisterModule.ReferralRegisterSubcomponent.Builder> referralRegisterActivityInjector;
    private Provider<WebViewModule.WebViewSubcomponent.Builder> webViewActivityInjector;
    /**
     * This field and the ones after it through reportInjector are keyed by dialog fragment
     * classes, not activities. They go into the same Class<?>-keyed map, so a dialog shown from
     * inside a genre tab resolves its injector the same way a screen does.
     */
    private Provider<VerificationDialogModule.VerificationDialogSubcomponent.Builder> verificationDialogInjector;
    private Provider<BannerDialogModule.BannerDialogSubcomponent.Builder> bannerDialogInjector;
    /**
     * Keyed by ValidatePurchaseDialogFragment in the genre map, even though its name breaks the
     * "...Injector" pattern of its neighbours.
     */
    private Provider<ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder> validatePurchaseBuilderProvider;
    private Provider<UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder> unlockEpisodeDialogInjector;
    private Provider<UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder> unlockEpisodeFailedDialogInjector;
    private Provider<ReportModule.ReportSubcomponent.Builder> reportInjector;
    /**
     * The trending and comics list store factories build their per-fragment parsers from this Gson
     * provider.
     */
    private Provider<com.google.gson.Gson> gsonProvider;
    /**
     * Despite the name, this is the SchedulerTransformers instance. Every repository and presenter
     * factory below receives it.
     */
    private Provider<SchedulerTransformers> networkHelperProvider;
    /**
     * Passed as the last argument to the genre, trending and comics list presenter factories.
     */
    private Provider<ServicesApi> analyticsProvider;
    /**
     * Handed to the genre repository factory, together with the genre API and the scheduler
     * transformers.
     */
    private Provider<ZalbetecPersistenceDatabase> persistenceDatabase;
    /**
     * This Session is injected into fragments as their tracker and passed to every presenter
     * factory below.
     */
    private Provider<Session> sharedPreferencesProvider2;
    /**
     * The genre, trending and comics list service factories each create their API interface from
     * this Retrofit provider. Each subcomponent wraps the result in its own DoubleCheck, so every
     * subcomponent holds its own interface instance.
     */
    private Provider<Retrofit> retrofitProvider;
    /**
     * App-wide store keyed by StoreKey. Every trending and comics list repository receives it
     * alongside its own per-subcomponent store.
     */
    private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, StoreKey>> storeProvider;
    /**
     * MainActivity's builder is also the first entry in the genre map. A fragment injector built
     * there can therefore resolve MainActivity as a key, even though it is typed for fragments.
     */
    private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivityInjector;
    private Provider<LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivityInjector;
    private Provider<FeedbackActivityModule.FeedbackActivitySubcomponent.Builder> feedbackActivityInjector;
    private Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder> changeLanguageActivityInjector;
    private Provider<ChapterListActivityModule.ChapterListActivitySubcomponent.Builder> chapterListActivityInjector;
    private Provider<ComicDetailActivityModule.ComicDetailActivitySubcomponent.Builder> comicDetailActivityInjector;
    private Provider<ReadPageModule.ReadPageSubcomponent.Builder> readPageActivityInjector;
    private Provider<NewReleaseActivityModule.NewReleaseActivitySubcomponent.Builder> newReleaseActivityInjector;
    private Provider<RegisterModule.RegisterSubcomponent.Builder> registerActivityInjector;
    private Provider<SingleFragmentModule.SingleFragmentSubcomponent.Builder> singleFragmentActivityInjector;
    private Provider<ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder> challengeGenreTabActivityInjector;
    private Provider<CommentActivityModule.CommentActivitySubcomponent.Builder> commentActivityInjector;
    private Provider<InviteFriendsActivityModule.InviteFriendsActivitySubcomponent.Builder> inviteFriendsActivityInjector;
    private Provider<ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponent.Builder> forgotPasswordActivityInjector;
    private Provider<SeeAllChallengeModule.SeeAllChallengeSubcomponent.Builder> seeAllChallengeActivityInjector;
    private Provider<VerificationInputModule.VerificationInputSubcomponent.Builder> verificationInputActivityInjector;
    private Provider<DownloadActivityModule.DownloadActivitySubcomponent.Builder> downloadActivityInjector;
    private Provider<OfflineComicsActivityModule.OfflineComicsActivitySubcomponent.Builder> offlineComicsActivityInjector;
    private Provider<OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponent.Builder> offlineChaptersActivityInjector;
    private Provider<OfflineReadActivityModule.OfflineReadActivitySubcomponent.Builder> offlineReadActivityInjector;
    private Provider<NotificationActivityModule.NotificationActivitySubcomponent.Builder> notificationActivityInjector;
    /**
     * The one service entry in the genre map. It fits because the map is keyed by Class<?>, not by
     * a fragment or activity type.
     */
    private Provider<DownloadServiceModule.DownloadServiceSubcomponent.Builder> downloadServiceInjector;
    private Provider<MyAccountActivityModule.MyAccountActivitySubcomponent.Builder> myAccountActivityInjector;
    private Provider<EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponent.Builder> editPersonalInformationActivityInjector;
    private Provider<EarlyAccessActivityModule.EarlyAccessActivitySubcomponent.Builder> earlyAccessActivityInjector;
    private ZalbetecApp app;

    /**
     * Main activity subcomponent. Its builders for the home, genre, subscription, more, sections
     * tab and search fragments are reachable from nested fragments through the genre map.
     */
    private final class MainSubcomponentImpl implements MainActivityModule.MainActivitySubcomponent {
        /**
         * Unlike the four providers after genreComponentBuilder, this one is typed by its own
         * builder interface. The raw cast in the genre map lets it sit next to the wildcard-typed
         * factories.
         */
        private Provider<HomeModule.HomeSubcomponent.Builder> homeComponentBuilder;
        /**
         * Keyed by GenreFragment in the genre map. GenreSubcomponentFactory at the end of this
         * class implements this builder type and gives each genre fragment a separate
         * GenreSubcomponentImpl.
         */
        private Provider<GenreFragmentModule.GenreSubcomponent.Builder> genreComponentBuilder;
        /**
         * In the genre map this provider is the entry for SubscriptionFragment. Go by that entry,
         * not the field name, when tracing which fragment it serves.
         */
        private Provider<AndroidInjector.Factory<?>> commentBuilderProvider;
        /**
         * In the genre map this provider is the entry for MoreFragment.
         */
        private Provider<AndroidInjector.Factory<?>> libraryBuilderProvider;
        /**
         * In the genre map this provider is the entry for SectionsTabFragment.
         */
        private Provider<AndroidInjector.Factory<?>> detailBuilderProvider;
        /**
         * In the genre map this provider is the entry for SearchFragment. Its wildcard
         * AndroidInjector.Factory type already matches the map's value type apart from generics,
         * so the raw cast only widens it.
         */
        private Provider<AndroidInjector.Factory<?>> drawerBuilderProvider;

        /**
         * Scope of one genre fragment. It holds the genre API, repository and presenter providers,
         * plus builders for the comics list and trending fragments nested in it.
         */
        private final class GenreSubcomponentImpl implements GenreFragmentModule.GenreSubcomponent {
            /**
             * Each get() yields a new ComicsListSubcomponentFactory, and each create on that
             * factory builds a new ComicsListSubcomponentImpl. So two comics list fragments in one
             * genre tab never share a presenter.
             */
            private Provider<GenreComicsListModule.ComicsListSubcomponent.Builder> comicsListFactoryProvider;
            /**
             * Works the same way for trending fragments: a new TrendingSubcomponentFactory per
             * get(), and a new TrendingSubcomponentImpl per create.
             */
            private Provider<GenreTrendingModule.TrendingSubcomponent.Builder> trendingFactoryProvider;
            /**
             * Wrapped in DoubleCheck in initialize, so every get() after the first returns the
             * same GenreApi for the lifetime of this genre subcomponent.
             */
            private Provider<GenreApi> genreApiProvider;
            /**
             * Memoized per genre subcomponent. The repository factory received genreApiProvider as
             * a provider, so it reaches the same single GenreApi instance.
             */
            private Provider<GenreRepository> genreRepositoryProvider;
            /**
             * The presenter injected into this genre fragment. Because it is memoized, a second
             * inject through the same subcomponent would hand over the same presenter instance,
             * not a new one.
             */
            private Provider<GenreContract.Presenter> genrePresenterProvider;

            /**
             * The fragment is passed on to initialize, which keeps no reference to it.
             */
            private GenreSubcomponentImpl(GenreModule module, GenreFragment fragment) {
                // All construction work happens in initialize. Once it returns, each of this
                // subcomponent's five provider fields is set, which the inject path relies on.
                initialize(module, fragment);
            }

            // Injector factories for every activity, service and fragment reachable from the genre tab.
            private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
                // A new map is built on every call. It holds 51 entries: 43 builders from the app
                // component, 6 from the main subcomponent and 2 from this one. App and main fields
                // are read here, when the map is built, not when this subcomponent is created, so
                // they only need to be set by the time a fragment is injected.
                return dagger.internal.MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(51)
                        .put(MainActivity.class, (Provider) AppComponentImpl.this.mainActivityInjector)
                        .put(LoginActivity.class, (Provider) AppComponentImpl.this.loginActivityInjector)
                        .put(FeedbackActivity.class, (Provider) AppComponentImpl.this.feedbackActivityInjector)
                        .put(ChangeLanguageActivity.class, (Provider) AppComponentImpl.this.changeLanguageActivityInjector)
                        .put(ChapterListActivity.class, (Provider) AppComponentImpl.this.chapterListActivityInjector)
                        .put(ComicDetailActivity.class, (Provider) AppComponentImpl.this.comicDetailActivityInjector)
                        .put(ReadPageActivity.class, (Provider) AppComponentImpl.this.readPageActivityInjector)
                        .put(NewReleaseActivity.class, (Provider) AppComponentImpl.this.newReleaseActivityInjector)
                        .put(RegisterActivity.class, (Provider) AppComponentImpl.this.registerActivityInjector)
                        .put(SingleFragmentActivity.class, (Provider) AppComponentImpl.this.singleFragmentActivityInjector)
                        .put(ChallengeGenreTabActivity.class, (Provider) AppComponentImpl.this.challengeGenreTabActivityInjector)
                        .put(CommentActivity.class, (Provider) AppComponentImpl.this.commentActivityInjector)
                        .put(InviteFriendsActivity.class, (Provider) AppComponentImpl.this.inviteFriendsActivityInjector)
                        .put(ForgotPasswordActivity.class, (Provider) AppComponentImpl.this.forgotPasswordActivityInjector)
                        .put(SeeAllChallengeActivity.class, (Provider) AppComponentImpl.this.seeAllChallengeActivityInjector)
                        .put(VerificationInputActivity.class, (Provider) AppComponentImpl.this.verificationInputActivityInjector)
                        .put(DownloadActivity.class, (Provider) AppComponentImpl.this.downloadActivityInjector)
                        .put(OfflineComicsActivity.class, (Provider) AppComponentImpl.this.offlineComicsActivityInjector)
                        .put(OfflineChaptersActivity.class, (Provider) AppComponentImpl.this.offlineChaptersActivityInjector)
                        .put(OfflineReadActivity.class, (Provider) AppComponentImpl.this.offlineReadActivityInjector)
                        .put(NotificationActivity.class, (Provider) AppComponentImpl.this.notificationActivityInjector)
                        .put(DownloadService.class, (Provider) AppComponentImpl.this.downloadServiceInjector)
                        .put(MyAccountActivity.class, (Provider) AppComponentImpl.this.myAccountActivityInjector)
                        .put(EditPersonalInformationActivity.class, (Provider) AppComponentImpl.this.editPersonalInformationActivityInjector)
                        .put(EarlyAccessActivity.class, (Provider) AppComponentImpl.this.earlyAccessActivityInjector)
                        .put(ExclusiveComicsActivity.class, (Provider) AppComponentImpl.this.exclusiveComicsActivityInjector)
                        .put(PremiumSubscriptionActivity.class, (Provider) AppComponentImpl.this.premiumSubscriptionActivityInjector)
                        .put(PremiumInformationActivity.class, (Provider) AppComponentImpl.this.premiumInformationActivityInjector)
                        .put(EditAvatarActivity.class, (Provider) AppComponentImpl.this.editAvatarActivityInjector)
                        .put(ChangePasswordActivity.class, (Provider) AppComponentImpl.this.changePasswordActivityInjector)
                        .put(PremiumFromWebActivity.class, (Provider) AppComponentImpl.this.premiumFromWebActivityInjector)
                        .put(UnlockEpisodeExclusiveActivity.class, (Provider) AppComponentImpl.this.unlockEpisodeExclusiveActivityInjector)
                        .put(PointHistoryActivity.class, (Provider) AppComponentImpl.this.pointHistoryActivityInjector)
                        .put(PointsActivity.class, (Provider) AppComponentImpl.this.pointsActivityInjector)
                        .put(OnboardingActivity.class, (Provider) AppComponentImpl.this.onboardingActivityInjector)
                        .put(ReferralRegisterActivity.class, (Provider) AppComponentImpl.this.referralRegisterActivityInjector)
                        .put(WebViewActivity.class, (Provider) AppComponentImpl.this.webViewActivityInjector)
                        .put(VerificationDialogFragment.class, (Provider) AppComponentImpl.this.verificationDialogInjector)
                        .put(BannerDialogFragment.class, (Provider) AppComponentImpl.this.bannerDialogInjector)
                        .put(ValidatePurchaseDialogFragment.class, (Provider) AppComponentImpl.this.validatePurchaseBuilderProvider)
                        .put(UnlockEpisodeDialogFragment.class, (Provider) AppComponentImpl.this.unlockEpisodeDialogInjector)
                        .put(UnlockEpisodeFailedDialogFragment.class, (Provider) AppComponentImpl.this.unlockEpisodeFailedDialogInjector)
                        .put(ReportDialogFragment.class, (Provider) AppComponentImpl.this.reportInjector)
                        .put(HomeFragment.class, (Provider) MainSubcomponentImpl.this.homeComponentBuilder)
                        .put(GenreFragment.class, (Provider) MainSubcomponentImpl.this.genreComponentBuilder)
                        .put(SubscriptionFragment.class, (Provider) MainSubcomponentImpl.this.commentBuilderProvider)
                        .put(MoreFragment.class, (Provider) MainSubcomponentImpl.this.libraryBuilderProvider)
                        .put(SectionsTabFragment.class, (Provider) MainSubcomponentImpl.this.detailBuilderProvider)
                        .put(SearchFragment.class, (Provider) MainSubcomponentImpl.this.drawerBuilderProvider)
                        .put(ComicsListFragment.class, (Provider) this.comicsListFactoryProvider)
                        .put(TrendingFragment.class, (Provider) this.trendingFactoryProvider).build();
            }

            /**
             * Called once per injection, so every injected fragment gets its own injector built
             * from a fresh map. The second map passed is always empty here.
             */
            private DispatchingAndroidInjector<Fragment> fragmentInjector() {
                // The empty second map is DispatchingAndroidInjector's string-keyed factory map,
                // so lookups use the class-keyed map alone. A fragment whose concrete class has no
                // entry there cannot be injected through this injector.
                return dagger.android.DispatchingAndroidInjector_Factory.newInstance(this.activityInjectorMap(), Collections.emptyMap());
            }

            private void initialize(GenreModule module, GenreFragment fragment) {
                // Each get() returns a new factory with no fields. The factory is an inner class,
                // so the subcomponents it creates share this genre subcomponent's providers and
                // the app's.
                this.comicsListFactoryProvider = new Provider<GenreComicsListModule.ComicsListSubcomponent.Builder>() {
                    @Override
                    public GenreComicsListModule.ComicsListSubcomponent.Builder get() {
                        // The factory has no state, so creating one per request costs only an
                        // allocation and keeps each comics list graph independent of the others.
                        return new ComicsListSubcomponentFactory();
                    }
                };
                this.trendingFactoryProvider = new Provider<GenreTrendingModule.TrendingSubcomponent.Builder>() {
                    @Override
                    public GenreTrendingModule.TrendingSubcomponent.Builder get() {
                        // As with comics lists, each trending builder is a new, stateless
                        // inner-class instance that can reach this genre subcomponent's fields.
                        return new TrendingSubcomponentFactory();
                    }
                };
                // Order matters: each factory receives a field's value as it is now, not the
                // field. genreApiProvider must be set before the repository reads it, and the
                // repository before the presenter. The app-level providers used here (retrofit,
                // database, scheduler transformers, session, services API) must also be assigned
                // before any genre subcomponent is built.
                this.genreApiProvider = dagger.internal.DoubleCheck.provider(GenreServiceFactory.provideGenreService(module, AppComponentImpl.this.retrofitProvider));
                // The scheduler transformers given here come from the same provider the presenter
                // receives next, so the repository and the presenter share one
                // SchedulerTransformers source.
                this.genreRepositoryProvider = dagger.internal.DoubleCheck.provider(GenreRepositoryFactory.provideGenreRepository(module, AppComponentImpl.this.persistenceDatabase, this.genreApiProvider, AppComponentImpl.this.networkHelperProvider));
                // The presenter factory gets the memoized repository provider plus four app-level
                // providers. These are the Session provider also used as the fragment's tracker,
                // the scheduler transformers, and the ServicesApi. Nothing is created yet, because
                // DoubleCheck defers the presenter until its first get().
                this.genrePresenterProvider = dagger.internal.DoubleCheck.provider(GenrePresenterFactory.provideGenrePresenter(module, this.genreRepositoryProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
            }

            @Override
            public void inject(GenreFragment fragment) {
                // The fragment is changed in place. injectGenreActivity returns it only so the
                // call can be chained.
                injectGenreActivity(fragment);
            }

            /**
             * Members are set in this order: the nested-fragment injector, then the tracker (the
             * Session from sharedPreferencesProvider2), then the presenter. The instance returned
             * is the argument itself, and inject discards it.
             */
            private GenreFragment injectGenreActivity(GenreFragment instance) {
                // fragmentInjector() is called here, so every genre fragment keeps its own
                // DispatchingAndroidInjector for its children. No genre fragment shares that
                // injector with another.
                BaseFragment_MembersInjector.injectFragmentInjector(instance, this.fragmentInjector());
                // The tracker comes from the same Session provider that the presenter factory was
                // given in initialize, so the fragment and its presenter draw from one provider.
                BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
                // The first get() here creates the presenter. Any later call on this subcomponent
                // returns that same instance.
                BaseMvpFragment_MembersInjector.injectPresenter(instance, this.genrePresenterProvider.get());
                return instance;
            }

            /**
             * One instance per TrendingFragment. Its REST interface, store, fetcher and presenter
             * providers belong to this instance only. storeProvider is the one app-wide store,
             * passed in next to the per-subcomponent store.
             */
            private final class TrendingSubcomponentImpl implements GenreTrendingModule.TrendingSubcomponent {
                /**
                 * Retrofit-built REST interface for trending. It is memoized per
                 * TrendingSubcomponentImpl, so each trending fragment has its own instance.
                 */
                private Provider<TrendingRestInterface> trendingRestInterfaceProvider;
                /**
                 * Despite "Store" in its name, this holds a Parser from BufferedSource to
                 * PagedResponse<Comic>, built from the app's Gson.
                 */
                private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> trendingStoreProvider;
                /**
                 * Holds the Store keyed by StoreKey that the trending repository factory returns.
                 * It is set inline in initialize and passed to the presenter factory in the same
                 * expression.
                 */
                private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, StoreKey>> trendingStoreFetcherProvider;
                /**
                 * Memoized trending presenter. Its first get() happens when the trending fragment
                 * is injected.
                 */
                private Provider<TrendingContract.Presenter> trendingPresenterProvider;

                private TrendingSubcomponentImpl(TrendingModule module, TrendingFragment fragment) {
                    initialize(module, fragment);
                }

                private void initialize(TrendingModule module, TrendingFragment fragment) {
                    // Uses the same Retrofit provider as the genre API but its own DoubleCheck, so
                    // this interface is not shared with the genre subcomponent or with other
                    // trending fragments.
                    this.trendingRestInterfaceProvider = dagger.internal.DoubleCheck.provider(TrendingServiceFactory.provideService(module, AppComponentImpl.this.retrofitProvider));
                    // The parser is per trending fragment. The app-wide storeProvider is passed
                    // beside it to the repository factory, not in its place.
                    this.trendingStoreProvider = dagger.internal.DoubleCheck.provider(TrendingStoreFactory.provideStore(module, AppComponentImpl.this.gsonProvider));
                    // The repository provider is assigned to trendingStoreFetcherProvider inside
                    // the argument list, so the field is set and the same provider reaches the
                    // presenter factory in one step. The repository factory reads
                    // trendingRestInterfaceProvider and trendingStoreProvider at this moment, so
                    // both must be assigned above this line or it captures null.
                    this.trendingPresenterProvider = dagger.internal.DoubleCheck.provider(TrendingPresenterFactory.providePresenter(module,
                            this.trendingStoreFetcherProvider = dagger.internal.DoubleCheck.provider(TrendingRepositoryFactory.provideRepository(module, this.trendingRestInterfaceProvider, this.trendingStoreProvider, AppComponentImpl.this.storeProvider)),
                            AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
                }

                @Override
                public void inject(TrendingFragment fragment) {
                    // The fragment passed in is the one modified; the returned reference is
                    // dropped.
                    injectTrendingActivity(fragment);
                }

                private TrendingFragment injectTrendingActivity(TrendingFragment instance) {
                    // Fragments nested in a trending fragment resolve through the enclosing genre
                    // subcomponent's map, not one of their own. They see the same 51 entries,
                    // including TrendingFragment and ComicsListFragment.
                    BaseFragment_MembersInjector.injectFragmentInjector(instance, GenreSubcomponentImpl.this.fragmentInjector());
                    // Same Session provider as the genre fragment's tracker and as the presenter
                    // factory's argument in initialize.
                    BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
                    // Creates the trending presenter on its first get(). Later calls on this
                    // subcomponent return the same instance.
                    BaseMvpFragment_MembersInjector.injectPresenter(instance, this.trendingPresenterProvider.get());
                    return instance;
                }
            }

            /**
             * Every create builds a new TrendingModule, so no module state is shared between two
             * trending fragments.
             */
            private final class TrendingSubcomponentFactory implements GenreTrendingModule.TrendingSubcomponent.Builder {
                @Override
                public GenreTrendingModule.TrendingSubcomponent create(TrendingFragment fragment) {
                    // Preconditions.checkNotNull throws NullPointerException for a null fragment,
                    // so no subcomponent is built for it.
                    dagger.internal.Preconditions.checkNotNull(fragment);
                    // A fresh module per create, so two trending fragments never share module
                    // state.
                    return new TrendingSubcomponentImpl(new TrendingModule(), fragment);
                }
            }

            /**
             * One instance per ComicsListFragment, built with a fresh ComicsListModule. Its API,
             * store, fetcher and presenter providers are not shared with other comics list
             * fragments.
             */
            private final class ComicsListSubcomponentImpl implements GenreComicsListModule.ComicsListSubcomponent {
                /**
                 * Retrofit-built comics list API. It is memoized per ComicsListSubcomponentImpl,
                 * so each comics list fragment has its own instance.
                 */
                private Provider<ComicsApi> comicsApiProvider;
                /**
                 * Despite "Store" in its name, this holds the Parser from BufferedSource to
                 * PagedResponse<Comic>, built from the app's Gson.
                 */
                private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> comicsListStoreProvider;
                /**
                 * Holds the Store keyed by StoreKey that the comics list repository factory
                 * returns. It is set inline in initialize while being passed to the presenter
                 * factory.
                 */
                private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, StoreKey>> comicsListStoreFetcherProvider;
                /**
                 * Memoized comics list presenter. Its first get() happens when the fragment is
                 * injected.
                 */
                private Provider<ComicsListContract.Presenter> comicsListPresenterProvider;

                private ComicsListSubcomponentImpl(ComicsListModule module, ComicsListFragment fragment) {
                    initialize(module, fragment);
                }

                private void initialize(ComicsListModule module, ComicsListFragment fragment) {
                    // Same Retrofit provider as the genre and trending APIs, with its own
                    // DoubleCheck, so the API instance stays with this subcomponent.
                    this.comicsApiProvider = dagger.internal.DoubleCheck.provider(ComicsListServiceFactory.provideComicsListService(module, AppComponentImpl.this.retrofitProvider));
                    // The parser is per comics list fragment. The app-wide storeProvider is added
                    // next to it when the repository is built.
                    this.comicsListStoreProvider = dagger.internal.DoubleCheck.provider(ComicsListStoreFactory.provideComicsListStore(module, AppComponentImpl.this.gsonProvider));
                    // As in the trending subcomponent, comicsListStoreFetcherProvider is assigned
                    // inline while being passed to the presenter factory. comicsApiProvider and
                    // comicsListStoreProvider must be set first, because the repository factory
                    // receives their current values, not the fields.
                    this.comicsListPresenterProvider = dagger.internal.DoubleCheck.provider(ComicsListPresenterFactory.provideComicsListPresenter(module,
                            this.comicsListStoreFetcherProvider = dagger.internal.DoubleCheck.provider(ComicsListRepositoryFactory.provideComicsListRepository(module, this.comicsApiProvider, this.comicsListStoreProvider, AppComponentImpl.this.storeProvider)),
                            AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
                }

                @Override
                public void inject(ComicsListFragment fragment) {
                    // The argument is modified in place; injectComicsListActivity's return value
                    // is dropped.
                    injectComicsListActivity(fragment);
                }

                private ComicsListFragment injectComicsListActivity(ComicsListFragment instance) {
                    // As in the trending subcomponent, fragments nested in a comics list inject
                    // through the genre subcomponent's map.
                    BaseFragment_MembersInjector.injectFragmentInjector(instance, GenreSubcomponentImpl.this.fragmentInjector());
                    // Same Session provider that feeds the comics list presenter factory, so the
                    // tracker and the presenter draw from one provider.
                    BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
                    // The first get() creates the comics list presenter. Later calls on this
                    // subcomponent return that same instance.
                    BaseMvpFragment_MembersInjector.injectPresenter(instance, this.comicsListPresenterProvider.get());
                    return instance;
                }
            }

            /**
             * Every create builds a new ComicsListModule and subcomponent. Only the app-level and
             * genre-level providers are common to all comics lists in one genre fragment.
             */
            private final class ComicsListSubcomponentFactory implements GenreComicsListModule.ComicsListSubcomponent.Builder {
                @Override
                public GenreComicsListModule.ComicsListSubcomponent create(ComicsListFragment fragment) {
                    // A null fragment makes Preconditions.checkNotNull throw NullPointerException
                    // before any module or provider is created.
                    dagger.internal.Preconditions.checkNotNull(fragment);
                    // The qualified name is the same ComicsListSubcomponentImpl. As an inner
                    // class, it still reaches this genre subcomponent's fragmentInjector and the
                    // app's providers.
                    return new GenreSubcomponentImpl.ComicsListSubcomponentImpl(new ComicsListModule(), fragment);
                }
            }
        }

        /**
         * Each GenreFragment gets its own GenreSubcomponentImpl with a new GenreModule. Only the
         * app-level and main-level providers carry over from one genre fragment's graph to
         * another.
         */
        private final class GenreSubcomponentFactory implements GenreFragmentModule.GenreSubcomponent.Builder {
            @Override
            public GenreFragmentModule.GenreSubcomponent create(GenreFragment fragment) {
                // A null fragment is rejected with NullPointerException before a GenreModule is
                // built.
                dagger.internal.Preconditions.checkNotNull(fragment);
                // The GenreModule is built with no arguments. The fragment is only passed on to
                // initialize, and the new subcomponent's providers are all set before create
                // returns.
                return new GenreSubcomponentImpl(new GenreModule(), fragment);
            }
        }
    }
}
