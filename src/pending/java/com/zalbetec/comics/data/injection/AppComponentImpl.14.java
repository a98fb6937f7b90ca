/*
 * Wires Dagger dependency injection for the app's activities, a download service, dialog fragments
 * and main-screen fragments. The outer class keeps one provider per activity, service or dialog
 * subcomponent factory. The main-activity subcomponent merges those with its six fragment-factory
 * providers into a class-keyed map and hands it to a DispatchingAndroidInjector. It then injects
 * MainActivity with that injector, preferences, a presenter and a scheduler. Its nested search and
 * sections-tab subcomponents build their own memoized presenter graphs, and the sections tab adds
 * one more map entry. Each initialize must finish before inject runs, because injection only reads
 * providers that initialize assigns.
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
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * Root component object: its provider fields are shared by every nested subcomponent below, which
 * read them through the implicit outer-instance reference rather than holding copies.
 */
public final class AppComponentImpl implements AppInjectorHolder {
    /**
     * Each of these provider fields yields the subcomponent factory for one activity, service or
     * dialog; the activityInjectorMap methods below key them by the concrete class they inject, so
     * adding a screen means adding both a field here and a put call in every map.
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
     * The six dialog-fragment factory providers sit beside the activity ones and enter the same
     * class-keyed maps, so a dialog shown from any screen finds its injector through the same
     * dispatcher.
     */
    private Provider<com.zalbetec.comics.data.module.BindVerificationDialogFragment.VerificationDialogFragmentSubcomponent.Factory> verificationDialogInjector;
    private Provider<com.zalbetec.comics.data.module.BindBannerDialogFragment.BannerDialogFragmentSubcomponent.Factory> bannerDialogInjector;
    private Provider<com.zalbetec.comics.data.module.BindValidatePurchaseDialogFragment.ValidatePurchaseDialogFragmentSubcomponent.Factory> validatePurchaseBuilderProvider;
    private Provider<com.zalbetec.comics.data.module.BindUnlockEpisodeDialogFragment.UnlockEpisodeDialogFragmentSubcomponent.Factory> unlockEpisodeDialogInjector;
    private Provider<com.zalbetec.comics.data.module.BindUnlockEpisodeFailedDialogFragment.UnlockEpisodeFailedDialogFragmentSubcomponent.Factory> unlockEpisodeFailedDialogInjector;
    private Provider<com.zalbetec.comics.data.module.BindReportDialogFragment.ReportDialogFragmentSubcomponent.Factory> reportInjector;
    private Provider<com.zalbetec.comics.data.module.BindMainActivity.MainActivitySubcomponent.Factory> mainActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindLoginActivity.LoginActivitySubcomponent.Factory> loginActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindFeedbackActivity.FeedbackActivitySubcomponent.Factory> feedbackActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindChangeLanguageActivity.ChangeLanguageActivitySubcomponent.Factory> changeLanguageActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindChapterListActivity.ChapterListActivitySubcomponent.Factory> chapterListActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindComicDetailActivity.ComicDetailActivitySubcomponent.Factory> comicDetailActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindReadPageActivity.ReadPageActivitySubcomponent.Factory> readPageActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindNewReleaseActivity.NewReleaseActivitySubcomponent.Factory> newReleaseActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindRegisterActivity.RegisterActivitySubcomponent.Factory> registerActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindSingleFragmentActivity.SingleFragmentActivitySubcomponent.Factory> singleFragmentActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindChallengeGenreTabActivity.ChallengeGenreTabActivitySubcomponent.Factory> challengeGenreTabActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindCommentActivity.CommentActivitySubcomponent.Factory> commentActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindInviteFriendsActivity.InviteFriendsActivitySubcomponent.Factory> inviteFriendsActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Factory> forgotPasswordActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindSeeAllChallengeActivity.SeeAllChallengeActivitySubcomponent.Factory> seeAllChallengeActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindVerificationInputActivity.VerificationInputActivitySubcomponent.Factory> verificationInputActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindDownloadActivity.DownloadActivitySubcomponent.Factory> downloadActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindOfflineComicsActivity.OfflineComicsActivitySubcomponent.Factory> offlineComicsActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindOfflineChaptersActivity.OfflineChaptersActivitySubcomponent.Factory> offlineChaptersActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindOfflineReadActivity.OfflineReadActivitySubcomponent.Factory> offlineReadActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindNotificationActivity.NotificationActivitySubcomponent.Factory> notificationActivityInjector;
    /**
     * The one service entry; it goes into the fragment maps with the rest, keyed by the service's
     * own class.
     */
    private Provider<com.zalbetec.comics.data.module.BindDownloadService.DownloadServiceSubcomponent.Factory> downloadServiceInjector;
    private Provider<com.zalbetec.comics.data.module.BindMyAccountActivity.MyAccountActivitySubcomponent.Factory> myAccountActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindEditPersonalInformationActivity.EditPersonalInformationActivitySubcomponent.Factory> editPersonalInformationActivityInjector;
    private Provider<com.zalbetec.comics.data.module.BindEarlyAccessActivity.EarlyAccessActivitySubcomponent.Factory> earlyAccessActivityInjector;
    /**
     * The application instance this component was built for. Nothing in this class reassigns it,
     * so it is fixed for the component's lifetime.
     */
    private ZalbetecApp application;

    /**
     * Subcomponent for MainActivity: it owns the fragment factories for the main screen's tabs and
     * a set of memoized services, stores and presenter, and nests the search and sections-tab
     * subcomponents so they can reach both its fields and the root's.
     */
    private final class MainSubcomponentImpl implements com.zalbetec.comics.data.module.BindMainActivity.MainActivitySubcomponent {
        /**
         * The six fragment-factory providers below are assigned in initialize and read only when a
         * fragment injector map is built, so a map built before initialize would hold null values
         * for these keys.
         */
        private Provider<com.zalbetec.comics.presentation.main.BindHomeFragment.HomeFragmentSubcomponent.Factory> homeComponentBuilder;
        private Provider<com.zalbetec.comics.presentation.main.BindGenreFragment.GenreFragmentSubcomponent.Factory> genreComponentBuilder;
        private Provider<com.zalbetec.comics.presentation.main.BindSubscriptionFragment.SubscriptionFragmentSubcomponent.Factory> subscriptionComponentBuilder;
        private Provider<com.zalbetec.comics.presentation.main.BindMoreFragment.MoreFragmentSubcomponent.Factory> moreComponentBuilder;
        private Provider<com.zalbetec.comics.presentation.main.BindSectionsTabFragment.SectionsTabFragmentSubcomponent.Factory> sectionsTabComponentBuilder;
        private Provider<com.zalbetec.comics.presentation.main.BindSearchFragment.SearchFragmentSubcomponent.Factory> searchComponentBuilder;
        /**
         * Memoized through DoubleCheck in initialize, so every presenter built in this
         * subcomponent that depends on it shares one service instance.
         */
        private Provider<com.zalbetec.comics.presentation.main.MainService> mainServiceProvider;

        /**
         * Builds a new class-to-factory-provider map on every call, combining the 43 root
         * providers with this subcomponent's six fragment providers; the map is not cached, so it
         * reflects whatever the fields hold at call time.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
            // The capacity 49 equals the entry count: 37 activity and service keys, 6 dialog keys
            // and 6 fragment keys. The raw Provider casts are needed because Java generics are
            // invariant, so a provider of a specific Factory subtype cannot be passed where a
            // provider of AndroidInjector.Factory is expected without them.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(49)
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
                    .put(com.zalbetec.comics.presentation.report.ReportDialogFragment.class, (Provider) reportInjector)
                    .put(com.zalbetec.comics.presentation.home.HomeFragment.class, (Provider) homeComponentBuilder)
                    .put(com.zalbetec.comics.presentation.genre.GenreFragment.class, (Provider) genreComponentBuilder)
                    .put(com.zalbetec.comics.presentation.subscription.SubscriptionFragment.class, (Provider) subscriptionComponentBuilder)
                    .put(com.zalbetec.comics.presentation.more.MoreFragment.class, (Provider) moreComponentBuilder)
                    .put(com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment.class, (Provider) sectionsTabComponentBuilder)
                    .put(com.zalbetec.comics.presentation.search.SearchFragment.class, (Provider) searchComponentBuilder)
                    .build();
        }

        /**
         * Returns a fresh dispatcher each call; it looks up an injected object by its exact class
         * in the map, and Dagger's dispatcher throws IllegalArgumentException from inject when no
         * entry matches.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            // The second argument is the string-keyed map, left empty here, so only the
            // class-keyed entries are used for lookup.
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        /**
         * Fills every provider field of this subcomponent; the activity parameter is accepted but
         * not read here. Field order matters, because each factory captures the provider
         * references current at the moment it is created.
         */
        private void initialize(final com.zalbetec.comics.presentation.main.PresenterModule presenterModule,
            final MainActivity activity) {

            // Each of these six anonymous providers returns a new factory object on every get call
            // and is not memoized; the factories hold no state of their own, so repeated creation
            // only costs an allocation.
            homeComponentBuilder = new Provider<com.zalbetec.comics.presentation.main.BindHomeFragment.HomeFragmentSubcomponent.Factory>() {
                @Override
                public com.zalbetec.comics.presentation.main.BindHomeFragment.HomeFragmentSubcomponent.Factory get() {
                    return new HomeSubcomponentBuilder();
                }
            };
            genreComponentBuilder = new Provider<com.zalbetec.comics.presentation.main.BindGenreFragment.GenreFragmentSubcomponent.Factory>() {
                @Override
                public com.zalbetec.comics.presentation.main.BindGenreFragment.GenreFragmentSubcomponent.Factory get() {
                    return new GenreSubcomponentFactory();
                }
            };
            subscriptionComponentBuilder = new Provider<com.zalbetec.comics.presentation.main.BindSubscriptionFragment.SubscriptionFragmentSubcomponent.Factory>() {
                @Override
                public com.zalbetec.comics.presentation.main.BindSubscriptionFragment.SubscriptionFragmentSubcomponent.Factory get() {
                    return new SubscriptionSubcomponentFactory();
                }
            };
            moreComponentBuilder = new Provider<com.zalbetec.comics.presentation.main.BindMoreFragment.MoreFragmentSubcomponent.Factory>() {
                @Override
                public com.zalbetec.comics.presentation.main.BindMoreFragment.MoreFragmentSubcomponent.Factory get() {
                    return new MoreSubcomponentFactory();
                }
            };
            sectionsTabComponentBuilder = new Provider<com.zalbetec.comics.presentation.main.BindSectionsTabFragment.SectionsTabFragmentSubcomponent.Factory>() {
                @Override
                public com.zalbetec.comics.presentation.main.BindSectionsTabFragment.SectionsTabFragmentSubcomponent.Factory get() {
                    return new SectionsTabBuilder();
                }
            };
            searchComponentBuilder = new Provider<com.zalbetec.comics.presentation.main.BindSearchFragment.SearchFragmentSubcomponent.Factory>() {
                @Override
                public com.zalbetec.comics.presentation.main.BindSearchFragment.SearchFragmentSubcomponent.Factory get() {
                    return new SearchFragmentSubcomponentBuilder();
                }
            };
            // DoubleCheck.provider wraps a factory so that the first get call builds the instance
            // and every later call returns that same instance, with locking so concurrent first
            // calls still produce one object.
            this.mainServiceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.main.MainServiceFactory.create(presenterModule, retrofitProvider));
            // Assigned before the home-item store below, which captures this provider; reversing
            // the two lines would hand that store a null provider.
            this.myAccountServiceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.main.MyAccountFactory.create(presenterModule, retrofitProvider));
            this.homeStoreProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.main.ArticleStoreFactory.create(presenterModule, gsonProvider));
            // Depends on the account service and the home store just assigned, plus the root's
            // store provider; both local dependencies must already be set for this line to capture
            // live providers.
            this.homeItemStoreProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.main.ComicsStoreFactory.create(presenterModule, this.myAccountServiceProvider, this.homeStoreProvider, AppComponentImpl.this.storeProvider));
            // Last step because the presenter captures the main-service and home-item-store
            // providers set above. It also takes the root's base URL value directly, not through a
            // provider, together with preferences, network-helper and analytics providers.
            this.mainPresenterProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.main.MainPresenterFactory.create(presenterModule, this.mainServiceProvider, this.homeItemStoreProvider, baseUrl, sharedPreferencesProvider, networkHelperProvider, analyticsProvider));
        }

        /**
         * Entry point called by the dispatcher for a MainActivity instance; the result of the
         * helper is discarded since injection mutates the activity in place.
         */
        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Sets the activity's members in four steps and returns the same instance. The provider
         * get calls here are what trigger creation of the memoized presenter and its whole
         * dependency chain on the first injection.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            // Passes a newly built dispatcher; the fragments this activity hosts resolve their
            // injectors through it, so a fragment class absent from activityInjectorMap cannot be
            // injected from this activity.
            com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
            // Preferences come from the root provider, so this value is shared with every other
            // screen that reads the same provider.
            com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
            // Because the presenter provider is memoized, injecting a second MainActivity through
            // this same subcomponent would receive the same presenter object as the first.
            com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector.injectPresenter(instance, this.mainPresenterProvider.get());
            // The I/O scheduler comes from the root provider; this is the only injected member
            // specific to MainActivity, the other three come from its base classes.
            com.zalbetec.comics.presentation.main.MainActivityInjector.injectScheduler(instance, ioSchedulerProvider.get());
            return instance;
        }

        /**
         * Subcomponent for one SearchFragment instance. It builds an Algolia client, two indexes
         * built from it, two queries, a reflective type and a presenter, all memoized per
         * subcomponent, so each fragment gets its own graph.
         */
        private final class SearchFragmentSubcomponentImpl implements com.zalbetec.comics.presentation.main.BindSearchFragment.SearchFragmentSubcomponent {
            /**
             * Shared by both index providers below; memoization means the two indexes are opened
             * on the same client object.
             */
            private Provider<com.algolia.search.saas.Client> algoliaClient;
            /**
             * Both index fields are typed as Algolia Index, and both query fields below as Algolia
             * Query, despite the differing names.
             */
            private Provider<com.algolia.search.saas.Index> searchApi;
            private Provider<com.algolia.search.saas.Index> searchFilter;
            /**
             * Built from the module alone, with no dependency on the client above.
             */
            private Provider<com.algolia.search.saas.Query> searchHelper;
            private Provider<com.algolia.search.saas.Query> searchLoader;
            /**
             * A java.lang.reflect.Type handed to the presenter along with the Gson provider, used
             * together for deserializing into a generic type.
             */
            private Provider<Type> searchResultType;
            /**
             * Top of this subcomponent's graph; it is only built when injectSearchFragment first
             * calls get.
             */
            private Provider<com.zalbetec.comics.presentation.search.SearchContract.SearchPresenter> searchPresenter;

            /**
             * Private, so only the factory below creates instances; all setup happens in
             * initialize, and the fragment argument is passed on but not stored.
             */
            private SearchFragmentSubcomponentImpl(com.zalbetec.comics.presentation.search.SearchModule searchModule,
                              com.zalbetec.comics.presentation.search.SearchFragment fragment) {

                initialize(searchModule, fragment);


            }

            /**
             * Order is significant: the client must be assigned before the two index providers
             * that capture it, and all five leaf providers before the presenter that captures
             * them.
             */
            private void initialize(final com.zalbetec.comics.presentation.search.SearchModule searchModule,
                final com.zalbetec.comics.presentation.search.SearchFragment fragment) {

                // Each line wraps a module-backed factory in DoubleCheck, so nothing is created
                // until a get call reaches it, and then only once.
                this.algoliaClient = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvideSearchClientFactory.create(searchModule));
                // Captures the client provider assigned on the line above; if that line moved
                // below this one, this factory would receive null.
                this.searchApi = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvideOfflineIndexFactory.create(searchModule, algoliaClient));
                this.searchFilter = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvideSecondaryIndexFactory.create(searchModule, algoliaClient));
                // These two query providers depend only on the module, so their relative order
                // does not matter.
                this.searchHelper = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvidePrimaryIndexFactory.create(searchModule));
                this.searchLoader = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvideRecentIndexFactory.create(searchModule));
                this.searchResultType = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvideTypeTokenFactory.create(searchModule));
                // Mixes this subcomponent's providers with the root's Gson, preferences,
                // network-helper and analytics providers; ten arguments in total after the module.
                this.searchPresenter = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvideSearchPresenterFactory.create(searchModule, searchApi, searchFilter, searchHelper, searchLoader, gsonProvider, searchResultType, sharedPreferencesProvider, networkHelperProvider, analyticsProvider));
            }

            /**
             * Called by the main activity's dispatcher when a SearchFragment is injected; returns
             * nothing because the fragment is updated in place.
             */
            @Override
            public void inject(com.zalbetec.comics.presentation.search.SearchFragment fragment) {
                injectSearchFragment(fragment);
            }

            /**
             * Sets three base-class members on the fragment and returns it; the presenter get call
             * here creates the whole search graph on first use.
             */
            private com.zalbetec.comics.presentation.search.SearchFragment injectSearchFragment(com.zalbetec.comics.presentation.search.SearchFragment instance) {
                // This inner class declares no fragmentInjector, so the call resolves to the
                // enclosing main subcomponent's method and its 49-entry map; child fragments of
                // the search screen dispatch through that map.
                com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
                com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
                // The presenter comes from the memoized provider, so re-injecting the same
                // fragment through this subcomponent reuses the presenter already built.
                com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPresenter(instance, this.searchPresenter.get());
                return instance;
            }
        }

        /**
         * Factory returned by searchComponentBuilder; each create call yields a separate
         * subcomponent, so two SearchFragment instances never share an Algolia client or
         * presenter.
         */
        private final class SearchFragmentSubcomponentBuilder implements com.zalbetec.comics.presentation.main.BindSearchFragment.SearchFragmentSubcomponent.Factory {

            @Override
            public com.zalbetec.comics.presentation.main.BindSearchFragment.SearchFragmentSubcomponent create(com.zalbetec.comics.presentation.search.SearchFragment fragment) {
                // Rejects a null fragment with a NullPointerException before any subcomponent is
                // built.
                Preconditions.checkNotNull(fragment);
                // A new SearchModule is made per call instead of being shared, which keeps every
                // module-backed provider scoped to this one fragment.
                return new SearchFragmentSubcomponentImpl(new com.zalbetec.comics.presentation.search.SearchModule(), fragment);
            }
        }

        /**
         * Subcomponent for the sections-tab fragment. It adds a factory for the nested section
         * fragment on top of the main map, and carries a service, a parser, a store and a
         * presenter for paged section groups.
         */
        private final class SectionsTabComponentImpl implements com.zalbetec.comics.presentation.main.BindSectionsTabFragment.SectionsTabFragmentSubcomponent {
            /**
             * Factory provider for the nested section fragment; it is the only key that separates
             * this subcomponent's map from the main one.
             */
            private Provider<com.zalbetec.comics.presentation.sectionstab.BindSectionFragment.SectionFragmentSubcomponent.Factory> sectionsComponentBuilder;
            private Provider<com.zalbetec.comics.presentation.sectionstab.SectionsTabService> sectionsTabService;
            /**
             * Holds a provider of a parser that turns an okio BufferedSource into a paged response
             * of section groups; the next field holds a provider of a Store keyed by StoreKey that
             * yields those same paged responses.
             */
            private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, com.zalbetec.commons.data.PagedResponse<com.zalbetec.comics.data.model.SectionGroup>>> sectionsFetcher;
            private Provider<com.nytimes.android.external.store3.base.impl.Store<com.zalbetec.commons.data.PagedResponse<com.zalbetec.comics.data.model.SectionGroup>, com.zalbetec.comics.util.store.StoreKey>> sectionsParser;
            /**
             * Presenter provider for the sections-tab screen, built from the service, parser and
             * store providers above.
             */
            private Provider<com.zalbetec.comics.presentation.sectionstab.SectionsTabContract.Presenter> sectionsTabPresenter;

            /**
             * Private constructor that delegates all setup to initialize with the module and
             * fragment; like the search subcomponent, it does not keep the fragment.
             */
            private SectionsTabComponentImpl(com.zalbetec.comics.presentation.sectionstab.SectionsTabModule sectionsTabModule,
                              com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment fragment) {

                initialize(sectionsTabModule, fragment);


            }

            /**
             * Builds the same map as the main subcomponent plus one entry for the section
             * fragment, so fragments nested inside the sections tab can be injected while the main
             * screen's fragments still resolve.
             */
            private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
                // Capacity 50 is the main map's 49 entries plus the section-fragment key at the
                // end. The six tab-fragment keys still point to the enclosing subcomponent's
                // fields, since this class declares only sectionsComponentBuilder.
                return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(50)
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
                        .put(com.zalbetec.comics.presentation.report.ReportDialogFragment.class, (Provider) reportInjector)
                        .put(com.zalbetec.comics.presentation.home.HomeFragment.class, (Provider) homeComponentBuilder)
                        .put(com.zalbetec.comics.presentation.genre.GenreFragment.class, (Provider) genreComponentBuilder)
                        .put(com.zalbetec.comics.presentation.subscription.SubscriptionFragment.class, (Provider) subscriptionComponentBuilder)
                        .put(com.zalbetec.comics.presentation.more.MoreFragment.class, (Provider) moreComponentBuilder)
                        .put(com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment.class, (Provider) sectionsTabComponentBuilder)
                        .put(com.zalbetec.comics.presentation.search.SearchFragment.class, (Provider) searchComponentBuilder)
                        .put(com.zalbetec.comics.presentation.sectionstab.section.SectionFragment.class, (Provider) sectionsComponentBuilder)
                        .build();
            }

            /**
             * Shadows the enclosing method of the same name, so code in this class gets the
             * 50-entry map; each call again builds a fresh map and dispatcher.
             */
            private DispatchingAndroidInjector<Fragment> fragmentInjector() {
                // As in the main subcomponent, only the class-keyed map is filled and the
                // string-keyed map is empty, so lookup is by exact class alone.
                return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
            }
        }
    }
}
