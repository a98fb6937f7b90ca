/*
 * Builds the dependency graphs for the app's screens with Dagger: an outer component holds
 * app-wide providers, and per-screen factory and subcomponent classes inside it build on those
 * providers. A factory's create checks the screen object for null and returns a new subcomponent
 * with a freshly made module. Each subcomponent's initialize chains module factories into cached
 * providers (API interface, then parser and store where present, then presenter), reading the
 * shared providers through AppComponentImpl.this. Its inject then sets a fragment injector, a
 * Session tracker and the presenter on the activity, plus extra system services for the download
 * screen. The outer component can only be made through AppComponentBuilder, by calling
 * seedInstance before build.
 */
package com.zalbetec.comics.data.injection;

import android.app.NotificationManager;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.module.ActivityModule;
import com.zalbetec.comics.data.module.BannerDialogModule;
import com.zalbetec.comics.data.module.ChallengeGenreTabModule;
import com.zalbetec.comics.data.module.ChangeLanguageModule;
import com.zalbetec.comics.data.module.ChapterListActivityModule;
import com.zalbetec.comics.data.module.CommentActivityModule;
import com.zalbetec.comics.data.module.DownloadActivityModule;
import com.zalbetec.comics.data.module.DownloadDatabaseModule;
import com.zalbetec.comics.data.module.DownloadDatabaseProvider;
import com.zalbetec.comics.data.module.EditPersonalInformationActivityModule;
import com.zalbetec.comics.data.module.FeedbackActivityModule;
import com.zalbetec.comics.data.module.ForgotPasswordActivityModule;
import com.zalbetec.comics.data.module.InviteFriendsActivityModule;
import com.zalbetec.comics.data.module.LoginActivityModule;
import com.zalbetec.comics.data.module.MainActivityModule;
import com.zalbetec.comics.data.module.PointsActivityModule;
import com.zalbetec.comics.data.module.SeeAllChallengeModule;
import com.zalbetec.comics.data.module.VerificationInputModule;
import com.zalbetec.comics.data.model.Comment;
import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.data.repository.ChapterDownloadRepository;
import com.zalbetec.comics.data.repository.api.ChapterListApi;
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllApiFactory;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeActivity;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeContract;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllPresenterFactory;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllRepositoryFactory;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllStoreFactory;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordModule;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListModule;
import com.zalbetec.comics.presentation.comments.CommentActivity;
import com.zalbetec.comics.presentation.comments.CommentContract;
import com.zalbetec.comics.presentation.comments.CommentModule;
import com.zalbetec.comics.presentation.comments.CommentRestInterface;
import com.zalbetec.comics.presentation.comments.CommentsPresenterFactory;
import com.zalbetec.comics.presentation.comments.CommentsRepositoryFactory;
import com.zalbetec.comics.presentation.comments.CommentsServiceFactory;
import com.zalbetec.comics.presentation.comments.CommentsStoreFactory;
import com.zalbetec.comics.presentation.download.DownloadActivity;
import com.zalbetec.comics.presentation.download.DownloadActivityInjector;
import com.zalbetec.comics.presentation.download.DownloadContract;
import com.zalbetec.comics.presentation.download.DownloadModule;
import com.zalbetec.comics.presentation.download.DownloadPresenterFactory;
import com.zalbetec.comics.presentation.download.DownloadRepositoryFactory;
import com.zalbetec.comics.presentation.download.DownloadRepositoryFactory2;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordActivity;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordApiFactory;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordContract;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordModule;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordPresenterFactory;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordRestInterface;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsApi;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsContract;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsModule;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsModule_ProvideServiceFactory;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.main.PresenterModule;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.points.PointsModule;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputActivity;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputApi;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputContract;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputPresenterFactory;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputServiceFactory;
import com.zalbetec.comics.util.AnalyticsManager;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.ApiService;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.http.ApiResponseInterceptor;
import com.zalbetec.comics.util.http.AuthInterceptor;
import com.zalbetec.comics.util.http.LoggingInterceptor;
import com.zalbetec.comics.util.network.NetworkHelper;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import javax.inject.Provider;
import retrofit2.Retrofit;

/*
 * Dagger application component: holds the screen subcomponents and their factories.
 */
public final class AppComponentImpl implements AppInjectorHolder {

    /**
     * App-wide providers shared by every subcomponent below, which reads them through
     * AppComponentImpl.this. Subcomponents pass these Provider objects, not their values, into
     * their factories, so nothing is fetched from them until a screen-level get runs.
     */
    private Provider<Gson> gsonProvider;
    private Provider<NetworkHelper> networkHelperProvider;
    private Provider<AnalyticsManager> analyticsProvider;
    /**
     * Both this and downloadDatabaseProvider2 provide a ZalbetecDownloadDatabase, and both are
     * passed together, with the Session provider, into DownloadDatabaseProvider.create for the
     * download screen.
     */
    private Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider;
    private Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider2;
    /**
     * Supplies the Session that every inject method sets as the activity's tracker and that every
     * presenter factory shown also receives.
     */
    private Provider<Session> sharedPreferencesProvider2;
    private Provider<okhttp3.Cache> okHttpProvider;
    private Provider<ApiResponseInterceptor> apiResponseInterceptorProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    private Provider<ConnectivityManager> connectivityManagerProvider;
    private Provider<LoggingInterceptor> loggingInterceptorProvider;
    /**
     * Source of every screen's API or service interface; each subcomponent hands this provider to
     * its module's API factory.
     */
    private Provider<Retrofit> retrofitProvider;
    /**
     * Persister shared by the SeeAll and Comments store repositories, so both stores persist
     * through the same app-level provider.
     */
    private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> persisterProvider;
    /**
     * Read only by the download screen, which injects its value as the activity's scheduler.
     */
    private Provider<io.reactivex.Scheduler> ioSchedulerProvider;
    private Provider<MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory> mainActivitySubcomponentFactoryProvider;
    private Provider<NotificationManager> notificationManager;
    private Provider<LoginActivityModule.LoginActivitySubcomponentBuilder.LoginActivitySubcomponentFactory> loginActivitySubcomponentFactoryProvider;
    private Provider<FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory> feedbackActivitySubcomponentFactoryProvider;
    private Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder> changeLanguageSubcomponentFactoryProvider;
    private Provider<EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder.EditPersonalInformationActivitySubcomponentFactory> editPersonalInformationSubcomponentFactoryProvider;
    /**
     * Application instance set by the builder; final, so it is fixed for the component's lifetime.
     */
    private final ZalbetecApp app;

    /**
     * Private, so a component can only come from AppComponentBuilder.build, which checks that app
     * was seeded first.
     */
    private AppComponentImpl(final ZalbetecApp app) {
        this.app = app;
    }

    /**
     * Two-step builder: seedInstance stores the application, then build checks it and makes the
     * component, so seedInstance must be called before build.
     */
    private static final class AppComponentBuilder extends AppInjectorHolder.AppInjectorHolderBase {

        private ZalbetecApp app;

        @Override
        public void seedInstance(final ZalbetecApp app) {
            // checkNotNull throws NullPointerException on null, so a missing app fails here rather
            // than later during build or injection.
            this.app = Preconditions.checkNotNull(app);
        }

        @Override
        public AppInjectorHolder build() {
            // Throws IllegalStateException naming ZalbetecApp when seedInstance was never called
            // and app is still null; with a seeded app it goes on to construct the component.
            Preconditions.checkBuilderRequirement(this.app, ZalbetecApp.class);
            return new AppComponentImpl(this.app);
        }
    }

    /**
     * Each create call makes a new SeeAllChallengeModule and a new subcomponent, so the
     * DoubleCheck-cached providers inside are per subcomponent instance, not app-wide.
     */
    private final class SeeAllChallengeComponentBuilder implements SeeAllChallengeModule.SeeAllChallengeSubcomponent.Builder {
        @Override
        public SeeAllChallengeModule.SeeAllChallengeSubcomponent create(SeeAllChallengeActivity activity) {
            // Rejects a null activity with a NullPointerException before any providers are wired.
            Preconditions.checkNotNull(activity);
            return new SeeAllChallengeComponentImpl(new com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeModule(), activity);
        }
    }

    private final class SeeAllChallengeComponentImpl implements SeeAllChallengeModule.SeeAllChallengeSubcomponent {

        private Provider<ApiService> seeAllChallengeRepositoryProvider;
        private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<ContestComic>>> seeAllChallengeStoreProvider;
        private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<ContestComic>, BarCode>> seeAllChallengeStoreProviderImpl;
        private Provider<SeeAllChallengeContract.Presenter> seeAllChallengeInjectorProvider;

        /**
         * All wiring happens in the constructor, so the subcomponent is fully set up before create
         * returns it and before inject can be called.
         */
        private SeeAllChallengeComponentImpl(com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeModule module, SeeAllChallengeActivity activity) {

            initialize(module, activity);

        }

        /**
         * Builds a new DispatchingAndroidInjector on each call from the map activityInjectorMap
         * returns, with an empty map for the string-keyed factories, so fragments can be injected
         * only through class-keyed entries.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        /**
         * Order matters: each provider is passed into later factories as the field's current
         * value, so assigning a later one first would hand that factory a null provider.
         */
        private void initialize(final com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeModule module, final SeeAllChallengeActivity activity) {

            // DoubleCheck.provider caches the first value get returns and returns that same
            // instance on later calls, so the API is built once per subcomponent, from Retrofit.
            this.seeAllChallengeRepositoryProvider = DoubleCheck.provider(SeeAllApiFactory.provideSeeAllApi(module, AppComponentImpl.this.retrofitProvider));

            // Parser that turns a BufferedSource into a PagedResponse of ContestComic, built from
            // the shared Gson provider.
            this.seeAllChallengeStoreProvider = DoubleCheck.provider(SeeAllStoreFactory.provideSeeAllStore(module, AppComponentImpl.this.gsonProvider));

            // Combines the API, the parser and the shared persister into a Store keyed by BarCode;
            // it needs both providers above already assigned.
            this.seeAllChallengeStoreProviderImpl = DoubleCheck.provider(SeeAllRepositoryFactory.provideRepository(module, seeAllChallengeRepositoryProvider, seeAllChallengeStoreProvider,
                    AppComponentImpl.this.persisterProvider)
            );

            // Presenter built on the store plus the shared Session, network helper and analytics
            // providers; cached, so repeated inject calls on this subcomponent reuse one
            // presenter.
            this.seeAllChallengeInjectorProvider = DoubleCheck.provider(SeeAllPresenterFactory.create(module, seeAllChallengeStoreProviderImpl,
                    AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));

        }

        @Override
        public void inject(SeeAllChallengeActivity activity) {

            injectSeeAllChallengeActivity(activity);

        }

        /**
         * Sets members in a fixed order: fragment injector, then tracker, then presenter. The
         * presenter get is what first triggers construction of the store chain set up in
         * initialize.
         */
        private SeeAllChallengeActivity injectSeeAllChallengeActivity(SeeAllChallengeActivity activity) {

            BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            // Calls get on the Session provider on each inject; whether that returns the same
            // instance each time depends on how that provider is built.
            BaseMvpActivity_MembersInjector.injectTracker(activity, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpActivity_MembersInjector.injectPresenter(activity, seeAllChallengeInjectorProvider.get());
            return activity;

        }
    }

    /**
     * Factory for the forgot-password subcomponent; rejects a null activity and pairs a fresh
     * ForgotPasswordModule with it.
     */
    private final class ForgotPasswordBuilder implements ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder.ForgotPasswordActivitySubcomponentFactory {
        @Override
        public ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder create(ForgotPasswordActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ForgotPasswordComponentImpl(new ForgotPasswordModule(), activity);
        }
    }

    private final class ForgotPasswordComponentImpl implements ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder {

        /**
         * Despite its name, this provides the ForgotPasswordRestInterface, the API that the
         * presenter below is built on.
         */
        private Provider<ForgotPasswordRestInterface> forgotPasswordPresenterProvider;
        private Provider<ForgotPasswordContract.ForgotPasswordPresenterContract> forgotPasswordInjectorProvider;

        private ForgotPasswordComponentImpl(ForgotPasswordModule module, ForgotPasswordActivity activity) {

            initialize(module, activity);

        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {

            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());

        }

        /**
         * The API provider must be assigned before the presenter provider, because the presenter
         * factory takes it as an argument.
         */
        private void initialize(final ForgotPasswordModule module, final ForgotPasswordActivity activity) {

            this.forgotPasswordPresenterProvider = DoubleCheck.provider(ForgotPasswordApiFactory.provideApi(module, AppComponentImpl.this.retrofitProvider));

            // Cached presenter with the same shared Session, network helper and analytics
            // dependencies as the other screens.
            this.forgotPasswordInjectorProvider = DoubleCheck.provider(ForgotPasswordPresenterFactory.create(module, forgotPasswordPresenterProvider,
                    AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));

        }

        @Override
        public void inject(ForgotPasswordActivity activity) {

            injectForgotPasswordActivity(activity);

        }

        /**
         * Same three-step member injection as the other screens, with this subcomponent's cached
         * presenter.
         */
        private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity activity) {
            BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseMvpActivity_MembersInjector.injectTracker(activity, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpActivity_MembersInjector.injectPresenter(activity, forgotPasswordInjectorProvider.get());
            return activity;
        }
    }

    /**
     * Factory for the invite-friends subcomponent; each call makes a new InviteFriendsModule, so
     * every subcomponent gets its own cached API and presenter.
     */
    private final class InviteFriendsComponentBuilder implements InviteFriendsActivityModule.InviteFriendsActivitySubcomponent.Factory {
        @Override
        public InviteFriendsActivityModule.InviteFriendsActivitySubcomponent create(InviteFriendsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new InviteFriendsComponentImpl(new InviteFriendsModule(), activity);
        }
    }

    /**
     * Two-level chain: the InviteFriendsApi from Retrofit, then a presenter on top of it; unlike
     * SeeAll and Comments there is no store.
     */
    private final class InviteFriendsComponentImpl implements InviteFriendsActivityModule.InviteFriendsActivitySubcomponent {

        private Provider<InviteFriendsApi> inviteFriendsApiProvider;
        private Provider<InviteFriendsContract.Presenter> inviteFriendsPresenterProvider;

        private InviteFriendsComponentImpl(InviteFriendsModule module, InviteFriendsActivity activity) {

            initialize(module, activity);

        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        private void initialize(final InviteFriendsModule module, final InviteFriendsActivity activity) {

            // Cached API interface built through the module's service factory from the shared
            // Retrofit provider.
            this.inviteFriendsApiProvider = DoubleCheck.provider(InviteFriendsModule_ProvideServiceFactory.create(module, AppComponentImpl.this.retrofitProvider));

            // Presenter depends on inviteFriendsApiProvider, so this line must stay after the API
            // assignment.
            this.inviteFriendsPresenterProvider = DoubleCheck.provider(InviteFriendsModule_ProvidePresenterFactory.create(module, inviteFriendsApiProvider,
                    AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));

        }

        @Override
        public void inject(InviteFriendsActivity activity) {

            injectInviteFriendsActivity(activity);

        }

        /**
         * Sets fragment injector, tracker and presenter in the same order as the other screens.
         */
        private InviteFriendsActivity injectInviteFriendsActivity(InviteFriendsActivity activity) {
            BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseMvpActivity_MembersInjector.injectTracker(activity, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpActivity_MembersInjector.injectPresenter(activity, inviteFriendsPresenterProvider.get());
            return activity;
        }
    }

    /**
     * Factory for the verification-input subcomponent; a null activity throws before a
     * VerificationInputModule is made.
     */
    private final class VerificationInputComponentBuilder  implements VerificationInputModule.VerificationInputSubcomponent.Builder {
        @Override
        public VerificationInputModule.VerificationInputSubcomponent create(VerificationInputActivity activity) {
            Preconditions.checkNotNull(activity);
            return new VerificationInputComponentImpl(new com.zalbetec.comics.presentation.verificationinput.VerificationInputModule(), activity);
        }
    }

    private final class VerificationInputComponentImpl implements VerificationInputModule.VerificationInputSubcomponent {

        /**
         * Holds the VerificationInputApi built from Retrofit, not a presenter; it is the input to
         * the presenter factory below.
         */
        private Provider<VerificationInputApi> verificationInputPresenterProvider;
        private Provider<VerificationInputContract.Presenter> verificationInputInjectorProvider;

        private VerificationInputComponentImpl(com.zalbetec.comics.presentation.verificationinput.VerificationInputModule module, VerificationInputActivity activity) {

            initialize(module, activity);

        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        /**
         * Builds the API, then the presenter on it; swapping the two assignments would pass a null
         * provider to the presenter factory.
         */
        private void initialize(final com.zalbetec.comics.presentation.verificationinput.VerificationInputModule module, final VerificationInputActivity activity) {

            this.verificationInputPresenterProvider = DoubleCheck.provider(VerificationInputServiceFactory.provideService(module, AppComponentImpl.this.retrofitProvider));

            this.verificationInputInjectorProvider = DoubleCheck.provider(VerificationInputPresenterFactory.create(module, verificationInputPresenterProvider, AppComponentImpl.this.sharedPreferencesProvider2,
                    AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));

        }

        @Override
        public void inject(VerificationInputActivity verificationInputActivity) {

            injectVerificationInputActivity(verificationInputActivity);

        }

        /**
         * Injects the shared tracker and this subcomponent's cached presenter after the fragment
         * injector.
         */
        private VerificationInputActivity injectVerificationInputActivity(VerificationInputActivity activity) {
            BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseMvpActivity_MembersInjector.injectTracker(activity, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpActivity_MembersInjector.injectPresenter(activity, verificationInputInjectorProvider.get());
            return activity;
        }
    }

    /**
     * Factory for the download subcomponent, which needs two modules: DownloadDatabaseModule for
     * the database and DownloadModule for the repositories and presenter.
     */
    private final class DownloadActivitySubcomponentBuilder implements DownloadActivityModule.DownloadActivitySubcomponentBuilder.DownloadActivitySubcomponentFactory {
        @Override
        public DownloadActivityModule.DownloadActivitySubcomponentBuilder create(DownloadActivity activity) {
            Preconditions.checkNotNull(activity);
            return new DownloadComponentImpl(new DownloadDatabaseModule(), new DownloadModule(), activity);
        }
    }

    /**
     * Four-level chain: database, remote ChapterListApi, a ChapterDownloadRepository combining
     * both, then the presenter on that repository.
     */
    private final class DownloadComponentImpl implements DownloadActivityModule.DownloadActivitySubcomponentBuilder {

        /**
         * Shadows the outer field of the same name, so inside this class the unqualified name
         * means this screen's provider and the outer one must be reached through
         * AppComponentImpl.this.
         */
        private Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider;
        private Provider<ChapterListApi> downloadRepositoryProvider;
        private Provider<ChapterDownloadRepository> downloadLocalRepositoryProvider;
        private Provider<DownloadContract.Presenter> downloadPresenterProvider;

        private DownloadComponentImpl(DownloadDatabaseModule module, DownloadModule downloadModule, DownloadActivity activity) {

            initialize(module, downloadModule, activity);

        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        private void initialize(final DownloadDatabaseModule module, final DownloadModule downloadModule, final DownloadActivity activity) {

            // Builds this screen's database provider from the shared Session and both app-level
            // database providers; the explicit qualifier selects the outer fields, not the
            // shadowing field being assigned.
            this.downloadDatabaseProvider = DoubleCheck.provider(DownloadDatabaseProvider.create(module, AppComponentImpl.this.sharedPreferencesProvider2,
                    AppComponentImpl.this.downloadDatabaseProvider, AppComponentImpl.this.downloadDatabaseProvider2));
            // The unqualified retrofitProvider resolves to the outer component's field, since this
            // class declares none of that name.
            this.downloadRepositoryProvider = DoubleCheck.provider(DownloadRepositoryFactory.provideRepository(downloadModule, retrofitProvider));
            // The local repository takes the database and API providers assigned just above, plus
            // the shared Session and network helper, so it must come after both.
            this.downloadLocalRepositoryProvider = DoubleCheck.provider(DownloadRepositoryFactory2.create(downloadModule,
                    AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, downloadDatabaseProvider, downloadRepositoryProvider));
            // Presenter is built on the ChapterDownloadRepository provider, not directly on the
            // API or database.
            this.downloadPresenterProvider = DoubleCheck.provider(DownloadPresenterFactory.create(downloadModule, downloadLocalRepositoryProvider,
                    AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));

        }

        @Override
        public void inject(DownloadActivity activity) {

            injectDownloadActivity(activity);

        }

        /**
         * After the three members every screen gets, this screen also receives a
         * ConnectivityManager, a NotificationManager and the I/O Scheduler, each fetched from the
         * outer providers at inject time.
         */
        private DownloadActivity injectDownloadActivity(final DownloadActivity activity) {
            BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseMvpActivity_MembersInjector.injectTracker(activity, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpActivity_MembersInjector.injectPresenter(activity, downloadPresenterProvider.get());
            DownloadActivityInjector.injectConnectivityManager(activity, AppComponentImpl.this.connectivityManagerProvider.get());
            DownloadActivityInjector.injectNotificationManager(activity, AppComponentImpl.this.notificationManager.get());
            DownloadActivityInjector.injectScheduler(activity, AppComponentImpl.this.ioSchedulerProvider.get());
            return activity;
        }
    }

    /**
     * Pairs a fresh ChapterListModule with the activity after a null check; the subcomponent it
     * returns has its own wiring.
     */
    private final class ChapterListSubcomponentBuilder implements ChapterListActivityModule.ChapterListActivitySubcomponentBuilder.ChapterListActivitySubcomponentFactory {
        @Override
        public ChapterListActivityModule.ChapterListActivitySubcomponentBuilder create(ChapterListActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ChapterListSubcomponentImpl(new ChapterListModule(), activity);
        }
    }

    /**
     * Each call makes a new ChangeLanguageModule from the presentation package, not the
     * data.module class with the same simple name.
     */
    private final class ChangeLanguageBuilder implements ChangeLanguageModule.ChangeLanguageSubcomponent.Builder {
        @Override
        public ChangeLanguageModule.ChangeLanguageSubcomponent create(ChangeLanguageActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ChangeLanguageSubcomponentImpl(new com.zalbetec.comics.presentation.changelanguage.ChangeLanguageModule(), activity);
        }
    }

    /**
     * Implements the builder declared inside ActivityModule.ChangePasswordActivitySubcomponent and
     * returns a ChangePasswordSubcomponent with a new ChangePasswordModule.
     */
    private final class ChangePasswordSubcomponentBuilder implements ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder {
        @Override
        public ActivityModule.ChangePasswordActivitySubcomponent create(ChangePasswordActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ChangePasswordSubcomponent(new ChangePasswordModule(), activity);
        }
    }

    /**
     * Rejects a null PointsActivity, then returns a PointsSubcomponent with a fresh PointsModule.
     */
    private final class PointsSubcomponentBuilder implements PointsActivityModule.PointsActivitySubcomponentBuilder.PointsActivitySubcomponentFactory {
        @Override
        public PointsActivityModule.PointsActivitySubcomponentBuilder create(PointsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PointsSubcomponent(new PointsModule(), activity);
        }
    }

    /**
     * Unlike the others, this factory takes a BannerDialogFragment rather than an activity; it
     * still rejects null before building.
     */
    private final class BannerDialogBuilder implements BannerDialogModule.BannerDialogSubcomponent.Builder {
        @Override
        public BannerDialogModule.BannerDialogSubcomponent create(BannerDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new BannerDialogSubcomponentImpl(new com.zalbetec.comics.data.module.BannerDialogModule(), fragment);
        }
    }

    /**
     * The main screen's subcomponent is built with a PresenterModule from the main package rather
     * than a module named after the screen.
     */
    private final class MainActivitySubcomponentBuilder implements MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory {
        @Override
        public MainActivityModule.MainActivitySubcomponentBuilder create(MainActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MainSubcomponentImpl(new PresenterModule(), activity);
        }
    }

    /**
     * Uses the presentation-package ChallengeGenreTabModule, fully qualified to tell it apart from
     * the data.module one imported above.
     */
    private final class ChallengeGenreTabSubcomponentBuilder implements ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder {
        @Override
        public ChallengeGenreTabModule.ChallengeGenreTabSubcomponent create(ChallengeGenreTabActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ChallengeGenreTabSubcomponentImpl(new com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule(), activity);
        }
    }

    /**
     * Factory for the comments subcomponent; each call gets a new CommentModule, so comment
     * providers are cached per subcomponent.
     */
    private final class CommentComponentBuilder implements CommentActivityModule.CommentActivitySubcomponentBuilder.CommentActivitySubcomponentFactory {
        @Override
        public CommentActivityModule.CommentActivitySubcomponentBuilder create(CommentActivity activity) {
            Preconditions.checkNotNull(activity);
            return new CommentComponentImpl(new CommentModule(), activity);
        }
    }

    /**
     * Same API, parser, store, presenter chain as SeeAll, but for PagedResponse of Comment, and
     * its presenter also receives the API directly.
     */
    private final class CommentComponentImpl implements CommentActivityModule.CommentActivitySubcomponentBuilder {

        /**
         * Holds the CommentRestInterface from Retrofit; the store repository and the presenter
         * both read it.
         */
        private Provider<CommentRestInterface> commentPresenterProvider;
        private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comment>>> commentStoreProvider;
        private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comment>, BarCode>> commentStoreProviderImpl;
        private Provider<CommentContract.CommentPresenterContract> commentInjectorProvider;

        private CommentComponentImpl(CommentModule module, CommentActivity activity) {

            initialize(module, activity);

        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        /**
         * Assignment order follows the dependencies: service, parser, store, then presenter,
         * because each later factory takes the earlier fields' current values.
         */
        private void initialize(CommentModule module, CommentActivity activity) {

            // Cached, so the repository and the presenter, which both take this provider, share
            // one service instance within the subcomponent.
            this.commentPresenterProvider = DoubleCheck.provider(CommentsServiceFactory.provideCommentsService(module, AppComponentImpl.this.retrofitProvider));

            // Parser from BufferedSource to PagedResponse of Comment, built from the shared Gson
            // provider.
            this.commentStoreProvider = DoubleCheck.provider(CommentsStoreFactory.provideCommentsStore(module, AppComponentImpl.this.gsonProvider));

            // Store keyed by BarCode, combining the service, the parser and the shared persister
            // also used by the SeeAll screen.
            this.commentStoreProviderImpl = DoubleCheck.provider(CommentsRepositoryFactory.provideRepository(module, commentPresenterProvider, commentStoreProvider,
                    AppComponentImpl.this.persisterProvider));

            // Presenter gets both the store and the raw service; store reads go through the
            // persister-backed Store, while the service is also reachable without it.
            this.commentInjectorProvider = DoubleCheck.provider(CommentsPresenterFactory.create(module, commentStoreProviderImpl,
                    commentPresenterProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));

        }

        @Override
        public void inject(CommentActivity activity) {

            injectCommentActivity(activity);

        }

        /**
         * Sets fragment injector, tracker and presenter; the presenter get builds the service,
         * parser and store on first use.
         */
        private CommentActivity injectCommentActivity(CommentActivity activity) {

            BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseMvpActivity_MembersInjector.injectTracker(activity, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpActivity_MembersInjector.injectPresenter(activity, commentInjectorProvider.get());
            return activity;

        }
    }

}
