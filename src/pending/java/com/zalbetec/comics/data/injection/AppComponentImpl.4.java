/*
 * Wires dependency injection for the onboarding screen and the choose-comic fragment it hosts,
 * using Dagger's Android injectors. The outer class holds providers for app-wide objects (Gson,
 * NetworkHelper, Analytics, Session, Retrofit, a response persister) and one injector factory or
 * builder per screen, service or dialog. OnboardingBuilder creates a subcomponent for each
 * OnboardingActivity, which hands the activity a fragment injector, a tracker and a memoized
 * presenter. That fragment injector looks classes up in a class-keyed map; for ChooseComicFragment
 * it yields a nested subcomponent that chains a Retrofit API, a Gson parser and the shared
 * persister into a cached store, then a presenter. Each subcomponent sets up its providers in its
 * constructor, so they are ready before inject is called.
 */
package com.zalbetec.comics.data.injection;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.module.ActivityModule;
import com.zalbetec.comics.data.module.BannerDialogModule;
import com.zalbetec.comics.data.module.ChallengeGenreTabModule;
import com.zalbetec.comics.data.module.ChangeLanguageModule;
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
import com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.choosecomic.ChooseComicApi;
import com.zalbetec.comics.presentation.choosecomic.ChooseComicContract;
import com.zalbetec.comics.presentation.choosecomic.ChooseComicFragment;
import com.zalbetec.comics.presentation.choosecomic.ChooseComicModule;
import com.zalbetec.comics.presentation.choosecomic.ChooseComicPresenterFactory;
import com.zalbetec.comics.presentation.choosecomic.ChooseComicServiceFactory;
import com.zalbetec.comics.presentation.choosecomic.ComicCacheStoreFactory;
import com.zalbetec.comics.presentation.choosecomic.ComicStoreFactory;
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
import com.zalbetec.comics.presentation.onboarding.OnboardingContract;
import com.zalbetec.comics.presentation.onboarding.OnboardingFragmentBuilder;
import com.zalbetec.comics.presentation.onboarding.OnboardingModule;
import com.zalbetec.comics.presentation.onboarding.OnboardingModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryActivity;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebActivity;
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationActivity;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterActivity;
import com.zalbetec.comics.presentation.register.RegisterActivity;
import com.zalbetec.comics.presentation.report.ReportDialogFragment;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveActivity;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputActivity;
import com.zalbetec.comics.presentation.webview.WebViewActivity;
import com.zalbetec.comics.service.download.DownloadService;
import com.zalbetec.comics.util.Analytics;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.CacheKey;
import com.zalbetec.comics.util.network.NetworkHelper;
import com.zalbetec.commons.data.PagedResponse;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Shared scope for the subcomponents below: the inner classes are non-static, so they read this
 * class's provider fields directly rather than getting copies through their constructors.
 */
public final class AppComponentImpl implements AppInjectorHolder {
  private ZalbetecApp app;

  /**
   * Each injector field holds a provider of one screen's subcomponent factory or builder;
   * activityInjectorMap inside the onboarding subcomponent keys these by the class they inject.
   */
  private Provider<ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponent.Factory> exclusiveComicsActivityInjector;

  private Provider<PremiumSubscriptionModule.PremiumSubscriptionActivitySubcomponent.Factory> premiumSubscriptionActivityInjector;

  private Provider<PremiumInformationModule.PremiumInformationActivitySubcomponent.Factory> premiumInformationActivityInjector;

  private Provider<EditAvatarActivityModule.EditAvatarActivitySubcomponent.Factory> editAvatarActivityInjector;

  /**
   * Some screens are reached through Builder types and others through Factory types; the raw
   * Provider casts in activityInjectorMap let both kinds sit in one map value type.
   */
  private Provider<ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder> changePasswordActivityInjector;

  private Provider<PremiumFromWebModule.PremiumFromWebSubcomponent.Builder> premiumFromWebActivityInjector;

  private Provider<UnlockEpisodeExclusiveModule.UnlockEpisodeExclusiveSubcomponent.Builder> unlockEpisodeExclusiveActivityInjector;

  private Provider<PointHistoryActivityModule.PointHistoryActivitySubcomponent.Factory> pointHistoryActivityInjector;

  private Provider<PointsActivityModule.PointsActivitySubcomponent.Factory> pointsActivityInjector;

  private Provider<OnboardingActivityModule.OnboardingActivitySubcomponent.Factory> onboardingActivityInjector;

  private Provider<ReferralRegisterModule.ReferralRegisterSubcomponent.Builder> referralRegisterActivityInjector;

  private Provider<WebViewModule.WebViewSubcomponent.Builder> webViewActivityInjector;

  private Provider<VerificationDialogModule.VerificationDialogSubcomponent.Builder> verificationDialogInjector;

  private Provider<BannerDialogModule.BannerDialogSubcomponent.Builder> bannerDialogInjector;

  private Provider<ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder> validatePurchaseBuilderProvider;

  private Provider<UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder> unlockEpisodeDialogInjector;

  private Provider<UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder> unlockEpisodeFailedDialogInjector;

  private Provider<ReportModule.ReportSubcomponent.Builder> reportDialogInjector;

  /**
   * The Gson, NetworkHelper, Analytics, Session and Retrofit providers are read by both nested
   * subcomponents to build presenters, the API and the parser.
   */
  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<NetworkHelper> networkHelperProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<Session> sessionProvider;

  private Provider<Retrofit> retrofitProvider;

  /**
   * Persister for raw response bytes keyed by CacheKey; the choose-comic store combines it with
   * the network API and a parser to cache paged comic lists.
   */
  private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, CacheKey>> storeProvider;

  private Provider<String> baseUrl;

  private Provider<MainActivityModule.MainActivitySubcomponent.Factory> mainActivityInjector;

  private Provider<LoginActivityModule.LoginActivitySubcomponent.Factory> loginActivityInjector;

  private Provider<FeedbackActivityModule.FeedbackActivitySubcomponent.Factory> feedbackActivityInjector;

  private Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder> changeLanguageActivityInjector;

  private Provider<ChapterListActivityModule.ChapterListActivitySubcomponent.Factory> chapterListActivityInjector;

  private Provider<ComicDetailActivityModule.ComicDetailActivitySubcomponent.Factory> comicDetailActivityInjector;

  private Provider<ReadPageModule.ReadPageSubcomponent.Builder> readPageActivityInjector;

  private Provider<NewReleaseActivityModule.NewReleaseActivitySubcomponent.Factory> newReleaseActivityInjector;

  private Provider<RegisterModule.RegisterSubcomponent.Builder> registerActivityInjector;

  private Provider<SingleFragmentModule.SingleFragmentSubcomponent.Builder> singleFragmentActivityInjector;

  private Provider<ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder> challengeGenreTabActivityInjector;

  private Provider<CommentActivityModule.CommentActivitySubcomponent.Factory> commentActivityInjector;

  private Provider<InviteFriendsActivityModule.InviteFriendsActivitySubcomponent.Factory> inviteFriendsActivityInjector;

  private Provider<ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponent.Factory> forgotPasswordActivityInjector;

  private Provider<SeeAllChallengeModule.SeeAllChallengeSubcomponent.Builder> seeAllChallengeActivityInjector;

  private Provider<VerificationInputModule.VerificationInputSubcomponent.Builder> verificationInputActivityInjector;

  private Provider<DownloadActivityModule.DownloadActivitySubcomponent.Factory> downloadActivityInjector;

  private Provider<OfflineComicsActivityModule.OfflineComicsActivitySubcomponent.Factory> offlineComicsActivityInjector;

  private Provider<OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponent.Factory> offlineChaptersActivityInjector;

  private Provider<OfflineReadActivityModule.OfflineReadActivitySubcomponent.Factory> offlineReadActivityInjector;

  private Provider<NotificationActivityModule.NotificationActivitySubcomponent.Factory> notificationActivityInjector;

  private Provider<DownloadServiceModule.DownloadServiceSubcomponent.Factory> downloadServiceInjector;

  private Provider<MyAccountActivityModule.MyAccountActivitySubcomponent.Factory> myAccountActivityInjector;

  private Provider<EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponent.Factory> editPersonalInformationActivityInjector;

  private Provider<EarlyAccessActivityModule.EarlyAccessActivitySubcomponent.Factory> earlyAccessActivityInjector;

  /**
   * Entry point for injecting an OnboardingActivity: each create call builds a fresh subcomponent
   * with its own OnboardingModule, so presenters are never shared between two activity instances.
   */
  private final class OnboardingBuilder implements OnboardingActivityModule.OnboardingActivitySubcomponent.Factory {
    @Override
    public OnboardingActivityModule.OnboardingActivitySubcomponent create(
        OnboardingActivity onboardingActivity) {
      // Throws NullPointerException for a null activity, so a subcomponent is never created
      // without its target.
      Preconditions.checkNotNull(onboardingActivity);
      return new OnboardingActivitySubcomponentImpl(new OnboardingModule(), onboardingActivity);
    }
  }

  /**
   * Per-activity graph: holds the providers that only live as long as one OnboardingActivity, and
   * serves as the outer scope for the choose-comic fragment subcomponent.
   */
  private final class OnboardingActivitySubcomponentImpl implements OnboardingActivityModule.OnboardingActivitySubcomponent {
    /**
     * Provider of the factory that builds a ChooseComicFragment subcomponent; it is put into the
     * class map so fragment injection can reach it.
     */
    private Provider<OnboardingFragmentBuilder.ChooseComicFragmentSubcomponent.Factory> chooseComicInjectorProvider;

    /**
     * Memoized presenter provider: the first get() builds the presenter and every later get() on
     * this subcomponent returns that same instance.
     */
    private Provider<OnboardingContract.Presenter> onboardingPresenterProvider;

    private OnboardingActivitySubcomponentImpl(OnboardingModule onboardingModule,
        OnboardingActivity onboardingActivity) {
      // Runs setup in the constructor, so both providers are assigned before inject can read them;
      // calling inject before this would fail on the null providers.
      initialize(onboardingModule, onboardingActivity);
    }

    // Injector factories of the app's activities, service and dialogs plus the choose-comic fragment.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
      // Builds a new 44-entry map on every call, pairing each injectable class with the provider
      // of its injector factory. It includes the outer component's activity, service and dialog
      // injectors plus chooseComicInjectorProvider from this subcomponent. Lookup is by the
      // runtime class of the object being injected, so for example a ChooseComicFragment resolves
      // to chooseComicInjectorProvider, whose get() yields a ChooseComicSubcomponentFactory.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(44).put(MainActivity.class, (Provider) mainActivityInjector).put(LoginActivity.class, (Provider) loginActivityInjector).put(FeedbackActivity.class, (Provider) feedbackActivityInjector).put(ChangeLanguageActivity.class, (Provider) changeLanguageActivityInjector).put(ChapterListActivity.class, (Provider) chapterListActivityInjector).put(ComicDetailActivity.class, (Provider) comicDetailActivityInjector).put(ReadPageActivity.class, (Provider) readPageActivityInjector).put(NewReleaseActivity.class, (Provider) newReleaseActivityInjector).put(RegisterActivity.class, (Provider) registerActivityInjector).put(SingleFragmentActivity.class, (Provider) singleFragmentActivityInjector).put(ChallengeGenreTabActivity.class, (Provider) challengeGenreTabActivityInjector).put(CommentActivity.class, (Provider) commentActivityInjector).put(InviteFriendsActivity.class, (Provider) inviteFriendsActivityInjector).put(ForgotPasswordActivity.class, (Provider) forgotPasswordActivityInjector).put(SeeAllChallengeActivity.class, (Provider) seeAllChallengeActivityInjector).put(VerificationInputActivity.class, (Provider) verificationInputActivityInjector).put(DownloadActivity.class, (Provider) downloadActivityInjector).put(OfflineComicsActivity.class, (Provider) offlineComicsActivityInjector).put(OfflineChaptersActivity.class, (Provider) offlineChaptersActivityInjector).put(OfflineReadActivity.class, (Provider) offlineReadActivityInjector).put(NotificationActivity.class, (Provider) notificationActivityInjector).put(DownloadService.class, (Provider) downloadServiceInjector).put(MyAccountActivity.class, (Provider) myAccountActivityInjector).put(EditPersonalInformationActivity.class, (Provider) editPersonalInformationActivityInjector).put(EarlyAccessActivity.class, (Provider) earlyAccessActivityInjector).put(ExclusiveComicsActivity.class, (Provider) exclusiveComicsActivityInjector).put(PremiumSubscriptionActivity.class, (Provider) premiumSubscriptionActivityInjector).put(PremiumInformationActivity.class, (Provider) premiumInformationActivityInjector).put(EditAvatarActivity.class, (Provider) editAvatarActivityInjector).put(ChangePasswordActivity.class, (Provider) changePasswordActivityInjector).put(PremiumFromWebActivity.class, (Provider) premiumFromWebActivityInjector).put(UnlockEpisodeExclusiveActivity.class, (Provider) unlockEpisodeExclusiveActivityInjector).put(PointHistoryActivity.class, (Provider) pointHistoryActivityInjector).put(PointsActivity.class, (Provider) pointsActivityInjector).put(OnboardingActivity.class, (Provider) onboardingActivityInjector).put(ReferralRegisterActivity.class, (Provider) referralRegisterActivityInjector).put(WebViewActivity.class, (Provider) webViewActivityInjector).put(VerificationDialogFragment.class, (Provider) verificationDialogInjector).put(BannerDialogFragment.class, (Provider) bannerDialogInjector).put(ValidatePurchaseDialogFragment.class, (Provider) validatePurchaseBuilderProvider).put(UnlockEpisodeDialogFragment.class, (Provider) unlockEpisodeDialogInjector).put(UnlockEpisodeFailedDialogFragment.class, (Provider) unlockEpisodeFailedDialogInjector).put(ReportDialogFragment.class, (Provider) reportDialogInjector).put(ChooseComicFragment.class, (Provider) chooseComicInjectorProvider).build();
    }

    /**
     * Creates a new dispatching injector each time it is called; both the activity and the
     * choose-comic fragment receive one built from the same class map.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // The second map, keyed by class name strings, is empty, so dispatch relies only on the
      // class-keyed map; in Dagger's dispatching injector, inject throws IllegalArgumentException
      // for a class with no entry.
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingModule onboardingModule,
        final OnboardingActivity onboardingActivity) {
      // Anonymous provider that returns a new, stateless factory on each get(); being an inner
      // class, the factory reaches this subcomponent's fields and the outer providers.
      this.chooseComicInjectorProvider = new Provider<OnboardingFragmentBuilder.ChooseComicFragmentSubcomponent.Factory>() {
        @Override
        public OnboardingFragmentBuilder.ChooseComicFragmentSubcomponent.Factory get() {
          return new ChooseComicSubcomponentFactory();
        }
      };
      // Wraps the module's presenter factory in DoubleCheck, which locks on the first get() so
      // that concurrent callers still end up with one presenter for this activity's subcomponent.
      this.onboardingPresenterProvider = DoubleCheck.provider(OnboardingModule_ProvidePresenterFactory.create(onboardingModule, sessionProvider, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(OnboardingActivity activity) {
      // Delegates to the typed injector and discards the returned instance.
      injectOnboardingActivity(activity);
    }

    /**
     * Fills the activity's members in a fixed order: fragment injector, tracker, then presenter,
     * and returns the same instance it was given.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      // Gives the activity a dispatching injector so fragments it hosts, such as
      // ChooseComicFragment, can be injected through this subcomponent's class map.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      // The Session object serves as the activity's tracker; whether each call returns a new
      // Session depends on how sessionProvider is bound.
      BaseMvpActivity_MembersInjector.injectTracker(instance, sessionProvider.get());
      // Because the provider is memoized, injecting the same subcomponent twice hands over the
      // same presenter both times.
      BaseMvpActivity_MembersInjector.injectPresenter(instance, onboardingPresenterProvider.get());
      return instance;
    }

    /**
     * Factory for the fragment-level subcomponent; like the activity factory, it builds a new
     * graph with its own ChooseComicModule for each fragment instance.
     */
    private final class ChooseComicSubcomponentFactory implements OnboardingFragmentBuilder.ChooseComicFragmentSubcomponent.Factory {
      @Override
      public OnboardingFragmentBuilder.ChooseComicFragmentSubcomponent create(ChooseComicFragment chooseComicFragment) {
        // Throws NullPointerException for a null fragment before any providers are built.
        Preconditions.checkNotNull(chooseComicFragment);
        return new ChooseComicSubcomponentImpl(new ChooseComicModule(), chooseComicFragment);
      }
    }

    /**
     * Per-fragment graph that builds the choose-comic presenter from a chain of memoized
     * providers, reusing the outer component's Retrofit, Gson, Session, NetworkHelper, Analytics
     * and persister providers.
     */
    private final class ChooseComicSubcomponentImpl implements OnboardingFragmentBuilder.ChooseComicFragmentSubcomponent {
      /**
       * API built from Retrofit, memoized for the life of this fragment subcomponent.
       */
      private Provider<ChooseComicApi> chooseComicApiProvider;

      /**
       * Parser that turns buffered response bytes into a paged list of comics, built from Gson.
       */
      private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> storeProviderChooseComic;

      /**
       * Store that serves paged comic responses keyed by CacheKey, combining the API, the parser
       * and the shared persister.
       */
      private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, CacheKey>> chooseComicRepositoryProvider;

      /**
       * Presenter handed to the fragment; memoized, so one fragment subcomponent gives out one
       * presenter.
       */
      private Provider<ChooseComicContract.Presenter> chooseComicPresenterProvider;

      private ChooseComicSubcomponentImpl(ChooseComicModule chooseComicModule,
          ChooseComicFragment chooseComicFragmentParam) {
        // Setup runs in the constructor, so every provider is assigned before inject uses it.
        initialize(chooseComicModule, chooseComicFragmentParam);
      }

      /**
       * The assignments must stay in dependency order: each factory call receives the provider
       * fields as they stand at that moment, so the repository line must follow the API and parser
       * lines, and the presenter line must follow the repository line; reordering would pass null
       * providers.
       */
      private void initialize(final ChooseComicModule chooseComicModule,
          final ChooseComicFragment chooseComicFragmentParam) {
        // The API is created lazily from Retrofit on the first get() and reused afterwards.
        ChooseComicSubcomponentImpl.this.chooseComicApiProvider = DoubleCheck.provider(ChooseComicServiceFactory.provideChooseComicService(chooseComicModule, retrofitProvider));
        // The parser only needs Gson, so it can be built independently of the API.
        ChooseComicSubcomponentImpl.this.storeProviderChooseComic = DoubleCheck.provider(ComicStoreFactory.provideComicStore(chooseComicModule, gsonProvider));
        // The repository reads from the persister first and falls back to the API, decoding bytes
        // with the parser; all three providers are memoized, so the store is built once per
        // fragment subcomponent.
        ChooseComicSubcomponentImpl.this.chooseComicRepositoryProvider = DoubleCheck.provider(ComicCacheStoreFactory.provideComicCacheStore(chooseComicModule, chooseComicApiProvider, storeProviderChooseComic, storeProvider));
        // The presenter depends on the repository and on the same Session, NetworkHelper and
        // Analytics providers the onboarding presenter uses.
        ChooseComicSubcomponentImpl.this.chooseComicPresenterProvider = DoubleCheck.provider(ChooseComicPresenterFactory.provideChooseComicPresenter(chooseComicModule, chooseComicRepositoryProvider, sessionProvider, networkHelperProvider, analyticsProvider));
      }

      @Override
      public void inject(ChooseComicFragment chooseComicFragment) {
        // Delegates to the typed injector and discards the returned instance.
        injectChooseComicFragment(chooseComicFragment);
      }

      /**
       * Fills the fragment's members in the order fragment injector, tracker, presenter, mirroring
       * the activity injection above.
       */
      private ChooseComicFragment injectChooseComicFragment(ChooseComicFragment instance) {
        // Uses the enclosing activity subcomponent's class map, so fragments nested inside
        // ChooseComicFragment dispatch through the same 44 entries.
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        // The tracker is the Session from the outer component, the same source the hosting
        // activity uses.
        BaseMvpFragment_MembersInjector.injectTracker(instance, sessionProvider.get());
        // The first get() here triggers the lazy chain: presenter, then repository, then API,
        // parser and persister, each built once.
        BaseMvpFragment_MembersInjector.injectPresenter(instance, chooseComicPresenterProvider.get());
        return instance;
      }
    }
  }
}
