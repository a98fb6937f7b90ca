package com.zalbetec.comics.data.injection;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.module.BannerDialogBindingModule.BannerDialogSubcomponent;
import com.zalbetec.comics.data.module.BannerDialogBindingModule.BannerDialogSubcomponent.BannerDialogSubcomponentBuilder;
import com.zalbetec.comics.data.module.BaseModule;
import com.zalbetec.comics.data.module.ChallengeGenreTabActivityBindingModule.ChallengeGenreTabActivitySubcomponent.ChallengeGenreTabActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.ChangeLanguageActivityBindingModule.ChangeLanguageActivitySubcomponent.ChangeLanguageActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.ChangePasswordActivityBindingModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.ChapterListActivityBindingModule.ChapterListActivitySubcomponent.ChapterListActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.ComicDetailActivityBindingModule.ComicDetailActivitySubcomponent.ComicDetailActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.CommentActivityBindingModule.CommentActivitySubcomponent.CommentActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.DownloadActivityBindingModule.DownloadActivitySubcomponent.DownloadActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.DownloadServiceBindingModule.DownloadServiceSubcomponent.DownloadServiceSubcomponentFactory;
import com.zalbetec.comics.data.module.EarlyAccessActivityBindingModule.EarlyAccessActivitySubcomponent;
import com.zalbetec.comics.data.module.EarlyAccessActivityBindingModule.EarlyAccessActivitySubcomponent.EarlyAccessActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.EditAvatarActivityBindingModule.EditAvatarActivitySubcomponent;
import com.zalbetec.comics.data.module.EditAvatarActivityBindingModule.EditAvatarActivitySubcomponent.EditAvatarActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.EditPersonalInformationActivityBindingModule.EditPersonalInformationActivitySubcomponent;
import com.zalbetec.comics.data.module.EditPersonalInformationActivityBindingModule.EditPersonalInformationActivitySubcomponent.EditPersonalInformationActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.ExclusiveComicsActivityBindingModule.ExclusiveComicsActivitySubcomponent;
import com.zalbetec.comics.data.module.ExclusiveComicsActivityBindingModule.ExclusiveComicsActivitySubcomponent.ExclusiveComicsActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.FeedbackActivityBindingModule.FeedbackActivitySubcomponent;
import com.zalbetec.comics.data.module.FeedbackActivityBindingModule.FeedbackActivitySubcomponent.FeedbackActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.ForgotPasswordActivityBindingModule.ForgotPasswordActivitySubcomponent;
import com.zalbetec.comics.data.module.ForgotPasswordActivityBindingModule.ForgotPasswordActivitySubcomponent.ForgotPasswordActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.InviteFriendsActivityBindingModule.InviteFriendsActivitySubcomponent;
import com.zalbetec.comics.data.module.InviteFriendsActivityBindingModule.InviteFriendsActivitySubcomponent.InviteFriendsActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.LoginActivityBindingModule.LoginActivitySubcomponent;
import com.zalbetec.comics.data.module.LoginActivityBindingModule.LoginActivitySubcomponent.LoginActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.MainActivityBindingModule.MainActivitySubcomponent;
import com.zalbetec.comics.data.module.MainActivityBindingModule.MainActivitySubcomponent.MainActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.MyAccountActivityBindingModule.MyAccountActivitySubcomponent.MyAccountActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.NewReleaseActivityBindingModule.NewReleaseActivitySubcomponent.NewReleaseActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.NotificationActivityBindingModule.NotificationActivitySubcomponent.NotificationActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.OfflineChaptersActivityBindingModule.OfflineChaptersActivitySubcomponent.OfflineChaptersActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.OfflineComicsActivityBindingModule.OfflineComicsActivitySubcomponent.OfflineComicsActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.OfflineReadActivityBindingModule.OfflineReadActivitySubcomponent.OfflineReadActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.OnboardingActivityBindingModule.OnboardingActivitySubcomponent;
import com.zalbetec.comics.data.module.OnboardingActivityBindingModule.OnboardingActivitySubcomponent.OnboardingActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.PointHistoryActivityBindingModule.PointHistoryActivitySubcomponent;
import com.zalbetec.comics.data.module.PointHistoryActivityBindingModule.PointHistoryActivitySubcomponent.PointHistoryActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.PointsActivityBindingModule.PointsActivitySubcomponent;
import com.zalbetec.comics.data.module.PointsActivityBindingModule.PointsActivitySubcomponent.PointsActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.PremiumFromWebActivityBindingModule.PremiumFromWebActivitySubcomponent.PremiumFromWebActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.PremiumInformationActivityBindingModule.PremiumInformationActivitySubcomponent.PremiumInformationActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.PremiumSubscriptionActivityBindingModule.PremiumSubscriptionActivitySubcomponent.PremiumSubscriptionActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.ReadPageActivityBindingModule.ReadPageActivitySubcomponent.ReadPageActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.ReferralRegisterActivityBindingModule.ReferralRegisterActivitySubcomponent.ReferralRegisterActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.RegisterActivityBindingModule.RegisterActivitySubcomponent.RegisterActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.ReportDialogBindingModule.ReportDialogSubcomponent.ReportDialogSubcomponentFactory;
import com.zalbetec.comics.data.module.SeeAllChallengeActivityBindingModule.SeeAllChallengeActivitySubcomponent.SeeAllChallengeActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.SingleFragmentActivityBindingModule.SingleFragmentActivitySubcomponent.SingleFragmentActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.UnlockEpisodeDialogBindingModule.UnlockEpisodeDialogSubcomponent.UnlockEpisodeDialogSubcomponentFactory;
import com.zalbetec.comics.data.module.UnlockEpisodeExclusiveActivityBindingModule.UnlockEpisodeExclusiveActivitySubcomponent.UnlockEpisodeExclusiveActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.UnlockEpisodeFailedDialogBindingModule.UnlockEpisodeFailedDialogSubcomponent.UnlockEpisodeFailedDialogSubcomponentFactory;
import com.zalbetec.comics.data.module.ValidatePurchaseDialogBindingModule.ValidatePurchaseDialogSubcomponent.ValidatePurchaseDialogSubcomponentFactory;
import com.zalbetec.comics.data.module.VerificationDialogBindingModule.VerificationDialogSubcomponent.VerificationDialogSubcomponentFactory;
import com.zalbetec.comics.data.module.VerificationInputActivityBindingModule.VerificationInputActivitySubcomponent.VerificationInputActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.WebViewActivityBindingModule.WebViewActivitySubcomponent.WebViewActivitySubcomponentFactory;
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase;
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.data.repository.remote.ApiService;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogPresenterModule;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailActivity;
import com.zalbetec.comics.presentation.comments.CommentActivity;
import com.zalbetec.comics.presentation.download.DownloadActivity;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessActivity;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessModule;
import com.zalbetec.comics.presentation.editavatar.EditAvatarActivity;
import com.zalbetec.comics.presentation.editavatar.EditAvatarFactory;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationActivity;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationModule;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsActivity;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsModule;
import com.zalbetec.comics.presentation.feedback.FeedbackActivity;
import com.zalbetec.comics.presentation.feedback.FeedbackModule;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordActivity;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordModule;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsModule;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.login.LoginModule;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.main.PresenterModule;
import com.zalbetec.comics.presentation.myaccount.MyAccountActivity;
import com.zalbetec.comics.presentation.newrelease.NewReleaseActivity;
import com.zalbetec.comics.presentation.notification.NotificationActivity;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersActivity;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsActivity;
import com.zalbetec.comics.presentation.offlineread.OfflineReadActivity;
import com.zalbetec.comics.presentation.onboarding.OnboardingActivity;
import com.zalbetec.comics.presentation.onboarding.OnboardingPresenterFactory;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.points.PointsModule;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryActivity;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryModule;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebActivity;
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationActivity;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterActivity;
import com.zalbetec.comics.presentation.register.RegisterActivity;
import com.zalbetec.comics.presentation.report.ReportDialogFragment;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveActivity;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputActivity;
import com.zalbetec.comics.presentation.webview.WebViewActivity;
import com.zalbetec.comics.service.download.DownloadService;
import com.zalbetec.comics.util.AppUtils;
import com.zalbetec.comics.util.auth.SignInHelper;
import com.zalbetec.comics.util.network.CacheInterceptor;
import com.zalbetec.comics.util.http.ConnectivityInterceptor;
import com.zalbetec.comics.util.network.OfflineCacheInterceptor;
import com.zalbetec.comics.util.network.RequestInterceptor;
import com.zalbetec.comics.util.rx.SchedulerProvider;
import com.zalbetec.comics.util.store.CachedResponse;
import com.zalbetec.comics.util.store.ResponseConverter;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * This is the application-level component. It holds one provider per shared dependency or per
 * subcomponent factory, and it hands out Android injectors keyed by the class being injected. Each
 * nested builder class below creates one subcomponent for a single screen or dialog instance.
 */
public final class AppComponentImpl implements AppInjectorHolder {

  /**
   * Banner dialogs use a builder type instead of a factory type. Even so, they are registered in
   * the same class-keyed map, through the raw cast used there.
   */
  private final class BannerDialogBuilder implements BannerDialogSubcomponentBuilder {
    @Override
    public BannerDialogSubcomponent create(BannerDialogFragment banner) {
      // Dagger's checkNotNull throws NullPointerException for a null argument. A null fragment
      // therefore fails here, before any subcomponent or module is created.
      Preconditions.checkNotNull(banner);
      // A new presenter module is created on every call, so two banner dialogs never share module
      // state.
      return new BannerDialogSubcomponentImpl(new BannerDialogPresenterModule(), banner);
    }
  }

  /**
   * Same pattern as the banner builder: reject null first, then build with a fresh module. Here
   * the module argument is an OnboardingPresenterFactory.
   */
  private final class OnboardingBuilder implements OnboardingActivitySubcomponentFactory {
    @Override
    public OnboardingActivitySubcomponent create(OnboardingActivity instance) {
      // A null activity stops here with NullPointerException instead of reaching the subcomponent
      // constructor.
      Preconditions.checkNotNull(instance);
      return new OnboardingActivitySubcomponentImpl(new OnboardingPresenterFactory(), instance);
    }
  }

  /**
   * Despite the builder name, this implements the factory interface. Each call yields a separate
   * PointsSubcomponent with its own PointsModule.
   */
  private final class PointsSubcomponentBuilder implements PointsActivitySubcomponentFactory {
    @Override
    public PointsActivitySubcomponent create(PointsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PointsSubcomponent(new PointsModule(), instance);
    }
  }

  /**
   * One PointHistoryModule per activity instance, created after the null check.
   */
  private final class PointHistoryBuilder implements PointHistoryActivitySubcomponentFactory {
    @Override
    public PointHistoryActivitySubcomponent create(PointHistoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PointHistorySubcomponentImpl(new PointHistoryModule(), instance);
    }
  }

  /**
   * The module argument for the avatar subcomponent is an EditAvatarFactory, constructed anew for
   * each activity.
   */
  private final class EditAvatarBuilder implements EditAvatarActivitySubcomponentFactory {
    @Override
    public EditAvatarActivitySubcomponent create(EditAvatarActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditAvatarSubcomponentImpl(new EditAvatarFactory(), instance);
    }
  }

  /**
   * Each exclusive-comics activity gets its own ExclusiveComicsModule, so state held by the module
   * does not outlive that subcomponent.
   */
  private final class ExclusiveComicsBuilder implements ExclusiveComicsActivitySubcomponentFactory {
    @Override
    public ExclusiveComicsActivitySubcomponent create(ExclusiveComicsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ExclusiveComicsSubcomponentImpl(new ExclusiveComicsModule(), instance);
    }
  }

  /**
   * A fresh EarlyAccessModule is built per call. Repeated injection of new activity instances
   * never reuses an earlier module.
   */
  private final class EarlyAccessBuilder implements EarlyAccessActivitySubcomponentFactory {
    @Override
    public EarlyAccessActivitySubcomponent create(EarlyAccessActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EarlyAccessSubcomponentImpl(new EarlyAccessModule(), instance);
    }
  }

  /**
   * Returns an EditPersonalInformationSubcomponent built with a new module for this one activity
   * instance.
   */
  private final class EditPersonalInformationBuilder implements EditPersonalInformationActivitySubcomponentFactory {
    @Override
    public EditPersonalInformationActivitySubcomponent create(EditPersonalInformationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditPersonalInformationSubcomponent(new EditPersonalInformationModule(), instance);
    }
  }

  /**
   * The forgot-password subcomponent receives a new ForgotPasswordModule on every create call.
   */
  private final class ForgotPasswordBuilder implements ForgotPasswordActivitySubcomponentFactory {
    @Override
    public ForgotPasswordActivitySubcomponent create(ForgotPasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ForgotPasswordComponentImpl(new ForgotPasswordModule(), instance);
    }
  }

  /**
   * The invite-friends subcomponent receives a new InviteFriendsModule on every create call.
   */
  private final class InviteFriendsBuilder implements InviteFriendsActivitySubcomponentFactory {
    @Override
    public InviteFriendsActivitySubcomponent create(InviteFriendsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InviteFriendsComponentImpl(new InviteFriendsModule(), instance);
    }
  }

  /**
   * A null feedback activity is rejected before the module is constructed, so no module is created
   * for a failed call.
   */
  private final class FeedbackBuilder implements FeedbackActivitySubcomponentFactory {
    @Override
    public FeedbackActivitySubcomponent create(FeedbackActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FeedbackSubcomponentImpl(new FeedbackModule(), instance);
    }
  }

  /**
   * Each login activity is paired with its own LoginModule instance.
   */
  private final class LoginBuilder implements LoginActivitySubcomponentFactory {
    @Override
    public LoginActivitySubcomponent create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginSubcomponentImpl(new LoginModule(), instance);
    }
  }

  /**
   * The main activity's subcomponent gets a PresenterModule, and a new one is created for each
   * activity instance.
   */
  private final class MainActivitySubcomponentBuilder implements MainActivitySubcomponentFactory {
    @Override
    public MainActivitySubcomponent create(MainActivity instance) {
      // Checked before the module is created, so a null activity fails without allocating
      // anything.
      Preconditions.checkNotNull(instance);
      return new MainSubcomponentImpl(new PresenterModule(), instance);
    }
  }

  /**
   * Each subcomponent factory provider below is registered under its injected class in
   * activityInjectorMap. A provider added here without a matching put is not reachable through
   * that map.
   */
  private Provider<ExclusiveComicsActivitySubcomponentFactory> exclusiveComicsActivityInjector;
  private Provider<PremiumSubscriptionActivitySubcomponentFactory> premiumSubscriptionActivityInjector;
  private Provider<PremiumInformationActivitySubcomponentFactory> premiumInformationActivityInjector;
  private Provider<EditAvatarActivitySubcomponentFactory> editAvatarActivityInjector;
  private Provider<ChangePasswordActivitySubcomponentFactory> changePasswordActivityInjector;
  private Provider<PremiumFromWebActivitySubcomponentFactory> premiumFromWebActivityInjector;
  private Provider<UnlockEpisodeExclusiveActivitySubcomponentFactory> unlockEpisodeExclusiveActivityInjector;
  private Provider<PointHistoryActivitySubcomponentFactory> pointHistoryActivityInjector;
  private Provider<PointsActivitySubcomponentFactory> pointsActivityInjector;
  private Provider<OnboardingActivitySubcomponentFactory> onboardingActivityInjector;
  private Provider<ReferralRegisterActivitySubcomponentFactory> referralRegisterActivityInjector;
  private Provider<WebViewActivitySubcomponentFactory> webViewActivityInjector;
  private Provider<VerificationDialogSubcomponentFactory> verificationDialogInjector;
  private Provider<BannerDialogSubcomponentBuilder> bannerDialogInjector;
  /**
   * Named as a builder provider, but it holds a factory and is registered in the map the same way
   * as the injector fields.
   */
  private Provider<ValidatePurchaseDialogSubcomponentFactory> validatePurchaseBuilderProvider;
  private Provider<UnlockEpisodeDialogSubcomponentFactory> unlockEpisodeDialogInjector;
  private Provider<UnlockEpisodeFailedDialogSubcomponentFactory> unlockEpisodeFailedDialogInjector;
  /**
   * Same naming as the validate-purchase provider; it is registered in the map like the others.
   */
  private Provider<ReportDialogSubcomponentFactory> reportBuilderProvider;
  private Provider<ZalbetecApp> appProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider2;
  private Provider<BaseModule.CollectionAdapter> collectionAdapterProvider;
  private Provider<com.google.gson.Gson> gsonProvider;
  private Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;
  private Provider<GoogleSignInOptions> googleSignInOptionsProvider;
  private Provider<com.google.android.gms.auth.api.signin.GoogleSignInClient> googleSignInClientProvider;
  private Provider<io.reactivex.Scheduler> rxSchedulerProvider3;
  private Provider<SchedulerProvider> schedulerProviderProvider;
  private Provider<String> stringProvider5;
  private Provider<okhttp3.OkHttpClient> okHttpClientProvider2;
  private Provider<AppUtils> appUtilsProvider;
  private Provider<String> stringProvider6;
  private Provider<androidx.room.migration.Migration> migrationProvider;
  private Provider<androidx.room.migration.Migration> migrationProvider2;
  private Provider<androidx.room.migration.Migration> migrationProvider3;
  private Provider<androidx.room.migration.Migration> migrationProvider4;
  private Provider<androidx.room.migration.Migration> migrationProvider5;
  private Provider<androidx.room.migration.Migration> migrationProvider6;
  private Provider<androidx.room.migration.Migration> migrationProvider7;
  private Provider<androidx.room.migration.Migration> migrationProvider8;
  private Provider<ZalbetecPersistenceDatabase> persistenceDatabaseProvider;
  private Provider<String> stringProvider7;
  private Provider<ZalbetecPersistenceDatabase> persistenceDatabaseProvider2;
  private Provider<ZalbetecPersistenceDatabase> persistenceDatabaseProvider3;
  private Provider<File> fileProvider2;
  private Provider<String> stringProvider8;
  private Provider<String> stringProvider9;
  private Provider<androidx.room.migration.Migration> migrationProvider9;
  private Provider<androidx.room.migration.Migration> migrationProvider10;
  private Provider<androidx.room.migration.Migration> migrationProvider11;
  private Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider;
  private Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider2;
  private Provider<SignInHelper> signInHelperProvider;
  private Provider<String> stringProvider;
  private Provider<ZalbetecBiDatabase> biDatabaseProvider;
  private Provider<okhttp3.Cache> cacheProvider;
  private Provider<CacheInterceptor> cacheInterceptorProvider;
  private Provider<OfflineCacheInterceptor> offlineCacheInterceptorProvider;
  private Provider<ConnectivityManager> connectivityManagerProvider;
  private Provider<ConnectivityInterceptor> connectivityInterceptorProvider;
  private Provider<okhttp3.logging.HttpLoggingInterceptor> httpInterceptorProvider;
  private Provider<RequestInterceptor> requestInterceptorProvider;
  private Provider<Integer> integerProvider;
  private Provider<okhttp3.OkHttpClient> okHttpClientProvider;
  private Provider<String> stringProvider2;
  private Provider<String> stringProvider3;
  private Provider<ResponseConverter> responseConverterProvider;
  private Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider;
  private Provider<retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> callAdapterFactoryProvider;
  private Provider<retrofit2.Retrofit> retrofitProvider;
  private Provider<ApiService> apiServiceProvider;
  private Provider<androidx.work.WorkerFactory> workManagerProvider;
  private Provider<File> fileProvider;
  private Provider<com.nytimes.android.external.fs3.PathResolver<CachedResponse>> responseCacheProvider;
  private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, CachedResponse>> responseParserProvider;
  private Provider<String> stringProvider4;
  private Provider<io.reactivex.Scheduler> rxSchedulerProvider;
  private Provider<io.reactivex.Scheduler> rxSchedulerProvider2;
  private Provider<MainActivitySubcomponentFactory> mainActivityInjector;
  private Provider<com.google.android.gms.ads.InterstitialAd> adsProvider;
  private Provider<NotificationManager> notificationManagerProvider;
  private Provider<LoginActivitySubcomponentFactory> loginActivityInjector;
  private Provider<FeedbackActivitySubcomponentFactory> feedbackActivityInjector;
  private Provider<ChangeLanguageActivitySubcomponentFactory> changeLanguageActivityInjector;
  private Provider<ChapterListActivitySubcomponentFactory> chapterListActivityInjector;
  private Provider<ComicDetailActivitySubcomponentFactory> comicDetailActivityInjector;
  private Provider<ReadPageActivitySubcomponentFactory> readPageActivityInjector;
  private Provider<NewReleaseActivitySubcomponentFactory> newReleaseActivityInjector;
  private Provider<RegisterActivitySubcomponentFactory> registerActivityInjector;
  private Provider<SingleFragmentActivitySubcomponentFactory> singleFragmentActivityInjector;
  private Provider<ChallengeGenreTabActivitySubcomponentFactory> challengeGenreTabActivityInjector;
  private Provider<CommentActivitySubcomponentFactory> commentActivityInjector;
  private Provider<InviteFriendsActivitySubcomponentFactory> inviteFriendsActivityInjector;
  private Provider<ForgotPasswordActivitySubcomponentFactory> forgotPasswordActivityInjector;
  private Provider<SeeAllChallengeActivitySubcomponentFactory> seeAllChallengeActivityInjector;
  private Provider<VerificationInputActivitySubcomponentFactory> verificationInputActivityInjector;
  private Provider<DownloadActivitySubcomponentFactory> downloadActivityInjector;
  private Provider<OfflineComicsActivitySubcomponentFactory> offlineComicsActivityInjector;
  private Provider<OfflineChaptersActivitySubcomponentFactory> offlineChaptersActivityInjector;
  private Provider<OfflineReadActivitySubcomponentFactory> offlineReadActivityInjector;
  private Provider<NotificationActivitySubcomponentFactory> notificationActivityInjector;
  private Provider<DownloadServiceSubcomponentFactory> downloadServiceInjector;
  private Provider<MyAccountActivitySubcomponentFactory> myAccountActivityInjector;
  private Provider<EditPersonalInformationActivitySubcomponentFactory> editPersonalInformationActivityInjector;
  private Provider<EarlyAccessActivitySubcomponentFactory> earlyAccessActivityInjector;
  /**
   * Assigned before either initialize pass runs and never reassigned afterwards.
   */
  private final ZalbetecApp application;

  /**
   * The constructor is private, so builder() is the only way to get an instance. The application
   * is stored first, then the two initialize passes run in this order. The provider fields are not
   * final and are read later by activityInjectorMap. So no injector should be built from this
   * component before the constructor has returned.
   */
  private AppComponentImpl(ZalbetecApp applicationParam) {
    this.application = applicationParam;
    initialize(applicationParam);
    initialize2(applicationParam);
  }

  /**
   * This is the entry point for creating the component. Because the constructor is private, the
   * returned builder is the only path to a new instance.
   */
  public static AppInjectorHolder.AppInjectorHolderBase builder() {
    return new AppComponentBuilder();
  }

  // Maps each injectable Android class to the provider of its subcomponent factory.
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
    // The size hint of 43 matches the number of put calls below, so the map is sized for exactly
    // its contents. Keep it in step whenever an entry is added or removed. Every key is a Class
    // object, so each type can appear once. The keys are not only activities: they also include
    // the download service and six dialog fragments. The raw Provider casts are needed because a
    // provider of one specific subcomponent factory type cannot be assigned to a provider of the
    // general injector factory type under Java generics. That is also why unchecked and rawtypes
    // warnings are suppressed above. Each value is read from its field at the moment this method
    // runs, so a field that is still null would be stored as null.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(43)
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
        .put(VerificationDialogFragment.class, (Provider) verificationDialogInjector)
        .put(BannerDialogFragment.class, (Provider) bannerDialogInjector)
        .put(ValidatePurchaseDialogFragment.class, (Provider) validatePurchaseBuilderProvider)
        .put(UnlockEpisodeDialogFragment.class, (Provider) unlockEpisodeDialogInjector)
        .put(UnlockEpisodeFailedDialogFragment.class, (Provider) unlockEpisodeFailedDialogInjector)
        .put(ReportDialogFragment.class, (Provider) reportBuilderProvider).build();
  }

  /**
   * activityInjectorMap is invoked on every call, so each call builds a new map from the current
   * field values. Nothing here caches the map or the injector.
   */
  private DispatchingAndroidInjector<Object> androidInjector() {
    // Only the class-keyed map carries entries; the second argument is always an empty map.
    return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
  }
}
