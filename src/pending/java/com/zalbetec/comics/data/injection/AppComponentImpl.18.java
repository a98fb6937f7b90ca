/*
 * Builds the application's dependency-injection graph with Dagger: a builder seeded with the
 * ZalbetecApp creates the component, and nested factory classes create a subcomponent for each
 * activity, the download service and the fragments. App-level providers (Gson, Retrofit, a
 * Persister keyed by BarCode, Session and others) are fields of the component. The nested
 * non-static classes read those fields directly, so every subcomponent made from one component
 * shares them. The home fragment subcomponent chains memoized providers from parsers through
 * stores to a presenter, then injects the fragment's injector, tracker and presenter into the
 * fragment. seedInstance must be called before build, or build throws.
 */
package com.zalbetec.comics.data.injection;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.model.Banner;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.data.module.BannerDialogInjectorModule.BannerDialogInjector;
import com.zalbetec.comics.data.module.ChallengeGenreTabInjectorModule.ChallengeGenreTabInjector;
import com.zalbetec.comics.data.module.ChangeLanguageInjectorModule.ChangeLanguageInjector;
import com.zalbetec.comics.data.module.ChangePasswordInjectorModule.ChangePasswordActivityInjector;
import com.zalbetec.comics.data.module.ChapterListActivityInjectorModule.ChapterListActivityInjector;
import com.zalbetec.comics.data.module.ComicDetailActivityInjectorModule.ComicDetailActivityInjector;
import com.zalbetec.comics.data.module.CommentActivityInjectorModule.CommentActivityInjector;
import com.zalbetec.comics.data.module.DatabaseModule;
import com.zalbetec.comics.data.module.DownloadActivityInjectorModule.DownloadActivityInjector;
import com.zalbetec.comics.data.module.DownloadServiceInjectorModule.DownloadServiceInjector;
import com.zalbetec.comics.data.module.EarlyAccessInjectorModule.EarlyAccessActivityInjector;
import com.zalbetec.comics.data.module.FeedbackActivityInjectorModule.FeedbackActivityInjector;
import com.zalbetec.comics.data.module.LoginActivityInjectorModule.LoginActivityInjector;
import com.zalbetec.comics.data.module.MainActivityInjectorModule.MainActivityInjector;
import com.zalbetec.comics.data.module.NewReleaseActivityInjectorModule.NewReleaseActivityInjector;
import com.zalbetec.comics.data.module.OfflineChaptersActivityInjectorModule.OfflineChaptersActivityInjector;
import com.zalbetec.comics.data.module.ReadPageInjectorModule.ReadPageInjector;
import com.zalbetec.comics.data.module.RegisterInjectorModule.RegisterInjector;
import com.zalbetec.comics.data.module.SingleFragmentInjectorModule.SingleFragmentInjector;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogPresentationModule;
import com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordModule;
import com.zalbetec.comics.presentation.download.DownloadActivity;
import com.zalbetec.comics.presentation.download.DownloadModule;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessActivity;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessModule;
import com.zalbetec.comics.presentation.home.ComicApiFactory;
import com.zalbetec.comics.presentation.home.ComicRepositoryStoreFactory;
import com.zalbetec.comics.presentation.home.ComicStoreFactory;
import com.zalbetec.comics.presentation.home.ComingSoonRepositoryStoreFactory;
import com.zalbetec.comics.presentation.home.ComingSoonStoreFactory;
import com.zalbetec.comics.presentation.home.EditorChoiceRepositoryStoreFactory;
import com.zalbetec.comics.presentation.home.EditorChoiceStoreFactory;
import com.zalbetec.comics.presentation.home.GsonStoreFactory;
import com.zalbetec.comics.presentation.home.HomeApi;
import com.zalbetec.comics.presentation.home.HomeContract;
import com.zalbetec.comics.presentation.home.HomeFactory;
import com.zalbetec.comics.presentation.home.HomeFragment;
import com.zalbetec.comics.presentation.home.HomeModule;
import com.zalbetec.comics.presentation.home.LatestStoreFactory;
import com.zalbetec.comics.presentation.home.RankingStoreFactory;
import com.zalbetec.comics.presentation.home.TrendingStoreFactory;
import com.zalbetec.comics.presentation.main.GenreFragmentModule.GenreSubcomponent;
import com.zalbetec.comics.presentation.main.HomeFragmentModule.HomeSubcomponent;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.main.MainContract;
import com.zalbetec.comics.presentation.main.MainRestInterface;
import com.zalbetec.comics.presentation.main.MoreFragmentModule.MoreSubcomponent;
import com.zalbetec.comics.presentation.main.PresenterModule;
import com.zalbetec.comics.presentation.main.SearchFragmentModule.SearchSubcomponent;
import com.zalbetec.comics.presentation.main.SectionsTabFragmentModule.SectionsTabSubcomponent;
import com.zalbetec.comics.presentation.main.SubscriptionFragmentModule.SubscriptionSubcomponent;
import com.zalbetec.comics.presentation.myaccount.MyAccountApi;
import com.zalbetec.comics.service.download.DownloadService;
import com.zalbetec.comics.data.module.DownloadServiceModule;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.http.LoggingInterceptor;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.zalbetec.commons.data.PagedResponse;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Application component that creates the injectors of the activities, the service and the fragments.
 */
public final class AppComponentImpl implements AppInjectorHolder {
    /**
     * App-level providers shared by every subcomponent made from this component; the inner classes
     * below read them through the enclosing instance rather than receiving them as arguments.
     */
    private Provider<com.google.gson.Gson> gsonProvider;

    private Provider<SchedulerTransformers> networkHelperProvider;

    private Provider<ServicesApi> analyticsProvider;

    private Provider<Session> sharedPreferencesProvider2;

    private Provider<LoggingInterceptor> imageCacheProvider;

    private Provider<retrofit2.Retrofit> retrofitProvider;

    /**
     * The Persister provider is passed as the last argument to every store factory in
     * HomeSubcomponentImpl, so all home stores read and write through the same persister.
     */
    private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> storeProvider;

    /**
     * Providers of per-activity injector factories; the Builder classes below implement several of
     * these Factory interfaces and create one subcomponent per injected object.
     */
    private Provider<MainActivityInjector.Factory> mainActivityInjector;

    private Provider<LoginActivityInjector.Factory> loginActivityInjector;

    private Provider<FeedbackActivityInjector.Factory> feedbackActivityInjector;

    private Provider<ChangeLanguageInjector.Factory> changeLanguageActivityInjector;

    private Provider<ChapterListActivityInjector.Factory> chapterListActivityInjector;

    private Provider<ComicDetailActivityInjector.Factory> comicDetailActivityInjector;

    private Provider<ReadPageInjector.Factory> readPageActivityInjector;

    private Provider<NewReleaseActivityInjector.Factory> newReleaseActivityInjector;

    private Provider<RegisterInjector.Factory> registerActivityInjector;

    private Provider<SingleFragmentInjector.Factory> singleFragmentActivityInjector;

    private Provider<ChallengeGenreTabInjector.Factory> challengeGenreTabActivityInjector;

    private Provider<CommentActivityInjector.Factory> commentActivityInjector;

    private Provider<OfflineChaptersActivityInjector.Factory> offlineChaptersActivityInjector;

    /**
     * Set once in the constructor from the builder; the builder's checks guarantee it is non-null.
     */
    private final ZalbetecApp app;

    /**
     * Private, so a component can only come from AppComponentBuilder, after its null and presence
     * checks.
     */
    private AppComponentImpl(ZalbetecApp app) {
        this.app = app;
    }

    /**
     * Builder for the component. seedInstance rejects null with a NullPointerException, and
     * build() throws IllegalStateException if seedInstance was never called, so a component never
     * exists without its ZalbetecApp.
     */
    private static final class AppComponentBuilder extends AppInjectorHolder.AppInjectorHolderBase {
        /**
         * Stays null until seedInstance runs; build() relies on that null to detect a missing
         * seed.
         */
        private ZalbetecApp app;

        @Override
        public void seedInstance(ZalbetecApp app) {
            // A null app fails here, at seeding time, rather than later when a subcomponent needs
            // it.
            this.app = Preconditions.checkNotNull(app);
        }

        @Override
        public AppInjectorHolder build() {
            Preconditions.checkBuilderRequirement(app, ZalbetecApp.class);
            // Each build() call returns a new component with its own provider fields, so objects
            // held by one component's providers are not shared with another.
            return new AppComponentImpl(app);
        }
    }

    /**
     * Non-static, so the MainSubcomponentImpl it creates can reach the enclosing component's
     * providers.
     */
    private final class MainActivitySubcomponentBuilder implements MainActivityInjector.Factory {
        @Override
        public MainActivityInjector create(MainActivity instance) {
            Preconditions.checkNotNull(instance);
            // A fresh PresenterModule is made on every call, so each MainActivity gets its own
            // module and subcomponent rather than sharing one.
            return new MainSubcomponentImpl(new PresenterModule(), instance);
        }
    }

    private final class DownloadServiceSubcomponentBuilder implements DownloadServiceInjector.Factory {
        @Override
        public DownloadServiceInjector create(DownloadService instance) {
            // Rejects a null service before any module is built.
            Preconditions.checkNotNull(instance);
            // Like the activity factories, each DownloadService gets a new DownloadServiceModule
            // and its own subcomponent.
            return new DownloadServiceSubcomponent(new DownloadServiceModule(), instance);
        }
    }

    private final class DownloadActivitySubcomponentBuilder implements DownloadActivityInjector.Factory {
        @Override
        public DownloadActivityInjector create(DownloadActivity instance) {
            Preconditions.checkNotNull(instance);
            // The download activity's subcomponent takes two fresh modules, a DatabaseModule and a
            // DownloadModule, both created per activity instance.
            return new DownloadComponentImpl(new DatabaseModule(), new DownloadModule(), instance);
        }
    }

    /**
     * Injector for MainActivity that holds providers for the fragment subcomponent builders and
     * for the account store and presenter chain; the fragment subcomponents nested inside reach
     * its fragmentInjector() through MainSubcomponentImpl.this.
     */
    private final class MainSubcomponentImpl implements MainActivityInjector {
        private Provider<HomeSubcomponent.Builder> homeComponentBuilder;

        private Provider<GenreSubcomponent.Builder> genreComponentBuilder;

        private Provider<SubscriptionSubcomponent.Builder> commentBuilderProvider;

        private Provider<MoreSubcomponent.Builder> libraryBuilderProvider;

        private Provider<SectionsTabSubcomponent.Builder> detailBuilderProvider;

        private Provider<SearchSubcomponent.Builder> drawerBuilderProvider;

        private Provider<MainRestInterface> mainPresenter;

        private Provider<MyAccountApi> myAccountPresenterProvider;

        /**
         * Parser from a raw BufferedSource into a DataResponse of UserAccount, the input for the
         * user-account store below.
         */
        private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<UserAccount>>> homeStoreProvider;

        /**
         * Store of UserAccount responses keyed by BarCode, built on the parser above.
         */
        private Provider<com.nytimes.android.external.store3.base.impl.Store<DataResponse<UserAccount>, BarCode>> homeItemStoreProvider;

        private Provider<MainContract.Presenter> mainNavigatorProvider;

        /**
         * Subcomponent for one HomeFragment; its providers are memoized per instance, so the
         * stores and presenter live as long as this subcomponent.
         */
        private final class HomeSubcomponentImpl implements HomeSubcomponent {
            private Provider<HomeApi> homePresenterProvider;

            private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Banner>>> bannerStoreProvider;

            private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Banner>, BarCode>> bannerListStoreProvider;

            private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> recentStoreProvider;

            private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> recentListStoreProvider;

            private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> updateStoreProvider;

            private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> rankStoreProvider;

            private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> favoriteStoreProvider;

            private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> historyStoreProvider;

            private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<ContestComic>>> genreStoreProvider;

            private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<ContestComic>, BarCode>> genreListStoreProvider;

            private Provider<HomeContract.HomePresenterContract> homeFragmentInjectorProvider;

            /**
             * All wiring happens in initialize; the fragment instance passed in is not stored.
             */
            private HomeSubcomponentImpl(HomeModule presenterModule, HomeFragment instance) {
                initialize(presenterModule, instance);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final HomeModule presenterModule, final HomeFragment instance) {
                // DoubleCheck.provider makes the first get() create the object and every later
                // get() return that same object. Statement order matters: each provider must be
                // assigned before a later line passes it on, because the field is read at that
                // point. homePresenterProvider is used by the store factories below; assigned
                // after them, they would receive null.
                this.homePresenterProvider = dagger.internal.DoubleCheck.provider(ComicApiFactory.create(
                            presenterModule, retrofitProvider));
                this.bannerStoreProvider = dagger.internal.DoubleCheck.provider(GsonStoreFactory.create(
                            presenterModule, gsonProvider));
                // Banner store built from three inputs: the API provider, the banner parser and
                // the shared persister.
                this.bannerListStoreProvider = dagger.internal.DoubleCheck.provider(
                            ComicRepositoryStoreFactory.create(presenterModule, homePresenterProvider, bannerStoreProvider, storeProvider));
                // One Comic parser is shared by the five Comic stores that follow; each store gets
                // the same API provider and persister but comes from a different factory.
                this.recentStoreProvider = dagger.internal.DoubleCheck.provider(
                            ComingSoonStoreFactory.create(presenterModule, gsonProvider));
                this.recentListStoreProvider = dagger.internal.DoubleCheck.provider(
                            EditorChoiceRepositoryStoreFactory.create(presenterModule, homePresenterProvider, recentStoreProvider, storeProvider));
                this.updateStoreProvider = dagger.internal.DoubleCheck.provider(
                            LatestStoreFactory.create(presenterModule, homePresenterProvider, recentStoreProvider, storeProvider));
                this.rankStoreProvider = dagger.internal.DoubleCheck.provider(
                            ComingSoonRepositoryStoreFactory.create(presenterModule, homePresenterProvider, recentStoreProvider, storeProvider));
                this.favoriteStoreProvider = dagger.internal.DoubleCheck.provider(
                            TrendingStoreFactory.create(presenterModule, homePresenterProvider, recentStoreProvider, storeProvider));
                this.historyStoreProvider = dagger.internal.DoubleCheck.provider(
                            RankingStoreFactory.create(presenterModule, homePresenterProvider, recentStoreProvider, storeProvider));
                // Separate parser for ContestComic pages, used only by the genre list store.
                this.genreStoreProvider = dagger.internal.DoubleCheck.provider(
                            ComicStoreFactory.create(presenterModule, gsonProvider));
                this.genreListStoreProvider = dagger.internal.DoubleCheck.provider(
                            EditorChoiceStoreFactory.create(presenterModule, homePresenterProvider, genreStoreProvider, storeProvider));
                // The presenter is wired last because it depends on all seven stores, the API
                // provider and three app-level providers (Session, SchedulerTransformers,
                // ServicesApi).
                this.homeFragmentInjectorProvider = dagger.internal.DoubleCheck.provider(
                            HomeFactory.create(presenterModule, bannerListStoreProvider, recentListStoreProvider, updateStoreProvider, rankStoreProvider, favoriteStoreProvider, historyStoreProvider, genreListStoreProvider, homePresenterProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
            }

            /**
             * Delegates to injectHomeFragment and discards the returned instance.
             */
            @Override
            public void inject(HomeFragment instance) {
                injectHomeFragment(instance);
            }

            private HomeFragment injectHomeFragment(HomeFragment instance) {
                // The fragment injector comes from the enclosing main subcomponent, so fragments
                // nested in HomeFragment are injected through MainActivity's graph.
                BaseFragment_MembersInjector.injectFragmentInjector(instance, MainSubcomponentImpl.this.fragmentInjector());
                // Calls get() on the app-level Session provider at each injection; whether that
                // returns a shared object depends on that provider.
                BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
                // Because the presenter provider is memoized, injecting the same fragment twice
                // through one subcomponent yields the same presenter, while a new subcomponent
                // yields a new presenter.
                BaseMvpFragment_MembersInjector.injectPresenter(instance, homeFragmentInjectorProvider.get());
                return instance;
            }
        }

        /**
         * Factory that creates HomeSubcomponentImpl instances for MainSubcomponentImpl's home
         * fragments.
         */
        private final class HomeSubcomponentBuilder implements HomeSubcomponent.Builder {
            @Override
            public HomeSubcomponent create(HomeFragment instance) {
                Preconditions.checkNotNull(instance);
                // Each fragment gets a new HomeModule and a new subcomponent, and therefore new
                // memoized stores and a new presenter.
                return new HomeSubcomponentImpl(new HomeModule(), instance);
            }
        }
    }

    /**
     * Factory for BannerDialogFragment injectors; it rejects a null fragment and creates a new
     * presentation module each time.
     */
    private final class BannerDialogBuilder implements BannerDialogInjector.Factory {
        @Override
        public BannerDialogInjector create(BannerDialogFragment instance) {
            Preconditions.checkNotNull(instance);
            return new BannerDialogSubcomponentImpl(new BannerDialogPresentationModule(), instance);
        }
    }

    private final class ChangePasswordSubcomponentBuilder implements ChangePasswordActivityInjector.Factory {
        @Override
        public ChangePasswordActivityInjector create(ChangePasswordActivity instance) {
            Preconditions.checkNotNull(instance);
            // Each ChangePasswordActivity gets its own ChangePasswordModule and subcomponent.
            return new ChangePasswordSubcomponent(new ChangePasswordModule(), instance);
        }
    }

    private final class EarlyAccessSubcomponentBuilder implements EarlyAccessActivityInjector.Factory {
        @Override
        public EarlyAccessActivityInjector create(EarlyAccessActivity instance) {
            Preconditions.checkNotNull(instance);
            // Each EarlyAccessActivity gets its own EarlyAccessModule and subcomponent, after the
            // same null check as the other factories.
            return new EarlyAccessSubcomponentImpl(new EarlyAccessModule(), instance);
        }
    }
}
