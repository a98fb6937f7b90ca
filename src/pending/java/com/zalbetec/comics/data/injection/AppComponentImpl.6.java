/*
 * Builds dependency graphs for the comics app: a root graph held in provider fields, plus one
 * small graph per screen. The static builder takes the application through seedInstance, and build
 * creates the root. Inner builder classes each take one screen, reject null, and construct a
 * matching subcomponent with a fresh module instance. Most subcomponents chain cached providers in
 * a fixed order: an API from Retrofit, a Gson parser, a store that joins both with the root
 * persister, then a presenter. Their inject methods then set the activity's fragment injector,
 * tracker and presenter. Root providers are reached through AppComponentImpl.this, so every
 * subcomponent shares them.
 */
package com.zalbetec.comics.data.injection;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.module.ActivityModule;
import com.zalbetec.comics.data.module.BannerDialogModule;
import com.zalbetec.comics.data.module.ChallengeGenreTabModule;
import com.zalbetec.comics.data.module.ChangeLanguageModule;
import com.zalbetec.comics.data.module.ChapterListActivityModule;
import com.zalbetec.comics.data.module.DownloadServiceModule;
import com.zalbetec.comics.data.module.EarlyAccessActivityModule;
import com.zalbetec.comics.data.module.EditAvatarActivityModule;
import com.zalbetec.comics.data.module.ExclusiveComicsActivityModule;
import com.zalbetec.comics.data.module.FeedbackActivityModule;
import com.zalbetec.comics.data.module.LoginActivityModule;
import com.zalbetec.comics.data.module.MainActivityModule;
import com.zalbetec.comics.data.module.NotificationActivityModule;
import com.zalbetec.comics.data.module.OfflineChaptersActivityModule;
import com.zalbetec.comics.data.module.OfflineReadActivityModule;
import com.zalbetec.comics.data.module.PremiumFromWebModule;
import com.zalbetec.comics.data.module.PremiumInformationModule;
import com.zalbetec.comics.data.module.PremiumSubscriptionModule;
import com.zalbetec.comics.data.module.UnlockEpisodeExclusiveModule;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.model.Premium;
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase;
import com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogPresenterModule;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordApi;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordApiFactory;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordContract;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordModule;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordPresenterFactory;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListModule;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessActivity;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessApi;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessContract;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessInteractorFactory;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessModule;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessParserFactory;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessServiceFactory;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessStoreFactory;
import com.zalbetec.comics.presentation.editavatar.EditAvatarActivity;
import com.zalbetec.comics.presentation.editavatar.EditAvatarApi;
import com.zalbetec.comics.presentation.editavatar.EditAvatarContract;
import com.zalbetec.comics.presentation.editavatar.EditAvatarFactory;
import com.zalbetec.comics.presentation.editavatar.EditAvatarPresenterFactory;
import com.zalbetec.comics.presentation.editavatar.EditAvatarServiceFactory;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsActivity;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsContract;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsModule;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsParserFactory;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsPresenterFactory;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsRestInterface;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsServiceFactory;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsStoreFactory;
import com.zalbetec.comics.presentation.feedback.FeedbackActivity;
import com.zalbetec.comics.presentation.feedback.FeedbackModule;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumApi;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumApiFactory;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebActivity;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebContract;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumParserFactory;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumPresenterFactory;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumStoreFactory;
import com.zalbetec.comics.presentation.premiuminformation.InformationApiFactory;
import com.zalbetec.comics.presentation.premiuminformation.InformationParserFactory;
import com.zalbetec.comics.presentation.premiuminformation.InformationPresenterFactory;
import com.zalbetec.comics.presentation.premiuminformation.InformationStoreFactory;
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationActivity;
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationContract;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionContract;
import com.zalbetec.comics.presentation.premiumsubscription.SubscriptionBillingFactory;
import com.zalbetec.comics.presentation.premiumsubscription.SubscriptionPresenterFactory;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveActivity;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.billing.BillingManager;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.DataResponse;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import javax.inject.Provider;
import retrofit2.Retrofit;

// Dagger component implementation: builds the per-screen subcomponents and injects their activities.
public final class AppComponentImpl implements AppInjectorHolder {
  /**
   * Root provider of the application object. The premium subscription subcomponent passes it to
   * its billing factory in place of Retrofit.
   */
  private Provider<ZalbetecApp> appProvider;

  /**
   * Every parser factory below receives this same provider, so all screens take their Gson from
   * one root binding.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Every presenter factory below takes this as its third provider, after the screen-specific
   * dependency and the session provider.
   */
  private Provider<SchedulerTransformers> networkHelperProvider;

  /**
   * Passed last to every presenter factory below.
   */
  private Provider<ServicesApi> analyticsProvider;

  /**
   * Used two ways: as a presenter factory argument, and resolved with get() at each injection to
   * fill the activity's tracker field.
   */
  private Provider<Session> sharedPreferencesProvider2;

  private Provider<String> stringProvider;

  private Provider<ZalbetecBiDatabase> zalbetecBiDatabaseProvider;

  /**
   * The API and service factories in the subcomponents build their network interfaces from this
   * provider; the premium subscription screen is the only one here that does not use it.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Root persister shared by the store factories. Subcomponents declare their own field with the
   * same name, so inside them this one must be written as AppComponentImpl.this.storeProvider; a
   * bare storeProvider there means the subcomponent's store.
   */
  private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> storeProvider;

  /**
   * This field and the injector fields below hold providers of subcomponent builders or factories,
   * not subcomponents, so a new subcomponent can be made for each screen instance.
   */
  private Provider<MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory> mainActivityInjector;

  private Provider<LoginActivityModule.LoginActivitySubcomponentBuilder.LoginActivitySubcomponentFactory> loginActivityInjector;

  private Provider<FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory> feedbackActivityInjector;

  private Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder> changeLanguageActivityInjector;

  private Provider<OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder.OfflineChaptersActivitySubcomponentFactory> offlineChaptersActivityInjector;

  private Provider<OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder.OfflineReadActivitySubcomponentFactory> offlineReadActivityInjector;

  private Provider<NotificationActivityModule.NotificationActivitySubcomponentBuilder.NotificationActivitySubcomponentFactory> notificationActivityInjector;

  private Provider<DownloadServiceModule.DownloadServiceSubcomponentBuilder.DownloadServiceSubcomponentFactory> downloadServiceInjector;

  private Provider<EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder.EarlyAccessActivitySubcomponentFactory> earlyAccessActivityInjector;

  /**
   * The application handed to the builder; final, so it stays fixed for the component's lifetime.
   */
  private final ZalbetecApp app;

  /**
   * Private, so the only way to get a component is AppComponentBuilder.build, which first checks
   * that the application was seeded.
   */
  private AppComponentImpl(ZalbetecApp app) {
    this.app = app;
  }

  /**
   * The only builder here keyed on a fragment rather than an activity. Each create call makes a
   * new BannerDialogPresenterModule, so two dialogs never share module state.
   */
  private final class BannerDialogBuilder implements BannerDialogModule.BannerDialogSubcomponent.Builder {
    @Override
    public BannerDialogModule.BannerDialogSubcomponent create(BannerDialogFragment fragment) {
      // Throws NullPointerException on a null fragment before any module is built, so no
      // subcomponent is created around a null screen.
      Preconditions.checkNotNull(fragment);
      return new BannerDialogSubcomponentImpl(new BannerDialogPresenterModule(),fragment);
    }
  }

  /**
   * The module is written fully qualified because the simple name ChallengeGenreTabModule is
   * already taken by the data.module import used for the Builder interface.
   */
  private final class ChallengeGenreTabSubcomponentBuilder implements ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder {
    @Override
    public ChallengeGenreTabModule.ChallengeGenreTabSubcomponent create(ChallengeGenreTabActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChallengeGenreTabSubcomponentImpl(new com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule(),activity);
    }
  }

  /**
   * Implements the nested factory interface, whose create returns the subcomponent builder type;
   * ChapterListSubcomponentImpl is returned as that type.
   */
  private final class ChapterListSubcomponentBuilder implements ChapterListActivityModule.ChapterListActivitySubcomponentBuilder.ChapterListActivitySubcomponentFactory {
    @Override
    public ChapterListActivityModule.ChapterListActivitySubcomponentBuilder create(
        ChapterListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChapterListSubcomponentImpl(new ChapterListModule(),activity);
    }
  }

  /**
   * Fully qualified module for the same reason as the challenge tab builder: the simple name
   * ChangeLanguageModule refers to the data.module type.
   */
  private final class ChangeLanguageBuilder implements ChangeLanguageModule.ChangeLanguageSubcomponent.Builder {
    @Override
    public ChangeLanguageModule.ChangeLanguageSubcomponent create(ChangeLanguageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChangeLanguageSubcomponentImpl(new com.zalbetec.comics.presentation.changelanguage.ChangeLanguageModule(),activity);
    }
  }

  /**
   * A new FeedbackModule is made per call, so each feedback activity gets its own subcomponent and
   * its own cached providers.
   */
  private final class FeedbackBuilder implements FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory {
    @Override
    public FeedbackActivityModule.FeedbackActivitySubcomponentBuilder create(FeedbackActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FeedbackSubcomponentImpl(new FeedbackModule(),activity);
    }
  }

  /**
   * Static because it must run before any AppComponentImpl exists. Callers must call seedInstance
   * before build.
   */
  private static final class AppComponentBuilder extends AppInjectorHolder.AppInjectorHolderBase {
    private ZalbetecApp app;

    @Override
    public void seedInstance(ZalbetecApp app) {
      // A null application fails here at seeding time, not later at build.
      this.app = Preconditions.checkNotNull(app);
    }

    @Override
    public AppInjectorHolder build() {
      // Throws IllegalStateException naming ZalbetecApp if seedInstance was never called, so the
      // component is never created without its application.
      Preconditions.checkBuilderRequirement(app, ZalbetecApp.class);
      // Each build call gives a separate component. Calling it twice yields two independent root
      // graphs that share only the application object.
      return new AppComponentImpl(app);
    }
  }

  /**
   * Fully qualified module, since the simple name UnlockEpisodeExclusiveModule is imported from
   * data.module for the Builder interface.
   */
  private final class UnlockEpisodeExclusiveFactory implements UnlockEpisodeExclusiveModule.UnlockEpisodeExclusiveSubcomponent.Builder {
    @Override
    public UnlockEpisodeExclusiveModule.UnlockEpisodeExclusiveSubcomponent create(
        UnlockEpisodeExclusiveActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UnlockEpisodeExclusiveSubcomponentImpl(new com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveModule(),activity);
    }
  }

  /**
   * One instance per create call. Its four providers are built once in the constructor and cache
   * their values for as long as this subcomponent lives, so a second activity gets a second
   * presenter.
   */
  private final class PremiumFromWebSubcomponentImpl implements PremiumFromWebModule.PremiumFromWebSubcomponent {
    /**
     * Caches the PremiumApi made from Retrofit; the store provider below reads from it.
     */
    private Provider<PremiumApi> presenterProvider;

    /**
     * Turns a raw BufferedSource into a DataResponse of Premium using the root Gson provider.
     */
    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<Premium>>> parserProvider;

    /**
     * Store keyed by BarCode that combines the API, the parser and the root persister.
     */
    private Provider<com.nytimes.android.external.store3.base.impl.Store<DataResponse<Premium>, BarCode>> storeProvider;

    private Provider<PremiumFromWebContract.Presenter> presenterInjectorProvider;

    private PremiumFromWebSubcomponentImpl(
        com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebModule premiumFromWebModule,
        PremiumFromWebActivity activity) {

      // Runs in the constructor so that every provider field is set before inject can be called.
      initialize(premiumFromWebModule, activity);

    }

    /**
     * Creates a new DispatchingAndroidInjector on each call, from the component's class-keyed
     * injector map and an empty string-keyed map. Because inject calls it once, each injected
     * activity receives its own dispatcher.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    private void initialize(
        com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebModule premiumFromWebModule,
        PremiumFromWebActivity activity) {
      // DoubleCheck.provider makes get() run the factory once per subcomponent and return the
      // cached value after that. It uses double-checked locking, so concurrent first calls still
      // yield one instance.
      this.presenterProvider = DoubleCheck.provider(PremiumApiFactory.create(premiumFromWebModule, AppComponentImpl.this.retrofitProvider));

      this.parserProvider = DoubleCheck.provider(PremiumParserFactory.create(premiumFromWebModule, AppComponentImpl.this.gsonProvider));

      // The store factory reads the presenterProvider and parserProvider fields at this moment.
      // Both must be assigned on the lines above; if this line moved earlier, it would receive
      // null providers.
      this.storeProvider = DoubleCheck.provider(PremiumStoreFactory.create(premiumFromWebModule, presenterProvider, parserProvider, AppComponentImpl.this.storeProvider));

      // Built last because it depends on the store. Nothing is created until the first get(),
      // which happens during injection.
      this.presenterInjectorProvider = DoubleCheck.provider(PremiumPresenterFactory.create(premiumFromWebModule, storeProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(PremiumFromWebActivity premiumFromWebActivity) {
      // Delegates to the private helper; the returned instance is not needed here.
      injectPremiumFromWebActivity(premiumFromWebActivity);
    }

    private PremiumFromWebActivity injectPremiumFromWebActivity(PremiumFromWebActivity instance) {
      // Sets the three inherited fields: the fragment injector from the base inject activity, then
      // the tracker and presenter from the MVP base.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      // Resolved from the root provider each time an activity is injected. Whether activities
      // share one Session depends on how that root provider is bound.
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      // The first get() here starts the whole chain. The presenter asks for the store, the store
      // asks for the API and the parser, and those reach the root Retrofit, Gson and persister
      // providers.
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  /**
   * Passes a fresh premium-from-web module, written fully qualified because PremiumFromWebModule
   * is imported from data.module.
   */
  private final class PremiumFromWebFactory implements PremiumFromWebModule.PremiumFromWebSubcomponent.Builder {
    @Override
    public PremiumFromWebModule.PremiumFromWebSubcomponent create(PremiumFromWebActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PremiumFromWebSubcomponentImpl(new com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebModule(),activity);
    }
  }

  /**
   * A shorter chain than the premium screens: no parser or store, and the presenter takes the
   * ChangePasswordApi directly.
   */
  private final class ChangePasswordSubcomponent implements ActivityModule.ChangePasswordActivitySubcomponent {
    private Provider<ChangePasswordApi> presenterProvider;

    private Provider<ChangePasswordContract.Presenter> presenterInjectorProvider;

    private ChangePasswordSubcomponent(ChangePasswordModule changePasswordModule,
        ChangePasswordActivity activity) {

      initialize(changePasswordModule, activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    private void initialize(ChangePasswordModule changePasswordModule,
        ChangePasswordActivity activity) {
      // Cached API built from Retrofit through the change-password module.
      this.presenterProvider = DoubleCheck.provider(ChangePasswordApiFactory.create(changePasswordModule, AppComponentImpl.this.retrofitProvider));

      // Must follow the API line, because the field it passes is read here; the session, scheduler
      // and services providers come from the root.
      this.presenterInjectorProvider = DoubleCheck.provider(ChangePasswordPresenterFactory.create(changePasswordModule, presenterProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(ChangePasswordActivity changePasswordActivity) {
      injectChangePasswordActivity(changePasswordActivity);
    }

    private ChangePasswordActivity injectChangePasswordActivity(
        ChangePasswordActivity instance) {
      // Same injection sequence as the other activities: dispatcher first, then the tracker from
      // the root session, then the cached presenter.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  private final class ChangePasswordSubcomponentBuilder implements ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder {
    @Override
    public ActivityModule.ChangePasswordActivitySubcomponent create(ChangePasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChangePasswordSubcomponent(new ChangePasswordModule(),activity);
    }
  }

  /**
   * Uses an EditAvatarFactory instance as its module, created fresh in each
   * EditAvatarBuilder.create call.
   */
  private final class EditAvatarSubcomponentImpl implements EditAvatarActivityModule.EditAvatarActivitySubcomponentBuilder {
    private Provider<EditAvatarApi> presenterProvider;

    private Provider<EditAvatarContract.Presenter> presenterInjectorProvider;

    private EditAvatarSubcomponentImpl(EditAvatarFactory editAvatarFactory, EditAvatarActivity activity) {

      initialize(editAvatarFactory, activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    private void initialize(EditAvatarFactory editAvatarFactory, EditAvatarActivity activity) {
      // Builds and caches the EditAvatarApi from the root Retrofit provider.
      this.presenterProvider = DoubleCheck.provider(EditAvatarServiceFactory.create(editAvatarFactory, AppComponentImpl.this.retrofitProvider));

      // Takes the cached API as its first dependency, so the API line must come first.
      this.presenterInjectorProvider = DoubleCheck.provider(EditAvatarPresenterFactory.create(editAvatarFactory, presenterProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(EditAvatarActivity editAvatarActivity) {
      injectEditAvatarActivity(editAvatarActivity);
    }

    private EditAvatarActivity injectEditAvatarActivity(EditAvatarActivity instance) {
      // The first presenterProvider.get() in this method creates both the API and the presenter,
      // in that order.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  private final class EditAvatarBuilder implements EditAvatarActivityModule.EditAvatarActivitySubcomponentBuilder.EditAvatarActivitySubcomponentFactory {
    @Override
    public EditAvatarActivityModule.EditAvatarActivitySubcomponentBuilder create(
        EditAvatarActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EditAvatarSubcomponentImpl(new EditAvatarFactory(),activity);
    }
  }

  /**
   * Same chain shape as the premium-from-web screen, but over the premiuminformation PremiumApi.
   * That type is fully qualified because the simple name PremiumApi belongs to the premiumfromweb
   * import.
   */
  private final class PremiumInformationSubcomponentImpl implements PremiumInformationModule.PremiumInformationSubcomponent {
    private Provider<com.zalbetec.comics.presentation.premiuminformation.PremiumApi> presenterProvider;

    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<Premium>>> parserProvider;

    private Provider<com.nytimes.android.external.store3.base.impl.Store<DataResponse<Premium>, BarCode>> storeProvider;

    private Provider<PremiumInformationContract.Presenter> presenterInjectorProvider;

    private PremiumInformationSubcomponentImpl(
        com.zalbetec.comics.presentation.premiuminformation.PremiumInformationModule premiumInformationModule,
        PremiumInformationActivity activity) {

      initialize(premiumInformationModule, activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    private void initialize(
        com.zalbetec.comics.presentation.premiuminformation.PremiumInformationModule premiumInformationModule,
        PremiumInformationActivity activity) {
      this.presenterProvider = DoubleCheck.provider(InformationApiFactory.create(premiumInformationModule, AppComponentImpl.this.retrofitProvider));

      // The parser has the same result type as the premium-from-web one but comes from this
      // screen's own module and instance.
      this.parserProvider = DoubleCheck.provider(InformationParserFactory.create(premiumInformationModule, AppComponentImpl.this.gsonProvider));

      // Uses the api and parser fields set just above, plus the root persister, which must be
      // qualified because this class has its own storeProvider.
      this.storeProvider = DoubleCheck.provider(InformationStoreFactory.create(premiumInformationModule, presenterProvider, parserProvider, AppComponentImpl.this.storeProvider));

      this.presenterInjectorProvider = DoubleCheck.provider(InformationPresenterFactory.create(premiumInformationModule, storeProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(PremiumInformationActivity premiumInformationActivity) {
      injectPremiumInformationActivity(premiumInformationActivity);
    }

    private PremiumInformationActivity injectPremiumInformationActivity(
        PremiumInformationActivity instance) {
      // Each call builds a new dispatcher through getDispatchingInjector, so injecting the same
      // activity twice gives it two different injectors.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  /**
   * Passes a fully qualified PremiumInformationModule, distinct from the data.module type named in
   * the Builder interface.
   */
  private final class PremiumInformationFactory implements PremiumInformationModule.PremiumInformationSubcomponent.Builder {
    @Override
    public PremiumInformationModule.PremiumInformationSubcomponent create(
        PremiumInformationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PremiumInformationSubcomponentImpl(new com.zalbetec.comics.presentation.premiuminformation.PremiumInformationModule(),activity);
    }
  }

  /**
   * Gets its dependency from the application instead of the network: the billing manager is made
   * from appProvider, and there is no parser or store.
   */
  private final class PremiumSubscriptionSubcomponentImpl implements PremiumSubscriptionModule.PremiumSubscriptionSubcomponent {
    private Provider<BillingManager> presenterProvider;

    private Provider<PremiumSubscriptionContract.Presenter> presenterInjectorProvider;

    private PremiumSubscriptionSubcomponentImpl(
        com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionModule premiumSubscriptionModule,
        PremiumSubscriptionActivity activity) {

      initialize(premiumSubscriptionModule, activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    private void initialize(
        com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionModule premiumSubscriptionModule,
        PremiumSubscriptionActivity activity) {
      // BillingManager is created once per subcomponent, so each subscription activity holds its
      // own billing manager.
      this.presenterProvider = DoubleCheck.provider(SubscriptionBillingFactory.create(premiumSubscriptionModule, AppComponentImpl.this.appProvider));

      // The presenter receives the cached BillingManager first, then the three shared root
      // providers.
      this.presenterInjectorProvider = DoubleCheck.provider(SubscriptionPresenterFactory.create(premiumSubscriptionModule, presenterProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(PremiumSubscriptionActivity premiumSubscriptionActivity) {
      injectPremiumSubscriptionActivity(premiumSubscriptionActivity);
    }

    private PremiumSubscriptionActivity injectPremiumSubscriptionActivity(
        PremiumSubscriptionActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  /**
   * Fully qualified module, since the simple name PremiumSubscriptionModule is imported from
   * data.module.
   */
  private final class PremiumSubscriptionFactory implements PremiumSubscriptionModule.PremiumSubscriptionSubcomponent.Builder {
    @Override
    public PremiumSubscriptionModule.PremiumSubscriptionSubcomponent create(
        PremiumSubscriptionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PremiumSubscriptionSubcomponentImpl(new com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionModule(),activity);
    }
  }

  /**
   * Serves paged comic lists: its store yields PagedResponse of Comic rather than a single
   * DataResponse.
   */
  private final class ExclusiveComicsSubcomponentImpl implements ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder {
    private Provider<ExclusiveComicsRestInterface> presenterProvider;

    /**
     * Parses the raw body into PagedResponse of Comic with the root Gson provider.
     */
    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> parserProvider;

    private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> storeProvider;

    /**
     * The presenter is typed by a nested contract interface, ExclusiveComicsPresenterContract, not
     * a plain Presenter.
     */
    private Provider<ExclusiveComicsContract.ExclusiveComicsPresenterContract> presenterInjectorProvider;

    private ExclusiveComicsSubcomponentImpl(ExclusiveComicsModule exclusiveComicsModule,
        ExclusiveComicsActivity activity) {

      initialize(exclusiveComicsModule, activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    private void initialize(ExclusiveComicsModule exclusiveComicsModule,
        ExclusiveComicsActivity activity) {
      this.presenterProvider = DoubleCheck.provider(ExclusiveComicsServiceFactory.create(exclusiveComicsModule, AppComponentImpl.this.retrofitProvider));

      this.parserProvider = DoubleCheck.provider(ExclusiveComicsParserFactory.create(exclusiveComicsModule, AppComponentImpl.this.gsonProvider));

      // Reads the REST interface and parser fields set above; both must be assigned before this
      // line.
      this.storeProvider = DoubleCheck.provider(ExclusiveComicsStoreFactory.create(exclusiveComicsModule, presenterProvider, parserProvider, AppComponentImpl.this.storeProvider));

      this.presenterInjectorProvider = DoubleCheck.provider(ExclusiveComicsPresenterFactory.create(exclusiveComicsModule, storeProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(ExclusiveComicsActivity exclusiveComicsActivity) {
      injectExclusiveComicsActivity(exclusiveComicsActivity);
    }

    private ExclusiveComicsActivity injectExclusiveComicsActivity(
        ExclusiveComicsActivity instance) {
      // Sets the same three fields as the other screens; the presenter get() here builds the REST
      // interface, parser and store on first use.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  private final class ExclusiveComicsBuilder implements ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder.ExclusiveComicsActivitySubcomponentFactory {
    @Override
    public ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder create(
        ExclusiveComicsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ExclusiveComicsSubcomponentImpl(new ExclusiveComicsModule(),activity);
    }
  }

  /**
   * Same paged comic types as the exclusive comics screen, but every provider comes from
   * EarlyAccessModule, so the two screens never share a store instance.
   */
  private final class EarlyAccessSubcomponentImpl implements EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder {
    private Provider<EarlyAccessApi> presenterProvider;

    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> parserProvider;

    private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> storeProvider;

    private Provider<EarlyAccessContract.Presenter> presenterInjectorProvider;

    private EarlyAccessSubcomponentImpl(EarlyAccessModule earlyAccessModule,
        EarlyAccessActivity activity) {

      initialize(earlyAccessModule, activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    private void initialize(EarlyAccessModule earlyAccessModule, EarlyAccessActivity activity) {
      this.presenterProvider = DoubleCheck.provider(EarlyAccessServiceFactory.create(earlyAccessModule, AppComponentImpl.this.retrofitProvider));

      this.parserProvider = DoubleCheck.provider(EarlyAccessParserFactory.create(earlyAccessModule, AppComponentImpl.this.gsonProvider));

      // Joins the EarlyAccessApi and paged parser with the root persister; it needs both fields
      // assigned first.
      this.storeProvider = DoubleCheck.provider(EarlyAccessStoreFactory.create(earlyAccessModule, presenterProvider, parserProvider, AppComponentImpl.this.storeProvider));

      // The presenter comes from EarlyAccessInteractorFactory and is stored as an
      // EarlyAccessContract.Presenter.
      this.presenterInjectorProvider = DoubleCheck.provider(EarlyAccessInteractorFactory.create(earlyAccessModule, storeProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(EarlyAccessActivity earlyAccessActivity) {
      injectEarlyAccessActivity(earlyAccessActivity);
    }

    private EarlyAccessActivity injectEarlyAccessActivity(EarlyAccessActivity instance) {
      // The activity gets its fragment dispatcher, the tracker from the root session, and the
      // presenter, which is created here on first get().
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  /**
   * Each create makes a new EarlyAccessModule and subcomponent, so reopening the screen builds a
   * fresh store and presenter.
   */
  private final class EarlyAccessBuilder implements EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder.EarlyAccessActivitySubcomponentFactory {
    @Override
    public EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder create(
        EarlyAccessActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EarlyAccessSubcomponentImpl(new EarlyAccessModule(),activity);
    }
  }
}
