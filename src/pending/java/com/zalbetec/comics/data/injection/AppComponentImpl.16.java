/*
 * Builds the app's dependency graph for its screens. The outer class holds app-wide providers for
 * Gson, the network helper, analytics, directories, download databases, preferences and Retrofit.
 * Per-screen builder classes check that the screen instance is non-null and create a subcomponent
 * with a fresh module object. Each subcomponent's initialize reads the outer provider fields at
 * that moment and wraps its own factories in DoubleCheck, so each one yields one instance per
 * subcomponent. Its inject method then copies those values into the fragment's fields, base-class
 * fields first.
 */
package com.zalbetec.comics.data.injection;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.module.BannerDialogBindingModule;
import com.zalbetec.comics.data.module.ChallengeGenreTabBindingModule;
import com.zalbetec.comics.data.module.ChangeLanguageBindingModule;
import com.zalbetec.comics.data.module.ChangePasswordBindingModule;
import com.zalbetec.comics.data.module.CommentBindingModule;
import com.zalbetec.comics.data.module.DownloadBindingModule;
import com.zalbetec.comics.data.module.DownloadDataModule;
import com.zalbetec.comics.data.module.FeedbackBindingModule;
import com.zalbetec.comics.data.module.MainBindingModule;
import com.zalbetec.comics.data.module.PageBindingModule;
import com.zalbetec.comics.data.module.ScreenBindingModule;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.remote.model.HomeItem;
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.data.module.BannerDialogModule;
import com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageModule;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordModule;
import com.zalbetec.comics.presentation.comments.CommentActivity;
import com.zalbetec.comics.presentation.comments.CommentModule;
import com.zalbetec.comics.presentation.download.DownloadActivity;
import com.zalbetec.comics.presentation.download.DownloadModule;
import com.zalbetec.comics.presentation.feedback.FeedbackActivity;
import com.zalbetec.comics.presentation.feedback.FeedbackModule;
import com.zalbetec.comics.presentation.main.GenreModule;
import com.zalbetec.comics.presentation.main.HomeModule;
import com.zalbetec.comics.presentation.main.MoreModule;
import com.zalbetec.comics.presentation.main.SectionsTabModule;
import com.zalbetec.comics.presentation.main.SubscriptionModule;
import com.zalbetec.comics.presentation.more.MoreContract;
import com.zalbetec.comics.presentation.more.MoreFragment;
import com.zalbetec.comics.presentation.more.MoreFragment_MembersInjector;
import com.zalbetec.comics.presentation.more.MoreModule_ProvideFactory;
import com.zalbetec.comics.presentation.more.MorePresenterFactory;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabPresenterModule;
import com.zalbetec.comics.presentation.subscription.SubscriptionApi;
import com.zalbetec.comics.presentation.subscription.SubscriptionApiFactory;
import com.zalbetec.comics.presentation.subscription.SubscriptionCacheFactory;
import com.zalbetec.comics.presentation.subscription.SubscriptionContract;
import com.zalbetec.comics.presentation.subscription.SubscriptionFactory;
import com.zalbetec.comics.presentation.subscription.SubscriptionFragment;
import com.zalbetec.comics.presentation.subscription.SubscriptionPresenterFactory;
import com.zalbetec.comics.presentation.subscription.SubscriptionStoreFactory;
import com.zalbetec.comics.util.Analytics;
import com.zalbetec.comics.util.cache.CacheKey;
import com.zalbetec.comics.util.network.NetworkHelper;
import com.zalbetec.comics.util.preferences.PreferencesHelper;
import com.zalbetec.commons.data.ApiResponse;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okio.BufferedSource;
import retrofit2.Retrofit;

/**
 * Owns the shared providers and the builders for activity and dialog subcomponents; every nested
 * subcomponent reads these fields directly rather than receiving copies.
 */
public final class AppComponentImpl implements AppInjectorHolder {
  /**
   * Subcomponents read these provider fields when their initialize runs, so they must be assigned
   * before any subcomponent is created, or a factory receives null.
   */
  private Provider<Gson> gsonProvider;
  private Provider<NetworkHelper> networkHelperProvider;
  private Provider<Analytics> analyticsProvider;
  private Provider<File> cacheDirProvider;
  private Provider<String> downloadDatabaseNameProvider;
  private Provider<String> downloadedFilesDirNameProvider;
  /**
   * Two providers of the same database type: MoreFragment receives this one as its download
   * database and the second one as its cache database.
   */
  private Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider;
  private Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider2;
  private Provider<PreferencesHelper> sharedPreferencesProvider2;
  private Provider<String> stringProvider;
  private Provider<Retrofit> retrofitProvider;
  /**
   * MoreFragment's cache directory comes from this provider, while its download directory comes
   * from cacheDirProvider.
   */
  private Provider<File> cacheDirProvider2;
  private Provider<MainBindingModule.MainSubcomponent.Builder> mainSubcomponentBuilderProvider;
  private Provider<ScreenBindingModule.ScreenSubcomponent.Builder> screenSubcomponentBuilderProvider;
  private Provider<ChangeLanguageBindingModule.ChangeLanguageSubcomponent.Builder>
      changeLanguageSubcomponentBuilderProvider;
  private Provider<PageBindingModule.PageSubcomponent.Builder> pageSubcomponentBuilderProvider;
  /**
   * Passed unchanged into MoreFragment through injectApp.
   */
  private final ZalbetecApp app;

  /**
   * Inner classes declared here can read this class's fields, such as homeItemStoreProvider, and
   * the outer component's fields.
   */
  private final class MainSubcomponentImpl implements MainBindingModule.MainSubcomponent {
    private Provider<HomeModule.HomeSubcomponent.Builder> homeComponentBuilder;

    private Provider<GenreModule.GenreSubcomponent.Builder>
    genreComponentBuilder;

    private Provider<MoreModule.MoreSubcomponent.Builder>
    libraryBuilderProvider;

    /**
     * Read by MoreSubcomponentImpl, so the More presenter is built on the home item store rather
     * than a store of its own.
     */
    private Provider<
            com.nytimes.android.external.store3.base.impl.Store<ApiResponse<HomeItem>, CacheKey>>
        homeItemStoreProvider;

    /**
     * A null fragment makes checkNotNull throw a NullPointerException. Each call builds a new
     * subcomponent with a new MorePresenterFactory, so two calls never share a presenter.
     */
    private final class MoreSubcomponentFactory
        implements MoreModule.MoreSubcomponent.Builder {
      @Override
      public MoreModule.MoreSubcomponent create(MoreFragment instance) {
        Preconditions.checkNotNull(instance);
        return new MoreSubcomponentImpl(new MorePresenterFactory(), instance);
      }
    }

    /**
     * Same pattern for the sections tab: null check, then a fresh SectionsTabPresenterModule for
     * each created subcomponent.
     */
    private final class SectionsTabBuilder
        implements SectionsTabModule.SectionsTabSubcomponent.Builder {
      @Override
      public SectionsTabModule.SectionsTabSubcomponent create(SectionsTabFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SectionsTabComponentImpl(new SectionsTabPresenterModule(), instance);
      }
    }

    /**
     * Holds the memoized More presenter for one fragment subcomponent and injects it together with
     * the shared app values.
     */
    private final class MoreSubcomponentImpl implements MoreModule.MoreSubcomponent {
      private Provider<MoreContract.Presenter>
          moreProvider;

      private MoreSubcomponentImpl(
          MorePresenterFactory module, MoreFragment fragment) {
        initialize(module, fragment);
      }

      /**
       * DoubleCheck makes the first get() create the presenter and every later get() on this
       * provider return that same object. For example, injecting twice through one subcomponent
       * hands both calls the same presenter.
       */
      private void initialize(
          final MorePresenterFactory module, final MoreFragment fragment) {
        this.moreProvider =
            DoubleCheck.provider(
                MoreModule_ProvideFactory.create(
                    module,
                    homeItemStoreProvider,
                    sharedPreferencesProvider2,
                    networkHelperProvider,
                    analyticsProvider));
      }


      /**
       * Base-class fields are filled before the MoreFragment-specific ones, matching the class
       * hierarchy, and the fragment is returned so the caller can chain the call.
       */
      private MoreFragment injectMore(MoreFragment instance) {
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, fragmentInjector());
        // The tracker is taken from the preferences provider, not the analytics provider.
        BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
        BaseMvpFragment_MembersInjector.injectPresenter(instance, moreProvider.get());

        MoreFragment_MembersInjector.injectApp(instance, app);
        MoreFragment_MembersInjector.injectCacheDir(instance, cacheDirProvider2.get());
        MoreFragment_MembersInjector.injectDownloadDir(instance, cacheDirProvider.get());
        // The preferences, session key and device id fields receive the network helper, the
        // download database name and the downloaded files directory name, in that order.
        MoreFragment_MembersInjector.injectPreferences(instance, networkHelperProvider.get());
        MoreFragment_MembersInjector.injectSessionKey(instance, downloadDatabaseNameProvider.get());
        MoreFragment_MembersInjector.injectDeviceId(instance, downloadedFilesDirNameProvider.get());
        MoreFragment_MembersInjector.injectDownloadDatabase(instance, downloadDatabaseProvider.get());
        MoreFragment_MembersInjector.injectCacheDatabase(instance, downloadDatabaseProvider2.get());
        // The user agent comes from the plain String provider, which is separate from the two name
        // providers used above.
        MoreFragment_MembersInjector.injectUserAgent(instance, stringProvider.get());

        return instance;
      }

      /**
       * Delegates to injectMore and drops the returned instance.
       */
      @Override
      public void inject(MoreFragment instance) {
        injectMore(instance);
      }
    }

    /**
     * Rejects a null fragment, then pairs each new subcomponent with its own SubscriptionFactory
     * module.
     */
    private final class SubscriptionSubcomponentFactory
        implements SubscriptionModule.SubscriptionSubcomponent.Builder {
      @Override
      public SubscriptionModule.SubscriptionSubcomponent create(SubscriptionFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SubscriptionSubcomponentImpl(new SubscriptionFactory(), instance);
      }
    }

    /**
     * Chains four providers in a fixed order: API, then parser, then store, then presenter. Each
     * later factory takes the earlier providers as its inputs.
     */
    private final class SubscriptionSubcomponentImpl
        implements SubscriptionModule.SubscriptionSubcomponent {
      private Provider<SubscriptionApi>
          subscriptionProvider;

      private Provider<
              com.nytimes.android.external.store3.base.Parser<
                      BufferedSource, PagedResponse<Comic>>>
          subscriptionStoreProvider;

      private Provider<
              com.nytimes.android.external.store3.base.impl.Store<
                      PagedResponse<Comic>,
                      CacheKey>>
          subscriptionStoreProvider2;

      private Provider<SubscriptionContract.Presenter>
          subscriptionFactoryProvider;

      private SubscriptionSubcomponentImpl(
          SubscriptionFactory module, SubscriptionFragment fragment) {
        initialize(module, fragment);
      }

      /**
       * Order matters because each field's current value is handed to the next factory when create
       * is called. Moving the presenter assignment above the store assignment would pass a null
       * store provider.
       */
      private void initialize(final SubscriptionFactory module, final SubscriptionFragment fragment) {
        // The subscription API is created from the shared Retrofit provider, once per
        // subcomponent.
        this.subscriptionProvider =
            DoubleCheck.provider(SubscriptionApiFactory.create(module, retrofitProvider));
        // Gson backs the parser that turns a BufferedSource into a PagedResponse of Comic.
        this.subscriptionStoreProvider =
            DoubleCheck.provider(SubscriptionStoreFactory.create(module, gsonProvider));
        // The store combines the subscription API, its response parser and the shared persister.
        this.subscriptionStoreProvider2 =
            DoubleCheck.provider(
                SubscriptionCacheFactory.create(
                    module, subscriptionProvider, subscriptionStoreProvider, storeProvider));
        // The presenter gets the memoized store plus the shared preferences, network helper and
        // analytics providers, and DoubleCheck keeps one presenter per subcomponent.
        this.subscriptionFactoryProvider =
            DoubleCheck.provider(
                SubscriptionPresenterFactory.create(
                    module,
                    subscriptionStoreProvider2,
                    sharedPreferencesProvider2,
                    networkHelperProvider,
                    analyticsProvider));
      }


      /**
       * Only the base-class fields are set here; SubscriptionFragment gets no fields of its own
       * from this injector.
       */
      private SubscriptionFragment injectSubscription(SubscriptionFragment instance) {
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, fragmentInjector());
        BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
        BaseMvpFragment_MembersInjector.injectPresenter(
            instance, subscriptionFactoryProvider.get());

        return instance;
      }

      @Override
      public void inject(SubscriptionFragment instance) {
        injectSubscription(instance);
      }
    }
  }

  /**
   * Each call builds a ChangePassword subcomponent from a fresh ChangePasswordModule after a null
   * check. Builders at this level cannot see MainSubcomponentImpl's store fields.
   */
  private final class ChangePasswordSubcomponentBuilder
      implements ChangePasswordBindingModule.ChangePasswordSubcomponent.Builder {
    @Override
    public ChangePasswordBindingModule.ChangePasswordSubcomponent create(
        ChangePasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChangePasswordSubcomponentImpl(new ChangePasswordModule(), instance);
    }
  }

  /**
   * Unlike the other builders, this one passes two fresh modules, a DownloadDataModule and a
   * DownloadModule, to the download subcomponent.
   */
  private final class DownloadActivitySubcomponentBuilder
      implements DownloadBindingModule.DownloadSubcomponent.Builder {
    @Override
    public DownloadBindingModule.DownloadSubcomponent create(DownloadActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DownloadComponentImpl(new DownloadDataModule(), new DownloadModule(), instance);
    }
  }

  /**
   * Builds a comment subcomponent with a new CommentModule and throws a NullPointerException on a
   * null activity.
   */
  private final class CommentComponentBuilder
      implements CommentBindingModule.CommentSubcomponent.Builder {
    @Override
    public CommentBindingModule.CommentSubcomponent create(CommentActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CommentComponentImpl(new CommentModule(), instance);
    }
  }

  /**
   * Builds a challenge genre tab subcomponent with a new module for each activity instance.
   */
  private final class ChallengeGenreTabSubcomponentBuilder
      implements ChallengeGenreTabBindingModule.ChallengeGenreTabSubcomponent.Builder {
    @Override
    public ChallengeGenreTabBindingModule.ChallengeGenreTabSubcomponent create(
        ChallengeGenreTabActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChallengeGenreTabSubcomponentImpl(new ChallengeGenreTabModule(), instance);
    }
  }

  /**
   * Builds a change-language subcomponent with a new ChangeLanguageModule after the null check.
   */
  private final class ChangeLanguageBuilder
      implements ChangeLanguageBindingModule.ChangeLanguageSubcomponent.Builder {
    @Override
    public ChangeLanguageBindingModule.ChangeLanguageSubcomponent create(
        ChangeLanguageActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChangeLanguageSubcomponentImpl(new ChangeLanguageModule(), instance);
    }
  }

  /**
   * Builds a feedback subcomponent with a new FeedbackModule after the null check.
   */
  private final class FeedbackBuilder
      implements FeedbackBindingModule.FeedbackSubcomponent.Builder {
    @Override
    public FeedbackBindingModule.FeedbackSubcomponent create(FeedbackActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FeedbackSubcomponentImpl(new FeedbackModule(), instance);
    }
  }

  /**
   * Builds a subcomponent for the banner dialog fragment with a new BannerDialogModule, using the
   * same null check as the activity builders.
   */
  private final class BannerDialogBuilder
      implements BannerDialogBindingModule.BannerDialogSubcomponent.Builder {
    @Override
    public BannerDialogBindingModule.BannerDialogSubcomponent create(
        BannerDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BannerDialogSubcomponentImpl(new BannerDialogModule(), instance);
    }
  }

}
