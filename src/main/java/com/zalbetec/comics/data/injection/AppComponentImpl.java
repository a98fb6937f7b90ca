package com.zalbetec.comics.data.injection;

import android.app.Application;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.Store;
import com.zalbetec.comics.AppInjector;
import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.model.Banner;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.model.Comment;
import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.data.model.Genre;
import com.zalbetec.comics.data.model.PointHistory;
import com.zalbetec.comics.data.model.Premium;
import com.zalbetec.comics.data.model.ReadHistory;
import com.zalbetec.comics.data.model.SectionGroup;
import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.data.module.ActivityModule;
import com.zalbetec.comics.data.module.ApiBaseUrlFactory;
import com.zalbetec.comics.data.module.ApiHostFactory;
import com.zalbetec.comics.data.module.ApiServiceFactory;
import com.zalbetec.comics.data.module.AppPreferencesFactory;
import com.zalbetec.comics.data.module.ApplicationStringFactory;
import com.zalbetec.comics.data.module.BannerDialogModule;
import com.zalbetec.comics.data.module.BannerDialogModule.BannerDialogSubcomponent;
import com.zalbetec.comics.data.module.BaseModule;
import com.zalbetec.comics.data.module.BiDatabaseFactory;
import com.zalbetec.comics.data.module.CacheDirFactory;
import com.zalbetec.comics.data.module.CacheProvider;
import com.zalbetec.comics.data.module.ChallengeGenreTabModule;
import com.zalbetec.comics.data.module.ChangeLanguageModule;
import com.zalbetec.comics.data.module.ChapterListActivityModule;
import com.zalbetec.comics.data.module.CollectionAdapterFactory;
import com.zalbetec.comics.data.module.ComicDetailActivityModule;
import com.zalbetec.comics.data.module.ComicStoreProvider;
import com.zalbetec.comics.data.module.CommentActivityModule;
import com.zalbetec.comics.data.module.ConnectivityCheckerFactory;
import com.zalbetec.comics.data.module.ConnectivityManagerFactory;
import com.zalbetec.comics.data.module.ConstantStringFactory;
import com.zalbetec.comics.data.module.DataStoreFactory;
import com.zalbetec.comics.data.module.DatabaseNameFactory;
import com.zalbetec.comics.data.module.DatabaseNameFactory1;
import com.zalbetec.comics.data.module.DatabaseNameFactory2;
import com.zalbetec.comics.data.module.DownloadActivityModule;
import com.zalbetec.comics.data.module.DownloadDatabaseFactory;
import com.zalbetec.comics.data.module.DownloadDatabaseFallbackFactory;
import com.zalbetec.comics.data.module.DownloadDatabaseModule;
import com.zalbetec.comics.data.module.DownloadDatabaseProvider;
import com.zalbetec.comics.data.module.DownloadServiceModule;
import com.zalbetec.comics.data.module.EarlyAccessActivityModule;
import com.zalbetec.comics.data.module.EditAvatarActivityModule;
import com.zalbetec.comics.data.module.EditAvatarActivityModule.EditAvatarActivitySubcomponentBuilder;
import com.zalbetec.comics.data.module.EditAvatarActivityModule.EditAvatarActivitySubcomponentBuilder.EditAvatarActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.EditPersonalInformationActivityModule;
import com.zalbetec.comics.data.module.EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder;
import com.zalbetec.comics.data.module.EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder.EditPersonalInformationActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.ExclusiveComicsActivityModule;
import com.zalbetec.comics.data.module.FeedbackActivityModule;
import com.zalbetec.comics.data.module.FeedbackActivityModule.FeedbackActivitySubcomponentBuilder;
import com.zalbetec.comics.data.module.FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.FilesDirFactory;
import com.zalbetec.comics.data.module.ForgotPasswordActivityModule;
import com.zalbetec.comics.data.module.GoogleSignInClientFactory;
import com.zalbetec.comics.data.module.GoogleSignInOptionsFactory;
import com.zalbetec.comics.data.module.GsonConverterFactoryFactory;
import com.zalbetec.comics.data.module.GsonFactory;
import com.zalbetec.comics.data.module.HttpCacheFactory;
import com.zalbetec.comics.data.module.ImageCacheFactory;
import com.zalbetec.comics.data.module.ImageLoaderFactory;
import com.zalbetec.comics.data.module.InterstitialAdProvider;
import com.zalbetec.comics.data.module.InviteFriendsActivityModule;
import com.zalbetec.comics.data.module.InviteFriendsActivityModule.InviteFriendsActivitySubcomponentBuilder;
import com.zalbetec.comics.data.module.InviteFriendsActivityModule.InviteFriendsActivitySubcomponentBuilder.InviteFriendsActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.LoginActivityModule;
import com.zalbetec.comics.data.module.LoginActivityModule.LoginActivitySubcomponentBuilder;
import com.zalbetec.comics.data.module.LoginActivityModule.LoginActivitySubcomponentBuilder.LoginActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.MainActivityModule;
import com.zalbetec.comics.data.module.MainActivityModule.MainActivitySubcomponentBuilder;
import com.zalbetec.comics.data.module.MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.MigrationOneFactory;
import com.zalbetec.comics.data.module.MigrationThreeFactory;
import com.zalbetec.comics.data.module.MigrationTwoFactory;
import com.zalbetec.comics.data.module.MyAccountActivityModule;
import com.zalbetec.comics.data.module.NetworkStateFactory;
import com.zalbetec.comics.data.module.NewReleaseActivityModule;
import com.zalbetec.comics.data.module.NotificationActivityModule;
import com.zalbetec.comics.data.module.NotificationManagerFactory;
import com.zalbetec.comics.data.module.OfflineChaptersActivityModule;
import com.zalbetec.comics.data.module.OfflineComicsActivityModule;
import com.zalbetec.comics.data.module.OfflineReadActivityModule;
import com.zalbetec.comics.data.module.OkHttpCacheFactory;
import com.zalbetec.comics.data.module.OkHttpClientFactory;
import com.zalbetec.comics.data.module.OnboardingActivityModule;
import com.zalbetec.comics.data.module.OnboardingActivityModule.OnboardingActivitySubcomponentBuilder;
import com.zalbetec.comics.data.module.OnboardingActivityModule.OnboardingActivitySubcomponentBuilder.OnboardingActivitySubcomponentFactory;
import com.zalbetec.comics.data.module.PersistenceDatabaseFactory;
import com.zalbetec.comics.data.module.PersistentComicStoreProvider;
import com.zalbetec.comics.data.module.PointHistoryActivityModule;
import com.zalbetec.comics.data.module.PointsActivityModule;
import com.zalbetec.comics.data.module.PreferencesNameFactory;
import com.zalbetec.comics.data.module.PremiumFromWebModule;
import com.zalbetec.comics.data.module.PremiumInformationModule;
import com.zalbetec.comics.data.module.PremiumSubscriptionModule;
import com.zalbetec.comics.data.module.ReadPageModule;
import com.zalbetec.comics.data.module.ReferralRegisterModule;
import com.zalbetec.comics.data.module.RegisterModule;
import com.zalbetec.comics.data.module.RemoteConfigFactory;
import com.zalbetec.comics.data.module.ReportModule;
import com.zalbetec.comics.data.module.RepositoryProvider;
import com.zalbetec.comics.data.module.RetrofitProvider;
import com.zalbetec.comics.data.module.RoomMigrationFactory1;
import com.zalbetec.comics.data.module.RoomMigrationFactory2;
import com.zalbetec.comics.data.module.RoomMigrationFactory3;
import com.zalbetec.comics.data.module.RoomMigrationFactory4;
import com.zalbetec.comics.data.module.RoomMigrationFactory5;
import com.zalbetec.comics.data.module.RoomMigrationFactory6;
import com.zalbetec.comics.data.module.RoomMigrationFactory7;
import com.zalbetec.comics.data.module.RoomMigrationFactory8;
import com.zalbetec.comics.data.module.RxJavaCallAdapterFactoryProvider;
import com.zalbetec.comics.data.module.SecurePreferencesFactory;
import com.zalbetec.comics.data.module.SeeAllChallengeModule;
import com.zalbetec.comics.data.module.SharedPreferencesFactory;
import com.zalbetec.comics.data.module.SingleFragmentModule;
import com.zalbetec.comics.data.module.StringProvider;
import com.zalbetec.comics.data.module.UnlockEpisodeDialogModule;
import com.zalbetec.comics.data.module.UnlockEpisodeExclusiveModule;
import com.zalbetec.comics.data.module.UnlockEpisodeFailedDialogModule;
import com.zalbetec.comics.data.module.ValidatePurchaseModule;
import com.zalbetec.comics.data.module.VerificationDialogModule;
import com.zalbetec.comics.data.module.VerificationInputModule;
import com.zalbetec.comics.data.module.VersionCodeProvider;
import com.zalbetec.comics.data.module.WebViewModule;
import com.zalbetec.comics.data.module.WorkManagerProvider;
import com.zalbetec.comics.data.module.ZalbetecDatabaseFactory;
import com.zalbetec.comics.data.module.ZalbetecDatabaseWithCallbackFactory;
import com.zalbetec.comics.data.repository.ChapterDownloadRepository;
import com.zalbetec.comics.data.repository.ChapterRepository;
import com.zalbetec.comics.data.repository.ComicRepository;
import com.zalbetec.comics.data.repository.GenreRepository;
import com.zalbetec.comics.data.repository.api.ChapterApi;
import com.zalbetec.comics.data.repository.api.ChapterListApi;
import com.zalbetec.comics.data.repository.api.ComicApi;
import com.zalbetec.comics.data.repository.api.GenreApi;
import com.zalbetec.comics.data.repository.api.PointsApi;
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase;
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.presentation.bannerdialog.BannerApi;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogContract;
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;
import com.zalbetec.comics.presentation.bannerdialog.BannerModule;
import com.zalbetec.comics.presentation.bannerdialog.BannerModule_ProvideBannerApiFactory;
import com.zalbetec.comics.presentation.bannerdialog.BannerModule_ProvideBannerPresenterFactory;
import com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseInjectFragment_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpDialogFragment_MembersInjector;
import com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeApi;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeByGenreContract;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeByGenreFragment;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeModule;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabContract;
import com.zalbetec.comics.presentation.challenge.genretab.GenreTabModule;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllApiFactory;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeActivity;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeContract;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllPresenterFactory;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllRepositoryFactory;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllStoreFactory;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageApi;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageApiFactory;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageContract;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguagePresenterFactory;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordApi;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordApiFactory;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordContract;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordModule;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordPresenterFactory;
import com.zalbetec.comics.presentation.chapterlist.ChapterApiFactory;
import com.zalbetec.comics.presentation.chapterlist.ChapterDataRepositoryFactory;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivityInjector;
import com.zalbetec.comics.presentation.chapterlist.ChapterListContract;
import com.zalbetec.comics.presentation.chapterlist.ChapterListModule;
import com.zalbetec.comics.presentation.chapterlist.ChapterListPresenterFactory;
import com.zalbetec.comics.presentation.chapterlist.ChapterRemoteServiceFactory;
import com.zalbetec.comics.presentation.chapterlist.ChapterRepositoryFactory;
import com.zalbetec.comics.presentation.choosecomic.ChooseComicContract;
import com.zalbetec.comics.presentation.choosecomic.ChooseComicFragment;
import com.zalbetec.comics.presentation.choosecomic.ChooseComicModule;
import com.zalbetec.comics.presentation.choosecomic.ChooseComicPresenterFactory;
import com.zalbetec.comics.presentation.choosecomic.ChooseComicRestInterface;
import com.zalbetec.comics.presentation.choosecomic.ChooseComicServiceFactory;
import com.zalbetec.comics.presentation.choosecomic.ComicCacheStoreFactory;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailActivity;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailCacheFactory;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailContract;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailPresenterFactory;
import com.zalbetec.comics.presentation.comicslist.ComicsListContract;
import com.zalbetec.comics.presentation.comicslist.ComicsListFragment;
import com.zalbetec.comics.presentation.comicslist.ComicsListModule;
import com.zalbetec.comics.presentation.comicslist.ComicsListPresenterFactory;
import com.zalbetec.comics.presentation.comicslist.ComicsListRepositoryFactory;
import com.zalbetec.comics.presentation.comicslist.ComicsListRestInterface;
import com.zalbetec.comics.presentation.comicslist.ComicsListServiceFactory;
import com.zalbetec.comics.presentation.comicslist.ComicsListStoreFactory;
import com.zalbetec.comics.presentation.comments.CommentActivity;
import com.zalbetec.comics.presentation.comments.CommentContract;
import com.zalbetec.comics.presentation.comments.CommentModule;
import com.zalbetec.comics.presentation.comments.CommentRestInterface;
import com.zalbetec.comics.presentation.comments.CommentsPresenterFactory;
import com.zalbetec.comics.presentation.comments.CommentsRepositoryFactory;
import com.zalbetec.comics.presentation.comments.CommentsRepositoryProviderFactory;
import com.zalbetec.comics.presentation.comments.CommentsServiceFactory;
import com.zalbetec.comics.presentation.comments.CommentsStoreFactory;
import com.zalbetec.comics.presentation.download.DownloadActivity;
import com.zalbetec.comics.presentation.download.DownloadActivityInjector;
import com.zalbetec.comics.presentation.download.DownloadContract;
import com.zalbetec.comics.presentation.download.DownloadPresenterFactory;
import com.zalbetec.comics.presentation.download.DownloadRepositoryFactory;
import com.zalbetec.comics.presentation.download.DownloadRepositoryFactory2;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessActivity;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessApi;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessCacheFactory;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessContract;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessInteractorFactory;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessModule;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessServiceFactory;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessStoreFactory;
import com.zalbetec.comics.presentation.editavatar.EditAvatarActivity;
import com.zalbetec.comics.presentation.editavatar.EditAvatarApi;
import com.zalbetec.comics.presentation.editavatar.EditAvatarContract;
import com.zalbetec.comics.presentation.editavatar.EditAvatarFactory;
import com.zalbetec.comics.presentation.editavatar.EditAvatarPresenterFactory;
import com.zalbetec.comics.presentation.editavatar.EditAvatarServiceFactory;
import com.zalbetec.comics.presentation.editpersonalinformation.Contract;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInfoPresenterFactory;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInfoServiceFactory;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationActivity;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationApi;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationModule;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsActivity;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsContract;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsModule;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsPresenterFactory;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsRepositoryFactory;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsRestInterface;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsServiceFactory;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsStoreFactory;
import com.zalbetec.comics.presentation.feedback.FeedbackActivity;
import com.zalbetec.comics.presentation.feedback.FeedbackModule;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordActivity;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordApiFactory;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordContract;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordModule;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordPresenterFactory;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordRestInterface;
import com.zalbetec.comics.presentation.freekeys.FreeKeysApi;
import com.zalbetec.comics.presentation.freekeys.FreeKeysApiFactory;
import com.zalbetec.comics.presentation.freekeys.FreeKeysContract;
import com.zalbetec.comics.presentation.freekeys.FreeKeysFragment;
import com.zalbetec.comics.presentation.freekeys.FreeKeysModule;
import com.zalbetec.comics.presentation.freekeys.FreeKeysSubcomponentFactory;
import com.zalbetec.comics.presentation.genre.GenreComicsListModule;
import com.zalbetec.comics.presentation.genre.GenreContract;
import com.zalbetec.comics.presentation.genre.GenreFragment;
import com.zalbetec.comics.presentation.genre.GenreModule;
import com.zalbetec.comics.presentation.genre.GenrePresenterFactory;
import com.zalbetec.comics.presentation.genre.GenreRepositoryFactory;
import com.zalbetec.comics.presentation.genre.GenreServiceFactory;
import com.zalbetec.comics.presentation.genre.GenreTrendingModule;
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
import com.zalbetec.comics.presentation.home.HomeFragment;
import com.zalbetec.comics.presentation.home.HomeModule;
import com.zalbetec.comics.presentation.home.HomePresenterFactory;
import com.zalbetec.comics.presentation.home.LatestStoreFactory;
import com.zalbetec.comics.presentation.home.RankingStoreFactory;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsApi;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsContract;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsModule;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsModule_ProvideServiceFactory;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsModule_ProvideSubcomponentFactory;
import com.zalbetec.comics.presentation.keystore.KeyStoreContract;
import com.zalbetec.comics.presentation.keystore.KeyStoreFragment;
import com.zalbetec.comics.presentation.keystore.KeyStoreModule;
import com.zalbetec.comics.presentation.keystore.KeyStoreModule_ProvideKeyStoreFactory;
import com.zalbetec.comics.presentation.keystore.KeyStoreModule_ProvideServiceFactory;
import com.zalbetec.comics.presentation.keystore.KeyStoreModule_ProvideSubcomponentFactory;
import com.zalbetec.comics.presentation.keystore.KeyStoreRestInterface;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.login.LoginModule;
import com.zalbetec.comics.presentation.main.GenreModule.GenreSubcomponent;
import com.zalbetec.comics.presentation.main.HomeModule.HomeSubcomponent;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.main.MainContract;
import com.zalbetec.comics.presentation.main.MainRestInterface;
import com.zalbetec.comics.presentation.main.MoreModule;
import com.zalbetec.comics.presentation.main.MoreModule.MoreSubcomponent;
import com.zalbetec.comics.presentation.main.PresenterModule;
import com.zalbetec.comics.presentation.main.SearchModule.SearchSubcomponent;
import com.zalbetec.comics.presentation.main.SectionsTabModule.SectionsTabSubcomponent;
import com.zalbetec.comics.presentation.main.SubscriptionModule;
import com.zalbetec.comics.presentation.main.SubscriptionModule.SubscriptionSubcomponent;
import com.zalbetec.comics.presentation.more.MoreContract;
import com.zalbetec.comics.presentation.more.MoreFragment;
import com.zalbetec.comics.presentation.more.MoreFragmentMembersInjector;
import com.zalbetec.comics.presentation.more.MoreModule_ProvideFactory;
import com.zalbetec.comics.presentation.more.MorePresenterFactory;
import com.zalbetec.comics.presentation.myaccount.MyAccountActivity;
import com.zalbetec.comics.presentation.myaccount.MyAccountApiFactory;
import com.zalbetec.comics.presentation.myaccount.MyAccountCachedStoreFactory;
import com.zalbetec.comics.presentation.myaccount.MyAccountContract;
import com.zalbetec.comics.presentation.myaccount.MyAccountModule;
import com.zalbetec.comics.presentation.myaccount.MyAccountPresenterFactory;
import com.zalbetec.comics.presentation.myaccount.MyAccountRemoteSourceFactory;
import com.zalbetec.comics.presentation.myaccount.MyAccountRepositoryFactory;
import com.zalbetec.comics.presentation.myaccount.MyAccountRestInterface;
import com.zalbetec.comics.presentation.myaccount.MyAccountStoreFactory;
import com.zalbetec.comics.presentation.newrelease.NewReleaseActivity;
import com.zalbetec.comics.presentation.newrelease.NewReleaseContract;
import com.zalbetec.comics.presentation.newrelease.NewReleaseModule;
import com.zalbetec.comics.presentation.newrelease.NewReleaseModule_ProvideApiFactory;
import com.zalbetec.comics.presentation.newrelease.NewReleaseModule_ProvideFetcherFactory;
import com.zalbetec.comics.presentation.newrelease.NewReleaseModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.newrelease.NewReleaseModule_ProvideStoreFactory;
import com.zalbetec.comics.presentation.newrelease.NewReleaseRestInterface;
import com.zalbetec.comics.presentation.notification.NotificationActivity;
import com.zalbetec.comics.presentation.notification.NotificationApi;
import com.zalbetec.comics.presentation.notification.NotificationContract;
import com.zalbetec.comics.presentation.notification.NotificationModule;
import com.zalbetec.comics.presentation.notification.NotificationModule_ProvideApiFactory;
import com.zalbetec.comics.presentation.notification.NotificationModule_ProvideFetcherFactory;
import com.zalbetec.comics.presentation.notification.NotificationModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.notification.NotificationModule_ProvideStoreFactory;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersActivity;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersContract;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersInjector;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersPresenterFactory;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersPresenterFactory2;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsActivity;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsContract;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsPresenterFactory;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsPresenterFactory2;
import com.zalbetec.comics.presentation.offlineread.OfflineReadActivity;
import com.zalbetec.comics.presentation.offlineread.OfflineReadActivityMembersInjector;
import com.zalbetec.comics.presentation.offlineread.OfflineReadContract;
import com.zalbetec.comics.presentation.offlineread.OfflineReadPresenterFactory;
import com.zalbetec.comics.presentation.offlineread.OfflineReadPresenterFactory2;
import com.zalbetec.comics.presentation.onboarding.OnboardingActivity;
import com.zalbetec.comics.presentation.onboarding.OnboardingContract;
import com.zalbetec.comics.presentation.onboarding.OnboardingModule;
import com.zalbetec.comics.presentation.onboarding.OnboardingModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.onboarding.OnboardingPresenterFactory;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.points.PointsContract;
import com.zalbetec.comics.presentation.points.PointsModule;
import com.zalbetec.comics.presentation.points.PointsModule_ProvidePointsApiFactory;
import com.zalbetec.comics.presentation.points.PointsModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryActivity;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryContract;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryModule;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryModule_ProvideParserFactory;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryModule_ProvidePointsApiFactory;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryModule_ProvideStoreFactory;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebActivity;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebContract;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebModule_ProvidePremiumApiFactory;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebModule_ProvidePremiumParserFactory;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebModule_ProvidePremiumPresenterFactory;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebModule_ProvidePremiumStoreFactory;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebRestInterface;
import com.zalbetec.comics.presentation.premiuminformation.InformationApiFactory;
import com.zalbetec.comics.presentation.premiuminformation.InformationPresenterFactory;
import com.zalbetec.comics.presentation.premiuminformation.InformationRepositoryFactory;
import com.zalbetec.comics.presentation.premiuminformation.InformationStoreFactory;
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationActivity;
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationContract;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionContract;
import com.zalbetec.comics.presentation.premiumsubscription.SubscriptionBillingFactory;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivityInjector;
import com.zalbetec.comics.presentation.readpage.ReadPageConfigFactory;
import com.zalbetec.comics.presentation.readpage.ReadPageContract;
import com.zalbetec.comics.presentation.readpage.ReadPageDataRepositoryFactory;
import com.zalbetec.comics.presentation.readpage.ReadPageGsonStoreFactory;
import com.zalbetec.comics.presentation.readpage.ReadPageLocalRepositoryFactory;
import com.zalbetec.comics.presentation.readpage.ReadPagePresenterFactory;
import com.zalbetec.comics.presentation.readpage.ReadPageRepositoryFactory;
import com.zalbetec.comics.presentation.readpage.ReadPageRestInterface;
import com.zalbetec.comics.presentation.readpage.ReadPageStoreFactory;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterActivity;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterContract;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterPresenterFactory;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterPresenterFactory2;
import com.zalbetec.comics.presentation.register.RegisterActivity;
import com.zalbetec.comics.presentation.register.RegisterContract;
import com.zalbetec.comics.presentation.register.RegisterPresenterFactory;
import com.zalbetec.comics.presentation.register.RegisterPresenterFactory2;
import com.zalbetec.comics.presentation.register.RegisterRestInterface;
import com.zalbetec.comics.presentation.register.RegisterServiceFactory;
import com.zalbetec.comics.presentation.report.ReportContract;
import com.zalbetec.comics.presentation.report.ReportDialogFragment;
import com.zalbetec.comics.presentation.report.ReportFieldInjector;
import com.zalbetec.comics.presentation.report.ReportPresenterFactory;
import com.zalbetec.comics.presentation.report.ReportPresenterFactory2;
import com.zalbetec.comics.presentation.report.ReportRestInterface;
import com.zalbetec.comics.presentation.report.ReportServiceFactory;
import com.zalbetec.comics.presentation.search.SearchFragment;
import com.zalbetec.comics.presentation.sectionstab.SectionTabService;
import com.zalbetec.comics.presentation.sectionstab.SectionsApiFactory;
import com.zalbetec.comics.presentation.sectionstab.SectionsPresenterFactory;
import com.zalbetec.comics.presentation.sectionstab.SectionsRepositoryFactory;
import com.zalbetec.comics.presentation.sectionstab.SectionsStoreFactory;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabBindings;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabContract.SectionsTabPresenterContract;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment;
import com.zalbetec.comics.presentation.sectionstab.section.BannerFragmentBindings;
import com.zalbetec.comics.presentation.sectionstab.section.RecyclerFragmentBindings;
import com.zalbetec.comics.presentation.sectionstab.section.SectionFragment;
import com.zalbetec.comics.presentation.sectionstab.section.SectionFragmentInjector;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerContract;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvideRepositoryFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvideServiceFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvideStoreFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerService;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.SectionBannerFragment;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule_ProvideComicStoreFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule_ProvidePresenterFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule_ProvideRepositoryFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule_ProvideServiceFactory;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerFragment;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerViewContract;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerViewFactory;
import com.zalbetec.comics.presentation.singlefragment.GenreFragmentModule;
import com.zalbetec.comics.presentation.singlefragment.SectionsTabModule;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivityInjector;
import com.zalbetec.comics.presentation.subscription.SubscriptionApi;
import com.zalbetec.comics.presentation.subscription.SubscriptionApiFactory;
import com.zalbetec.comics.presentation.subscription.SubscriptionCacheFactory;
import com.zalbetec.comics.presentation.subscription.SubscriptionContract;
import com.zalbetec.comics.presentation.subscription.SubscriptionFactory;
import com.zalbetec.comics.presentation.subscription.SubscriptionFragment;
import com.zalbetec.comics.presentation.subscription.SubscriptionPresenterFactory;
import com.zalbetec.comics.presentation.subscription.SubscriptionStoreFactory;
import com.zalbetec.comics.presentation.trending.TrendingContract;
import com.zalbetec.comics.presentation.trending.TrendingFragment;
import com.zalbetec.comics.presentation.trending.TrendingModule;
import com.zalbetec.comics.presentation.trending.TrendingPresenterFactory;
import com.zalbetec.comics.presentation.trending.TrendingRepositoryFactory;
import com.zalbetec.comics.presentation.trending.TrendingRestInterface;
import com.zalbetec.comics.presentation.trending.TrendingServiceFactory;
import com.zalbetec.comics.presentation.trending.TrendingStoreFactory;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogContract;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogInjector;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogLocalRepositoryFactory;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogPresenterFactory;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogRepositoryFactory;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeModule;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeApi;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveActivity;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveApiFactory;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveCachedStoreFactory;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveContract;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusivePresenterFactory;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveStoreFactory;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedApi;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogApiFactory;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogContract;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogInjector;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogPresenterFactory;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogResourcesFactory;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseContract;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseMembersInjector;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchasePresenterFactory;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseRestInterface;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseServiceFactory;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogApi;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogContract;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogPresenterFactory;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogServiceFactory;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputActivity;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputApi;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputContract;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputPresenterFactory;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputServiceFactory;
import com.zalbetec.comics.presentation.webview.WebViewActivity;
import com.zalbetec.comics.presentation.webview.WebViewActivityMembersInjector;
import com.zalbetec.comics.service.download.ChapterStoreFactory;
import com.zalbetec.comics.service.download.DownloadManagerFactory;
import com.zalbetec.comics.service.download.DownloadModule;
import com.zalbetec.comics.service.download.DownloadModule_ProvideApiFactory;
import com.zalbetec.comics.service.download.DownloadModule_ProvideDatabaseFactory;
import com.zalbetec.comics.service.download.DownloadModule_ProvideParserFactory;
import com.zalbetec.comics.service.download.DownloadService;
import com.zalbetec.comics.service.download.DownloadServiceInjector;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.billing.BillingManager;
import com.zalbetec.comics.util.download.ComicDownloader;
import com.zalbetec.comics.util.helper.ApiService;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.http.ApiResponseInterceptor;
import com.zalbetec.comics.util.http.AuthInterceptor;
import com.zalbetec.comics.util.http.ConnectivityInterceptor;
import com.zalbetec.comics.util.http.LoggingInterceptor;
import com.zalbetec.comics.util.rx.CrashReporter;
import com.zalbetec.comics.util.rx.LogSinkFactory;
import com.zalbetec.comics.util.rx.PerformanceTracker;
import com.zalbetec.comics.util.rx.RemoteLogger;
import com.zalbetec.comics.util.rx.SchedulerProvider;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.DataResponse;
import com.zalbetec.commons.data.PagedResponse;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okio.BufferedSource;

import retrofit2.Retrofit;
import com.zalbetec.comics.presentation.chapterlist.ChapterLocalRepositoryFactory;

/**
 * This is the application-level component. It holds one provider per shared dependency or per
 * subcomponent factory, and it hands out Android injectors keyed by the class being injected. Each
 * nested builder class below creates one subcomponent for a single screen or dialog instance.
 */
public final class AppComponentImpl implements AppInjectorHolder {

  /**
   * Banner dialogs use a builder type instead of a factory type. Even so, they are registered in
   * the same class-keyed map, through the raw cast used there.
   * Builds a fresh BannerDialog subcomponent per fragment; a null fragment fails fast with a
   * NullPointerException before any module is made.
   * Each create() call builds a new subcomponent, so anything it scopes lives only as long as that
   * one injection target keeps it.
   * Unlike the others, this builder takes a fragment rather than an activity. A null fragment is
   * rejected the same way.
   */
  private final class BannerDialogBuilder implements BannerDialogModule.BannerDialogSubcomponent.Builder {
    @Override
    public BannerDialogSubcomponent create(BannerDialogFragment banner) {
      // Dagger's checkNotNull throws NullPointerException for a null argument. A null fragment
      // therefore fails here, before any subcomponent or module is created.
      Preconditions.checkNotNull(banner);
      // A new presenter module is created on every call, so two banner dialogs never share module
      // state.
      return new BannerDialogSubcomponentImpl(new BannerModule(), banner);
    }
  }

  /**
   * Same pattern as the banner builder: reject null first, then build with a fresh module. Here
   * the module argument is an OnboardingPresenterFactory.
   * This factory is what the onboarding entry in the injector map yields. Each call builds a fresh
   * module and subcomponent.
   */
  private final class OnboardingBuilder implements OnboardingActivitySubcomponentFactory {
    @Override
    public OnboardingActivitySubcomponentBuilder create(OnboardingActivity instance) {
      // A null activity stops here with NullPointerException instead of reaching the subcomponent
      // constructor.
      Preconditions.checkNotNull(instance);
      return new OnboardingActivitySubcomponentImpl(new OnboardingPresenterFactory(), instance);
    }
  }

  /**
   * The module argument for the avatar subcomponent is an EditAvatarFactory, constructed anew for
   * each activity.
   * The EditAvatar subcomponent is built with a new EditAvatarFactory as its module; a null
   * activity throws before construction.
   */
  private final class EditAvatarBuilder implements EditAvatarActivitySubcomponentFactory {
    @Override
    public EditAvatarActivitySubcomponentBuilder create(EditAvatarActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditAvatarSubcomponentImpl(new EditAvatarFactory(), instance);
    }
  }

  /**
   * Returns an EditPersonalInformationSubcomponent built with a new module for this one activity
   * instance.
   */
  private final class EditPersonalInformationBuilder implements EditPersonalInformationActivitySubcomponentFactory {
    @Override
    public EditPersonalInformationActivitySubcomponentBuilder create(EditPersonalInformationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditPersonalInformationSubcomponent(new EditPersonalInformationModule(), instance);
    }
  }

  /**
   * The invite-friends subcomponent receives a new InviteFriendsModule on every create call.
   * Creates one invite-friends subcomponent per activity, with a new InviteFriendsModule each
   * time.
   */
  private final class InviteFriendsBuilder implements InviteFriendsActivitySubcomponentFactory {
    @Override
    public InviteFriendsActivitySubcomponentBuilder create(InviteFriendsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InviteFriendsComponentImpl(new InviteFriendsModule(), instance);
    }
  }

  /**
   * A null feedback activity is rejected before the module is constructed, so no module is created
   * for a failed call.
   * Builds a Feedback subcomponent with a fresh FeedbackModule per activity.
   * Every factory here follows the same rule: each create call builds a new module and a new
   * subcomponent, so no module state or scoped instance is shared between two screens.
   */
  private final class FeedbackBuilder implements FeedbackActivitySubcomponentFactory {
    @Override
    public FeedbackActivitySubcomponentBuilder create(FeedbackActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FeedbackSubcomponentImpl(new FeedbackModule(), instance);
    }
  }

  /**
   * Each login activity is paired with its own LoginModule instance.
   * Each LoginActivity gets its own subcomponent and LoginModule. Login-scoped instances such as
   * the repository and presenter are therefore not shared between LoginActivity instances.
   */
  private final class LoginBuilder implements LoginActivitySubcomponentFactory {
    @Override
    public LoginActivitySubcomponentBuilder create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginSubcomponentImpl(new LoginModule(), instance);
    }
  }

  /**
   * The main activity's subcomponent gets a PresenterModule, and a new one is created for each
   * activity instance.
   * Each MainActivity gets a fresh PresenterModule and subcomponent, so nothing memoized inside
   * one is shared with another MainActivity instance.
   */
  private final class MainActivityBuilder implements MainActivitySubcomponentFactory {
    @Override
    public MainActivitySubcomponentBuilder create(MainActivity instance) {
      // Checked before the module is created, so a null activity fails without allocating
      // anything.
      Preconditions.checkNotNull(instance);
      return new MainSubcomponentImpl(new PresenterModule(), instance);
    }
  }

  private Provider<io.reactivex.Scheduler> rxSchedulerProvider3;
  private Provider<SchedulerProvider> schedulerProviderProvider;
  private Provider<String> stringProvider5;
  private Provider<String> stringProvider6;
  private Provider<androidx.room.migration.Migration> migrationProvider;
  private Provider<androidx.room.migration.Migration> migrationProvider2;
  private Provider<androidx.room.migration.Migration> migrationProvider3;
  private Provider<androidx.room.migration.Migration> migrationProvider4;
  private Provider<androidx.room.migration.Migration> migrationProvider5;
  private Provider<androidx.room.migration.Migration> migrationProvider6;
  private Provider<androidx.room.migration.Migration> migrationProvider7;
  private Provider<androidx.room.migration.Migration> migrationProvider8;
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
  /**
   * Both download database providers are handed, together with sharedPreferencesProvider2, to
   * every database factory in this class.
   * Both database providers go to DownloadDatabaseProvider.create together with the session, so
   * the download screen's database depends on all three.
   */
  private Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider2;
  private Provider<ZalbetecBiDatabase> biDatabaseProvider;
  private Provider<ConnectivityInterceptor> connectivityInterceptorProvider;
  private Provider<okhttp3.logging.HttpLoggingInterceptor> httpInterceptorProvider;
  private Provider<String> stringProvider2;
  private Provider<String> stringProvider3;
  private Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider;
  private Provider<retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> callAdapterFactoryProvider;
  private Provider<androidx.work.WorkerFactory> workManagerProvider;
  private Provider<File> fileProvider;
  private Provider<String> stringProvider4;
  private Provider<io.reactivex.Scheduler> rxSchedulerProvider;
  private Provider<io.reactivex.Scheduler> rxSchedulerProvider2;
  /**
   * The injector fields below hold subcomponent factories and builders keyed by activity or
   * service type. They are read when the app-level injector map is assembled.
   * Builder providers for activity, service and dialog subcomponents. Each one is registered in
   * the injector map under the class it injects.
   * Each field supplies the factory for one screen's subcomponent. A field left unassigned would
   * put a null provider into every map that lists it.
   * Builder providers for activities, the download service and dialog fragments. Each is listed
   * under its target class in the genre map below, so adding a screen needs a field here and an
   * entry there.
   * Each builder provider becomes a map value keyed by the screen class it injects. A new screen
   * needs a field here and an entry in both per-activity maps.
   */
  private Provider<MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory>
      mainActivityInjector;
  private Provider<com.google.android.gms.ads.InterstitialAd> adsProvider;
  private Provider<NotificationManager> notificationManagerProvider;
  private Provider<LoginActivityModule.LoginActivitySubcomponentBuilder.LoginActivitySubcomponentFactory>
      loginActivityInjector;
  private Provider<FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory>
      feedbackActivityInjector;
  private Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder>
      changeLanguageActivityInjector;
  private Provider<ChapterListActivityModule.ChapterListActivitySubcomponentBuilder.ChapterListActivitySubcomponentFactory>
      chapterListActivityInjector;
  private Provider<ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder.ComicDetailActivitySubcomponentFactory>
      comicDetailActivityInjector;
  private Provider<ReadPageModule.ReadPageSubcomponent.Builder> readPageActivityInjector;
  private Provider<NewReleaseActivityModule.NewReleaseActivitySubcomponentBuilder.NewReleaseActivitySubcomponentFactory>
      newReleaseActivityInjector;
  private Provider<RegisterModule.RegisterSubcomponent.Builder> registerActivityInjector;
  private Provider<SingleFragmentModule.SingleFragmentSubcomponent.Builder>
      singleFragmentActivityInjector;
  private Provider<ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder>
      challengeGenreTabActivityInjector;
  private Provider<CommentActivityModule.CommentActivitySubcomponentBuilder.CommentActivitySubcomponentFactory>
      commentActivityInjector;
  private Provider<InviteFriendsActivityModule.InviteFriendsActivitySubcomponentBuilder.InviteFriendsActivitySubcomponentFactory>
      inviteFriendsActivityInjector;
  private Provider<ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder.ForgotPasswordActivitySubcomponentFactory>
      forgotPasswordActivityInjector;
  private Provider<SeeAllChallengeModule.SeeAllChallengeSubcomponent.Builder>
      seeAllChallengeActivityInjector;
  private Provider<VerificationInputModule.VerificationInputSubcomponent.Builder>
      verificationInputActivityInjector;
  private Provider<DownloadActivityModule.DownloadActivitySubcomponentBuilder.DownloadActivitySubcomponentFactory>
      downloadActivityInjector;
  private Provider<OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder.OfflineComicsActivitySubcomponentFactory>
      offlineComicsActivityInjector;
  private Provider<OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder.OfflineChaptersActivitySubcomponentFactory>
      offlineChaptersActivityInjector;
  private Provider<OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder.OfflineReadActivitySubcomponentFactory>
      offlineReadActivityInjector;
  private Provider<NotificationActivityModule.NotificationActivitySubcomponentBuilder.NotificationActivitySubcomponentFactory>
      notificationActivityInjector;
  private Provider<DownloadServiceModule.DownloadServiceSubcomponentBuilder.DownloadServiceSubcomponentFactory>
      downloadServiceInjector;
  private Provider<MyAccountActivityModule.MyAccountActivitySubcomponentBuilder.MyAccountActivitySubcomponentFactory>
      myAccountActivityInjector;
  private Provider<EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder.EditPersonalInformationActivitySubcomponentFactory>
      editPersonalInformationActivityInjector;
  private Provider<EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder.EarlyAccessActivitySubcomponentFactory>
      earlyAccessActivityInjector;
  /**
   * Assigned before either initialize pass runs and never reassigned afterwards.
   * The application instance given to AppComponentBuilder.seedInstance; it is never null here.
   * The application instance passed in through the builder's seedInstance.
   * The application instance this component was built for. It is final, so it is fixed for the
   * component's lifetime.
   * Set once from the builder's seeded app and never reassigned.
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
    initializeRepositories(applicationParam);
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
        .put(ReportDialogFragment.class, (Provider) reportInjectorProvider).build();
  }

  /**
   * activityInjectorMap is invoked on every call, so each call builds a new map from the current
   * field values. Nothing here caches the map or the injector.
   */
  private DispatchingAndroidInjector<Object> androidInjector() {
    // Only the class-keyed map carries entries; the second argument is always an empty map.
    return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
  }

  /**
   * There is one Provider field per injectable screen, service or dialog. Each is reached through
   * androidInjector() when that class is injected.
   * Each subcomponent factory provider below is registered under its injected class in
   * activityInjectorMap. A provider added here without a matching put is not reachable through
   * that map.
   */
  private Provider<ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder.ExclusiveComicsActivitySubcomponentFactory>
      exclusiveComicsActivityInjector;

  private Provider<PremiumSubscriptionModule.PremiumSubscriptionSubcomponent.Builder>
      premiumSubscriptionActivityInjector;

  private Provider<PremiumInformationModule.PremiumInformationSubcomponent.Builder>
      premiumInformationActivityInjector;

  private Provider<EditAvatarActivityModule.EditAvatarActivitySubcomponentBuilder.EditAvatarActivitySubcomponentFactory>
      editAvatarActivityInjector;

  private Provider<ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder>
      changePasswordActivityInjector;

  private Provider<PremiumFromWebModule.PremiumFromWebSubcomponent.Builder>
      premiumFromWebActivityInjector;

  private Provider<UnlockEpisodeExclusiveModule.UnlockEpisodeExclusiveSubcomponent.Builder> unlockEpisodeExclusiveActivityInjector;

  private Provider<PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder.PointHistoryActivitySubcomponentFactory>
      pointHistoryActivityInjector;

  private Provider<PointsActivityModule.PointsActivitySubcomponentBuilder.PointsActivitySubcomponentFactory>
      pointsActivityInjector;

  private Provider<OnboardingActivityModule.OnboardingActivitySubcomponentBuilder.OnboardingActivitySubcomponentFactory>
      onboardingActivityInjector;

  private Provider<ReferralRegisterModule.ReferralRegisterSubcomponent.Builder>
      referralRegisterActivityInjector;

  private Provider<WebViewModule.WebViewSubcomponent.Builder> webViewActivityInjector;

  private Provider<VerificationDialogModule.VerificationDialogSubcomponent.Builder>
      verificationDialogInjector;

  private Provider<BannerDialogModule.BannerDialogSubcomponent.Builder> bannerDialogInjector;

  /**
   * Named as a builder provider, but it holds a factory and is registered in the map the same way
   * as the injector fields.
   */
  private Provider<ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder>
      validatePurchaseBuilderProvider;

  private Provider<UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder>
      unlockEpisodeDialogInjector;

  private Provider<UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder>
      unlockEpisodeFailedDialogInjector;

  private Provider<ReportModule.ReportSubcomponent.Builder> reportInjectorProvider;

  /**
   * Wraps the ZalbetecApp passed to initialize. Every binding that needs the application or a Context
   * is derived from this provider.
   */
  private Provider<Application> appProvider;

  /**
   * There are two bindings of the same SharedPreferences type. This one comes from
   * SecurePreferencesFactory and the next from SharedPreferencesFactory. Only their position tells
   * them apart when they are passed on, so a swap still compiles.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SharedPreferences> defaultSharedPreferencesProvider;

  private Provider<BaseModule.CollectionAdapter> collectionAdapterProvider;

  /**
   * Passed to both parser factories. It must be non-null before the first challenge subcomponent
   * is constructed.
   */
  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

  private Provider<GoogleSignInOptions> googleSignInOptionsProvider;

  private Provider<com.google.android.gms.auth.api.signin.GoogleSignInClient> googleSignInClientProvider;

  /**
   * Holds the Session built by AppPreferencesFactory. Several later bindings, including both
   * interceptors and the work manager binding, read it.
   * Provides the Session injected as tracker into every activity and fragment below. It is also
   * passed to each presenter factory.
   * Holds the Session. Every screen injects it as its tracker and also passes it to its presenter
   * factory.
   * The Session provider is used both as the tracker set on every screen here and as a presenter
   * dependency.
   * Holds the Session. It is injected as the tracker, as the user session of
   * SingleFragmentActivity, and as a presenter argument.
   * This provider yields a Session. Injected fragments receive that value as their tracker, and
   * SectionFragment also receives it as its preferences.
   * The same Session provider is injected into fragments as the tracker and handed to the home
   * presenter factory.
   */
  private Provider<com.zalbetec.comics.util.analytics.Session> sharedPreferencesProvider2;

  private Provider<String> stringProvider;

  private Provider<ZalbetecBiDatabase> biDatabase;

  private Provider<okhttp3.Cache> cacheProvider;

  private Provider<com.zalbetec.comics.util.http.AuthInterceptor> cacheProvider2;

  private Provider<com.zalbetec.comics.util.http.ApiResponseInterceptor> authInterceptorProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<com.zalbetec.comics.util.http.ConnectivityInterceptor> errorReporterProvider;

  private Provider<okhttp3.logging.HttpLoggingInterceptor> interceptorProvider;

  private Provider<com.zalbetec.comics.util.http.LoggingInterceptor> imageCacheProvider;

  private Provider<Integer> integerProvider;

  /**
   * Main HTTP client, built from all seven cache, interceptor and version-code inputs. Retrofit is
   * built on this client.
   */
  private Provider<okhttp3.OkHttpClient> okHttpClientProvider2;

  private Provider<String> apiBaseUrlProvider;

  private Provider<String> apiKeyProvider2;

  private Provider<com.zalbetec.comics.util.helper.SourceConverterFactory> fileStorageProvider;

  private Provider<retrofit2.converter.gson.GsonConverterFactory> converterProvider;

  private Provider<retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> callAdapterProvider;

  /**
   * Shared Retrofit. Every API provider in the subcomponents below wraps its own API instance
   * around it.
   * Passed to both service factories, so every challenge API instance comes from this one shared
   * provider.
   */
  private Provider<retrofit2.Retrofit> retrofitProvider;

  private Provider<String> baseUrl;

  private Provider<String> baseUrlProvider;

  /**
   * Passed to every presenter factory below as their ServicesApi input.
   * Despite the name, this holds ServicesApi; it is the last argument to both challenge presenter
   * factories.
   */
  private Provider<ServicesApi> analyticsProvider;

  private Provider<String> apiKeyProvider;

  /**
   * Migration bindings from RoomMigrationFactory1 to RoomMigrationFactory8, suffixed A to H in
   * that order. Database factories take them positionally, so reordering the arguments compiles
   * but puts a different migration in each slot.
   */
  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderA;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderB;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderC;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderD;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderE;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderF;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderG;

  private Provider<androidx.room.migration.Migration> persistenceRoomBuilderProviderH;

  /**
   * persistenceDatabaseProvider and persistenceDatabaseProviderB are two candidate databases.
   * persistenceDatabase holds whatever PersistenceDatabaseFactory produces from them together with
   * the Session.
   */
  private Provider<ZalbetecPersistenceDatabase> persistenceDatabaseProvider;

  private Provider<String> databaseNameProvider;

  private Provider<ZalbetecPersistenceDatabase> persistenceDatabaseProviderB;

  private Provider<ZalbetecPersistenceDatabase> persistenceDatabase;

  /**
   * Second client of the same type, built by HttpCacheFactory. It gets only the connectivity
   * interceptor, interceptorProvider and the version code. The cache, AuthInterceptor and
   * ApiResponseInterceptor bindings are not passed to it.
   */
  private Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  private Provider<io.reactivex.Scheduler> computationSchedulerProvider;

  /**
   * Passed to every presenter factory below as their SchedulerTransformers input.
   * Despite the name, this holds SchedulerTransformers; both challenge presenters receive it.
   */
  private Provider<SchedulerTransformers> networkHelperProvider;

  private Provider<File> cacheDirProvider;

  private Provider<String> downloadDatabaseNameProvider;

  private Provider<String> downloadedFilesDirNameProvider;

  /**
   * Download migrations, shared by both download database bindings. The third,
   * downloadRoomBuilderProviderC, is assigned in initializeRepositories.
   */
  private Provider<androidx.room.migration.Migration> downloadRoomBuilderProviderA;

  private Provider<androidx.room.migration.Migration> downloadRoomBuilderProviderB;

  private Provider<androidx.room.migration.Migration> downloadRoomBuilderProviderC;

  private Provider<File> cacheDirProvider2;

  private Provider<com.zalbetec.comics.data.repository.api.ComicLogApi> comicsRepositoryProvider;

  private Provider<com.nytimes.android.external.fs3.PathResolver<BarCode>> downloadCacheProvider;

  // Injector factories are created fresh on each request; the remaining bindings are scoped singletons.
  @SuppressWarnings("unchecked")
  private void initialize(final ZalbetecApp app) {

    // These Providers read no other field, so where they sit within initialize does not matter,
    // unlike the DoubleCheck bindings below.
    this.mainActivityInjector = new Provider<MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory>() {
      @Override
      public MainActivityModule.MainActivitySubcomponentBuilder.MainActivitySubcomponentFactory get() {
        return new MainActivityBuilder();
      }
    };

    this.loginActivityInjector = new Provider<LoginActivityModule.LoginActivitySubcomponentBuilder.LoginActivitySubcomponentFactory>() {
      @Override
      public LoginActivityModule.LoginActivitySubcomponentBuilder.LoginActivitySubcomponentFactory get() {
        return new LoginBuilder();
      }
    };

    this.feedbackActivityInjector = new Provider<FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory>() {
      @Override
      public FeedbackActivityModule.FeedbackActivitySubcomponentBuilder.FeedbackActivitySubcomponentFactory get(
          ) {
        return new FeedbackBuilder();
      }
    };

    this.changeLanguageActivityInjector = new Provider<ChangeLanguageModule.ChangeLanguageSubcomponent.Builder>() {
      @Override
      public ChangeLanguageModule.ChangeLanguageSubcomponent.Builder get(
          ) {
        return new ChangeLanguageBuilder();
      }
    };

    this.chapterListActivityInjector = new Provider<ChapterListActivityModule.ChapterListActivitySubcomponentBuilder.ChapterListActivitySubcomponentFactory>() {
      @Override
      public ChapterListActivityModule.ChapterListActivitySubcomponentBuilder.ChapterListActivitySubcomponentFactory get(
          ) {
        return new ChapterListSubcomponentBuilder();
      }
    };

    this.comicDetailActivityInjector = new Provider<ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder.ComicDetailActivitySubcomponentFactory>() {
      @Override
      public ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder.ComicDetailActivitySubcomponentFactory get(
          ) {
        return new ComicDetailBuilder();
      }
    };

    this.readPageActivityInjector = new Provider<ReadPageModule.ReadPageSubcomponent.Builder>() {
      @Override
      public ReadPageModule.ReadPageSubcomponent.Builder get() {
        return new ReadPageBuilder();
      }
    };

    this.newReleaseActivityInjector = new Provider<NewReleaseActivityModule.NewReleaseActivitySubcomponentBuilder.NewReleaseActivitySubcomponentFactory>() {
      @Override
      public NewReleaseActivityModule.NewReleaseActivitySubcomponentBuilder.NewReleaseActivitySubcomponentFactory get(
          ) {
        return new NewReleaseBuilder();
      }
    };

    this.registerActivityInjector = new Provider<RegisterModule.RegisterSubcomponent.Builder>() {
      @Override
      public RegisterModule.RegisterSubcomponent.Builder get() {
        return new RegisterBuilder();
      }
    };

    this.singleFragmentActivityInjector = new Provider<SingleFragmentModule.SingleFragmentSubcomponent.Builder>() {
      @Override
      public SingleFragmentModule.SingleFragmentSubcomponent.Builder get() {
        return new SingleFragmentBuilder();
      }
    };

    this.challengeGenreTabActivityInjector = new Provider<ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder>() {
      @Override
      public ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder get(
          ) {
        return new ChallengeGenreTabSubcomponentBuilder();
      }
    };

    this.commentActivityInjector = new Provider<CommentActivityModule.CommentActivitySubcomponentBuilder.CommentActivitySubcomponentFactory>() {
      @Override
      public CommentActivityModule.CommentActivitySubcomponentBuilder.CommentActivitySubcomponentFactory get(
          ) {
        return new CommentComponentBuilder();
      }
    };

    this.inviteFriendsActivityInjector = new Provider<InviteFriendsActivityModule.InviteFriendsActivitySubcomponentBuilder.InviteFriendsActivitySubcomponentFactory>() {
      @Override
      public InviteFriendsActivityModule.InviteFriendsActivitySubcomponentBuilder.InviteFriendsActivitySubcomponentFactory get(
          ) {
        return new InviteFriendsBuilder();
      }
    };

    this.forgotPasswordActivityInjector = new Provider<ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder.ForgotPasswordActivitySubcomponentFactory>() {
      @Override
      public ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder.ForgotPasswordActivitySubcomponentFactory get(
          ) {
        return new ForgotPasswordBuilder();
      }
    };

    this.seeAllChallengeActivityInjector = new Provider<SeeAllChallengeModule.SeeAllChallengeSubcomponent.Builder>() {
      @Override
      public SeeAllChallengeModule.SeeAllChallengeSubcomponent.Builder get(
          ) {
        return new SeeAllChallengeComponentBuilder();
      }
    };

    this.verificationInputActivityInjector = new Provider<VerificationInputModule.VerificationInputSubcomponent.Builder>() {
      @Override
      public VerificationInputModule.VerificationInputSubcomponent.Builder get(
          ) {
        return new VerificationInputComponentBuilder();
      }
    };

    this.downloadActivityInjector = new Provider<DownloadActivityModule.DownloadActivitySubcomponentBuilder.DownloadActivitySubcomponentFactory>() {
      @Override
      public DownloadActivityModule.DownloadActivitySubcomponentBuilder.DownloadActivitySubcomponentFactory get(
          ) {
        return new DownloadActivityBuilder();
      }
    };

    this.offlineComicsActivityInjector = new Provider<OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder.OfflineComicsActivitySubcomponentFactory>() {
      @Override
      public OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder.OfflineComicsActivitySubcomponentFactory get(
          ) {
        return new OfflineComicsSubcomponentBuilder();
      }
    };

    this.offlineChaptersActivityInjector = new Provider<OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder.OfflineChaptersActivitySubcomponentFactory>() {
      @Override
      public OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder.OfflineChaptersActivitySubcomponentFactory get(
          ) {
        return new OfflineChaptersSubcomponentBuilder();
      }
    };

    this.offlineReadActivityInjector = new Provider<OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder.OfflineReadActivitySubcomponentFactory>() {
      @Override
      public OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder.OfflineReadActivitySubcomponentFactory get(
          ) {
        return new OfflineReadSubcomponentBuilder();
      }
    };

    this.notificationActivityInjector = new Provider<NotificationActivityModule.NotificationActivitySubcomponentBuilder.NotificationActivitySubcomponentFactory>() {
      @Override
      public NotificationActivityModule.NotificationActivitySubcomponentBuilder.NotificationActivitySubcomponentFactory get(
          ) {
        return new NotificationSubcomponentBuilder();
      }
    };

    this.downloadServiceInjector = new Provider<DownloadServiceModule.DownloadServiceSubcomponentBuilder.DownloadServiceSubcomponentFactory>() {
      @Override
      public DownloadServiceModule.DownloadServiceSubcomponentBuilder.DownloadServiceSubcomponentFactory get(
          ) {
        return new DownloadServiceBuilder();
      }
    };

    this.myAccountActivityInjector = new Provider<MyAccountActivityModule.MyAccountActivitySubcomponentBuilder.MyAccountActivitySubcomponentFactory>() {
      @Override
      public MyAccountActivityModule.MyAccountActivitySubcomponentBuilder.MyAccountActivitySubcomponentFactory get(
          ) {
        return new MyAccountSubcomponentBuilder();
      }
    };

    this.editPersonalInformationActivityInjector = new Provider<EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder.EditPersonalInformationActivitySubcomponentFactory>() {
      @Override
      public EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder.EditPersonalInformationActivitySubcomponentFactory get(
          ) {
        return new EditPersonalInformationBuilder();
      }
    };

    this.earlyAccessActivityInjector = new Provider<EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder.EarlyAccessActivitySubcomponentFactory>() {
      @Override
      public EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder.EarlyAccessActivitySubcomponentFactory get(
          ) {
        return new EarlyAccessBuilder();
      }
    };

    this.exclusiveComicsActivityInjector = new Provider<ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder.ExclusiveComicsActivitySubcomponentFactory>() {
      @Override
      public ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder.ExclusiveComicsActivitySubcomponentFactory get(
          ) {
        return new ExclusiveComicsBuilder();
      }
    };

    this.premiumSubscriptionActivityInjector = new Provider<PremiumSubscriptionModule.PremiumSubscriptionSubcomponent.Builder>() {
      @Override
      public PremiumSubscriptionModule.PremiumSubscriptionSubcomponent.Builder get(
          ) {
        return new PremiumSubscriptionFactory();
      }
    };

    this.premiumInformationActivityInjector = new Provider<PremiumInformationModule.PremiumInformationSubcomponent.Builder>() {
      @Override
      public PremiumInformationModule.PremiumInformationSubcomponent.Builder get(
          ) {
        return new PremiumInformationFactory();
      }
    };

    this.editAvatarActivityInjector = new Provider<EditAvatarActivityModule.EditAvatarActivitySubcomponentBuilder.EditAvatarActivitySubcomponentFactory>() {
      @Override
      public EditAvatarActivityModule.EditAvatarActivitySubcomponentBuilder.EditAvatarActivitySubcomponentFactory get(
          ) {
        return new EditAvatarBuilder();
      }
    };

    this.changePasswordActivityInjector = new Provider<ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder>() {
      @Override
      public ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder get(
          ) {
        return new ChangePasswordSubcomponentBuilder();
      }
    };

    this.premiumFromWebActivityInjector = new Provider<PremiumFromWebModule.PremiumFromWebSubcomponent.Builder>() {
      @Override
      public PremiumFromWebModule.PremiumFromWebSubcomponent.Builder get(
          ) {
        return new PremiumFromWebFactory();
      }
    };

    this.unlockEpisodeExclusiveActivityInjector = new Provider<UnlockEpisodeExclusiveModule.UnlockEpisodeExclusiveSubcomponent.Builder>() {
      @Override
      public UnlockEpisodeExclusiveModule.UnlockEpisodeExclusiveSubcomponent.Builder get(
          ) {
        return new UnlockEpisodeExclusiveFactory();
      }
    };

    this.pointHistoryActivityInjector = new Provider<PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder.PointHistoryActivitySubcomponentFactory>() {
      @Override
      public PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder.PointHistoryActivitySubcomponentFactory get(
          ) {
        return new PointHistoryBuilder();
      }
    };

    this.pointsActivityInjector = new Provider<PointsActivityModule.PointsActivitySubcomponentBuilder.PointsActivitySubcomponentFactory>() {
      @Override
      public PointsActivityModule.PointsActivitySubcomponentBuilder.PointsActivitySubcomponentFactory get(
          ) {
        return new PointsSubcomponentBuilder();
      }
    };

    this.onboardingActivityInjector = new Provider<OnboardingActivityModule.OnboardingActivitySubcomponentBuilder.OnboardingActivitySubcomponentFactory>() {
      @Override
      public OnboardingActivityModule.OnboardingActivitySubcomponentBuilder.OnboardingActivitySubcomponentFactory get(
          ) {
        return new OnboardingBuilder();
      }
    };

    this.referralRegisterActivityInjector = new Provider<ReferralRegisterModule.ReferralRegisterSubcomponent.Builder>() {
      @Override
      public ReferralRegisterModule.ReferralRegisterSubcomponent.Builder get(
          ) {
        return new ReferralRegisterSubcomponentFactory();
      }
    };

    this.webViewActivityInjector = new Provider<WebViewModule.WebViewSubcomponent.Builder>() {
      @Override
      public WebViewModule.WebViewSubcomponent.Builder get() {
        return new WebViewSubcomponentFactory();
      }
    };

    this.verificationDialogInjector = new Provider<VerificationDialogModule.VerificationDialogSubcomponent.Builder>() {
      @Override
      public VerificationDialogModule.VerificationDialogSubcomponent.Builder get(
          ) {
        return new VerificationDialogSubcomponentFactory();
      }
    };

    this.bannerDialogInjector = new Provider<BannerDialogModule.BannerDialogSubcomponent.Builder>() {
      @Override
      public BannerDialogModule.BannerDialogSubcomponent.Builder get(
          ) {
        return new BannerDialogBuilder();
      }
    };

    this.validatePurchaseBuilderProvider = new Provider<ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder>() {
      @Override
      public ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder get(
          ) {
        return new ValidatePurchaseSubcomponentFactory();
      }
    };

    this.unlockEpisodeDialogInjector = new Provider<UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder>() {
      @Override
      public UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder get(
          ) {
        return new UnlockEpisodeDialogSubcomponentFactory();
      }
    };

    this.unlockEpisodeFailedDialogInjector = new Provider<UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder>() {
      @Override
      public UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder get(
          ) {
        return new UnlockEpisodeFailedDialogSubcomponentFactory();
      }
    };

    this.reportInjectorProvider = new Provider<ReportModule.ReportSubcomponent.Builder>() {
      @Override
      public ReportModule.ReportSubcomponent.Builder get() {
        return new ReportSubcomponentFactory();
      }
    };

    // From here on, order matters. Each create() receives the current value of the Provider fields
    // passed to it, so a field must be assigned above its first use. For example, moving
    // googleSignInOptionsProvider below GoogleSignInClientFactory.create would hand that factory
    // null.
    this.appProvider = InstanceFactory.create(app);

    // DoubleCheck makes a binding lazy and memoized. The factory runs on the first get(), under a
    // lock, and the same instance is returned from then on. Nothing in this method calls get(), so
    // no store, database or client is opened during initialize.
    this.sharedPreferencesProvider = DoubleCheck.provider(SecurePreferencesFactory.create(appProvider));

    this.defaultSharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appProvider));

    this.collectionAdapterProvider = DoubleCheck.provider(CollectionAdapterFactory.create());

    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(collectionAdapterProvider));

    this.remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory.create());

    this.googleSignInOptionsProvider = DoubleCheck.provider(GoogleSignInOptionsFactory.create(appProvider));

    // Takes the sign-in options binding, so googleSignInOptionsProvider must already be set.
    this.googleSignInClientProvider = DoubleCheck.provider(GoogleSignInClientFactory.create(appProvider, googleSignInOptionsProvider));

    // Argument order is secure preferences first, then default preferences. Both are
    // SharedPreferences, so the compiler cannot catch a swap.
    this.sharedPreferencesProvider2 = DoubleCheck.provider(AppPreferencesFactory.create(sharedPreferencesProvider, defaultSharedPreferencesProvider, gsonProvider, remoteConfigProvider, googleSignInClientProvider));

    this.stringProvider = DoubleCheck.provider(ConstantStringFactory.create());

    this.biDatabase = DoubleCheck.provider(BiDatabaseFactory.create(appProvider, stringProvider));

    this.cacheProvider = DoubleCheck.provider(OkHttpCacheFactory.create(appProvider));

    // The AuthInterceptor binding comes from ImageCacheFactory and the ApiResponseInterceptor
    // binding from DataStoreFactory. Both depend on the Session, so sharedPreferencesProvider2 has
    // to be assigned before either.
    this.cacheProvider2 = DoubleCheck.provider(ImageCacheFactory.create(sharedPreferencesProvider2));

    this.authInterceptorProvider = DoubleCheck.provider(DataStoreFactory.create(gsonProvider, sharedPreferencesProvider2));

    this.connectivityManagerProvider = DoubleCheck.provider(ConnectivityManagerFactory.create(appProvider));

    // The ConnectivityInterceptor is built from the ConnectivityManager binding. This single
    // instance, like interceptorProvider, is handed to both HTTP clients.
    this.errorReporterProvider = DoubleCheck.provider(ConnectivityCheckerFactory.create(connectivityManagerProvider));

    this.interceptorProvider = DoubleCheck.provider(CacheProvider.create());

    this.imageCacheProvider = DoubleCheck.provider(NetworkStateFactory.create());

    // The version-code Integer goes to both OkHttpClientFactory and HttpCacheFactory.
    this.integerProvider = DoubleCheck.provider(VersionCodeProvider.create());

    // There are seven positional inputs: cache, AuthInterceptor, ApiResponseInterceptor,
    // ConnectivityInterceptor, interceptorProvider, LoggingInterceptor and version code. Every one
    // of them must be assigned above this line.
    this.okHttpClientProvider2 = DoubleCheck.provider(OkHttpClientFactory.create(cacheProvider, cacheProvider2, authInterceptorProvider, errorReporterProvider, interceptorProvider, imageCacheProvider, integerProvider));

    // apiBaseUrlProvider (from ApiHostFactory) and apiKeyProvider2 (from ApiBaseUrlFactory) are
    // both String bindings. They reach RetrofitProvider only by position, so swapping them
    // compiles silently.
    this.apiBaseUrlProvider = DoubleCheck.provider(ApiHostFactory.create());

    this.apiKeyProvider2 = DoubleCheck.provider(ApiBaseUrlFactory.create());

    this.fileStorageProvider = DoubleCheck.provider(ImageLoaderFactory.create());

    this.converterProvider = DoubleCheck.provider(GsonConverterFactoryFactory.create(gsonProvider));

    this.callAdapterProvider = DoubleCheck.provider(RxJavaCallAdapterFactoryProvider.create());

    // Retrofit is built on okHttpClientProvider2, the client with the auth and response
    // interceptors. The converter binding reuses the single object from GsonFactory, the same one
    // the Session and ApiService receive.
    this.retrofitProvider = DoubleCheck.provider(RetrofitProvider.create(okHttpClientProvider2, apiBaseUrlProvider, apiKeyProvider2, fileStorageProvider, converterProvider, callAdapterProvider));

    // The comics repository depends only on Retrofit. The work manager binding below needs it, so
    // it must be assigned first.
    this.comicsRepositoryProvider = DoubleCheck.provider(RepositoryProvider.create(retrofitProvider));

    // Needs the Session, the GsonFactory object, the BI database and the comics repository, all
    // assigned above. Its value is what injectApplication passes to
    // AppInjector.setWorkConfiguration.
    this.workManagerProvider = DoubleCheck.provider(WorkManagerProvider.create(sharedPreferencesProvider2, gsonProvider, biDatabase, comicsRepositoryProvider));

    this.cacheDirProvider2 = DoubleCheck.provider(CacheDirFactory.create(appProvider));

    this.downloadCacheProvider = DoubleCheck.provider(ComicStoreProvider.create());

    // The persistent store combines the cache directory from CacheDirFactory with the
    // ComicStoreProvider binding.
    this.storeProvider = DoubleCheck.provider(PersistentComicStoreProvider.create(cacheDirProvider2, downloadCacheProvider));

    this.baseUrl = DoubleCheck.provider(ApplicationStringFactory.create(appProvider));

    this.ioSchedulerProvider = DoubleCheck.provider(RemoteLogger.create());

    this.ioScheduler = DoubleCheck.provider(CrashReporter.create());

    this.computationSchedulerProvider = DoubleCheck.provider(PerformanceTracker.create());

    // The LogSink takes the RemoteLogger, CrashReporter and PerformanceTracker bindings, in that
    // order, so all three must exist first.
    this.networkHelperProvider = DoubleCheck.provider(LogSinkFactory.create(ioSchedulerProvider, ioScheduler, computationSchedulerProvider));

    this.baseUrlProvider = DoubleCheck.provider(StringProvider.create());

    this.okHttpClientProvider = DoubleCheck.provider(HttpCacheFactory.create(errorReporterProvider, interceptorProvider, integerProvider));

    // ApiService uses the StringProvider base URL and the second client, okHttpClientProvider. It
    // shares the GsonFactory object and the call adapter with Retrofit.
    this.analyticsProvider = DoubleCheck.provider(ApiServiceFactory.create(baseUrlProvider, okHttpClientProvider, gsonProvider, callAdapterProvider));

    this.apiKeyProvider = DoubleCheck.provider(DatabaseNameFactory2.create());

    this.persistenceRoomBuilderProviderA = DoubleCheck.provider(RoomMigrationFactory1.create());

    this.persistenceRoomBuilderProviderB = DoubleCheck.provider(RoomMigrationFactory2.create());

    this.persistenceRoomBuilderProviderC = DoubleCheck.provider(RoomMigrationFactory3.create());

    this.persistenceRoomBuilderProviderD = DoubleCheck.provider(RoomMigrationFactory4.create());

    this.persistenceRoomBuilderProviderE = DoubleCheck.provider(RoomMigrationFactory5.create());

    this.persistenceRoomBuilderProviderF = DoubleCheck.provider(RoomMigrationFactory6.create());

    this.persistenceRoomBuilderProviderG = DoubleCheck.provider(RoomMigrationFactory7.create());

    this.persistenceRoomBuilderProviderH = DoubleCheck.provider(RoomMigrationFactory8.create());

    // This variant is named by DatabaseNameFactory2 and receives all eight migrations, A to H.
    this.persistenceDatabaseProvider = DoubleCheck.provider(ZalbetecDatabaseWithCallbackFactory.create(appProvider, apiKeyProvider, persistenceRoomBuilderProviderA, persistenceRoomBuilderProviderB, persistenceRoomBuilderProviderC, persistenceRoomBuilderProviderD, persistenceRoomBuilderProviderE, persistenceRoomBuilderProviderF, persistenceRoomBuilderProviderG, persistenceRoomBuilderProviderH));

    this.databaseNameProvider = DoubleCheck.provider(DatabaseNameFactory1.create());

    // This variant is named by DatabaseNameFactory1 and also receives all eight migrations.
    // Because the migration bindings are memoized, both databases share the same migration objects.
    this.persistenceDatabaseProviderB = DoubleCheck.provider(ZalbetecDatabaseFactory.create(appProvider, databaseNameProvider, persistenceRoomBuilderProviderA, persistenceRoomBuilderProviderB, persistenceRoomBuilderProviderC, persistenceRoomBuilderProviderD, persistenceRoomBuilderProviderE, persistenceRoomBuilderProviderF, persistenceRoomBuilderProviderG, persistenceRoomBuilderProviderH));

    // Both candidate databases arrive as Providers rather than instances, so building this binding
    // does not in itself open either one.
    this.persistenceDatabase = DoubleCheck.provider(PersistenceDatabaseFactory.create(sharedPreferencesProvider2, persistenceDatabaseProvider, persistenceDatabaseProviderB));

    this.cacheDirProvider = DoubleCheck.provider(FilesDirFactory.create(appProvider));

    this.downloadDatabaseNameProvider = DoubleCheck.provider(PreferencesNameFactory.create());

    this.downloadedFilesDirNameProvider = DoubleCheck.provider(DatabaseNameFactory.create());

    this.downloadRoomBuilderProviderA = DoubleCheck.provider(MigrationOneFactory.create());

    this.downloadRoomBuilderProviderB = DoubleCheck.provider(MigrationTwoFactory.create());

  }

  /**
   * Continues initialize and must run after it. It reads appProvider, both download name bindings
   * and download migrations A and B, all assigned there. Run first, it would pass null providers
   * into the download database factories.
   */
  @SuppressWarnings("unchecked")
  private void initializeRepositories(final ZalbetecApp app) {

    this.downloadRoomBuilderProviderC = DoubleCheck.provider(MigrationThreeFactory.create());

    // The fallback variant is named by PreferencesNameFactory. The next binding is named by
    // DatabaseNameFactory. Both take the same three migrations in the same order, A, B, C.
    this.downloadDatabaseProvider = DoubleCheck.provider(DownloadDatabaseFallbackFactory.create(appProvider, downloadDatabaseNameProvider, downloadRoomBuilderProviderA, downloadRoomBuilderProviderB, downloadRoomBuilderProviderC));

    this.downloadDatabaseProvider2 = DoubleCheck.provider(DownloadDatabaseFactory.create(appProvider, downloadedFilesDirNameProvider, downloadRoomBuilderProviderA, downloadRoomBuilderProviderB, downloadRoomBuilderProviderC));

    this.interstitialAd = DoubleCheck.provider(InterstitialAdProvider.create(appProvider));

    this.notificationManager = DoubleCheck.provider(NotificationManagerFactory.create(appProvider));
  }

  /**
   * Entry point used by the application to populate itself. The instance returned by
   * injectApplication is discarded.
   */
  @Override
  public void inject(ZalbetecApp app) {
    injectApplication(app);
  }

  private ZalbetecApp injectApplication(ZalbetecApp instance) {
    // The Android injector is set before the work configuration, so the application can inject its
    // components by the time the work configuration is applied.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjector());
    // This get() creates the work manager binding here, during application injection, instead of
    // on first use. If its factory reads its inputs at that point, the Session, the GsonFactory
    // object, the BI database and the comics repository are created here too.
    AppInjector.setWorkConfiguration(instance, workManagerProvider.get());
    return instance;
  }

  /**
   * App-level providers shared by every subcomponent. A subcomponent passes the current value of
   * these fields into its factories when it is created, so each one must be assigned before the
   * first subcomponent is built. A field that is still null at that moment is handed on as null.
   * App-wide store provider handed to every per-screen store factory. The subcomponents' own
   * storeProvider fields shadow this name.
   * Shared by the cached stores of the account, download and notification subcomponents, so a
   * change to this binding reaches all three.
   * One persister provider is shared by the challenge and comment repositories, so both stores
   * use the same persister.
   * Passed to both store factories as the shared persister. Its key type BarCode matches the keys
   * of both stores.
   * Passed as the last argument to every module's ProvideStoreFactory.create call below, so all
   * three store kinds are built from this one provider.
   * This one persister is handed to the new-release store, the chapter store and the comments
   * store, so a change to it reaches all three.
   * Every list store in HomeSubcomponentImpl receives this same provider, so they all share one
   * store keyed by BarCode.
   */
  private Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> storeProvider;

  private Provider<io.reactivex.Scheduler> ioScheduler;

  private Provider<com.google.android.gms.ads.InterstitialAd> interstitialAd;

  /**
   * This factory's interface returns the subcomponent itself rather than a builder type. Only the
   * types differ; the construction follows the same pattern.
   * A new ChangePasswordModule is created for every activity instance, so module state is never
   * shared between two screens.
   * Every root-level builder follows one contract: reject a null instance with
   * NullPointerException, then create a new subcomponent with fresh module objects. No module
   * state survives between activities.
   */
  private final class ChangePasswordSubcomponentBuilder implements ActivityModule.ChangePasswordActivitySubcomponent.ChangePasswordActivitySubcomponentBuilder {
    @Override
    public ActivityModule.ChangePasswordActivitySubcomponent create(
        ChangePasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChangePasswordSubcomponent(new ChangePasswordModule(), activity);
    }
  }

  private final class ComicDetailBuilder implements ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder.ComicDetailActivitySubcomponentFactory {
    @Override
    public ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder create(
        ComicDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ComicDetailSubcomponentImpl(new ComicDetailPresenterFactory(), activity);
    }
  }

  /**
   * Static because it has to exist before any component does. It cannot reach the outer providers
   * and only carries the app into the constructor.
   * Builder for the root component. seedInstance must run before build.
   * Builder for the component. seedInstance rejects null with a NullPointerException, and
   * build() throws IllegalStateException if seedInstance was never called, so a component never
   * exists without its ZalbetecApp.
   * Static, unlike the other builders, because it has to exist before any component instance does.
   * Builder for the root component. seedInstance must run before build, because build refuses to
   * continue without the application instance.
   * The builder must receive the application through seedInstance before build is called.
   * Builder behind AppInjectorHolder. seedInstance must run before build.
   */
  private static final class AppComponentBuilder extends AppInjectorHolder.AppInjectorHolderBase {
    private ZalbetecApp app;

    /**
     * Rejects null immediately, so a later build never sees a null app that was passed in
     * explicitly.
     * Rejects a null app at seed time, so build never sees a half-set builder.
     */
    @Override
    public void seedInstance(ZalbetecApp appArgument) {
      this.app = Preconditions.checkNotNull(appArgument);
    }

    /**
     * Throws IllegalStateException if seedInstance was never called. Every successful call returns
     * a new, independent component with its own providers.
     */
    @Override
    public AppInjectorHolder build() {
      Preconditions.checkBuilderRequirement(app, ZalbetecApp.class);
      return new AppComponentImpl(app);
    }
  }

  /**
   * Report dialog subcomponent. Each create call makes a new instance, so the two DoubleCheck
   * providers below cache their values per created subcomponent, not app-wide.
   */
  private final class ReportSubcomponentImpl implements ReportModule.ReportSubcomponent {
    /**
     * Caches the ReportRestInterface built from the shared Retrofit provider.
     */
    private Provider<ReportRestInterface> reportPresenterProvider;

    /**
     * Caches the report presenter. It is built from the REST interface above plus the app-level
     * Session, scheduler transformers and analytics.
     */
    private Provider<ReportContract.ReportPresenterContract> reportSubcomponentFactoryProvider;

    private ReportSubcomponentImpl(ReportPresenterFactory reportPresenterFactoryArg,
        ReportDialogFragment reportDialogFragmentArg) {

      initialize(reportPresenterFactoryArg, reportDialogFragmentArg);
    }

    /**
     * Builds a new injector on every call, from activityInjectorMap() and an empty second map.
     * Nothing is cached between calls.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * Order matters. The presenter factory receives reportPresenterProvider as an argument, so
     * that field must be assigned first or the factory would get null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ReportPresenterFactory reportPresenterFactoryArg,
        final ReportDialogFragment reportDialogFragmentArg) {

      this.reportPresenterProvider = DoubleCheck.provider(ReportServiceFactory.create(reportPresenterFactoryArg, retrofitProvider));
      // DoubleCheck makes get() return one presenter for the life of this subcomponent.
      this.reportSubcomponentFactoryProvider = DoubleCheck.provider(ReportPresenterFactory2.create(reportPresenterFactoryArg, reportPresenterProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ReportDialogFragment fragment) {
      injectReportDialogFragment(fragment);
    }

    /**
     * Sets the fragment injector, then the presenter, then the Session. The presenter comes from a
     * DoubleCheck provider, so injecting twice through the same subcomponent hands over the same
     * presenter both times.
     */
    private ReportDialogFragment injectReportDialogFragment(
        ReportDialogFragment reportDialogFragment) {
      BaseInjectFragment_MembersInjector.injectFragmentInjector(reportDialogFragment, fragmentInjector());
      BaseMvpDialogFragment_MembersInjector.injectPresenter(reportDialogFragment, reportSubcomponentFactoryProvider.get());
      ReportFieldInjector.injectSession(reportDialogFragment, sharedPreferencesProvider2.get());
      return reportDialogFragment;
    }
  }

  private final class ReportSubcomponentFactory implements ReportModule.ReportSubcomponent.Builder {
    @Override
    public ReportModule.ReportSubcomponent create(ReportDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReportSubcomponentImpl(new ReportPresenterFactory(), fragment);
    }
  }

  /**
   * Unlock-failed dialog subcomponent. Like the report one, its cached API, BillingManager and
   * presenter live only as long as this instance.
   */
  private final class UnlockEpisodeFailedDialogSubcomponentImpl implements UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent {
    private Provider<UnlockEpisodeFailedApi> unlockEpisodePresenterProvider;

    /**
     * Holds the BillingManager built from the module and the app provider.
     */
    private Provider<BillingManager> dialogHelperProvider;

    private Provider<UnlockEpisodeFailedDialogContract.Presenter> unlockEpisodeFailedFactoryProvider;

    private UnlockEpisodeFailedDialogSubcomponentImpl(com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogModule unlockEpisodeFailedDialogModuleArg,
        UnlockEpisodeFailedDialogFragment unlockEpisodeFailedDialogFragmentArg) {

      initialize(unlockEpisodeFailedDialogModuleArg, unlockEpisodeFailedDialogFragmentArg);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * Three-step chain: the API, then the BillingManager, then the presenter that takes both.
     * Assigning the presenter provider earlier would pass null for either dependency.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogModule unlockEpisodeFailedDialogModuleArg,
        final UnlockEpisodeFailedDialogFragment unlockEpisodeFailedDialogFragmentArg) {

      this.unlockEpisodePresenterProvider = DoubleCheck.provider(UnlockEpisodeFailedDialogApiFactory.create(unlockEpisodeFailedDialogModuleArg, retrofitProvider));
      this.dialogHelperProvider = DoubleCheck.provider(UnlockEpisodeFailedDialogResourcesFactory.create(unlockEpisodeFailedDialogModuleArg, appProvider));
      this.unlockEpisodeFailedFactoryProvider = DoubleCheck.provider(UnlockEpisodeFailedDialogPresenterFactory.create(unlockEpisodeFailedDialogModuleArg, unlockEpisodePresenterProvider, dialogHelperProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(UnlockEpisodeFailedDialogFragment fragment) {
      injectUnlockEpisodeFailedDialogFragment(fragment);
    }

    /**
     * The Session provider is what reaches the fragment through injectAnalytics.
     */
    private UnlockEpisodeFailedDialogFragment injectUnlockEpisodeFailedDialogFragment(
        UnlockEpisodeFailedDialogFragment unlockEpisodeFailedDialogFragment) {
      BaseInjectFragment_MembersInjector.injectFragmentInjector(unlockEpisodeFailedDialogFragment, fragmentInjector());
      BaseMvpDialogFragment_MembersInjector.injectPresenter(unlockEpisodeFailedDialogFragment, unlockEpisodeFailedFactoryProvider.get());
      UnlockEpisodeFailedDialogInjector.injectAnalytics(unlockEpisodeFailedDialogFragment, sharedPreferencesProvider2.get());
      return unlockEpisodeFailedDialogFragment;
    }
  }

  private final class UnlockEpisodeFailedDialogSubcomponentFactory implements UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent.Builder {
    @Override
    public UnlockEpisodeFailedDialogModule.UnlockEpisodeFailedDialogSubcomponent create(
        UnlockEpisodeFailedDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new UnlockEpisodeFailedDialogSubcomponentImpl(new com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogModule(), fragment);
    }
  }

  /**
   * Unlock-episode dialog subcomponent. Unlike the other dialogs, its presenter depends on a
   * repository rather than directly on a Retrofit API.
   */
  private final class UnlockEpisodeDialogSubcomponentImpl implements UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent {
    private Provider<ChapterApi> unlockEpisodeApiProvider;

    private Provider<ChapterRepository> unlockEpisodeRepositoryProvider;

    private Provider<UnlockEpisodeDialogContract.UnlockEpisodeDialogPresenterContract> unlockEpisodeFactoryProvider;

    private UnlockEpisodeDialogSubcomponentImpl(UnlockEpisodeModule unlockEpisodeModuleArg,
        UnlockEpisodeDialogFragment unlockEpisodeDialogFragmentArg) {

      initialize(unlockEpisodeModuleArg, unlockEpisodeDialogFragmentArg);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * Each provider reads the field assigned just before it. The API comes first, then a
     * repository combining it with the persistence database and scheduler transformers, then the
     * presenter over that repository. Reordering these lines hands null to a factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final UnlockEpisodeModule unlockEpisodeModuleArg,
        final UnlockEpisodeDialogFragment unlockEpisodeDialogFragmentArg) {

      this.unlockEpisodeApiProvider = DoubleCheck.provider(UnlockEpisodeDialogRepositoryFactory.create(unlockEpisodeModuleArg, retrofitProvider));
      // The repository sees the database through the app-level provider, so every unlock dialog
      // uses the same database source.
      this.unlockEpisodeRepositoryProvider = DoubleCheck.provider(UnlockEpisodeDialogLocalRepositoryFactory.create(unlockEpisodeModuleArg, persistenceDatabase, unlockEpisodeApiProvider, networkHelperProvider));
      this.unlockEpisodeFactoryProvider = DoubleCheck.provider(UnlockEpisodeDialogPresenterFactory.create(unlockEpisodeModuleArg, unlockEpisodeRepositoryProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(UnlockEpisodeDialogFragment fragment) {
      injectUnlockEpisodeDialogFragment(fragment);
    }

    /**
     * The Session provider is what reaches the fragment through injectAnalytics, after the
     * fragment injector and presenter.
     */
    private UnlockEpisodeDialogFragment injectUnlockEpisodeDialogFragment(
        UnlockEpisodeDialogFragment unlockEpisodeDialogFragment) {
      BaseInjectFragment_MembersInjector.injectFragmentInjector(unlockEpisodeDialogFragment, fragmentInjector());
      BaseMvpDialogFragment_MembersInjector.injectPresenter(unlockEpisodeDialogFragment, unlockEpisodeFactoryProvider.get());
      UnlockEpisodeDialogInjector.injectAnalytics(unlockEpisodeDialogFragment, sharedPreferencesProvider2.get());
      return unlockEpisodeDialogFragment;
    }
  }

  private final class UnlockEpisodeDialogSubcomponentFactory implements UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent.Builder {
    @Override
    public UnlockEpisodeDialogModule.UnlockEpisodeDialogSubcomponent create(
        UnlockEpisodeDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new UnlockEpisodeDialogSubcomponentImpl(new UnlockEpisodeModule(), fragment);
    }
  }

  /**
   * Validate-purchase dialog subcomponent: a Retrofit-built API and a presenter over it, both
   * cached per instance.
   */
  private final class ValidatePurchaseSubcomponentImpl implements ValidatePurchaseModule.ValidatePurchaseSubcomponent {
    private Provider<ValidatePurchaseRestInterface> validatePurchasePresenterProvider;

    private Provider<ValidatePurchaseContract.Presenter> validatePurchaseFactoryProvider;

    private ValidatePurchaseSubcomponentImpl(com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseModule validatePurchaseModuleArg,
        ValidatePurchaseDialogFragment validatePurchaseDialogFragmentArg) {

      initialize(validatePurchaseModuleArg, validatePurchaseDialogFragmentArg);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * The API provider must be assigned before the presenter provider that takes it as an
     * argument.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseModule validatePurchaseModuleArg,
        final ValidatePurchaseDialogFragment validatePurchaseDialogFragmentArg) {

      this.validatePurchasePresenterProvider = DoubleCheck.provider(ValidatePurchaseServiceFactory.create(validatePurchaseModuleArg, retrofitProvider));
      this.validatePurchaseFactoryProvider = DoubleCheck.provider(ValidatePurchasePresenterFactory.create(validatePurchaseModuleArg, validatePurchasePresenterProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ValidatePurchaseDialogFragment fragment) {
      injectValidatePurchaseDialogFragment(fragment);
    }

    /**
     * Besides the presenter set through the base class, the Session is passed through
     * ValidatePurchaseMembersInjector.injectPresenter.
     */
    private ValidatePurchaseDialogFragment injectValidatePurchaseDialogFragment(
        ValidatePurchaseDialogFragment validatePurchaseDialogFragment) {
      BaseInjectFragment_MembersInjector.injectFragmentInjector(validatePurchaseDialogFragment, fragmentInjector());
      BaseMvpDialogFragment_MembersInjector.injectPresenter(validatePurchaseDialogFragment, validatePurchaseFactoryProvider.get());
      ValidatePurchaseMembersInjector.injectPresenter(validatePurchaseDialogFragment, sharedPreferencesProvider2.get());
      return validatePurchaseDialogFragment;
    }
  }

  private final class ValidatePurchaseSubcomponentFactory implements ValidatePurchaseModule.ValidatePurchaseSubcomponent.Builder {
    @Override
    public ValidatePurchaseModule.ValidatePurchaseSubcomponent create(
        ValidatePurchaseDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ValidatePurchaseSubcomponentImpl(new com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseModule(), fragment);
    }
  }

  /**
   * Banner dialog subcomponent. Its API and presenter come from BannerModule's own provide
   * factories.
   */
  private final class BannerDialogSubcomponentImpl implements BannerDialogModule.BannerDialogSubcomponent {
    private Provider<BannerApi> bannerPresenterProvider;

    private Provider<BannerDialogContract.Presenter> bannerFactoryProvider;

    private BannerDialogSubcomponentImpl(BannerModule bannerModuleArg,
        BannerDialogFragment bannerDialogFragmentArg) {

      initialize(bannerModuleArg, bannerDialogFragmentArg);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * The API provider has to be assigned before the presenter provider that receives it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final BannerModule bannerModuleArg,
        final BannerDialogFragment bannerDialogFragmentArg) {

      this.bannerPresenterProvider = DoubleCheck.provider(BannerModule_ProvideBannerApiFactory.create(bannerModuleArg, retrofitProvider));
      this.bannerFactoryProvider = DoubleCheck.provider(BannerModule_ProvideBannerPresenterFactory.create(bannerModuleArg, bannerPresenterProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(BannerDialogFragment fragment) {
      injectBannerDialogFragment(fragment);
    }

    /**
     * Only the fragment injector and presenter are set here; no Session goes to this fragment.
     */
    private BannerDialogFragment injectBannerDialogFragment(BannerDialogFragment bannerDialogFragment) {
      BaseInjectFragment_MembersInjector.injectFragmentInjector(bannerDialogFragment, fragmentInjector());
      BaseMvpDialogFragment_MembersInjector.injectPresenter(bannerDialogFragment, bannerFactoryProvider.get());
      return bannerDialogFragment;
    }
  }

  /**
   * Verification dialog subcomponent, with the same two-step API-then-presenter wiring as the
   * banner dialog.
   */
  private final class VerificationDialogSubcomponentImpl implements VerificationDialogModule.VerificationDialogSubcomponent {
    private Provider<VerificationDialogApi> verificationPresenterProvider;

    private Provider<VerificationDialogContract.Presenter> verificationFactoryProvider;

    private VerificationDialogSubcomponentImpl(com.zalbetec.comics.presentation.verificationdialog.VerificationDialogModule verificationDialogModuleArg,
        VerificationDialogFragment verificationDialogFragmentArg) {

      initialize(verificationDialogModuleArg, verificationDialogFragmentArg);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * The service provider is assigned first because the presenter factory takes it as an
     * argument.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final com.zalbetec.comics.presentation.verificationdialog.VerificationDialogModule verificationDialogModuleArg,
        final VerificationDialogFragment verificationDialogFragmentArg) {

      this.verificationPresenterProvider = DoubleCheck.provider(VerificationDialogServiceFactory.create(verificationDialogModuleArg, retrofitProvider));
      this.verificationFactoryProvider = DoubleCheck.provider(VerificationDialogPresenterFactory.create(verificationDialogModuleArg, verificationPresenterProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(VerificationDialogFragment fragment) {
      injectVerificationDialogFragment(fragment);
    }

    /**
     * Only the fragment injector and presenter are set; no Session is injected into this dialog.
     */
    private VerificationDialogFragment injectVerificationDialogFragment(
        VerificationDialogFragment verificationDialogFragment) {
      BaseInjectFragment_MembersInjector.injectFragmentInjector(verificationDialogFragment, fragmentInjector());
      BaseMvpDialogFragment_MembersInjector.injectPresenter(verificationDialogFragment, verificationFactoryProvider.get());
      return verificationDialogFragment;
    }
  }

  private final class VerificationDialogSubcomponentFactory implements VerificationDialogModule.VerificationDialogSubcomponent.Builder {
    @Override
    public VerificationDialogModule.VerificationDialogSubcomponent create(
        VerificationDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VerificationDialogSubcomponentImpl(new com.zalbetec.comics.presentation.verificationdialog.VerificationDialogModule(), fragment);
    }
  }

  /**
   * Web view subcomponent. It keeps no providers of its own, so every injection reads the
   * app-level Session provider directly.
   */
  private final class WebViewSubcomponentImpl implements WebViewModule.WebViewSubcomponent {
    private WebViewSubcomponentImpl(WebViewActivity webViewActivityArg) {

    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    /**
     * The fragment injector goes in through the activity base class, and the Session through
     * WebViewActivityMembersInjector.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity webViewActivity) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(webViewActivity, fragmentInjector());
      WebViewActivityMembersInjector.injectSession(webViewActivity, sharedPreferencesProvider2.get());
      return webViewActivity;
    }
  }

  private final class WebViewSubcomponentFactory implements WebViewModule.WebViewSubcomponent.Builder {
    @Override
    public WebViewModule.WebViewSubcomponent create(WebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WebViewSubcomponentImpl(activity);
    }
  }

  /**
   * Referral register subcomponent. Its presenter needs no API of its own and is built only from
   * app-level Session, scheduler transformers and analytics.
   */
  private final class ReferralRegisterSubcomponentImpl implements ReferralRegisterModule.ReferralRegisterSubcomponent {
    private Provider<ReferralRegisterContract.ReferralRegisterPresenterContract> referralFactoryProvider;

    private ReferralRegisterSubcomponentImpl(ReferralRegisterPresenterFactory referralRegisterPresenterFactoryArg,
        ReferralRegisterActivity referralRegisterActivityArg) {

      initialize(referralRegisterPresenterFactoryArg, referralRegisterActivityArg);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * A single DoubleCheck provider, so repeated get() calls on this subcomponent return the same
     * presenter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final ReferralRegisterPresenterFactory referralRegisterPresenterFactoryArg,
        final ReferralRegisterActivity referralRegisterActivityArg) {

      this.referralFactoryProvider = DoubleCheck.provider(ReferralRegisterPresenterFactory2.create(referralRegisterPresenterFactoryArg, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ReferralRegisterActivity activity) {
      injectReferralRegisterActivity(activity);
    }

    /**
     * The Session goes in as the tracker before the presenter is set, after the fragment injector.
     */
    private ReferralRegisterActivity injectReferralRegisterActivity(
        ReferralRegisterActivity referralRegisterActivity) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(referralRegisterActivity, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(referralRegisterActivity, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(referralRegisterActivity, referralFactoryProvider.get());
      return referralRegisterActivity;
    }
  }

  /**
   * A fresh presenter factory module per call, so two referral activities never share one.
   */
  private final class ReferralRegisterSubcomponentFactory implements ReferralRegisterModule.ReferralRegisterSubcomponent.Builder {
    @Override
    public ReferralRegisterModule.ReferralRegisterSubcomponent create(
        ReferralRegisterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ReferralRegisterSubcomponentImpl(new ReferralRegisterPresenterFactory(), activity);
    }
  }

  /**
   * This is the scope for one OnboardingActivity. It also owns the choose-comic fragment
   * subcomponent, which reads providers from both this class and the outer component.
   */
  private final class OnboardingActivitySubcomponentImpl implements OnboardingActivityModule.OnboardingActivitySubcomponentBuilder {
    private Provider<OnboardingModule.ChooseComicSubcomponent.Builder> chooseComicInjectorProvider;

    private Provider<OnboardingContract.Presenter> onboardingPresenterProvider;

    private OnboardingActivitySubcomponentImpl(OnboardingPresenterFactory onboardingModule,
        OnboardingActivity onboardingActivity) {
      initialize(onboardingModule, onboardingActivity);
    }

    // Injector factories of the app's activities, service and dialogs plus the choose-comic fragment.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
      // The raw (Provider) casts are needed because Provider<X.Factory> is not a
      // Provider<AndroidInjector.Factory<?>> under Java generics. They drop the compile-time
      // check, so every value put here must really produce an AndroidInjector.Factory, or the
      // mismatch only shows when that class is injected. The capacity 44 equals the entries
      // listed: 43 activities, the service and dialogs, plus ChooseComicFragment. Keep it in step
      // when adding or removing a put.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(44).put(MainActivity.class, (Provider) mainActivityInjector).put(LoginActivity.class, (Provider) loginActivityInjector).put(FeedbackActivity.class, (Provider) feedbackActivityInjector).put(ChangeLanguageActivity.class, (Provider) changeLanguageActivityInjector).put(ChapterListActivity.class, (Provider) chapterListActivityInjector).put(ComicDetailActivity.class, (Provider) comicDetailActivityInjector).put(ReadPageActivity.class, (Provider) readPageActivityInjector).put(NewReleaseActivity.class, (Provider) newReleaseActivityInjector).put(RegisterActivity.class, (Provider) registerActivityInjector).put(SingleFragmentActivity.class, (Provider) singleFragmentActivityInjector).put(ChallengeGenreTabActivity.class, (Provider) challengeGenreTabActivityInjector).put(CommentActivity.class, (Provider) commentActivityInjector).put(InviteFriendsActivity.class, (Provider) inviteFriendsActivityInjector).put(ForgotPasswordActivity.class, (Provider) forgotPasswordActivityInjector).put(SeeAllChallengeActivity.class, (Provider) seeAllChallengeActivityInjector).put(VerificationInputActivity.class, (Provider) verificationInputActivityInjector).put(DownloadActivity.class, (Provider) downloadActivityInjector).put(OfflineComicsActivity.class, (Provider) offlineComicsActivityInjector).put(OfflineChaptersActivity.class, (Provider) offlineChaptersActivityInjector).put(OfflineReadActivity.class, (Provider) offlineReadActivityInjector).put(NotificationActivity.class, (Provider) notificationActivityInjector).put(DownloadService.class, (Provider) downloadServiceInjector).put(MyAccountActivity.class, (Provider) myAccountActivityInjector).put(EditPersonalInformationActivity.class, (Provider) editPersonalInformationActivityInjector).put(EarlyAccessActivity.class, (Provider) earlyAccessActivityInjector).put(ExclusiveComicsActivity.class, (Provider) exclusiveComicsActivityInjector).put(PremiumSubscriptionActivity.class, (Provider) premiumSubscriptionActivityInjector).put(PremiumInformationActivity.class, (Provider) premiumInformationActivityInjector).put(EditAvatarActivity.class, (Provider) editAvatarActivityInjector).put(ChangePasswordActivity.class, (Provider) changePasswordActivityInjector).put(PremiumFromWebActivity.class, (Provider) premiumFromWebActivityInjector).put(UnlockEpisodeExclusiveActivity.class, (Provider) unlockEpisodeExclusiveActivityInjector).put(PointHistoryActivity.class, (Provider) pointHistoryActivityInjector).put(PointsActivity.class, (Provider) pointsActivityInjector).put(OnboardingActivity.class, (Provider) onboardingActivityInjector).put(ReferralRegisterActivity.class, (Provider) referralRegisterActivityInjector).put(WebViewActivity.class, (Provider) webViewActivityInjector).put(VerificationDialogFragment.class, (Provider) verificationDialogInjector).put(BannerDialogFragment.class, (Provider) bannerDialogInjector).put(ValidatePurchaseDialogFragment.class, (Provider) validatePurchaseBuilderProvider).put(UnlockEpisodeDialogFragment.class, (Provider) unlockEpisodeDialogInjector).put(UnlockEpisodeFailedDialogFragment.class, (Provider) unlockEpisodeFailedDialogInjector).put(ReportDialogFragment.class, (Provider) reportInjectorProvider).put(ChooseComicFragment.class, (Provider) chooseComicInjectorProvider).build();
    }

    /**
     * A new map and injector are built on every call, and each inject() calls this once. Nothing
     * is shared between injected instances except the providers themselves.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // The second argument is an empty map, so only the class-keyed entries above can be
      // dispatched.
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingPresenterFactory onboardingModule,
        final OnboardingActivity onboardingActivity) {
      // This provider is not memoized. Each get() returns a new ChooseComicSubcomponentFactory,
      // and each create() on it a new subcomponent.
      this.chooseComicInjectorProvider = new Provider<OnboardingModule.ChooseComicSubcomponent.Builder>() {
        @Override
        public OnboardingModule.ChooseComicSubcomponent.Builder get() {
          return new ChooseComicSubcomponentFactory();
        }
      };
      // This reads sessionProvider, networkHelperProvider and analyticsProvider from the outer
      // component when the subcomponent is built. Those outer fields must already be assigned, or
      // the presenter factory holds nulls. DoubleCheck makes the presenter a single instance per
      // OnboardingActivitySubcomponentImpl. Since create() always builds a new subcomponent, each
      // activity instance gets its own presenter.
      this.onboardingPresenterProvider = DoubleCheck.provider(OnboardingModule_ProvidePresenterFactory.create(onboardingModule, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      // The three members are set before the instance is returned. The presenter comes from a
      // memoized provider, so injecting the same activity twice through this subcomponent hands
      // back the same presenter.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      // This is the same presenter for every call on this subcomponent, as DoubleCheck in
      // initialize guarantees.
      BaseMvpActivity_MembersInjector.injectPresenter(instance, onboardingPresenterProvider.get());
      return instance;
    }

    /**
     * The factory is an inner class, so every subcomponent it creates can reach this onboarding
     * subcomponent's fragmentInjector().
     */
    private final class ChooseComicSubcomponentFactory implements OnboardingModule.ChooseComicSubcomponent.Builder {
      @Override
      public OnboardingModule.ChooseComicSubcomponent create(ChooseComicFragment chooseComicFragment) {
        // A null fragment fails here with NullPointerException, before any module or provider is
        // built.
        Preconditions.checkNotNull(chooseComicFragment);
        return new ChooseComicSubcomponentImpl(new ChooseComicModule(), chooseComicFragment);
      }
    }

    /**
     * This is the scope for one ChooseComicFragment. Its four memoized providers live only as long
     * as this object.
     */
    private final class ChooseComicSubcomponentImpl implements OnboardingModule.ChooseComicSubcomponent {
      private Provider<ChooseComicRestInterface> chooseComicApiProvider;

      private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> storeProviderChooseComic;

      private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> chooseComicRepositoryProvider;

      private Provider<ChooseComicContract.Presenter> chooseComicPresenterProvider;

      /**
       * Every fragment instance gets a fresh ChooseComicModule and fresh DoubleCheck providers.
       * The API, store, repository and presenter are therefore per fragment, not shared across
       * fragments.
       */
      private ChooseComicSubcomponentImpl(ChooseComicModule chooseComicModule,
          ChooseComicFragment chooseComicFragmentParam) {
        initialize(chooseComicModule, chooseComicFragmentParam);
      }

      /**
       * Order matters here. Each later provider captures the earlier fields as they stand at this
       * point. Assigning the repository before the API and store providers, or the presenter
       * before the repository, would hand it a null provider and fail on the first get().
       */
      private void initialize(final ChooseComicModule chooseComicModule,
          final ChooseComicFragment chooseComicFragmentParam) {
        // The API is built from the outer Retrofit provider, so retrofitProvider must be set
        // before this fragment is injected.
        ChooseComicSubcomponentImpl.this.chooseComicApiProvider = DoubleCheck.provider(ChooseComicServiceFactory.create(chooseComicModule, retrofitProvider));
        // The store is built from the outer gsonProvider, which must likewise be set before this
        // fragment is injected.
        ChooseComicSubcomponentImpl.this.storeProviderChooseComic = DoubleCheck.provider(com.zalbetec.comics.presentation.choosecomic.ComicStoreFactory.create(chooseComicModule, gsonProvider));
        // The outer storeProvider is the only store here that is shared beyond this fragment. The
        // other two inputs are scoped to this subcomponent.
        ChooseComicSubcomponentImpl.this.chooseComicRepositoryProvider = DoubleCheck.provider(ComicCacheStoreFactory.create(chooseComicModule, chooseComicApiProvider, storeProviderChooseComic, storeProvider));
        // Session, network helper and analytics come from the outer component and must be assigned
        // before this runs.
        ChooseComicSubcomponentImpl.this.chooseComicPresenterProvider = DoubleCheck.provider(ChooseComicPresenterFactory.create(chooseComicModule, chooseComicRepositoryProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
      }

      @Override
      public void inject(ChooseComicFragment chooseComicFragment) {
        injectChooseComicFragment(chooseComicFragment);
      }

      private ChooseComicFragment injectChooseComicFragment(ChooseComicFragment instance) {
        // The fragment receives the enclosing onboarding subcomponent's injector, not one of its
        // own. Child fragments are resolved against the same 44 entries, including
        // ChooseComicFragment itself.
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
        // This is the same presenter for every call on this subcomponent, as DoubleCheck in
        // initialize guarantees.
        BaseMvpFragment_MembersInjector.injectPresenter(instance, chooseComicPresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Subcomponent for one PointsActivity. It owns the points API, the presenter, and the builders
   * for the KeyStoreFragment and FreeKeysFragment subcomponents. Those are inner classes, so they
   * read this subcomponent's methods and the outer component's providers directly.
   */
  private final class PointsSubcomponentImpl implements PointsActivityModule.PointsActivitySubcomponentBuilder {
    private Provider<PointsApi> pointsRepositoryProvider;

    private Provider<com.zalbetec.comics.presentation.points.KeyStoreModule.KeyStoreSubcomponent.Builder> keystoreBuilderProvider;

    private Provider<com.zalbetec.comics.presentation.points.FreeKeysModule.FreeKeysSubcomponent.Builder> freeKeysBuilderProvider;

    private Provider<PointsContract.Presenter> pointsPresenterProvider;

    private PointsSubcomponentImpl(PointsModule pointsModule, PointsActivity pointsActivity) {
      initialize(pointsModule, pointsActivity);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
      // The size 45 equals the number of put calls below: one per activity, service, dialog or
      // fragment class. Keep it in step when entries are added or removed. A Map holds one value
      // per key, so a class listed twice would keep only one injector.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(45)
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
          .put(
              ChallengeGenreTabActivity.class,
              (Provider) challengeGenreTabActivityInjector)
          .put(CommentActivity.class, (Provider) commentActivityInjector)
          .put(InviteFriendsActivity.class, (Provider) inviteFriendsActivityInjector)
          .put(ForgotPasswordActivity.class, (Provider) forgotPasswordActivityInjector)
          .put(SeeAllChallengeActivity.class, (Provider) seeAllChallengeActivityInjector)
          .put(
              VerificationInputActivity.class,
              (Provider) verificationInputActivityInjector)
          .put(DownloadActivity.class, (Provider) downloadActivityInjector)
          .put(OfflineComicsActivity.class, (Provider) offlineComicsActivityInjector)
          .put(
              OfflineChaptersActivity.class,
              (Provider) offlineChaptersActivityInjector)
          .put(OfflineReadActivity.class, (Provider) offlineReadActivityInjector)
          .put(NotificationActivity.class, (Provider) notificationActivityInjector)
          .put(DownloadService.class, (Provider) downloadServiceInjector)
          .put(MyAccountActivity.class, (Provider) myAccountActivityInjector)
          .put(
              EditPersonalInformationActivity.class,
              (Provider) editPersonalInformationActivityInjector)
          .put(EarlyAccessActivity.class, (Provider) earlyAccessActivityInjector)
          .put(ExclusiveComicsActivity.class, (Provider) exclusiveComicsActivityInjector)
          .put(
              PremiumSubscriptionActivity.class,
              (Provider) premiumSubscriptionActivityInjector)
          .put(
              PremiumInformationActivity.class,
              (Provider) premiumInformationActivityInjector)
          .put(EditAvatarActivity.class, (Provider) editAvatarActivityInjector)
          .put(ChangePasswordActivity.class, (Provider) changePasswordActivityInjector)
          .put(
              PremiumFromWebActivity.class,
              (Provider) premiumFromWebActivityInjector)
          .put(
              UnlockEpisodeExclusiveActivity.class,
              (Provider) unlockEpisodeExclusiveActivityInjector)
          .put(
              PointHistoryActivity.class,
              (Provider) pointHistoryActivityInjector)
          .put(PointsActivity.class, (Provider) pointsActivityInjector)
          .put(OnboardingActivity.class, (Provider) onboardingActivityInjector)
          .put(
              ReferralRegisterActivity.class,
              (Provider) referralRegisterActivityInjector)
          .put(WebViewActivity.class, (Provider) webViewActivityInjector)
          .put(VerificationDialogFragment.class, (Provider) verificationDialogInjector)
          .put(BannerDialogFragment.class, (Provider) bannerDialogInjector)
          .put(
              ValidatePurchaseDialogFragment.class,
              (Provider) validatePurchaseBuilderProvider)
          .put(
              UnlockEpisodeDialogFragment.class,
              (Provider) unlockEpisodeDialogInjector)
          .put(
              UnlockEpisodeFailedDialogFragment.class,
              (Provider) unlockEpisodeFailedDialogInjector)
          .put(ReportDialogFragment.class, (Provider) reportInjectorProvider)
          .put(KeyStoreFragment.class, (Provider) keystoreBuilderProvider)
          .put(FreeKeysFragment.class, (Provider) freeKeysBuilderProvider)
          .build();
    }

    /**
     * A new map and dispatching injector are built on every call, once per inject.
     * FreeKeysSubcomponentImpl and KeystoreSubcomponentImpl declare no fragmentInjector of their
     * own, so their injections call this one and get the same entries, including the
     * KeyStoreFragment and FreeKeysFragment builders. The second argument is always an empty map
     * here.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * Order matters here. Each factory call receives the current value of the fields it takes, so
     * pointsRepositoryProvider must be assigned before pointsPresenterProvider is built. Swapping
     * the two statements would hand the presenter factory a null provider.
     */
    private void initialize(PointsModule pointsModule, PointsActivity pointsActivity) {this.pointsRepositoryProvider =
          DoubleCheck.provider(
              PointsModule_ProvidePointsApiFactory.create(
                  pointsModule, retrofitProvider));
      // Not wrapped in DoubleCheck, so every get() returns a new builder. The builder has no
      // fields, so nothing is shared between lookups. What is shared is reached through
      // retrofitProvider and the outer component's providers.
      this.keystoreBuilderProvider =
          new Provider<com.zalbetec.comics.presentation.points.KeyStoreModule.KeyStoreSubcomponent.Builder>() {
            @Override
            public com.zalbetec.comics.presentation.points.KeyStoreModule.KeyStoreSubcomponent.Builder get() {
              return new KeystoreSubcomponentBuilder();
            }
          };
      this.freeKeysBuilderProvider =
          new Provider<com.zalbetec.comics.presentation.points.FreeKeysModule.FreeKeysSubcomponent.Builder>() {
            @Override
            public com.zalbetec.comics.presentation.points.FreeKeysModule.FreeKeysSubcomponent.Builder get() {
              return new FreeKeysSubcomponentBuilder();
            }
          };
      // DoubleCheck caches the first result, so there is one presenter per PointsSubcomponentImpl,
      // that is, per create(activity) call. An activity injected through a new create call gets a
      // new presenter, repository and keystore and free-keys builders.
      this.pointsPresenterProvider =
          DoubleCheck.provider(
              PointsModule_ProvidePresenterFactory.create(
                  pointsModule,
                  pointsRepositoryProvider,
                  sharedPreferencesProvider2,
                  networkHelperProvider,
                  analyticsProvider));
    }

    @Override
    public void inject(PointsActivity pointsActivity) {
      injectPointsActivity(pointsActivity);
    }

    private PointsActivity injectPointsActivity(PointsActivity instance) {
      // The fragment injector, tracker and presenter are all fetched at injection time. The
      // presenter comes from a DoubleCheck provider, so injecting twice through the same
      // subcomponent yields the same presenter instance.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, pointsPresenterProvider.get());
      return instance;
    }

    /**
     * Subcomponent for one FreeKeysFragment hosted under a PointsActivity. Its providers are built
     * from the outer component's Retrofit, Session, scheduler and ServicesApi providers.
     */
    private final class FreeKeysSubcomponentImpl
        implements com.zalbetec.comics.presentation.points.FreeKeysModule.FreeKeysSubcomponent {
      private Provider<FreeKeysApi> freeKeysPresenterProvider;

      private Provider<FreeKeysContract.Presenter> freeKeysInjectorProvider;

      private FreeKeysSubcomponentImpl(FreeKeysModule freeKeysModule, FreeKeysFragment fragment) {

        initialize(freeKeysModule, fragment);
      }

      private void initialize(FreeKeysModule freeKeysModule, FreeKeysFragment fragment) {
        // This field holds the FreeKeysApi built on retrofitProvider, not a presenter. The
        // presenter is in freeKeysInjectorProvider. Both are cached per FreeKeysSubcomponentImpl,
        // so each create(fragment) gets its own pair.
        this.freeKeysPresenterProvider =
            DoubleCheck.provider(FreeKeysApiFactory.create(freeKeysModule, retrofitProvider));
        this.freeKeysInjectorProvider =
            DoubleCheck.provider(
                FreeKeysSubcomponentFactory.create(
                    freeKeysModule,
                    freeKeysPresenterProvider,
                    sharedPreferencesProvider2,
                    networkHelperProvider,
                    analyticsProvider));
      }

      @Override
      public void inject(FreeKeysFragment fragment) {
        injectFreeKeysActivity(fragment);
      }

      /**
       * Same injection sequence as the activity variant, but through the fragment member
       * injectors. The fragment injector comes from the enclosing PointsSubcomponentImpl.
       */
      private FreeKeysFragment injectFreeKeysActivity(FreeKeysFragment instance) {
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
        BaseMvpFragment_MembersInjector.injectPresenter(instance, freeKeysInjectorProvider.get());
        return instance;
      }
    }

    private final class FreeKeysSubcomponentBuilder
        implements com.zalbetec.comics.presentation.points.FreeKeysModule.FreeKeysSubcomponent.Builder {

      @Override
      public com.zalbetec.comics.presentation.points.FreeKeysModule.FreeKeysSubcomponent create(FreeKeysFragment fragment) {
        // A null fragment throws NullPointerException here. Every call builds its own
        // FreeKeysModule and subcomponent.
        Preconditions.checkNotNull(fragment);
        return new FreeKeysSubcomponentImpl(new FreeKeysModule(), fragment);
      }
    }

    /**
     * Subcomponent for one KeyStoreFragment hosted under a PointsActivity. It adds a
     * BillingManager built from the application provider to the usual API, Session, scheduler and
     * ServicesApi inputs.
     */
    private final class KeystoreSubcomponentImpl
        implements com.zalbetec.comics.presentation.points.KeyStoreModule.KeyStoreSubcomponent {
      private Provider<KeyStoreRestInterface> keystorePresenterProvider;

      private Provider<BillingManager> keystoreSourceProvider;

      private Provider<KeyStoreContract.Presenter> keystoreInjectorProvider;

      private KeystoreSubcomponentImpl(KeyStoreModule keyStoreModule, KeyStoreFragment fragment) {

        initialize(keyStoreModule, fragment);
      }

      private void initialize(KeyStoreModule keyStoreModule, KeyStoreFragment fragment) {
        // keystorePresenterProvider holds the KeyStoreRestInterface service, and
        // keystoreSourceProvider the BillingManager built from appProvider. Both are inputs to the
        // presenter factory below, so they must be assigned first. Each KeystoreSubcomponentImpl
        // caches its own BillingManager.
        this.keystorePresenterProvider =
            DoubleCheck.provider(KeyStoreModule_ProvideServiceFactory.create(keyStoreModule, retrofitProvider));
        this.keystoreSourceProvider =
            DoubleCheck.provider(KeyStoreModule_ProvideKeyStoreFactory.create(keyStoreModule, appProvider));
        this.keystoreInjectorProvider =
            DoubleCheck.provider(
                KeyStoreModule_ProvideSubcomponentFactory.create(
                    keyStoreModule,
                    keystorePresenterProvider,
                    keystoreSourceProvider,
                    sharedPreferencesProvider2,
                    networkHelperProvider,
                    analyticsProvider));
      }

      @Override
      public void inject(KeyStoreFragment fragment) {
        injectKeystoreActivity(fragment);
      }

      private KeyStoreFragment injectKeystoreActivity(KeyStoreFragment instance) {
        // The fragment injector comes from the enclosing PointsSubcomponentImpl. Child fragments
        // therefore see the full map, including this subcomponent's own KeyStoreFragment entry.
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
        BaseMvpFragment_MembersInjector.injectPresenter(instance, keystoreInjectorProvider.get());
        return instance;
      }
    }

    private final class KeystoreSubcomponentBuilder
        implements com.zalbetec.comics.presentation.points.KeyStoreModule.KeyStoreSubcomponent.Builder {

      @Override
      public com.zalbetec.comics.presentation.points.KeyStoreModule.KeyStoreSubcomponent create(KeyStoreFragment fragment) {
        // A null fragment throws NullPointerException here. Every call builds its own
        // KeyStoreModule, and with it its own BillingManager.
        Preconditions.checkNotNull(fragment);
        return new KeystoreSubcomponentImpl(new KeyStoreModule(), fragment);
      }
    }
  }

  /**
   * Factory for PointsSubcomponentImpl. Each create call yields an independent subcomponent.
   * Despite the builder name, this implements the factory interface. Each call yields a separate
   * PointsSubcomponent with its own PointsModule.
   * Same pattern as the onboarding factory: a fresh PointsModule per call, so each activity gets
   * its own module.
   */
  private final class PointsSubcomponentBuilder
      implements PointsActivityModule.PointsActivitySubcomponentBuilder.PointsActivitySubcomponentFactory {
    @Override
    public PointsActivityModule.PointsActivitySubcomponentBuilder create(PointsActivity activity) {
      // Fails fast with NullPointerException on a null activity. Each call builds a new
      // PointsModule and PointsSubcomponentImpl, so nothing is shared between PointsActivity
      // instances except the outer component's providers.
      Preconditions.checkNotNull(activity);
      return new PointsSubcomponentImpl(new PointsModule(), activity);
    }
  }

  /**
   * Subcomponent for one PointHistoryActivity. It chains API, store, cached store and presenter,
   * each cached for the life of this subcomponent.
   */
  private final class PointHistorySubcomponentImpl
      implements PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder {
    private Provider<PointsApi> pointHistoryRepositoryProvider;

    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<PointHistory>>>
        pointHistoryStoreProvider;

    private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<PointHistory>, BarCode>>
        pointHistoryCacheProvider;

    private Provider<PointHistoryContract.Presenter> pointHistoryInjectorProvider;

    private PointHistorySubcomponentImpl(
        PointHistoryModule pointHistoryModule, PointHistoryActivity pointHistoryActivity) {
      initialize(pointHistoryModule, pointHistoryActivity);
    }

    /**
     * Unlike PointsSubcomponentImpl, this uses the outer component's activityInjectorMap() and
     * adds no entries of its own. A fresh injector is built on each call.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(
          AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * Same ordering rule as in PointsSubcomponentImpl. The repository and store providers must be
     * assigned before the cache factory that takes them, and the cache before the presenter
     * factory. A reordered statement passes null into the next factory.
     */
    private void initialize(
        PointHistoryModule pointHistoryModule, PointHistoryActivity pointHistoryActivity) {this.pointHistoryRepositoryProvider =
          DoubleCheck.provider(
              PointHistoryModule_ProvidePointsApiFactory.create(
                  pointHistoryModule, retrofitProvider));
      // Built from the outer component's gsonProvider. The cache below depends on it, so it is
      // assigned before pointHistoryCacheProvider.
      this.pointHistoryStoreProvider =
          DoubleCheck.provider(
              PointHistoryModule_ProvideParserFactory.create(
                  pointHistoryModule, AppComponentImpl.this.gsonProvider));
      // The cache combines this subcomponent's API and store with the outer component's
      // storeProvider. It is cached once per subcomponent.
      this.pointHistoryCacheProvider =
          DoubleCheck.provider(
              PointHistoryModule_ProvideStoreFactory.create(
                  pointHistoryModule,
                  pointHistoryRepositoryProvider,
                  pointHistoryStoreProvider,
                  AppComponentImpl.this.storeProvider));
      this.pointHistoryInjectorProvider =
          DoubleCheck.provider(
              PointHistoryModule_ProvidePresenterFactory.create(
                  pointHistoryModule,
                  pointHistoryCacheProvider,
                  sharedPreferencesProvider2,
                  networkHelperProvider,
                  analyticsProvider));
    }

    @Override
    public void inject(PointHistoryActivity pointHistoryActivity) {
      injectPointHistoryActivity(pointHistoryActivity);
    }

    private PointHistoryActivity injectPointHistoryActivity(PointHistoryActivity instance) {
      // All three members are read on each injection. The presenter is cached per subcomponent
      // through DoubleCheck.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(
          instance, pointHistoryInjectorProvider.get());
      return instance;
    }
  }

  /**
   * Factory for PointHistorySubcomponentImpl. Each create call yields an independent subcomponent.
   * One PointHistoryModule per activity instance, created after the null check.
   */
  private final class PointHistoryBuilder
      implements PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder.PointHistoryActivitySubcomponentFactory {
    @Override
    public PointHistoryActivityModule.PointHistoryActivitySubcomponentBuilder create(
        PointHistoryActivity activity) {
      // Null activities are rejected before any provider is built. A new PointHistoryModule is
      // created per call.
      Preconditions.checkNotNull(activity);
      return new PointHistorySubcomponentImpl(new PointHistoryModule(), activity);
    }
  }

  /**
   * Subcomponent for one UnlockEpisodeExclusiveActivity. It mirrors PointHistorySubcomponentImpl,
   * with paged ChapterResponse data instead of PointHistory.
   */
  private final class UnlockEpisodeExclusiveSubcomponentImpl
      implements UnlockEpisodeExclusiveModule.UnlockEpisodeExclusiveSubcomponent {
    private Provider<UnlockEpisodeApi> unlockEpisodeExclusivePresenterProvider;

    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<ChapterResponse>>>
        unlockEpisodeStoreProvider;

    private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<ChapterResponse>, BarCode>>
        unlockEpisodeCacheProvider;

    private Provider<UnlockEpisodeExclusiveContract.Presenter> unlockEpisodeExclusiveInjectorProvider;

    private UnlockEpisodeExclusiveSubcomponentImpl(
        com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveModule unlockEpisodeExclusiveModule,
        UnlockEpisodeExclusiveActivity unlockEpisodeExclusiveActivity) {
      initialize(unlockEpisodeExclusiveModule, unlockEpisodeExclusiveActivity);
    }

    /**
     * Uses the outer component's activityInjectorMap(), with no subcomponent-specific entries. A
     * new injector is built on each call.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(
          AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * Assignment order follows the dependency chain: API, then store, then the cached store that
     * takes both, then the presenter that takes the cached store. Moving a line above its input
     * passes a null provider.
     */
    private void initialize(
        com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveModule unlockEpisodeExclusiveModule,
        UnlockEpisodeExclusiveActivity unlockEpisodeExclusiveActivity) {this.unlockEpisodeExclusivePresenterProvider =
          DoubleCheck.provider(
              UnlockEpisodeExclusiveApiFactory.create(
                  unlockEpisodeExclusiveModule, AppComponentImpl.this.retrofitProvider));
      this.unlockEpisodeStoreProvider =
          DoubleCheck.provider(
              UnlockEpisodeExclusiveStoreFactory.create(
                  unlockEpisodeExclusiveModule, AppComponentImpl.this.gsonProvider));
      // Combines the unlock API and store from this subcomponent with the outer component's
      // storeProvider. It is cached once per subcomponent.
      this.unlockEpisodeCacheProvider =
          DoubleCheck.provider(
              UnlockEpisodeExclusiveCachedStoreFactory.create(
                  unlockEpisodeExclusiveModule,
                  unlockEpisodeExclusivePresenterProvider,
                  unlockEpisodeStoreProvider,
                  AppComponentImpl.this.storeProvider));
      this.unlockEpisodeExclusiveInjectorProvider =
          DoubleCheck.provider(
              UnlockEpisodeExclusivePresenterFactory.create(
                  unlockEpisodeExclusiveModule,
                  unlockEpisodeCacheProvider,
                  sharedPreferencesProvider2,
                  networkHelperProvider,
                  analyticsProvider));
    }

    @Override
    public void inject(UnlockEpisodeExclusiveActivity unlockEpisodeExclusiveActivity) {
      injectUnlockEpisodeExclusiveActivity(unlockEpisodeExclusiveActivity);
    }

    private UnlockEpisodeExclusiveActivity injectUnlockEpisodeExclusiveActivity(
        UnlockEpisodeExclusiveActivity instance) {
      // All three members are read on each injection. The presenter is cached per subcomponent
      // through DoubleCheck.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(
          instance, unlockEpisodeExclusiveInjectorProvider.get());
      return instance;
    }
  }

  /**
   * Creates a ChallengeGenreTab subcomponent with a new presentation-layer ChallengeGenreTabModule
   * each time. That module is a different class from the data.module one.
   * Root-level builder for the activity scope. Each create yields a new activity subcomponent with
   * a new module.
   */
  private final class ChallengeGenreTabSubcomponentBuilder implements ChallengeGenreTabModule.ChallengeGenreTabSubcomponent.Builder {
    @Override
    public ChallengeGenreTabModule.ChallengeGenreTabSubcomponent create(ChallengeGenreTabActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChallengeGenreTabSubcomponentImpl(new com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule(),activity);
    }
  }

  /**
   * Returns the ChapterList subcomponent for one activity. Each call builds a new
   * ChapterListModule.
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
   * Each ChangeLanguage subcomponent gets its own presentation-layer ChangeLanguageModule. A null
   * activity fails fast.
   */
  private final class ChangeLanguageBuilder implements ChangeLanguageModule.ChangeLanguageSubcomponent.Builder {
    @Override
    public ChangeLanguageModule.ChangeLanguageSubcomponent create(ChangeLanguageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChangeLanguageSubcomponentImpl(new com.zalbetec.comics.presentation.changelanguage.ChangeLanguageModule(),activity);
    }
  }

  /**
   * Builds the UnlockEpisodeExclusive subcomponent with a new presentation-layer module for each
   * activity.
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
   * Per-activity graph for PremiumFromWebActivity. Each provider is wrapped in DoubleCheck, so
   * within one subcomponent the api, parser, store and presenter are each built once and reused. A
   * second subcomponent gets its own copies.
   */
  private final class PremiumFromWebSubcomponentImpl implements PremiumFromWebModule.PremiumFromWebSubcomponent {
    private Provider<PremiumFromWebRestInterface> presenterProvider;

    /**
     * The parser's type arguments are kept exactly as the store factory expects them; changing
     * them here must match PremiumParserFactory and PremiumStoreFactory.
     */
    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<Premium>>> parserProvider;

    /**
     * This field shadows the outer AppComponentImpl.storeProvider, so the outer one must always be
     * reached as AppComponentImpl.this.storeProvider inside this class.
     */
    private Provider<com.nytimes.android.external.store3.base.impl.Store<DataResponse<Premium>, BarCode>> storeProvider;

    private Provider<PremiumFromWebContract.Presenter> presenterInjectorProvider;

    private PremiumFromWebSubcomponentImpl(
        com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebModule premiumFromWebModule,
        PremiumFromWebActivity activity) {

      initialize(premiumFromWebModule, activity);

    }

    /**
     * A new fragment injector is made on every call, backed by the app-level injector map and an
     * empty string-keyed map. Nothing here caches it.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * The order of assignments matters. Each factory receives the Provider object of the step
     * before it, so a provider must be assigned before it is passed on. Moving the store line
     * above the api or parser line would hand the store factory a null provider.
     */
    private void initialize(
        com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebModule premiumFromWebModule,
        PremiumFromWebActivity activity) {
      this.presenterProvider = DoubleCheck.provider(PremiumFromWebModule_ProvidePremiumApiFactory.create(premiumFromWebModule, AppComponentImpl.this.retrofitProvider));

      this.parserProvider = DoubleCheck.provider(PremiumFromWebModule_ProvidePremiumParserFactory.create(premiumFromWebModule, AppComponentImpl.this.gsonProvider));

      // Mixes this subcomponent's api and parser providers with the app-wide store provider from
      // the outer component.
      this.storeProvider = DoubleCheck.provider(PremiumFromWebModule_ProvidePremiumStoreFactory.create(premiumFromWebModule, presenterProvider, parserProvider, AppComponentImpl.this.storeProvider));

      // The presenter depends on the per-screen store plus the shared session, scheduler
      // transformers and analytics providers from the app component.
      this.presenterInjectorProvider = DoubleCheck.provider(PremiumFromWebModule_ProvidePremiumPresenterFactory.create(premiumFromWebModule, storeProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(PremiumFromWebActivity premiumFromWebActivity) {
      injectPremiumFromWebActivity(premiumFromWebActivity);
    }

    /**
     * Fills the activity's members in base-class order: the fragment injector, then the tracker,
     * then the presenter. Calling inject twice on the same subcomponent gives the same presenter
     * instance, because of DoubleCheck.
     */
    private PremiumFromWebActivity injectPremiumFromWebActivity(PremiumFromWebActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      // The tracker is the app-wide Session, not a per-screen object.
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  /**
   * Creates one PremiumFromWeb subcomponent per activity, with a fresh module. Providers are
   * therefore scoped to that activity's subcomponent.
   */
  private final class PremiumFromWebFactory implements PremiumFromWebModule.PremiumFromWebSubcomponent.Builder {
    @Override
    public PremiumFromWebModule.PremiumFromWebSubcomponent create(PremiumFromWebActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PremiumFromWebSubcomponentImpl(new com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebModule(),activity);
    }
  }

  /**
   * Per-activity graph for ChangePasswordActivity. It has no parser or store; the presenter talks
   * straight to the api built from the shared Retrofit.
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

    /**
     * The api provider is assigned first because the presenter factory is handed that field's
     * Provider object.
     */
    private void initialize(ChangePasswordModule changePasswordModule,
        ChangePasswordActivity activity) {
      this.presenterProvider = DoubleCheck.provider(ChangePasswordApiFactory.create(changePasswordModule, AppComponentImpl.this.retrofitProvider));

      this.presenterInjectorProvider = DoubleCheck.provider(ChangePasswordPresenterFactory.create(changePasswordModule, presenterProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(ChangePasswordActivity changePasswordActivity) {
      injectChangePasswordActivity(changePasswordActivity);
    }

    private ChangePasswordActivity injectChangePasswordActivity(
        ChangePasswordActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  /**
   * Per-activity graph for EditAvatarActivity. The module type passed in is EditAvatarFactory, and
   * the api comes from EditAvatarServiceFactory.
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

    /**
     * The service provider must exist before the presenter factory line, which captures it.
     */
    private void initialize(EditAvatarFactory editAvatarFactory, EditAvatarActivity activity) {
      this.presenterProvider = DoubleCheck.provider(EditAvatarServiceFactory.create(editAvatarFactory, AppComponentImpl.this.retrofitProvider));

      this.presenterInjectorProvider = DoubleCheck.provider(EditAvatarPresenterFactory.create(editAvatarFactory, presenterProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(EditAvatarActivity editAvatarActivity) {
      injectEditAvatarActivity(editAvatarActivity);
    }

    private EditAvatarActivity injectEditAvatarActivity(EditAvatarActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  /**
   * Per-activity graph for PremiumInformationActivity. It follows the same api, parser, store,
   * presenter chain as PremiumFromWeb, but with the premiuminformation PremiumApi, which is a
   * different type from premiumfromweb.PremiumApi.
   */
  private final class PremiumInformationSubcomponentImpl implements PremiumInformationModule.PremiumInformationSubcomponent {
    private Provider<com.zalbetec.comics.presentation.premiuminformation.PremiumApi> presenterProvider;

    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<Premium>>> parserProvider;

    /**
     * Shadows the outer storeProvider, as in PremiumFromWebSubcomponentImpl.
     */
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

    /**
     * Order is api, parser, store, presenter; each step passes the previous step's provider field,
     * so none may be reordered.
     */
    private void initialize(
        com.zalbetec.comics.presentation.premiuminformation.PremiumInformationModule premiumInformationModule,
        PremiumInformationActivity activity) {
      this.presenterProvider = DoubleCheck.provider(InformationApiFactory.create(premiumInformationModule, AppComponentImpl.this.retrofitProvider));

      this.parserProvider = DoubleCheck.provider(InformationStoreFactory.create(premiumInformationModule, AppComponentImpl.this.gsonProvider));

      this.storeProvider = DoubleCheck.provider(InformationRepositoryFactory.create(premiumInformationModule, presenterProvider, parserProvider, AppComponentImpl.this.storeProvider));

      this.presenterInjectorProvider = DoubleCheck.provider(InformationPresenterFactory.create(premiumInformationModule, storeProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(PremiumInformationActivity premiumInformationActivity) {
      injectPremiumInformationActivity(premiumInformationActivity);
    }

    private PremiumInformationActivity injectPremiumInformationActivity(
        PremiumInformationActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  /**
   * Builds a PremiumInformation subcomponent with a new module per activity.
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
   * Per-activity graph for PremiumSubscriptionActivity. Here the presenterProvider field holds a
   * BillingManager, not an api.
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
      // The billing manager is built from the application provider, not the activity. It therefore
      // lives with this subcomponent but is tied to the app context.
      this.presenterProvider = DoubleCheck.provider(SubscriptionBillingFactory.create(premiumSubscriptionModule, AppComponentImpl.this.appProvider));

      // Must follow the billing line, since the presenter factory is passed that provider.
      this.presenterInjectorProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.premiumsubscription.SubscriptionPresenterFactory.create(premiumSubscriptionModule, presenterProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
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
   * Builds a PremiumSubscription subcomponent. Each one gets its own module, so each activity gets
   * its own billing manager.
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
   * Per-activity graph for ExclusiveComicsActivity. Its parser and store deal in
   * PagedResponse<Comic> rather than DataResponse.
   */
  private final class ExclusiveComicsSubcomponentImpl implements ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder {
    private Provider<ExclusiveComicsRestInterface> presenterProvider;

    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> parserProvider;

    /**
     * Shadows the outer storeProvider; the outer one is used explicitly in initialize.
     */
    private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> storeProvider;

    private Provider<ExclusiveComicsContract.ExclusiveComicsPresenterContract> presenterInjectorProvider;

    private ExclusiveComicsSubcomponentImpl(ExclusiveComicsModule exclusiveComicsModule,
        ExclusiveComicsActivity activity) {

      initialize(exclusiveComicsModule, activity);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * Assignment order builds the chain service, parser, store, presenter; reordering would pass a
     * null provider to a later factory.
     */
    private void initialize(ExclusiveComicsModule exclusiveComicsModule,
        ExclusiveComicsActivity activity) {
      this.presenterProvider = DoubleCheck.provider(ExclusiveComicsServiceFactory.create(exclusiveComicsModule, AppComponentImpl.this.retrofitProvider));

      this.parserProvider = DoubleCheck.provider(ExclusiveComicsStoreFactory.create(exclusiveComicsModule, AppComponentImpl.this.gsonProvider));

      this.storeProvider = DoubleCheck.provider(ExclusiveComicsRepositoryFactory.create(exclusiveComicsModule, presenterProvider, parserProvider, AppComponentImpl.this.storeProvider));

      this.presenterInjectorProvider = DoubleCheck.provider(ExclusiveComicsPresenterFactory.create(exclusiveComicsModule, storeProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(ExclusiveComicsActivity exclusiveComicsActivity) {
      injectExclusiveComicsActivity(exclusiveComicsActivity);
    }

    /**
     * Same member order as the other screens: fragment injector, tracker, then presenter.
     */
    private ExclusiveComicsActivity injectExclusiveComicsActivity(
        ExclusiveComicsActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  /**
   * A fresh ExclusiveComicsModule per activity keeps that screen's store and parser separate from
   * other instances.
   * Each exclusive-comics activity gets its own ExclusiveComicsModule, so state held by the module
   * does not outlive that subcomponent.
   */
  private final class ExclusiveComicsBuilder implements ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder.ExclusiveComicsActivitySubcomponentFactory {
    @Override
    public ExclusiveComicsActivityModule.ExclusiveComicsActivitySubcomponentBuilder create(
        ExclusiveComicsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ExclusiveComicsSubcomponentImpl(new ExclusiveComicsModule(),activity);
    }
  }

  /**
   * Per-activity graph for EarlyAccessActivity. It shares the PagedResponse<Comic> parser and
   * store shape with ExclusiveComics but builds its own instances.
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

    /**
     * The last step uses EarlyAccessInteractorFactory, yet the result is stored as the screen's
     * Presenter and injected as the presenter.
     */
    private void initialize(EarlyAccessModule earlyAccessModule, EarlyAccessActivity activity) {
      this.presenterProvider = DoubleCheck.provider(EarlyAccessServiceFactory.create(earlyAccessModule, AppComponentImpl.this.retrofitProvider));

      this.parserProvider = DoubleCheck.provider(EarlyAccessStoreFactory.create(earlyAccessModule, AppComponentImpl.this.gsonProvider));

      // The store needs the service and parser fields already assigned above, plus the app-wide
      // store provider.
      this.storeProvider = DoubleCheck.provider(EarlyAccessCacheFactory.create(earlyAccessModule, presenterProvider, parserProvider, AppComponentImpl.this.storeProvider));

      this.presenterInjectorProvider = DoubleCheck.provider(EarlyAccessInteractorFactory.create(earlyAccessModule, storeProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
    }

    @Override
    public void inject(EarlyAccessActivity earlyAccessActivity) {
      injectEarlyAccessActivity(earlyAccessActivity);
    }

    private EarlyAccessActivity injectEarlyAccessActivity(EarlyAccessActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterInjectorProvider.get());
      return instance;
    }
  }

  /**
   * Builds an EarlyAccess subcomponent with a fresh module per activity; a null activity throws
   * NullPointerException.
   * A fresh EarlyAccessModule is built per call. Repeated injection of new activity instances
   * never reuses an earlier module.
   */
  private final class EarlyAccessBuilder implements EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder.EarlyAccessActivitySubcomponentFactory {
    @Override
    public EarlyAccessActivityModule.EarlyAccessActivitySubcomponentBuilder create(
        EarlyAccessActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EarlyAccessSubcomponentImpl(new EarlyAccessModule(),activity);
    }
  }

  private Provider<NotificationManager> notificationManager;

  private final class EditPersonalInformationSubcomponent implements EditPersonalInformationActivityModule.EditPersonalInformationActivitySubcomponentBuilder {
    private Provider<EditPersonalInformationApi> apiProvider2;

    private Provider<Contract.Presenter> presenterProvider3;

    private EditPersonalInformationSubcomponent(EditPersonalInformationModule module,
        EditPersonalInformationActivity arg1) {
      this.initialize(module, arg1);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      // Built anew on each call from the component-level map. The second argument is always an
      // empty map here.
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    private void initialize(final EditPersonalInformationModule module,
        final EditPersonalInformationActivity arg1) {
      // Wrapped in DoubleCheck, so the service is created on the first get() and then reused for
      // the life of this subcomponent only. A new subcomponent means a new instance.
      this.apiProvider2 = DoubleCheck.provider(EditPersonalInfoServiceFactory.create(module, retrofitProvider));
      // presenterProvider3 captures apiProvider2 at this point, so the service line above has to
      // run first.
      this.presenterProvider3 = DoubleCheck.provider(EditPersonalInfoPresenterFactory.create(module, apiProvider2, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(EditPersonalInformationActivity activity) {
      injectEditPersonalInformationActivity(activity);
    }

    private EditPersonalInformationActivity injectEditPersonalInformationActivity(
        EditPersonalInformationActivity instance) {
      // Members are set base class first. The fragment injector comes from BaseInjectActivity,
      // then the analytics helper and presenter from BaseMvpActivity. Screens with extra fields
      // set them after these, as the offline read and chapters screens do.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      // presenterProvider3 is double-checked, so repeated inject calls on this subcomponent hand
      // out the same presenter. A fresh presenter needs a fresh subcomponent from the builder.
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider3.get());
      return instance;
    }
  }

  /**
   * Subcomponent for MyAccountActivity. Besides the account api and cache, it builds its own
   * chapter repository from the persistence database.
   */
  private final class MyAccountSubcomponent implements MyAccountActivityModule.MyAccountActivitySubcomponentBuilder {
    private Provider<com.zalbetec.comics.data.repository.api.ChapterApi> remoteSourceProvider2;

    private Provider<ChapterRepository> chapterRepositoryProvider2;

    private Provider<MyAccountRestInterface> accountApiProvider;

    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<UserAccount>>>
        accountStoreProvider;

    private Provider<com.nytimes.android.external.store3.base.impl.Store<DataResponse<UserAccount>, BarCode>>
        accountCacheProvider;

    private Provider<MyAccountContract.Presenter> presenterProvider4;

    private MyAccountSubcomponent(MyAccountModule module, MyAccountActivity arg1) {
      this.initialize(module, arg1);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MyAccountModule module,
        final MyAccountActivity arg1) {
      this.remoteSourceProvider2 = DoubleCheck.provider(MyAccountRemoteSourceFactory.create(module, retrofitProvider));
      // Reads remoteSourceProvider2 as it is at this moment, so the line above must run first. If
      // the two are swapped, the repository factory holds a null provider and fails on its first
      // get().
      this.chapterRepositoryProvider2 = DoubleCheck.provider(MyAccountRepositoryFactory.create(module, persistenceDatabase, remoteSourceProvider2, networkHelperProvider));
      this.accountApiProvider = DoubleCheck.provider(MyAccountApiFactory.create(module, retrofitProvider));
      this.accountStoreProvider = DoubleCheck.provider(MyAccountStoreFactory.create(module, gsonProvider));
      // Depends on the two providers assigned just above and on the app-wide storeProvider, so
      // keep this line after both.
      this.accountCacheProvider = DoubleCheck.provider(MyAccountCachedStoreFactory.create(module, accountApiProvider, accountStoreProvider, storeProvider));
      // Needs chapterRepositoryProvider2, accountApiProvider and accountCacheProvider already
      // assigned, which is why it is the last step of initialize.
      this.presenterProvider4 = DoubleCheck.provider(MyAccountPresenterFactory.create(module, chapterRepositoryProvider2, accountApiProvider, accountCacheProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(MyAccountActivity activity) {
      injectMyAccountActivity(activity);
    }

    private MyAccountActivity injectMyAccountActivity(MyAccountActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider4.get());
      return instance;
    }
  }

  private final class MyAccountSubcomponentBuilder implements MyAccountActivityModule.MyAccountActivitySubcomponentBuilder.MyAccountActivitySubcomponentFactory {
    @Override
    public MyAccountActivityModule.MyAccountActivitySubcomponentBuilder create(
        MyAccountActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MyAccountSubcomponent(new MyAccountModule(), activity);
    }
  }

  /**
   * Subcomponent for DownloadService. It builds the chapter api, its cached store and the download
   * database, and feeds them into the ComicDownloader set on the service.
   */
  private final class DownloadServiceSubcomponent implements DownloadServiceModule.DownloadServiceSubcomponentBuilder {
    private Provider<com.zalbetec.comics.service.download.ChapterApi> apiProvider;

    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<ChapterResponse>>> chapterStoreProvider;

    private Provider<com.nytimes.android.external.store3.base.impl.Store<DataResponse<ChapterResponse>, BarCode>> chapterCacheProvider;

    private Provider<ZalbetecDownloadDatabase> databaseProvider;

    private Provider<ComicDownloader> downloadManagerProvider;

    private DownloadServiceSubcomponent(DownloadModule module, DownloadService arg1) {
      this.initialize(module, arg1);
    }

    /**
     * Runs once, from the constructor. Every provider it assigns is scoped to this service's
     * subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DownloadModule module, final DownloadService arg1) {
      this.apiProvider = DoubleCheck.provider(DownloadModule_ProvideApiFactory.create(module, retrofitProvider));
      this.chapterStoreProvider = DoubleCheck.provider(DownloadModule_ProvideParserFactory.create(module, gsonProvider));
      // Combines the api and store providers created on the two previous lines with the shared
      // storeProvider. Moving it earlier would pass nulls.
      this.chapterCacheProvider = DoubleCheck.provider(ChapterStoreFactory.create(module, apiProvider, chapterStoreProvider, storeProvider));
      this.databaseProvider = DoubleCheck.provider(DownloadModule_ProvideDatabaseFactory.create(module, sharedPreferencesProvider2, downloadDatabaseProvider, downloadDatabaseProvider2));
      // Must stay last because it captures chapterCacheProvider and databaseProvider, which are
      // only assigned on the two lines above. Everything else it takes, from appProvider to
      // baseUrl, comes from the outer component.
      this.downloadManagerProvider = DoubleCheck.provider(DownloadManagerFactory.create(module, appProvider, cacheDirProvider, sharedPreferencesProvider2, chapterCacheProvider, databaseProvider, gsonProvider, networkHelperProvider, baseUrl));
    }

    @Override
    public void inject(DownloadService service) {
      injectDownloadService(service);
    }

    /**
     * A service has no fragments, so unlike the activities no fragment injector is set here.
     */
    private DownloadService injectDownloadService(DownloadService instance) {
      // notificationManager comes from the component, so the service and the offline chapters
      // screen receive the manager from the same provider.
      DownloadServiceInjector.setNotificationManager(instance, notificationManager.get());
      DownloadServiceInjector.setDownloadManager(instance, downloadManagerProvider.get());
      DownloadServiceInjector.setPreferences(instance, networkHelperProvider.get());
      DownloadServiceInjector.setSettings(instance, sharedPreferencesProvider2.get());
      return instance;
    }
  }

  /**
   * The download service gets its own subcomponent per create call, like the activities.
   */
  private final class DownloadServiceBuilder implements DownloadServiceModule.DownloadServiceSubcomponentBuilder.DownloadServiceSubcomponentFactory {
    @Override
    public DownloadServiceModule.DownloadServiceSubcomponentBuilder create(
        DownloadService service) {
      Preconditions.checkNotNull(service);
      return new DownloadServiceSubcomponent(new DownloadModule(), service);
    }
  }

  /**
   * Subcomponent for NotificationActivity. Its store holds paged ReadHistory responses keyed by
   * BarCode.
   */
  private final class NotificationSubcomponent implements NotificationActivityModule.NotificationActivitySubcomponentBuilder {
    private Provider<NotificationApi> apiProvider;

    private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<ReadHistory>>> fetcherProvider;

    private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<ReadHistory>, BarCode>> notificationStoreProvider;

    private Provider<NotificationContract.Presenter> presenterProvider;

    private NotificationSubcomponent(NotificationModule module,
        NotificationActivity arg1) {
      this.initialize(module, arg1);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationModule module,
        final NotificationActivity arg1) {
      this.apiProvider = DoubleCheck.provider(NotificationModule_ProvideApiFactory.create(module, retrofitProvider));
      this.fetcherProvider = DoubleCheck.provider(NotificationModule_ProvideFetcherFactory.create(module, gsonProvider));
      // Uses apiProvider and fetcherProvider, so it has to follow their assignments.
      this.notificationStoreProvider = DoubleCheck.provider(NotificationModule_ProvideStoreFactory.create(module, apiProvider, fetcherProvider, storeProvider));
      // The presenter receives apiProvider directly as well as the store built from it, and must
      // be created after both.
      this.presenterProvider = DoubleCheck.provider(NotificationModule_ProvidePresenterFactory.create(module, apiProvider, notificationStoreProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(NotificationActivity activity) {
      injectNotificationActivity(activity);
    }

    private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  private final class NotificationSubcomponentBuilder implements NotificationActivityModule.NotificationActivitySubcomponentBuilder.NotificationActivitySubcomponentFactory {
    @Override
    public NotificationActivityModule.NotificationActivitySubcomponentBuilder create(
        NotificationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NotificationSubcomponent(new NotificationModule(), activity);
    }
  }

  /**
   * The offline screens' subcomponents take two module objects, a database module and the
   * presenter factory. Their builders always create new ones.
   */
  private final class OfflineReadSubcomponent implements OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder {
    private Provider<ZalbetecDownloadDatabase> offlineDatabaseProvider;

    private Provider<OfflineReadContract.Presenter> presenterProvider5;

    private OfflineReadSubcomponent(DownloadDatabaseModule module,
        OfflineReadPresenterFactory audiosActivityModule, OfflineReadActivity arg1) {
      this.initialize(module, audiosActivityModule, arg1);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DownloadDatabaseModule module,
        final OfflineReadPresenterFactory audiosActivityModule, final OfflineReadActivity arg1) {
      this.offlineDatabaseProvider = DoubleCheck.provider(DownloadDatabaseProvider.create(module, sharedPreferencesProvider2, downloadDatabaseProvider, downloadDatabaseProvider2));
      // presenterProvider5 captures offlineDatabaseProvider, so the database line must come first.
      // Unlike the chapters and comics screens, this presenter also gets biDatabase.
      this.presenterProvider5 = DoubleCheck.provider(OfflineReadPresenterFactory2.newInstance(audiosActivityModule, offlineDatabaseProvider, biDatabase, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(OfflineReadActivity activity) {
      injectOfflineReadActivity(activity);
    }

    private OfflineReadActivity injectOfflineReadActivity(OfflineReadActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider5.get());
      OfflineReadActivityMembersInjector.injectScheduler(instance, ioSchedulerProvider.get());
      return instance;
    }
  }

  private final class OfflineReadSubcomponentBuilder implements OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder.OfflineReadActivitySubcomponentFactory {
    @Override
    public OfflineReadActivityModule.OfflineReadActivitySubcomponentBuilder create(
        OfflineReadActivity activity) {
      Preconditions.checkNotNull(activity);
      // A new database module and presenter factory per create, so each injected activity gets its
      // own database reference and presenter.
      return new OfflineReadSubcomponent(new DownloadDatabaseModule(), new OfflineReadPresenterFactory(), activity);
    }
  }

  private final class OfflineChaptersSubcomponent implements OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder {
    private Provider<ZalbetecDownloadDatabase> offlineDatabaseProvider;

    private Provider<OfflineChaptersContract.OfflineChaptersPresenter> presenterProvider6;

    private OfflineChaptersSubcomponent(DownloadDatabaseModule module,
        OfflineChaptersPresenterFactory audiosActivityModule, OfflineChaptersActivity arg1) {
      this.initialize(module, audiosActivityModule, arg1);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DownloadDatabaseModule module,
        final OfflineChaptersPresenterFactory audiosActivityModule,
        final OfflineChaptersActivity arg1) {
      // Same database wiring as the offline read and comics screens, but the DoubleCheck wrapper
      // belongs to this subcomponent, so each screen caches its own reference.
      this.offlineDatabaseProvider = DoubleCheck.provider(DownloadDatabaseProvider.create(module, sharedPreferencesProvider2, downloadDatabaseProvider, downloadDatabaseProvider2));
      this.presenterProvider6 = DoubleCheck.provider(OfflineChaptersPresenterFactory2.create(audiosActivityModule, offlineDatabaseProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(OfflineChaptersActivity activity) {
      injectOfflineChaptersActivity(activity);
    }

    private OfflineChaptersActivity injectOfflineChaptersActivity(
        OfflineChaptersActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider6.get());
      // Set after the base-class members, from the same component-level provider the download
      // service uses.
      OfflineChaptersInjector.injectNotificationManager(instance, notificationManager.get());
      return instance;
    }
  }

  private final class OfflineChaptersSubcomponentBuilder implements OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder.OfflineChaptersActivitySubcomponentFactory {
    @Override
    public OfflineChaptersActivityModule.OfflineChaptersActivitySubcomponentBuilder create(
        OfflineChaptersActivity activity) {
      Preconditions.checkNotNull(activity);
      // Creates new modules on every call, matching the other offline screens, so no scoped state
      // carries over between activity instances.
      return new OfflineChaptersSubcomponent(new DownloadDatabaseModule(), new OfflineChaptersPresenterFactory(), activity);
    }
  }

  private final class OfflineComicsSubcomponent implements OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder {
    private Provider<ZalbetecDownloadDatabase> offlineDatabaseProvider;

    private Provider<OfflineComicsContract.Presenter> presenterProvider7;

    private OfflineComicsSubcomponent(DownloadDatabaseModule module,
        OfflineComicsPresenterFactory audiosActivityModule, OfflineComicsActivity arg1) {
      this.initialize(module, audiosActivityModule, arg1);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DownloadDatabaseModule module,
        final OfflineComicsPresenterFactory audiosActivityModule, final OfflineComicsActivity arg1) {
      this.offlineDatabaseProvider = DoubleCheck.provider(DownloadDatabaseProvider.create(module, sharedPreferencesProvider2, downloadDatabaseProvider, downloadDatabaseProvider2));
      this.presenterProvider7 = DoubleCheck.provider(OfflineComicsPresenterFactory2.create(audiosActivityModule, offlineDatabaseProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(OfflineComicsActivity activity) {
      injectOfflineComicsActivity(activity);
    }

    private OfflineComicsActivity injectOfflineComicsActivity(OfflineComicsActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider7.get());
      return instance;
    }
  }

  private final class OfflineComicsSubcomponentBuilder implements OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder.OfflineComicsActivitySubcomponentFactory {
    @Override
    public OfflineComicsActivityModule.OfflineComicsActivitySubcomponentBuilder create(
        OfflineComicsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OfflineComicsSubcomponent(new DownloadDatabaseModule(), new OfflineComicsPresenterFactory(), activity);
    }
  }

    private Provider<io.reactivex.Scheduler> ioSchedulerProvider;

    /**
     * Creates one challenge subcomponent per activity, each with a fresh module. Cached providers
     * are therefore per activity, not app-wide.
     */
    private final class SeeAllChallengeComponentBuilder implements SeeAllChallengeModule.SeeAllChallengeSubcomponent.Builder {
        @Override
        public SeeAllChallengeModule.SeeAllChallengeSubcomponent create(SeeAllChallengeActivity activity) {
            // Rejects a null activity with NullPointerException before any module or provider is
            // created.
            Preconditions.checkNotNull(activity);
            return new SeeAllChallengeComponentImpl(new com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeModule(), activity);
        }
    }

    /**
     * Subcomponent for the challenge list screen. It chains API, store, repository and presenter,
     * each cached for the life of this instance.
     */
    private final class SeeAllChallengeComponentImpl implements SeeAllChallengeModule.SeeAllChallengeSubcomponent {

        private Provider<ApiService> seeAllChallengeRepositoryProvider;
        private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<ContestComic>>> seeAllChallengeStoreProvider;
        private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<ContestComic>, BarCode>> seeAllChallengeStoreProviderImpl;
        private Provider<SeeAllChallengeContract.Presenter> seeAllChallengeInjectorProvider;

        private SeeAllChallengeComponentImpl(com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeModule module, SeeAllChallengeActivity activity) {

            initialize(module, activity);

        }

        /**
         * Builds a new fragment injector on every call from the outer component's injector map,
         * with an empty string-keyed map. Fragments then resolve against the root map only.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        /**
         * Each provider is created with the current value of the fields it depends on. Assigning
         * these out of order would pass a null provider, which fails only when get() is called.
         */
        private void initialize(final com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeModule module, final SeeAllChallengeActivity activity) {

            // DoubleCheck makes each provider return one lazily created instance per subcomponent,
            // so every get() on this subcomponent sees the same object.
            this.seeAllChallengeRepositoryProvider = DoubleCheck.provider(SeeAllApiFactory.create(module, AppComponentImpl.this.retrofitProvider));

            this.seeAllChallengeStoreProvider = DoubleCheck.provider(SeeAllStoreFactory.create(module, AppComponentImpl.this.gsonProvider));

            // The repository combines the network API, the Gson-backed store and the shared
            // persister, so the two providers above must already be set.
            this.seeAllChallengeStoreProviderImpl = DoubleCheck.provider(SeeAllRepositoryFactory.create(module, seeAllChallengeRepositoryProvider, seeAllChallengeStoreProvider,
                    AppComponentImpl.this.storeProvider)
            );

            // The presenter takes the repository rather than the raw API, so it depends on every
            // provider above.
            this.seeAllChallengeInjectorProvider = DoubleCheck.provider(SeeAllPresenterFactory.create(module, seeAllChallengeStoreProviderImpl,
                    AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));

        }

        /**
         * The returned activity from the helper is ignored; injection works only by mutating the
         * passed activity.
         */
        @Override
        public void inject(SeeAllChallengeActivity activity) {

            injectSeeAllChallengeActivity(activity);

        }

        private SeeAllChallengeActivity injectSeeAllChallengeActivity(SeeAllChallengeActivity activity) {

            // Each injection gets a new fragment injector, while the presenter below is the cached
            // instance of this subcomponent.
            BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseMvpActivity_MembersInjector.injectTracker(activity, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpActivity_MembersInjector.injectPresenter(activity, seeAllChallengeInjectorProvider.get());
            return activity;

        }
    }

    /**
     * Creates a separate forgot-password subcomponent, and fresh module, for every activity passed
     * in.
     * The forgot-password subcomponent receives a new ForgotPasswordModule on every create call.
     */
    private final class ForgotPasswordBuilder implements ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder.ForgotPasswordActivitySubcomponentFactory {
        @Override
        public ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder create(ForgotPasswordActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ForgotPasswordComponentImpl(new ForgotPasswordModule(), activity);
        }
    }

    /**
     * Subcomponent for the forgot-password screen. The REST interface is cached here and passed to
     * the presenter.
     */
    private final class ForgotPasswordComponentImpl implements ForgotPasswordActivityModule.ForgotPasswordActivitySubcomponentBuilder {

        private Provider<ForgotPasswordRestInterface> forgotPasswordPresenterProvider;
        private Provider<ForgotPasswordContract.ForgotPasswordPresenterContract> forgotPasswordInjectorProvider;

        private ForgotPasswordComponentImpl(ForgotPasswordModule module, ForgotPasswordActivity activity) {

            initialize(module, activity);

        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {

            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());

        }

        /**
         * The API provider must be assigned before the presenter provider, which reads it when it
         * is built.
         */
        private void initialize(final ForgotPasswordModule module, final ForgotPasswordActivity activity) {

            this.forgotPasswordPresenterProvider = DoubleCheck.provider(ForgotPasswordApiFactory.create(module, AppComponentImpl.this.retrofitProvider));

            this.forgotPasswordInjectorProvider = DoubleCheck.provider(ForgotPasswordPresenterFactory.create(module, forgotPasswordPresenterProvider,
                    AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));

        }

        @Override
        public void inject(ForgotPasswordActivity activity) {

            injectForgotPasswordActivity(activity);

        }

        /**
         * Sets the fragment injector, the session tracker and the cached presenter on the
         * activity.
         */
        private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity activity) {
            BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseMvpActivity_MembersInjector.injectTracker(activity, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpActivity_MembersInjector.injectPresenter(activity, forgotPasswordInjectorProvider.get());
            return activity;
        }
    }

    /**
     * Subcomponent for the invite-friends screen: an API provider feeding a presenter, both cached
     * per instance.
     */
    private final class InviteFriendsComponentImpl implements InviteFriendsActivityModule.InviteFriendsActivitySubcomponentBuilder {

        private Provider<InviteFriendsApi> inviteFriendsApiProvider;
        private Provider<InviteFriendsContract.Presenter> inviteFriendsPresenterProvider;

        private InviteFriendsComponentImpl(InviteFriendsModule module, InviteFriendsActivity activity) {

            initialize(module, activity);

        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        /**
         * The presenter factory captures inviteFriendsApiProvider, so that field has to be set
         * first.
         */
        private void initialize(final InviteFriendsModule module, final InviteFriendsActivity activity) {

            this.inviteFriendsApiProvider = DoubleCheck.provider(InviteFriendsModule_ProvideServiceFactory.create(module, AppComponentImpl.this.retrofitProvider));

            this.inviteFriendsPresenterProvider = DoubleCheck.provider(InviteFriendsModule_ProvideSubcomponentFactory.create(module, inviteFriendsApiProvider,
                    AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));

        }

        @Override
        public void inject(InviteFriendsActivity activity) {

            injectInviteFriendsActivity(activity);

        }

        private InviteFriendsActivity injectInviteFriendsActivity(InviteFriendsActivity activity) {
            BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseMvpActivity_MembersInjector.injectTracker(activity, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpActivity_MembersInjector.injectPresenter(activity, inviteFriendsPresenterProvider.get());
            return activity;
        }
    }

    /**
     * Creates one verification subcomponent per activity, with a new module each time.
     */
    private final class VerificationInputComponentBuilder  implements VerificationInputModule.VerificationInputSubcomponent.Builder {
        @Override
        public VerificationInputModule.VerificationInputSubcomponent create(VerificationInputActivity activity) {
            Preconditions.checkNotNull(activity);
            return new VerificationInputComponentImpl(new com.zalbetec.comics.presentation.verificationinput.VerificationInputModule(), activity);
        }
    }

    /**
     * Subcomponent for the verification input screen. It has the same API-then-presenter shape as
     * the other simple screens.
     */
    private final class VerificationInputComponentImpl implements VerificationInputModule.VerificationInputSubcomponent {

        private Provider<VerificationInputApi> verificationInputPresenterProvider;
        private Provider<VerificationInputContract.Presenter> verificationInputInjectorProvider;

        private VerificationInputComponentImpl(com.zalbetec.comics.presentation.verificationinput.VerificationInputModule module, VerificationInputActivity activity) {

            initialize(module, activity);

        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        /**
         * The service provider is assigned first because the presenter factory reads it on
         * creation.
         */
        private void initialize(final com.zalbetec.comics.presentation.verificationinput.VerificationInputModule module, final VerificationInputActivity activity) {

            this.verificationInputPresenterProvider = DoubleCheck.provider(VerificationInputServiceFactory.create(module, AppComponentImpl.this.retrofitProvider));

            this.verificationInputInjectorProvider = DoubleCheck.provider(VerificationInputPresenterFactory.create(module, verificationInputPresenterProvider, AppComponentImpl.this.sharedPreferencesProvider2,
                    AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));

        }

        @Override
        public void inject(VerificationInputActivity verificationInputActivity) {

            injectVerificationInputActivity(verificationInputActivity);

        }

        private VerificationInputActivity injectVerificationInputActivity(VerificationInputActivity activity) {
            BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseMvpActivity_MembersInjector.injectTracker(activity, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpActivity_MembersInjector.injectPresenter(activity, verificationInputInjectorProvider.get());
            return activity;
        }
    }

    /**
     * Creates one download subcomponent per activity, with fresh database and download modules.
     * The data module and the presentation module are both built new on each call. They are passed
     * in that order, matching the DownloadComponentImpl constructor.
     */
    private final class DownloadActivityBuilder implements DownloadActivityModule.DownloadActivitySubcomponentBuilder.DownloadActivitySubcomponentFactory {
        @Override
        public DownloadActivityModule.DownloadActivitySubcomponentBuilder create(DownloadActivity activity) {
            Preconditions.checkNotNull(activity);
            // Null activities are rejected before the two modules are built.
            return new DownloadComponentImpl(new DownloadDatabaseModule(), new com.zalbetec.comics.presentation.download.DownloadModule(), activity);
        }
    }

    /**
     * Subcomponent for the download screen. It has its own database provider, and its activity
     * needs three system or threading objects besides the usual ones.
     */
    private final class DownloadComponentImpl implements DownloadActivityModule.DownloadActivitySubcomponentBuilder {

        /**
         * This field has the same name as an outer field. Inside this class the unqualified name
         * means this one, and the outer providers need AppComponentImpl.this.
         */
        private Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider;
        private Provider<ChapterListApi> downloadRepositoryProvider;
        private Provider<ChapterDownloadRepository> downloadLocalRepositoryProvider;
        private Provider<DownloadContract.Presenter> downloadPresenterProvider;

        private DownloadComponentImpl(DownloadDatabaseModule module, com.zalbetec.comics.presentation.download.DownloadModule downloadModule, DownloadActivity activity) {

            initialize(module, downloadModule, activity);

        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        /**
         * The database and remote providers must both exist before the local repository, which
         * takes both. That repository must in turn exist before the presenter.
         */
        private void initialize(final DownloadDatabaseModule module, final com.zalbetec.comics.presentation.download.DownloadModule downloadModule, final DownloadActivity activity) {

            // The subcomponent's database is derived from the session and both app-level database
            // providers, and is cached here.
            this.downloadDatabaseProvider = DoubleCheck.provider(DownloadDatabaseProvider.create(module, AppComponentImpl.this.sharedPreferencesProvider2,
                    AppComponentImpl.this.downloadDatabaseProvider, AppComponentImpl.this.downloadDatabaseProvider2));
            // retrofitProvider is not declared in this class, so it resolves to the outer
            // component's field.
            this.downloadRepositoryProvider = DoubleCheck.provider(DownloadRepositoryFactory.create(downloadModule, retrofitProvider));
            // The unqualified downloadDatabaseProvider here is the subcomponent's own, not the
            // app-level one.
            this.downloadLocalRepositoryProvider = DoubleCheck.provider(DownloadRepositoryFactory2.create(downloadModule,
                    AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, downloadDatabaseProvider, downloadRepositoryProvider));
            this.downloadPresenterProvider = DoubleCheck.provider(DownloadPresenterFactory.create(downloadModule, downloadLocalRepositoryProvider,
                    AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));

        }

        @Override
        public void inject(DownloadActivity activity) {

            injectDownloadActivity(activity);

        }

        /**
         * Besides the shared base fields, the download activity also receives a
         * ConnectivityManager, a NotificationManager and an IO scheduler.
         */
        private DownloadActivity injectDownloadActivity(final DownloadActivity activity) {
            BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseMvpActivity_MembersInjector.injectTracker(activity, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpActivity_MembersInjector.injectPresenter(activity, downloadPresenterProvider.get());
            // These three values are read from app-level providers at injection time, not cached
            // in this subcomponent.
            DownloadActivityInjector.injectConnectivityManager(activity, AppComponentImpl.this.connectivityManagerProvider.get());
            DownloadActivityInjector.injectNotificationManager(activity, AppComponentImpl.this.notificationManager.get());
            DownloadActivityInjector.injectScheduler(activity, AppComponentImpl.this.ioSchedulerProvider.get());
            return activity;
        }
    }

    /**
     * Creates one comment subcomponent per activity, with a new CommentModule each time.
     */
    private final class CommentComponentBuilder implements CommentActivityModule.CommentActivitySubcomponentBuilder.CommentActivitySubcomponentFactory {
        @Override
        public CommentActivityModule.CommentActivitySubcomponentBuilder create(CommentActivity activity) {
            Preconditions.checkNotNull(activity);
            return new CommentComponentImpl(new CommentModule(), activity);
        }
    }

    /**
     * Subcomponent for the comment screen. It chains the REST interface, the Gson-backed store, a
     * repository and the presenter, all cached per instance.
     */
    private final class CommentComponentImpl implements CommentActivityModule.CommentActivitySubcomponentBuilder {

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
         * The order is fixed: the REST interface and store first, then the repository that reads
         * both, then the presenter that reads the repository.
         */
        private void initialize(CommentModule module, CommentActivity activity) {

            this.commentPresenterProvider = DoubleCheck.provider(CommentsServiceFactory.create(module, AppComponentImpl.this.retrofitProvider));

            this.commentStoreProvider = DoubleCheck.provider(CommentsStoreFactory.create(module, AppComponentImpl.this.gsonProvider));

            // The shared persister is combined with this screen's own API and store, just as in
            // the challenge list subcomponent.
            this.commentStoreProviderImpl = DoubleCheck.provider(CommentsRepositoryFactory.create(module, commentPresenterProvider, commentStoreProvider,
                    AppComponentImpl.this.storeProvider));

            // The presenter receives both the cached repository and the raw REST interface, so it
            // can go through either the store or the API.
            this.commentInjectorProvider = DoubleCheck.provider(CommentsPresenterFactory.create(module, commentStoreProviderImpl,
                    commentPresenterProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));

        }

        @Override
        public void inject(CommentActivity activity) {

            injectCommentActivity(activity);

        }

        /**
         * Sets the fragment injector, the session tracker and the cached comment presenter on the
         * activity.
         */
        private CommentActivity injectCommentActivity(CommentActivity activity) {

            BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, fragmentInjector());
            BaseMvpActivity_MembersInjector.injectTracker(activity, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpActivity_MembersInjector.injectPresenter(activity, commentInjectorProvider.get());
            return activity;

        }
    }

  /**
   * Injection scope for ChallengeGenreTabActivity. It owns the genre store and presenter, and it
   * creates one GenreTabSubcomponentImpl for each ChallengeByGenreFragment.
   */
  private final class ChallengeGenreTabSubcomponentImpl
      implements ChallengeGenreTabModule.ChallengeGenreTabSubcomponent {
    private Provider<GenreTabModule.Subcomponent.SubcomponentBuilder>
        genreTabSubcomponentBuilderProvider;

    private Provider<ApiService> apiServiceProvider;

    private Provider<
            com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Genre>>>
        parserProvider;

    private Provider<
            com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Genre>, BarCode>>
        genreStoreProvider;

    private Provider<ChallengeGenreTabContract.Presenter> presenterProvider;

    /**
     * The activity argument is not stored; only the module drives initialization.
     */
    private ChallengeGenreTabSubcomponentImpl(
        com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule challengeGenreTabModuleParam, ChallengeGenreTabActivity activity) {

      initialize(challengeGenreTabModuleParam, activity);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // The capacity is the expected entry count: 43 screens and dialogs shared with the root,
      // plus ChallengeByGenreFragment, gives 44. Adding or removing a put should change this
      // number to match. Each key must appear once, because a later put for the same class
      // replaces the earlier one in the map.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(44)
          .put(MainActivity.class, ((Provider) mainActivityInjector))
          .put(LoginActivity.class, ((Provider) loginActivityInjector))
          .put(FeedbackActivity.class, ((Provider) feedbackActivityInjector))
          .put(ChangeLanguageActivity.class, ((Provider) changeLanguageActivityInjector))
          .put(
              ChapterListActivity.class,
              ((Provider) chapterListActivityInjector))
          .put(
              ComicDetailActivity.class,
              ((Provider) comicDetailActivityInjector))
          .put(ReadPageActivity.class, ((Provider) readPageActivityInjector))
          .put(
              NewReleaseActivity.class,
              ((Provider) newReleaseActivityInjector))
          .put(RegisterActivity.class, ((Provider) registerActivityInjector))
          .put(SingleFragmentActivity.class, ((Provider) singleFragmentActivityInjector))
          .put(
              ChallengeGenreTabActivity.class,
              ((Provider) challengeGenreTabActivityInjector))
          .put(CommentActivity.class, ((Provider) commentActivityInjector))
          .put(
              InviteFriendsActivity.class,
              ((Provider) inviteFriendsActivityInjector))
          .put(
              ForgotPasswordActivity.class,
              ((Provider) forgotPasswordActivityInjector))
          .put(
              SeeAllChallengeActivity.class,
              ((Provider) seeAllChallengeActivityInjector))
          .put(
              VerificationInputActivity.class,
              ((Provider) verificationInputActivityInjector))
          .put(DownloadActivity.class, ((Provider) downloadActivityInjector))
          .put(
              OfflineComicsActivity.class,
              ((Provider) offlineComicsActivityInjector))
          .put(
              OfflineChaptersActivity.class,
              ((Provider) offlineChaptersActivityInjector))
          .put(
              OfflineReadActivity.class,
              ((Provider) offlineReadActivityInjector))
          .put(
              NotificationActivity.class,
              ((Provider) notificationActivityInjector))
          .put(DownloadService.class, ((Provider) downloadServiceInjector))
          .put(MyAccountActivity.class, ((Provider) myAccountActivityInjector))
          .put(
              EditPersonalInformationActivity.class,
              ((Provider) editPersonalInformationActivityInjector))
          .put(
              EarlyAccessActivity.class,
              ((Provider) earlyAccessActivityInjector))
          .put(
              ExclusiveComicsActivity.class,
              ((Provider) exclusiveComicsActivityInjector))
          .put(
              PremiumSubscriptionActivity.class,
              ((Provider) premiumSubscriptionActivityInjector))
          .put(
              PremiumInformationActivity.class,
              ((Provider) premiumInformationActivityInjector))
          .put(
              EditAvatarActivity.class,
              ((Provider) editAvatarActivityInjector))
          .put(
              ChangePasswordActivity.class,
              ((Provider) changePasswordActivityInjector))
          .put(
              PremiumFromWebActivity.class,
              ((Provider) premiumFromWebActivityInjector))
          .put(
              UnlockEpisodeExclusiveActivity.class,
              ((Provider) unlockEpisodeExclusiveActivityInjector))
          .put(
              PointHistoryActivity.class,
              ((Provider) pointHistoryActivityInjector))
          .put(PointsActivity.class, ((Provider) pointsActivityInjector))
          .put(
              OnboardingActivity.class,
              ((Provider) onboardingActivityInjector))
          .put(
              ReferralRegisterActivity.class,
              ((Provider) referralRegisterActivityInjector))
          .put(WebViewActivity.class, ((Provider) webViewActivityInjector))
          .put(
              VerificationDialogFragment.class,
              ((Provider) verificationDialogInjector))
          .put(BannerDialogFragment.class, ((Provider) bannerDialogInjector))
          .put(
              ValidatePurchaseDialogFragment.class,
              ((Provider) validatePurchaseBuilderProvider))
          .put(
              UnlockEpisodeDialogFragment.class,
              ((Provider) unlockEpisodeDialogInjector))
          .put(
              UnlockEpisodeFailedDialogFragment.class,
              ((Provider) unlockEpisodeFailedDialogInjector))
          .put(ReportDialogFragment.class, ((Provider) reportInjectorProvider))
          .put(ChallengeByGenreFragment.class, ((Provider) genreTabSubcomponentBuilderProvider))
          .build();
    }

    /**
     * A fresh map and injector are built on every call. The map holds only providers, so nothing
     * is created until a lookup calls get() on a builder provider. The second argument is always
     * an empty map.
     */
    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabModule challengeGenreTabModuleParam,
        ChallengeGenreTabActivity activity) {
      // get() returns a new stateless builder each time, so this provider needs no caching. Its
      // lifetime is that of this activity subcomponent.
      this.genreTabSubcomponentBuilderProvider =
          new Provider<GenreTabModule.Subcomponent.SubcomponentBuilder>() {
            @Override
            public GenreTabModule.Subcomponent.SubcomponentBuilder get() {
              return new GenreTabSubcomponentBuilder();
            }
          };
      // Each factory keeps the provider objects it is given at this point. So apiServiceProvider
      // and parserProvider must be assigned before the store factory, and the store before the
      // presenter. If an assignment moves below its user, that user receives a null provider.
      this.apiServiceProvider =
          DoubleCheck.provider(
              com.zalbetec.comics.presentation.challenge.genretab.ServiceFactory.create(
                  challengeGenreTabModuleParam, retrofitProvider));
      // Uses the shared gsonProvider, so the parser is memoized per activity subcomponent while
      // the underlying root instance is shared.
      this.parserProvider =
          DoubleCheck.provider(
              com.zalbetec.comics.presentation.challenge.genretab.StoreFactory.create(
                  challengeGenreTabModuleParam, gsonProvider));
      // The genre store combines the service, the parser and the shared persister.
      this.genreStoreProvider =
          DoubleCheck.provider(
              com.zalbetec.comics.presentation.challenge.genretab.CacheStoreFactory.create(
                  challengeGenreTabModuleParam, apiServiceProvider, parserProvider, storeProvider));
      // The argument order must match the presenter factory's create signature: module, store,
      // Session, SchedulerTransformers, ServicesApi. DoubleCheck keeps one presenter per
      // subcomponent instance, which means one per injected activity.
      this.presenterProvider =
          DoubleCheck.provider(
              com.zalbetec.comics.presentation.challenge.genretab.RepositoryFactory.create(
                  challengeGenreTabModuleParam,
                  genreStoreProvider,
                  sharedPreferencesProvider2,
                  networkHelperProvider,
                  analyticsProvider));
    }

    /**
     * Delegates to the injector method; the returned instance is not needed here.
     */
    @Override
    public void inject(ChallengeGenreTabActivity activity) {
      injectChallengeGenreTabActivity(activity);
    }

    private ChallengeGenreTabActivity injectChallengeGenreTabActivity(
        ChallengeGenreTabActivity instance) {
      // The fragment injector is set before the tracker and the presenter. This matches the order
      // of the fragment path at 510.
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, androidInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
      // The first get() here builds the whole chain in order: service, parser, store, then
      // presenter. Any failure in the shared retrofitProvider, gsonProvider or storeProvider
      // surfaces at this call, during injection.
      BaseMvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Per-fragment scope for ChallengeByGenreFragment. As an inner class it reads both the root
     * providers and its parent's androidInjector.
     */
    private final class GenreTabSubcomponentImpl implements GenreTabModule.Subcomponent {
      private Provider<ChallengeApi> challengeApiProvider;

      private Provider<
              com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<ContestComic>>>
          parserProvider;

      private Provider<
              com.nytimes.android.external.store3.base.impl.Store<PagedResponse<ContestComic>, BarCode>>
          contestComicStoreProvider;

      private Provider<ChallengeByGenreContract.Presenter> presenterProvider;

      private GenreTabSubcomponentImpl(
          ChallengeModule byGenreModuleParam,
          ChallengeByGenreFragment fragment) {

        initialize(byGenreModuleParam, fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(
          final ChallengeModule byGenreModuleParam, ChallengeByGenreFragment fragment) {
        // The same ordering rule applies here: the API and parser providers first, then the
        // contest store, then the presenter that reads the store.
        this.challengeApiProvider =
            DoubleCheck.provider(
                com.zalbetec.comics.presentation.challenge.bygenre.ServiceFactory.create(byGenreModuleParam, retrofitProvider));
        this.parserProvider =
            DoubleCheck.provider(
                com.zalbetec.comics.presentation.challenge.bygenre.StoreFactory.create(byGenreModuleParam, gsonProvider));
        // The contest store is memoized per fragment subcomponent. A second
        // ChallengeByGenreFragment gets a separate store with no shared cache at this level.
        this.contestComicStoreProvider =
            DoubleCheck.provider(
                com.zalbetec.comics.presentation.challenge.bygenre.CacheStoreFactory.create(
                    byGenreModuleParam, challengeApiProvider, parserProvider, storeProvider));
        // Same argument order as the activity presenter: module, contest store, Session,
        // SchedulerTransformers, ServicesApi. Each fragment subcomponent gets its own memoized
        // presenter.
        this.presenterProvider =
            DoubleCheck.provider(
                com.zalbetec.comics.presentation.challenge.bygenre.RepositoryFactory.create(
                    byGenreModuleParam,
                    contestComicStoreProvider,
                    sharedPreferencesProvider2,
                    networkHelperProvider,
                    analyticsProvider));
      }

      /**
       * Delegates to the injector method, which fills the fragment's injector, tracker and
       * presenter.
       */
      @Override
      public void inject(ChallengeByGenreFragment fragment) {
        injectChallengeByGenreFragment(fragment);
      }

      private ChallengeByGenreFragment injectChallengeByGenreFragment(
          ChallengeByGenreFragment instance) {
        // The fragment gets its parent activity's dispatching injector, not one of its own.
        // Fragments nested inside ChallengeByGenreFragment therefore resolve against the
        // activity's map of 44 entries.
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance,
            ChallengeGenreTabSubcomponentImpl.this.androidInjector());
        // The same Session instance that the activity receives as its tracker is also injected
        // into this fragment.
        BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
        BaseMvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    /**
     * Stateless builder. Each create yields an independent fragment subcomponent.
     */
    private final class GenreTabSubcomponentBuilder
        implements GenreTabModule.Subcomponent.SubcomponentBuilder {
      @Override
      public GenreTabModule.Subcomponent create(ChallengeByGenreFragment fragment) {
        // A null fragment throws NullPointerException here, before any subcomponent state is
        // built.
        Preconditions.checkNotNull(fragment);
        // Every create builds a new ChallengeModule and a new subcomponent. Each fragment
        // therefore owns its own API service, parser, store and presenter. Only the root-level
        // providers are shared.
        return new GenreTabSubcomponentImpl(new ChallengeModule(), fragment);
      }
    }
  }

  /**
   * Injection scope for SingleFragmentActivity. It adds builders for SectionsTabFragment and
   * GenreFragment to the shared map.
   * Subcomponent for SingleFragmentActivity. Inside it, the section tab fragment, the section
   * fragment and their child fragments are bound in nested subcomponents, and each nested level
   * can see the providers of every enclosing level.
   * Subcomponent for SingleFragmentActivity. It holds the factories for the two fragments that
   * this activity can host.
   */
  private final class SingleFragmentSubcomponentImpl
      implements SingleFragmentModule.SingleFragmentSubcomponent {
    private Provider<SectionsTabModule.SectionsTabSubcomponent.Builder>
        sectionsTabSubcomponentBuilderProvider;

    private Provider<GenreFragmentModule.GenreFragmentSubcomponent.Builder>
        genreFragmentSubcomponentBuilderProvider;

    private SingleFragmentSubcomponentImpl(SingleFragmentActivity activity) {
      initialize(activity);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // The expected size is 45: the same 43 shared entries, plus SectionsTabFragment and
      // GenreFragment. The first 43 entries must stay in step with the map in
      // ChallengeGenreTabSubcomponentImpl. A screen registered in only one of the two maps can be
      // injected only from that activity's branch.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(45)
          .put(MainActivity.class, ((Provider) mainActivityInjector))
          .put(LoginActivity.class, ((Provider) loginActivityInjector))
          .put(FeedbackActivity.class, ((Provider) feedbackActivityInjector))
          .put(ChangeLanguageActivity.class, ((Provider) changeLanguageActivityInjector))
          .put(
              ChapterListActivity.class,
              ((Provider) chapterListActivityInjector))
          .put(
              ComicDetailActivity.class,
              ((Provider) comicDetailActivityInjector))
          .put(ReadPageActivity.class, ((Provider) readPageActivityInjector))
          .put(
              NewReleaseActivity.class,
              ((Provider) newReleaseActivityInjector))
          .put(RegisterActivity.class, ((Provider) registerActivityInjector))
          .put(SingleFragmentActivity.class, ((Provider) singleFragmentActivityInjector))
          .put(
              ChallengeGenreTabActivity.class,
              ((Provider) challengeGenreTabActivityInjector))
          .put(CommentActivity.class, ((Provider) commentActivityInjector))
          .put(
              InviteFriendsActivity.class,
              ((Provider) inviteFriendsActivityInjector))
          .put(
              ForgotPasswordActivity.class,
              ((Provider) forgotPasswordActivityInjector))
          .put(
              SeeAllChallengeActivity.class,
              ((Provider) seeAllChallengeActivityInjector))
          .put(
              VerificationInputActivity.class,
              ((Provider) verificationInputActivityInjector))
          .put(DownloadActivity.class, ((Provider) downloadActivityInjector))
          .put(
              OfflineComicsActivity.class,
              ((Provider) offlineComicsActivityInjector))
          .put(
              OfflineChaptersActivity.class,
              ((Provider) offlineChaptersActivityInjector))
          .put(
              OfflineReadActivity.class,
              ((Provider) offlineReadActivityInjector))
          .put(
              NotificationActivity.class,
              ((Provider) notificationActivityInjector))
          .put(DownloadService.class, ((Provider) downloadServiceInjector))
          .put(MyAccountActivity.class, ((Provider) myAccountActivityInjector))
          .put(
              EditPersonalInformationActivity.class,
              ((Provider) editPersonalInformationActivityInjector))
          .put(
              EarlyAccessActivity.class,
              ((Provider) earlyAccessActivityInjector))
          .put(
              ExclusiveComicsActivity.class,
              ((Provider) exclusiveComicsActivityInjector))
          .put(
              PremiumSubscriptionActivity.class,
              ((Provider) premiumSubscriptionActivityInjector))
          .put(
              PremiumInformationActivity.class,
              ((Provider) premiumInformationActivityInjector))
          .put(
              EditAvatarActivity.class,
              ((Provider) editAvatarActivityInjector))
          .put(
              ChangePasswordActivity.class,
              ((Provider) changePasswordActivityInjector))
          .put(
              PremiumFromWebActivity.class,
              ((Provider) premiumFromWebActivityInjector))
          .put(
              UnlockEpisodeExclusiveActivity.class,
              ((Provider) unlockEpisodeExclusiveActivityInjector))
          .put(
              PointHistoryActivity.class,
              ((Provider) pointHistoryActivityInjector))
          .put(PointsActivity.class, ((Provider) pointsActivityInjector))
          .put(
              OnboardingActivity.class,
              ((Provider) onboardingActivityInjector))
          .put(
              ReferralRegisterActivity.class,
              ((Provider) referralRegisterActivityInjector))
          .put(WebViewActivity.class, ((Provider) webViewActivityInjector))
          .put(
              VerificationDialogFragment.class,
              ((Provider) verificationDialogInjector))
          .put(BannerDialogFragment.class, ((Provider) bannerDialogInjector))
          .put(
              ValidatePurchaseDialogFragment.class,
              ((Provider) validatePurchaseBuilderProvider))
          .put(
              UnlockEpisodeDialogFragment.class,
              ((Provider) unlockEpisodeDialogInjector))
          .put(
              UnlockEpisodeFailedDialogFragment.class,
              ((Provider) unlockEpisodeFailedDialogInjector))
          .put(ReportDialogFragment.class, ((Provider) reportInjectorProvider))
          .put(SectionsTabFragment.class, ((Provider) sectionsTabSubcomponentBuilderProvider))
          .put(GenreFragment.class, ((Provider) genreFragmentSubcomponentBuilderProvider))
          .build();
    }

    /**
     * Like the activity branch, this rebuilds the 45-entry map on each call; the second map is
     * always empty.
     */
    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(SingleFragmentActivity activity) {
      // Both builder providers return a new builder on every get(). Their types must be usable as
      // AndroidInjector.Factory values, because the map casts them to raw Provider.
      this.sectionsTabSubcomponentBuilderProvider =
          new Provider<SectionsTabModule.SectionsTabSubcomponent.Builder>() {
            @Override
            public SectionsTabModule.SectionsTabSubcomponent.Builder get() {
              return new SectionsTabFragmentBuilder();
            }
          };
      this.genreFragmentSubcomponentBuilderProvider =
          new Provider<GenreFragmentModule.GenreFragmentSubcomponent.Builder>() {
            @Override
            public GenreFragmentModule.GenreFragmentSubcomponent.Builder get() {
              return new FragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(SingleFragmentActivity activity) {
      injectSingleFragmentActivity(activity);
    }

    private SingleFragmentActivity injectSingleFragmentActivity(SingleFragmentActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, androidInjector());
      // This activity receives only the fragment injector and the user session. It gets no tracker
      // and no presenter, unlike activities built on BaseMvpActivity.
      SingleFragmentActivityInjector.injectUserSession(instance, sharedPreferencesProvider2.get());
      return instance;
    }

    /**
     * Builds one genre subcomponent per GenreFragment. Each call makes a fresh GenreModule, so
     * scoped bindings are never shared between two genre fragments.
     * Each create call gets a new GenreModule, so two genre fragments never share module state.
     */
    private final class FragmentSubcomponentBuilder implements GenreFragmentModule.GenreFragmentSubcomponent.Builder {
      @Override
      public GenreFragmentModule.GenreFragmentSubcomponent create(GenreFragment fragment) {
        // A null fragment throws NullPointerException here, before any subcomponent or module is
        // created.
        Preconditions.checkNotNull(fragment);
        return new FragmentSubcomponent(new GenreModule(), fragment);
      }
    }

    /**
     * Holds the genre-scoped graph. The trending and comics list subcomponents are inner classes
     * of it, so they read its providers and its injector map directly.
     */
    private final class FragmentSubcomponent implements GenreFragmentModule.GenreFragmentSubcomponent {
      /**
       * This provider yields builders for the comics list subcomponent and is keyed under
       * ComicsListFragment in the injector map.
       */
      private Provider<GenreComicsListModule.ComicsListSubcomponent.ComicsListSubcomponentBuilder> genreActivityProvider;

      /**
       * This provider yields builders for the trending subcomponent and is keyed under
       * TrendingFragment in the injector map.
       */
      private Provider<GenreTrendingModule.TrendingSubcomponent.TrendingSubcomponentBuilder> genrePresenterProvider;

      private Provider<GenreApi> genreRepositoryProvider;

      private Provider<GenreRepository> repositoryProvider;

      private Provider<GenreContract.GenrePresenter> genrePresenterFactoryProvider;

      private FragmentSubcomponent(GenreModule genreModule, GenreFragment fragment) {
        initialize(genreModule, fragment);
      }

      /**
       * Keys are the concrete classes of the objects to inject; dispatch looks up the exact
       * runtime class, so subclasses need their own entry. Only Fragment keys can be reached
       * through the Fragment injector below. The activity, service and dialog entries are carried
       * along without being used there. Each class may appear once; a repeated key would replace
       * the earlier entry.
       */
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
          activityInjectorMap() {
        // 47 only sizes the map up front; it does not cap the number of entries. The raw Provider
        // casts erase the specific builder types so they fit the shared value type.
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
            .put(ReportDialogFragment.class, (Provider) reportInjectorProvider)
            .put(SectionsTabFragment.class,
                (Provider) SingleFragmentSubcomponentImpl.this.sectionsTabSubcomponentBuilderProvider)
            .put(GenreFragment.class,
                (Provider) SingleFragmentSubcomponentImpl.this.genreFragmentSubcomponentBuilderProvider)
            .put(ComicsListFragment.class, (Provider) genreActivityProvider)
            .put(TrendingFragment.class, (Provider) genrePresenterProvider).build();
      }

      /**
       * Built anew on every call, so each injected fragment gets its own dispatcher over a freshly
       * built map. The empty second map means there are no string-keyed bindings.
       */
      private DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
      }

      /**
       * Order matters. Each DoubleCheck wrapper captures the provider fields it is given at the
       * moment it is built. The service provider must exist before the repository, and the
       * repository before the presenter, or a null provider would be captured.
       */
      private void initialize(final GenreModule genreModule, final GenreFragment fragment) {
        // Returns a new builder on every get(), with no caching. Each ComicsListFragment therefore
        // gets its own subcomponent and its own scoped instances.
        this.genreActivityProvider = new Provider<GenreComicsListModule.ComicsListSubcomponent.ComicsListSubcomponentBuilder>() {
          @Override
          public GenreComicsListModule.ComicsListSubcomponent.ComicsListSubcomponentBuilder get() {
            return new ComicsListFragmentSubcomponentBuilder();
          }
        };
        // Same as above for TrendingFragment: a fresh builder, and so a fresh subcomponent, on
        // every get().
        this.genrePresenterProvider = new Provider<GenreTrendingModule.TrendingSubcomponent.TrendingSubcomponentBuilder>() {
          @Override
          public GenreTrendingModule.TrendingSubcomponent.TrendingSubcomponentBuilder get() {
            return new TrendingFragmentSubcomponentBuilder();
          }
        };
        // DoubleCheck memoizes the value. The genre API, repository and presenter are created at
        // most once per genre subcomponent and then reused for every injection through it.
        this.genreRepositoryProvider = DoubleCheck.provider(GenreServiceFactory.create(genreModule, retrofitProvider));
        // The repository combines the app-wide database and network helper with the genre API
        // scoped to this subcomponent.
        this.repositoryProvider = DoubleCheck.provider(GenreRepositoryFactory.create(genreModule, persistenceDatabase, genreRepositoryProvider, networkHelperProvider));
        this.genrePresenterFactoryProvider = DoubleCheck.provider(GenrePresenterFactory.create(genreModule, repositoryProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
      }

      @Override
      public void inject(GenreFragment fragment) {
        injectGenreFragment(fragment);
      }

      /**
       * Injection sets three members. First the child-fragment injector, so fragments nested under
       * the genre fragment resolve against the map above. Then the tracker, then the memoized
       * presenter.
       */
      private GenreFragment injectGenreFragment(GenreFragment instance) {
        BaseFragment_MembersInjector.injectFragmentInjector(instance, dispatchingFragmentInjector());
        // The tracker is fetched from the outer component's provider at each injection. Whether
        // fragments share one instance depends on how that provider is scoped.
        BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
        BaseMvpFragment_MembersInjector.injectPresenter(instance, genrePresenterFactoryProvider.get());
        return instance;
      }

      /**
       * Builds a trending subcomponent with a fresh TrendingModule. A null fragment throws
       * NullPointerException before anything is created.
       */
      private final class TrendingFragmentSubcomponentBuilder
          implements GenreTrendingModule.TrendingSubcomponent.TrendingSubcomponentBuilder {
        @Override
        public GenreTrendingModule.TrendingSubcomponent create(TrendingFragment fragment) {
          Preconditions.checkNotNull(fragment);
          return new TrendingFragmentSubcomponent(new TrendingModule(), fragment);
        }
      }

      /**
       * Builds a comics list subcomponent with a fresh ComicsListModule. A null fragment throws
       * NullPointerException before anything is created.
       */
      private final class ComicsListFragmentSubcomponentBuilder
          implements GenreComicsListModule.ComicsListSubcomponent.ComicsListSubcomponentBuilder {
        @Override
        public GenreComicsListModule.ComicsListSubcomponent create(ComicsListFragment fragment) {
          Preconditions.checkNotNull(fragment);
          return new ComicsListFragmentSubcomponent(new ComicsListModule(), fragment);
        }
      }

      /**
       * Graph for one TrendingFragment. Retrofit, Gson, the shared store and the tracker come from
       * the outer component, and everything else is scoped to this instance.
       */
      private final class TrendingFragmentSubcomponent implements GenreTrendingModule.TrendingSubcomponent {
        private Provider<TrendingContract.TrendingPresenterContract> trendingPresenterProvider;

        private Provider<TrendingRestInterface> trendingRestInterfaceProvider;

        private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> trendingStoreProvider;

        private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> trendingFetcherProvider;

        private TrendingFragmentSubcomponent(TrendingModule trendingModule,
            TrendingFragment fragment) {
          initialize(trendingModule, fragment);
        }

        /**
         * Order matters for the same reason as in the genre initializer. The rest interface and
         * local store must be wrapped before the fetcher that captures them, and the fetcher
         * before the presenter.
         */
        private void initialize(TrendingModule trendingModule, TrendingFragment fragment) {
          this.trendingRestInterfaceProvider = DoubleCheck.provider(TrendingServiceFactory.create(trendingModule, retrofitProvider));
          // This store is per trending subcomponent and separate from the app-wide storeProvider
          // passed to the fetcher on the next line.
          this.trendingStoreProvider = DoubleCheck.provider(TrendingStoreFactory.create(trendingModule, gsonProvider));
          // The fetcher takes both stores. The per-fragment one holds paged comics, and the
          // app-wide one is keyed by StoreKey.
          this.trendingFetcherProvider = DoubleCheck.provider(TrendingRepositoryFactory.create(trendingModule, trendingRestInterfaceProvider, trendingStoreProvider, storeProvider));
          this.trendingPresenterProvider = DoubleCheck.provider(TrendingPresenterFactory.create(trendingModule, trendingFetcherProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
        }

        @Override
        public void inject(TrendingFragment fragment) {
          injectTrendingFragment(fragment);
        }

        /**
         * Uses the enclosing genre subcomponent's dispatcher, so fragments nested under a trending
         * fragment resolve against the same map as the genre fragment.
         */
        private TrendingFragment injectTrendingFragment(TrendingFragment instance) {
          BaseFragment_MembersInjector.injectFragmentInjector(instance, dispatchingFragmentInjector());
          BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
          BaseMvpFragment_MembersInjector.injectPresenter(instance, trendingPresenterProvider.get());
          return instance;
        }
      }

      /**
       * Graph for one ComicsListFragment. It has the same structure as the trending subcomponent,
       * with the comics list service, store and presenter in place of the trending ones.
       */
      private final class ComicsListFragmentSubcomponent implements GenreComicsListModule.ComicsListSubcomponent {
        private Provider<ComicsListContract.Presenter> comicsListPresenterProvider;

        private Provider<ComicsListRestInterface> comicsApiProvider;

        private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> comicsStoreProvider;

        private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> comicsFetcherProvider;

        private ComicsListFragmentSubcomponent(ComicsListModule comicsListModule,
            ComicsListFragment fragment) {
          initialize(comicsListModule, fragment);
        }

        /**
         * Order matters. The service and store providers must be assigned before the fetcher
         * wrapper captures them, and the fetcher before the presenter.
         */
        private void initialize(ComicsListModule comicsListModule, ComicsListFragment fragment) {
          this.comicsApiProvider = DoubleCheck.provider(ComicsListServiceFactory.create(comicsListModule, retrofitProvider));
          // A per-subcomponent store. Two comics list fragments never share it, while the
          // storeProvider on the next line is shared across the app.
          this.comicsStoreProvider = DoubleCheck.provider(ComicsListStoreFactory.create(comicsListModule, gsonProvider));
          this.comicsFetcherProvider = DoubleCheck.provider(ComicsListRepositoryFactory.create(comicsListModule, comicsApiProvider, comicsStoreProvider, storeProvider));
          this.comicsListPresenterProvider = DoubleCheck.provider(ComicsListPresenterFactory.create(comicsListModule, comicsFetcherProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
        }

        @Override
        public void inject(ComicsListFragment fragment) {
          injectComicsListFragment(fragment);
        }

        /**
         * Sets the same three members in the same order as the genre and trending injectors. The
         * child-fragment injector again comes from the enclosing genre subcomponent.
         */
        private ComicsListFragment injectComicsListFragment(ComicsListFragment instance) {
          BaseFragment_MembersInjector.injectFragmentInjector(instance, dispatchingFragmentInjector());
          BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
          BaseMvpFragment_MembersInjector.injectPresenter(instance, comicsListPresenterProvider.get());
          return instance;
        }
      }
    }

    /**
     * Subcomponent created once per SectionsTabFragment. The service, parser, store and presenter
     * providers below belong to this instance, so each SectionsTabFragment gets its own presenter
     * and store. Two fragments never share them.
     */
    private final class SectionsTabFragmentSubcomponentImpl
      implements SectionsTabModule.SectionsTabSubcomponent {
      private Provider<SectionsTabBindings.SectionsSubcomponent.Builder>
          sectionFragmentSubcomponentBuilderProvider;

      private Provider<SectionTabService> sectionsTabServiceProvider;

      private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<SectionGroup>>>
          sectionsTabParserProvider;

      private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<SectionGroup>, BarCode>>
          sectionsTabStoreProvider;

      private Provider<SectionsTabPresenterContract>
          sectionsTabPresenterProvider;

      /**
       * The module comes from the caller, and all four scoped providers are created from it in
       * initialize(). Until initialize() has run, inject() would read unset fields.
       */
      private SectionsTabFragmentSubcomponentImpl(
          com.zalbetec.comics.presentation.sectionstab.SectionsTabModule module,
          com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment fragment) {
        initialize(module, fragment);
      }

      /**
       * Class-keyed lookup table for the fragment injector handed to SectionsTabFragment. The size
       * hint of 46 is 37 activities and the download service, 6 dialog fragments, and the
       * SectionsTab, Genre and Section fragments: 37 + 1 + 6 + 3 = 46. If an entry is added or
       * removed, this count should change with it. A child fragment whose exact runtime class is
       * missing here cannot be injected through this injector, and Dagger throws instead of
       * falling back to a superclass.
       */
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
        // raw map builder: the providers hold differently typed factories
        return (Map) MapBuilder.newMapBuilder(46)
            .put(MainActivity.class, mainActivityInjector)
            .put(LoginActivity.class, loginActivityInjector)
            .put(FeedbackActivity.class, feedbackActivityInjector)
            .put(ChangeLanguageActivity.class, changeLanguageActivityInjector)
            .put(ChapterListActivity.class, chapterListActivityInjector)
            .put(ComicDetailActivity.class, comicDetailActivityInjector)
            .put(ReadPageActivity.class, readPageActivityInjector)
            .put(NewReleaseActivity.class, newReleaseActivityInjector)
            .put(RegisterActivity.class, registerActivityInjector)
            .put(SingleFragmentActivity.class, singleFragmentActivityInjector)
            .put(ChallengeGenreTabActivity.class, challengeGenreTabActivityInjector)
            .put(CommentActivity.class, commentActivityInjector)
            .put(InviteFriendsActivity.class, inviteFriendsActivityInjector)
            .put(ForgotPasswordActivity.class, forgotPasswordActivityInjector)
            .put(SeeAllChallengeActivity.class, seeAllChallengeActivityInjector)
            .put(VerificationInputActivity.class, verificationInputActivityInjector)
            .put(DownloadActivity.class, downloadActivityInjector)
            .put(OfflineComicsActivity.class, offlineComicsActivityInjector)
            .put(OfflineChaptersActivity.class, offlineChaptersActivityInjector)
            .put(OfflineReadActivity.class, offlineReadActivityInjector)
            .put(NotificationActivity.class, notificationActivityInjector)
            .put(DownloadService.class, downloadServiceInjector)
            .put(MyAccountActivity.class, myAccountActivityInjector)
            .put(EditPersonalInformationActivity.class, editPersonalInformationActivityInjector)
            .put(EarlyAccessActivity.class, earlyAccessActivityInjector)
            .put(ExclusiveComicsActivity.class, exclusiveComicsActivityInjector)
            .put(PremiumSubscriptionActivity.class, premiumSubscriptionActivityInjector)
            .put(PremiumInformationActivity.class, premiumInformationActivityInjector)
            .put(EditAvatarActivity.class, editAvatarActivityInjector)
            .put(ChangePasswordActivity.class, changePasswordActivityInjector)
            .put(PremiumFromWebActivity.class, premiumFromWebActivityInjector)
            .put(UnlockEpisodeExclusiveActivity.class, unlockEpisodeExclusiveActivityInjector)
            .put(PointHistoryActivity.class, pointHistoryActivityInjector)
            .put(PointsActivity.class, pointsActivityInjector)
            .put(OnboardingActivity.class, onboardingActivityInjector)
            .put(ReferralRegisterActivity.class, referralRegisterActivityInjector)
            .put(WebViewActivity.class, webViewActivityInjector)
            .put(com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment.class,
                verificationDialogInjector)
            .put(com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment.class,
                bannerDialogInjector)
            .put(com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment.class,
                validatePurchaseBuilderProvider)
            .put(com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment.class,
                unlockEpisodeDialogInjector)
            .put(com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment.class,
                unlockEpisodeFailedDialogInjector)
            .put(com.zalbetec.comics.presentation.report.ReportDialogFragment.class,
                reportInjectorProvider)
            .put(com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment.class,
                SingleFragmentSubcomponentImpl.this.sectionsTabSubcomponentBuilderProvider)
            .put(com.zalbetec.comics.presentation.genre.GenreFragment.class,
                SingleFragmentSubcomponentImpl.this.genreFragmentSubcomponentBuilderProvider)
            .put(com.zalbetec.comics.presentation.sectionstab.section.SectionFragment.class,
                sectionFragmentSubcomponentBuilderProvider)
            .build();
      }

      /**
       * Builds a new injector, and a new map, on every call. The providers inside are reused, so
       * lookups still reach the same subcomponent builders. The second argument is an empty map,
       * so lookups depend only on the class-keyed map above.
       */
      private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newInstance(
            getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
      }

      /**
       * Assignment order matters. Each create() call captures the provider fields passed to it at
       * that moment. The store therefore needs the service and parser providers assigned first,
       * and the presenter needs the store provider. If a line is moved above one it depends on,
       * the factory captures null and fails on the first get().
       */
      private void initialize(com.zalbetec.comics.presentation.sectionstab.SectionsTabModule module,
          com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment fragment) {
        // Not wrapped in DoubleCheck. Every get() returns a new builder, so each SectionFragment
        // gets a new subcomponent of its own.
        sectionFragmentSubcomponentBuilderProvider =
            new Provider<SectionsTabBindings.SectionsSubcomponent.Builder>() {
              @Override
              public SectionsTabBindings.SectionsSubcomponent.Builder get() {
                return new SectionFragmentSubcomponentBuilder();
              }
            };
        // DoubleCheck memoizes: the Retrofit-backed service is created lazily on the first get()
        // and then reused for the rest of this subcomponent's life.
        sectionsTabServiceProvider = DoubleCheck.provider(
            com.zalbetec.comics.presentation.sectionstab.SectionsApiFactory.create(
                module, retrofitProvider));
        sectionsTabParserProvider = DoubleCheck.provider(
            com.zalbetec.comics.presentation.sectionstab.SectionsStoreFactory.create(
                module, gsonProvider));
        // The store is built from this level's service and parser plus the shared root store
        // provider. Two fragments built from separate subcomponents therefore hold separate store
        // instances.
        sectionsTabStoreProvider = DoubleCheck.provider(
            com.zalbetec.comics.presentation.sectionstab.SectionsRepositoryFactory.create(
                module, sectionsTabServiceProvider, sectionsTabParserProvider, storeProvider));
        // The presenter is created on first get(). In this class that happens during
        // injectSectionsTabFragment, and creating it pulls in the store, service and parser in a
        // chain.
        sectionsTabPresenterProvider = DoubleCheck.provider(
            com.zalbetec.comics.presentation.sectionstab.SectionsPresenterFactory.create(
                module, sectionsTabStoreProvider, sharedPreferencesProvider2, networkHelperProvider,
                analyticsProvider));
      }

      @Override
      public void inject(com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment fragment) {
        injectSectionsTabFragment(fragment);
      }

      /**
       * Fills the three base-class fields in turn: the child fragment injector, the session
       * tracker and the presenter. The presenter comes from the scoped provider, so injecting the
       * same fragment twice through this subcomponent hands it the same presenter object.
       */
      private com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment injectSectionsTabFragment(
          com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment instance) {
        com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectTracker(
            instance, sharedPreferencesProvider2.get());
        com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPresenter(
            instance, sectionsTabPresenterProvider.get());
        return instance;
      }

      /**
       * Subcomponent created once per SectionFragment. It adds builders for the two child fragment
       * types, RecyclerViewFragment and BannerFragment, that a SectionFragment can host. It has no
       * presenter of its own.
       */
      private final class SectionFragmentSubcomponentImpl
        implements SectionsTabBindings.SectionsSubcomponent {
        private Provider<RecyclerFragmentBindings.RecyclerSubcomponent.Builder>
            recyclerViewFragmentSubcomponentBuilderProvider;

        private Provider<BannerFragmentBindings.BannerSubcomponent.Builder>
            bannerFragmentSubcomponentBuilderProvider;

        /**
         * Unlike the other levels, this subcomponent takes no module. The fragment is its only
         * input.
         */
        private SectionFragmentSubcomponentImpl(
            com.zalbetec.comics.presentation.sectionstab.section.SectionFragment fragment) {
          initialize(fragment);
        }

        /**
         * Same table as the enclosing level, plus RecyclerViewFragment and BannerFragment: 46 + 2
         * = 48. The section fragment builder is qualified with the enclosing class name because it
         * is a field of SectionsTabFragmentSubcomponentImpl, not of this class.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
          // raw map builder: the providers hold differently typed factories
          return (Map) MapBuilder.newMapBuilder(48)
              .put(MainActivity.class, mainActivityInjector)
              .put(LoginActivity.class, loginActivityInjector)
              .put(FeedbackActivity.class, feedbackActivityInjector)
              .put(ChangeLanguageActivity.class, changeLanguageActivityInjector)
              .put(ChapterListActivity.class, chapterListActivityInjector)
              .put(ComicDetailActivity.class, comicDetailActivityInjector)
              .put(ReadPageActivity.class, readPageActivityInjector)
              .put(NewReleaseActivity.class, newReleaseActivityInjector)
              .put(RegisterActivity.class, registerActivityInjector)
              .put(SingleFragmentActivity.class, singleFragmentActivityInjector)
              .put(ChallengeGenreTabActivity.class, challengeGenreTabActivityInjector)
              .put(CommentActivity.class, commentActivityInjector)
              .put(InviteFriendsActivity.class, inviteFriendsActivityInjector)
              .put(ForgotPasswordActivity.class, forgotPasswordActivityInjector)
              .put(SeeAllChallengeActivity.class, seeAllChallengeActivityInjector)
              .put(VerificationInputActivity.class, verificationInputActivityInjector)
              .put(DownloadActivity.class, downloadActivityInjector)
              .put(OfflineComicsActivity.class, offlineComicsActivityInjector)
              .put(OfflineChaptersActivity.class, offlineChaptersActivityInjector)
              .put(OfflineReadActivity.class, offlineReadActivityInjector)
              .put(NotificationActivity.class, notificationActivityInjector)
              .put(DownloadService.class, downloadServiceInjector)
              .put(MyAccountActivity.class, myAccountActivityInjector)
              .put(EditPersonalInformationActivity.class, editPersonalInformationActivityInjector)
              .put(EarlyAccessActivity.class, earlyAccessActivityInjector)
              .put(ExclusiveComicsActivity.class, exclusiveComicsActivityInjector)
              .put(PremiumSubscriptionActivity.class, premiumSubscriptionActivityInjector)
              .put(PremiumInformationActivity.class, premiumInformationActivityInjector)
              .put(EditAvatarActivity.class, editAvatarActivityInjector)
              .put(ChangePasswordActivity.class, changePasswordActivityInjector)
              .put(PremiumFromWebActivity.class, premiumFromWebActivityInjector)
              .put(UnlockEpisodeExclusiveActivity.class, unlockEpisodeExclusiveActivityInjector)
              .put(PointHistoryActivity.class, pointHistoryActivityInjector)
              .put(PointsActivity.class, pointsActivityInjector)
              .put(OnboardingActivity.class, onboardingActivityInjector)
              .put(ReferralRegisterActivity.class, referralRegisterActivityInjector)
              .put(WebViewActivity.class, webViewActivityInjector)
              .put(com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment.class,
                  verificationDialogInjector)
              .put(com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment.class,
                  bannerDialogInjector)
              .put(com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment.class,
                  validatePurchaseBuilderProvider)
              .put(com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment.class,
                  unlockEpisodeDialogInjector)
              .put(com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment.class,
                  unlockEpisodeFailedDialogInjector)
              .put(com.zalbetec.comics.presentation.report.ReportDialogFragment.class,
                  reportInjectorProvider)
              .put(com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment.class,
                  SingleFragmentSubcomponentImpl.this.sectionsTabSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.genre.GenreFragment.class,
                  SingleFragmentSubcomponentImpl.this.genreFragmentSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.sectionstab.section.SectionFragment.class,
                  SectionsTabFragmentSubcomponentImpl.this.sectionFragmentSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerFragment.class,
                  recyclerViewFragmentSubcomponentBuilderProvider)
              .put(com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.SectionBannerFragment.class,
                  bannerFragmentSubcomponentBuilderProvider)
              .build();
        }

        /**
         * Each call rebuilds the 48-entry map. Both child subcomponents call this method on the
         * parent, so their own children resolve against the same 48 classes.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
          return DispatchingAndroidInjector_Factory.newInstance(
              getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
        }

        /**
         * Both providers return a new builder on every get(). This is why each
         * RecyclerViewFragment or BannerFragment gets a fresh subcomponent, with its own scoped
         * presenter and store.
         */
        private void initialize(com.zalbetec.comics.presentation.sectionstab.section.SectionFragment fragment) {
          recyclerViewFragmentSubcomponentBuilderProvider =
              new Provider<RecyclerFragmentBindings.RecyclerSubcomponent.Builder>() {
                @Override
                public RecyclerFragmentBindings.RecyclerSubcomponent.Builder get() {
                  return new RecyclerViewFragmentSubcomponentBuilder();
                }
              };
          bannerFragmentSubcomponentBuilderProvider =
              new Provider<BannerFragmentBindings.BannerSubcomponent.Builder>() {
                @Override
                public BannerFragmentBindings.BannerSubcomponent.Builder get() {
                  return new BannerFragmentSubcomponentBuilder();
                }
              };
        }

        @Override
        public void inject(com.zalbetec.comics.presentation.sectionstab.section.SectionFragment fragment) {
          injectSectionFragment(fragment);
        }

        /**
         * SectionFragment receives only the fragment injector and a tracker. It uses its own
         * members injector for the tracker rather than the BaseMvpFragment one, and no presenter
         * is injected.
         */
        private com.zalbetec.comics.presentation.sectionstab.section.SectionFragment injectSectionFragment(
            com.zalbetec.comics.presentation.sectionstab.section.SectionFragment instance) {
          com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(
              instance, getDispatchingAndroidInjectorOfFragment());
          com.zalbetec.comics.presentation.sectionstab.section.SectionFragmentInjector.injectPreferences(
              instance, sharedPreferencesProvider2.get());
          return instance;
        }

        /**
         * Per-BannerFragment subcomponent. It mirrors the section tab level: its own service,
         * parser, store and presenter, each scoped to this instance.
         */
        private final class BannerFragmentSubcomponentImpl
          implements BannerFragmentBindings.BannerSubcomponent {
          private Provider<com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerService>
              bannerServiceProvider;

          private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Banner>>>
              bannerParserProvider;

          private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Banner>, BarCode>>
              bannerStoreProvider;

          private Provider<BannerContract.BannerPresenterContract>
              bannerPresenterProvider;

          private BannerFragmentSubcomponentImpl(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule module,
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.SectionBannerFragment fragment) {
            initialize(module, fragment);
          }

          /**
           * Same ordering rule as the section tab initialize(): the service and parser providers
           * first, then the store, then the presenter. Each create() captures the fields as they
           * are at that moment.
           */
          private void initialize(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule module,
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.SectionBannerFragment fragment) {
            bannerServiceProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvideServiceFactory.create(
                    module, retrofitProvider));
            bannerParserProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvideStoreFactory.create(
                    module, gsonProvider));
            bannerStoreProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvideRepositoryFactory.create(
                    module, bannerServiceProvider, bannerParserProvider, storeProvider));
            bannerPresenterProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule_ProvidePresenterFactory.create(
                    module, bannerStoreProvider, sharedPreferencesProvider2, networkHelperProvider,
                    analyticsProvider));
          }

          @Override
          public void inject(com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.SectionBannerFragment fragment) {
            injectBannerFragment(fragment);
          }

          /**
           * The fragment injector comes from the parent SectionFragment subcomponent, not from
           * this one. Fragments nested inside a banner are therefore looked up in the parent's
           * 48-entry table.
           */
          private com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.SectionBannerFragment injectBannerFragment(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.SectionBannerFragment instance) {
            com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(
                instance, SectionFragmentSubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
            com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectTracker(
                instance, sharedPreferencesProvider2.get());
            com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPresenter(
                instance, bannerPresenterProvider.get());
            return instance;
          }
        }

        /**
         * Called through bannerFragmentSubcomponentBuilderProvider. A null fragment fails in
         * checkNotNull before any module or subcomponent is built. Every call creates a new
         * BannerModule, so no two subcomponents share a module.
         */
        private final class BannerFragmentSubcomponentBuilder
          implements BannerFragmentBindings.BannerSubcomponent.Builder {
          @Override
          public BannerFragmentBindings.BannerSubcomponent create(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.SectionBannerFragment instance) {
            Preconditions.checkNotNull(instance);
            return new BannerFragmentSubcomponentImpl(
                new com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule(), instance);
          }
        }

        /**
         * Per-RecyclerViewFragment subcomponent with the same layout as the banner one. Its
         * service type is SectionService, and all four of its providers are scoped to this
         * instance.
         */
        private final class RecyclerViewFragmentSubcomponentImpl
          implements RecyclerFragmentBindings.RecyclerSubcomponent {
          private Provider<ApiService> recyclerViewServiceProvider;

          private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<ContestComic>>>
              recyclerViewParserProvider;

          private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<ContestComic>, BarCode>>
              recyclerViewStoreProvider;

          private Provider<SectionRecyclerViewContract.Presenter>
              recyclerViewPresenterProvider;

          private RecyclerViewFragmentSubcomponentImpl(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerViewFactory module,
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerFragment fragment) {
            initialize(module, fragment);
          }

          /**
           * The service and parser providers must be set before the store factory captures them,
           * and the store provider before the presenter factory captures it.
           */
          private void initialize(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerViewFactory module,
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerFragment fragment) {
            recyclerViewServiceProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule_ProvideServiceFactory.create(
                    module, retrofitProvider));
            recyclerViewParserProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule_ProvideComicStoreFactory.create(
                    module, gsonProvider));
            recyclerViewStoreProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule_ProvideRepositoryFactory.create(
                    module, recyclerViewServiceProvider, recyclerViewParserProvider, storeProvider));
            recyclerViewPresenterProvider = DoubleCheck.provider(
                com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionModule_ProvidePresenterFactory.create(
                    module, recyclerViewStoreProvider, sharedPreferencesProvider2, networkHelperProvider,
                    analyticsProvider));
          }

          @Override
          public void inject(com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerFragment fragment) {
            injectRecyclerViewFragment(fragment);
          }

          /**
           * Like the banner fragment, this takes its child fragment injector from the parent
           * SectionFragment level. Calling get() on the presenter provider here is what creates
           * the store, service and parser for the first time.
           */
          private com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerFragment injectRecyclerViewFragment(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerFragment instance) {
            com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(
                instance, SectionFragmentSubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
            com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectTracker(
                instance, sharedPreferencesProvider2.get());
            com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPresenter(
                instance, recyclerViewPresenterProvider.get());
            return instance;
          }
        }

        /**
         * A null fragment is rejected before construction. A new RecyclerViewModule is created for
         * every call, so each subcomponent gets its own module instance.
         */
        private final class RecyclerViewFragmentSubcomponentBuilder
          implements RecyclerFragmentBindings.RecyclerSubcomponent.Builder {
          @Override
          public RecyclerFragmentBindings.RecyclerSubcomponent create(
              com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerFragment instance) {
            Preconditions.checkNotNull(instance);
            return new RecyclerViewFragmentSubcomponentImpl(
                new com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerViewFactory(),
                instance);
          }
        }
      }

      /**
       * Returned by the unscoped sectionFragmentSubcomponentBuilderProvider. A null fragment
       * throws in checkNotNull, and no SectionModule is involved because the subcomponent takes
       * only the fragment.
       */
      private final class SectionFragmentSubcomponentBuilder
        implements SectionsTabBindings.SectionsSubcomponent.Builder {
        @Override
        public SectionsTabBindings.SectionsSubcomponent create(
            com.zalbetec.comics.presentation.sectionstab.section.SectionFragment instance) {
          Preconditions.checkNotNull(instance);
          return new SectionFragmentSubcomponentImpl(instance);
        }
      }
    }

    private final class SectionsTabFragmentBuilder implements SectionsTabModule.SectionsTabSubcomponent.Builder {
      @Override
      public SectionsTabModule.SectionsTabSubcomponent create(SectionsTabFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new SectionsTabFragmentSubcomponentImpl(
            new com.zalbetec.comics.presentation.sectionstab.SectionsTabModule(), arg0);
      }
    }
  }

  private final class SingleFragmentBuilder implements SingleFragmentModule.SingleFragmentSubcomponent.Builder {
    @Override
    public SingleFragmentModule.SingleFragmentSubcomponent create(SingleFragmentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Unlike the other activity factories, no module is created here; the subcomponent takes
      // only the activity.
      return new SingleFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Graph for one register screen. Its DoubleCheck providers keep one instance per subcomponent,
   * so a second RegisterBuilder.create call gets a new REST interface and a new presenter.
   */
  private final class RegisterSubcomponentImpl implements RegisterModule.RegisterSubcomponent {
    private Provider<RegisterContract.RegisterPresenterContract> registerPresenterProvider;

    private Provider<RegisterRestInterface> registerRestInterfaceProvider;

    private RegisterSubcomponentImpl(RegisterPresenterFactory registerPresenterFactoryParam,
        RegisterActivity registerActivityParam) {
      initialize(registerPresenterFactoryParam, registerActivityParam);
    }

    /**
     * A new dispatching injector is built on every call. The string-keyed map is empty, so
     * fragments are found only through activityInjectorMap().
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Order matters: registerRestInterfaceProvider must be assigned before the presenter factory
     * is created, or that factory would keep a null provider.
     */
    private void initialize(final RegisterPresenterFactory registerPresenterFactoryParam,
        final RegisterActivity registerActivityParam) {
      // The first get() creates the REST interface and every later get() returns the same one,
      // with locking for concurrent callers.
      this.registerRestInterfaceProvider = DoubleCheck
          .provider(RegisterServiceFactory.create(registerPresenterFactoryParam, retrofitProvider));
      this.registerPresenterProvider = DoubleCheck
          .provider(RegisterPresenterFactory2.create(
              registerPresenterFactoryParam, registerRestInterfaceProvider, baseUrl,
              sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(RegisterActivity arg0) {
      injectRegisterActivity(arg0);
    }

    /**
     * The fragment injector, tracker and presenter are set in this order on each inject call. The
     * presenter is the single instance held by this subcomponent.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance,
          sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance,
          registerPresenterProvider.get());
      return instance;
    }
  }

  /**
   * A new RegisterPresenterFactory is passed per activity, so no state on it carries over between
   * register screens.
   */
  private final class RegisterBuilder implements RegisterModule.RegisterSubcomponent.Builder {
    @Override
    public RegisterModule.RegisterSubcomponent create(RegisterActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegisterSubcomponentImpl(
          new RegisterPresenterFactory(), arg0);
    }
  }

  /**
   * Graph for one new-release screen. Its chain runs from the API and the parser to the store and
   * then to the presenter.
   */
  private final class NewReleaseSubcomponentImpl implements NewReleaseActivityModule.NewReleaseActivitySubcomponentBuilder {
    private Provider<NewReleaseContract.Presenter> newReleasePresenterProvider;

    private Provider<NewReleaseRestInterface> newReleaseApiProvider;

    private Provider<Parser<okio.BufferedSource, PagedResponse<Comic>>> newReleaseFetcherProvider;

    private Provider<Store<PagedResponse<Comic>, BarCode>> newReleaseStoreProvider;

    private NewReleaseSubcomponentImpl(NewReleaseModule newReleaseModuleParam,
        NewReleaseActivity newReleaseActivityParam) {
      initialize(newReleaseModuleParam, newReleaseActivityParam);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Built in dependency order: the API and the parser first, then the store that uses both plus
     * the shared persister, and the presenter last because it reads the store. Moving a line above
     * one of its inputs would pass a null provider.
     */
    private void initialize(final NewReleaseModule newReleaseModuleParam,
        final NewReleaseActivity newReleaseActivityParam) {
      this.newReleaseApiProvider = DoubleCheck
          .provider(NewReleaseModule_ProvideApiFactory.create(newReleaseModuleParam, retrofitProvider));
      this.newReleaseFetcherProvider = DoubleCheck
          .provider(NewReleaseModule_ProvideFetcherFactory.create(newReleaseModuleParam, gsonProvider));
      // Store takes the API as its fetch source, the parser for the paged comic response, and the
      // shared persister for caching under a BarCode key.
      this.newReleaseStoreProvider = DoubleCheck
          .provider(NewReleaseModule_ProvideStoreFactory.create(newReleaseModuleParam, newReleaseApiProvider, newReleaseFetcherProvider, storeProvider));
      this.newReleasePresenterProvider = DoubleCheck
          .provider(NewReleaseModule_ProvidePresenterFactory.create(newReleaseModuleParam, newReleaseStoreProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(NewReleaseActivity arg0) {
      injectNewReleaseActivity(arg0);
    }

    private NewReleaseActivity injectNewReleaseActivity(NewReleaseActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance,
          sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance,
          newReleasePresenterProvider.get());
      return instance;
    }
  }

  private final class NewReleaseBuilder implements NewReleaseActivityModule.NewReleaseActivitySubcomponentBuilder.NewReleaseActivitySubcomponentFactory {
    @Override
    public NewReleaseActivityModule.NewReleaseActivitySubcomponentBuilder create(NewReleaseActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NewReleaseSubcomponentImpl(
          new NewReleaseModule(), arg0);
    }
  }

  /**
   * Graph for one read page. Chapter, points and comic data come from ReadPageModule and comments
   * from CommentModule. Both modules are fresh for each subcomponent.
   */
  private final class ReadPageSubcomponentImpl implements ReadPageModule.ReadPageSubcomponent {
    private Provider<CommentRestInterface> commentsServiceProvider;

    private Provider<Parser<okio.BufferedSource, PagedResponse<Comment>>> commentsStoreProvider;

    private Provider<Store<PagedResponse<Comment>, BarCode>> commentsRepositoryProvider;

    private Provider<ComicApi> comicApiProvider;

    private Provider<ComicRepository> comicRepositoryProvider;

    private Provider<ReadPageContract.Presenter> readPagePresenterProvider;

    private Provider<PointsApi> pointsApiProvider;

    private Provider<ReadPageRestInterface> readPageRestInterfaceProvider;

    private Provider<Parser<okio.BufferedSource, DataResponse<ChapterResponse>>> gsonStoreProvider;

    private Provider<Store<DataResponse<ChapterResponse>, BarCode>> readPageStoreProvider;

    private ReadPageSubcomponentImpl(com.zalbetec.comics.presentation.readpage.ReadPageModule readPageModuleParam,
        CommentModule commentModuleParam, ReadPageActivity readPageActivityParam) {
      initialize(readPageModuleParam, commentModuleParam, readPageActivityParam);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Each provider is assigned before anything that takes it. The chapter store follows its REST
     * interface and parser, the comments repository follows its service and parser, the comic
     * repository follows the comic API, and the presenter comes last because it takes nearly all
     * of them.
     */
    private void initialize(final com.zalbetec.comics.presentation.readpage.ReadPageModule readPageModuleParam,
        final CommentModule commentModuleParam, final ReadPageActivity readPageActivityParam) {
      this.pointsApiProvider = DoubleCheck
          .provider(ReadPageLocalRepositoryFactory.create(readPageModuleParam, retrofitProvider));
      // This REST interface goes both into the chapter store and straight into the presenter.
      // DoubleCheck makes both receive the same instance.
      this.readPageRestInterfaceProvider = DoubleCheck
          .provider(ReadPageConfigFactory.create(readPageModuleParam, retrofitProvider));
      this.gsonStoreProvider = DoubleCheck
          .provider(ReadPageGsonStoreFactory.create(readPageModuleParam, gsonProvider));
      this.readPageStoreProvider = DoubleCheck.provider(ReadPageStoreFactory
          .create(readPageModuleParam, readPageRestInterfaceProvider, gsonStoreProvider, storeProvider));
      // Like the chapter REST interface, the comment service reaches the presenter both directly
      // and inside the comments repository, and it is one instance either way.
      this.commentsServiceProvider = DoubleCheck
          .provider(CommentsServiceFactory.create(commentModuleParam, retrofitProvider));
      this.commentsStoreProvider = DoubleCheck
          .provider(CommentsStoreFactory.create(commentModuleParam, gsonProvider));
      this.commentsRepositoryProvider = DoubleCheck
          .provider(CommentsRepositoryProviderFactory.create(commentModuleParam, commentsServiceProvider, commentsStoreProvider, storeProvider));
      this.comicApiProvider = DoubleCheck
          .provider(ReadPageDataRepositoryFactory.create(readPageModuleParam, retrofitProvider));
      // The comic repository combines the persistence database with the comic API and the shared
      // scheduler helper.
      this.comicRepositoryProvider = DoubleCheck
          .provider(ReadPageRepositoryFactory.create(readPageModuleParam, persistenceDatabase, comicApiProvider, networkHelperProvider));
      // The presenter is built on the first get(), which happens during injectReadPageActivity,
      // not while initialize runs.
      this.readPagePresenterProvider = DoubleCheck.provider(ReadPagePresenterFactory
          .create(readPageModuleParam, pointsApiProvider, readPageStoreProvider, commentsRepositoryProvider, comicRepositoryProvider, readPageRestInterfaceProvider, commentsServiceProvider, baseUrl, interstitialAd, persistenceDatabase, biDatabase, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ReadPageActivity arg0) {
      injectReadPageActivity(arg0);
    }

    private ReadPageActivity injectReadPageActivity(ReadPageActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance,
          sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance,
          readPagePresenterProvider.get());
      // On top of the base members, this activity also receives a scheduler, injected after the
      // presenter.
      ReadPageActivityInjector.injectScheduler(instance, ioSchedulerProvider.get());
      return instance;
    }
  }

  private final class ReadPageBuilder implements ReadPageModule.ReadPageSubcomponent.Builder {
    @Override
    public ReadPageModule.ReadPageSubcomponent create(ReadPageActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReadPageSubcomponentImpl(
          new com.zalbetec.comics.presentation.readpage.ReadPageModule(), new CommentModule(), arg0);
    }
  }

  /**
   * Graph for one comic-detail screen. It has a single presenter provider, built from the
   * persistence database and the shared app providers, with no Retrofit API of its own.
   */
  private final class ComicDetailSubcomponentImpl implements ComicDetailActivityModule.ComicDetailActivitySubcomponentBuilder {
    private Provider<ComicDetailContract.Presenter> comicDetailPresenterProvider;

    private ComicDetailSubcomponentImpl(ComicDetailPresenterFactory comicDetailPresenterFactoryParam,
        ComicDetailActivity comicDetailActivityParam) {
      initialize(comicDetailPresenterFactoryParam, comicDetailActivityParam);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private void initialize(final ComicDetailPresenterFactory comicDetailPresenterFactoryParam,
        final ComicDetailActivity comicDetailActivityParam) {
      // Held by DoubleCheck, so every injection through this subcomponent gets the same presenter.
      this.comicDetailPresenterProvider = DoubleCheck.provider(ComicDetailCacheFactory.create(comicDetailPresenterFactoryParam, persistenceDatabase, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ComicDetailActivity arg0) {
      injectComicDetailActivity(arg0);
    }

    private ComicDetailActivity injectComicDetailActivity(ComicDetailActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance,
          sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance,
          comicDetailPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Graph for one chapter-list screen. It has two repository chains, one for comics and one for
   * chapters, plus a points API, all feeding one presenter.
   */
  private final class ChapterListSubcomponentImpl implements ChapterListActivityModule.ChapterListActivitySubcomponentBuilder {
    private Provider<ChapterApi> chapterApiProvider;

    private Provider<ChapterRepository> chapterRepositoryProvider;

    private Provider<PointsApi> pointsApiProvider;

    private Provider<ComicApi> comicApiProvider;

    private Provider<ComicRepository> comicRepositoryProvider;

    private Provider<ChapterListContract.Presenter> chapterListPresenterProvider;

    private ChapterListSubcomponentImpl(ChapterListModule chapterListModuleParam,
        ChapterListActivity chapterListActivityParam) {
      initialize(chapterListModuleParam, chapterListActivityParam);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Each repository is created after the API it wraps, and the presenter is created last. The
     * points API has no inputs from this subcomponent, so only its position before the presenter
     * matters.
     */
    private void initialize(final ChapterListModule chapterListModuleParam,
        final ChapterListActivity chapterListActivityParam) {
      this.comicApiProvider = DoubleCheck
          .provider(ChapterRemoteServiceFactory.create(chapterListModuleParam, retrofitProvider));
      this.comicRepositoryProvider = DoubleCheck
          .provider(ChapterDataRepositoryFactory.create(chapterListModuleParam, persistenceDatabase, comicApiProvider, networkHelperProvider));
      this.chapterApiProvider = DoubleCheck
          .provider(ChapterRepositoryFactory.create(chapterListModuleParam, retrofitProvider));
      this.chapterRepositoryProvider = DoubleCheck
          .provider(ChapterLocalRepositoryFactory.create(chapterListModuleParam, persistenceDatabase, chapterApiProvider, networkHelperProvider));
      this.pointsApiProvider = DoubleCheck
          .provider(ChapterApiFactory.create(chapterListModuleParam, retrofitProvider));
      // The presenter takes both repositories and the points API. Since each is scoped here, it
      // shares them with nothing outside this screen.
      this.chapterListPresenterProvider = DoubleCheck
          .provider(ChapterListPresenterFactory.create(chapterListModuleParam, comicRepositoryProvider, chapterRepositoryProvider, pointsApiProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ChapterListActivity arg0) {
      injectChapterListActivity(arg0);
    }

    private ChapterListActivity injectChapterListActivity(ChapterListActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance,
          sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance,
          chapterListPresenterProvider.get());
      // Like the read page, this activity also gets a scheduler after the base members and the
      // presenter.
      ChapterListActivityInjector.injectMembers(instance, ioSchedulerProvider.get());
      return instance;
    }
  }

  /**
   * Graph for one change-language screen. It holds the language API and a presenter that also
   * receives baseUrl.
   */
  private final class ChangeLanguageSubcomponentImpl implements ChangeLanguageModule.ChangeLanguageSubcomponent {
    private Provider<ChangeLanguageContract.Presenter> changeLanguagePresenterProvider;

    private Provider<ChangeLanguageApi> changeLanguageApiProvider;

    private ChangeLanguageSubcomponentImpl(com.zalbetec.comics.presentation.changelanguage.ChangeLanguageModule changeLanguageModuleParam,
        ChangeLanguageActivity changeLanguageActivityParam) {
      initialize(changeLanguageModuleParam, changeLanguageActivityParam);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          activityInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * The API provider must be assigned before the presenter factory that takes it is created.
     */
    private void initialize(final com.zalbetec.comics.presentation.changelanguage.ChangeLanguageModule changeLanguageModuleParam,
        final ChangeLanguageActivity changeLanguageActivityParam) {
      this.changeLanguageApiProvider = DoubleCheck
          .provider(ChangeLanguageApiFactory.create(changeLanguageModuleParam, retrofitProvider));
      this.changeLanguagePresenterProvider = DoubleCheck
          .provider(ChangeLanguagePresenterFactory.create(changeLanguageModuleParam, changeLanguageApiProvider, baseUrl, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(ChangeLanguageActivity arg0) {
      injectChangeLanguageActivity(arg0);
    }

    private ChangeLanguageActivity injectChangeLanguageActivity(ChangeLanguageActivity instance) {
      BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseMvpActivity_MembersInjector.injectTracker(instance,
          sharedPreferencesProvider2.get());
      BaseMvpActivity_MembersInjector.injectPresenter(instance,
          changeLanguagePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for one FeedbackActivity injection. The DoubleCheck providers live as long as this
   * instance. Each activity gets its own presenter and service, created on the first get() and
   * reused after that.
   */
  private final class FeedbackSubcomponentImpl implements FeedbackActivityModule.FeedbackActivitySubcomponentBuilder {
    private Provider<com.zalbetec.comics.presentation.feedback.FeedbackRestInterface> feedbackServiceProvider;

    private Provider<com.zalbetec.comics.presentation.feedback.FeedbackContract.FeedbackPresenterContract> presenterProvider;

    private FeedbackSubcomponentImpl(com.zalbetec.comics.presentation.feedback.FeedbackModule module, FeedbackActivity activity) {
      initialize(module, activity);
    }

    /**
     * Builds a new dispatcher on each call. The second map is empty, so injectors are looked up
     * only by class key.
     */
    private DispatchingAndroidInjector<Fragment> feedbackFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    private void initialize(com.zalbetec.comics.presentation.feedback.FeedbackModule module, FeedbackActivity activity) {
      // feedbackServiceProvider is assigned inside the argument list, before the presenter factory
      // is created. The field and the presenter therefore share one memoized service. If this is
      // split into two statements, that order must be kept.
      presenterProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.feedback.FeedbackPresenterFactory.create(module,
          feedbackServiceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.feedback.FeedbackApiFactory.create(module, retrofitProvider)),
          sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(FeedbackActivity activity) {
      injectFeedbackActivity(activity);
    }

    /**
     * Sets the fragment dispatcher, the PreferenceHelper as tracker, and the presenter on the
     * base-class fields. presenterProvider.get() builds the presenter on the first call only.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity activity) {
      com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, feedbackFragmentInjector());
      com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector.injectTracker(activity, sharedPreferencesProvider2.get());
      com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
      return activity;
    }
  }

  /**
   * Scope for one LoginActivity injection. It also owns the factories for ReferralFragment and
   * LoginWithEmailFragment, which are resolved only through this activity's dispatcher.
   */
  private final class LoginSubcomponentImpl implements LoginActivityModule.LoginActivitySubcomponentBuilder {
    private Provider<com.zalbetec.comics.presentation.login.ReferralBindingModule.ReferralSubcomponent.ReferralSubcomponentBuilder> referralFragmentInjector;

    private Provider<com.zalbetec.comics.presentation.login.LoginWithEmailBindingModule.LoginWithEmailSubcomponent.LoginWithEmailSubcomponentBuilder> loginWithEmailFragmentInjector;

    private Provider<com.zalbetec.comics.data.repository.api.ChapterApi> userRemoteDataSourceProvider;

    private Provider<com.zalbetec.comics.data.repository.ChapterRepository> userRepositoryProvider;

    private Provider<com.zalbetec.comics.presentation.login.LoginRestInterface> loginServiceProvider;

    private Provider<com.zalbetec.comics.presentation.login.LoginContract.Presenter> presenterProvider;

    private LoginSubcomponentImpl(com.zalbetec.comics.presentation.login.LoginModule module, LoginActivity activity) {
      initialize(module, activity);
    }

    // The app-wide injector factories plus the ones for the fragments hosted by this activity.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> loginInjectorFactories() {
      // 45 is the exact number of entries put below. It only presizes the map, so a wrong count
      // affects capacity, not lookups. The raw Provider casts let factories of different types
      // share one value type.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(45)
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
          .put(com.zalbetec.comics.presentation.report.ReportDialogFragment.class, (Provider) reportInjectorProvider)
          .put(com.zalbetec.comics.presentation.referral.ReferralFragment.class, (Provider) referralFragmentInjector)
          .put(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment.class, (Provider) loginWithEmailFragmentInjector)
          .build();
    }

    /**
     * A new map and dispatcher are built on each call. The activity and each of its fragments
     * therefore receive separate dispatchers with equal contents.
     */
    private DispatchingAndroidInjector<Fragment> loginFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(loginInjectorFactories(), Collections.emptyMap());
    }

    private void initialize(com.zalbetec.comics.presentation.login.LoginModule module, LoginActivity activity) {
      // Not memoized: each get() returns a new factory, which holds no state. Nothing is built
      // until a ReferralFragment is actually dispatched.
      referralFragmentInjector = new Provider<com.zalbetec.comics.presentation.login.ReferralBindingModule.ReferralSubcomponent.ReferralSubcomponentBuilder>() {
        @Override
        public com.zalbetec.comics.presentation.login.ReferralBindingModule.ReferralSubcomponent.ReferralSubcomponentBuilder get() {
          return new ReferralSubcomponentFactory();
        }
      };
      loginWithEmailFragmentInjector = new Provider<com.zalbetec.comics.presentation.login.LoginWithEmailBindingModule.LoginWithEmailSubcomponent.LoginWithEmailSubcomponentBuilder>() {
        @Override
        public com.zalbetec.comics.presentation.login.LoginWithEmailBindingModule.LoginWithEmailSubcomponent.LoginWithEmailSubcomponentBuilder get() {
          return new LoginWithEmailSubcomponentFactory();
        }
      };
      // Order matters here. userRemoteDataSourceProvider must be assigned before the next line
      // passes it to the repository factory, or that factory would receive null.
      userRemoteDataSourceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.login.LoginModule_ProvideRepositoryFactory.create(module, retrofitProvider));
      userRepositoryProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.login.LoginModule_ProvideLocalRepositoryFactory.create(module, persistenceDatabase, userRemoteDataSourceProvider, networkHelperProvider));
      loginServiceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.login.LoginModule_ProvideServiceFactory.create(module, retrofitProvider));
      // The presenter depends on the memoized repository and login service. Within one
      // LoginActivity it therefore always works with the same instances of both.
      presenterProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.login.LoginModule_ProvideSubcomponentFactory.create(module, userRepositoryProvider, loginServiceProvider, baseUrl, sharedPreferencesProvider2,
          networkHelperProvider, analyticsProvider));
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Same injection sequence as the other activities, but with the login-specific dispatcher that
     * includes the two login fragments.
     */
    private LoginActivity injectLoginActivity(LoginActivity activity) {
      com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector.injectFragmentInjector(activity, loginFragmentInjector());
      com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector.injectTracker(activity, sharedPreferencesProvider2.get());
      com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
      return activity;
    }

    /**
     * Nested in LoginSubcomponentImpl so it can reach the activity's dispatcher and the app-level
     * providers. Its service and presenter are memoized per fragment injection.
     */
    private final class LoginWithEmailSubcomponentImpl implements com.zalbetec.comics.presentation.login.LoginWithEmailBindingModule.LoginWithEmailSubcomponent {
      private Provider<com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailApi> loginWithEmailServiceProvider;

      private Provider<com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailContract.Presenter> loginWithEmailPresenterProvider;

      private LoginWithEmailSubcomponentImpl(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailModule module,
          com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment fragment) {
        initialize(module, fragment);
      }

      private void initialize(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailModule module,
          com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment fragment) {
        // As in the feedback wiring, the service provider is assigned inside the call. The field
        // and the presenter therefore hold one memoized service.
        loginWithEmailPresenterProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.loginwithemail.LoginPresenterFactory.create(module,
            loginWithEmailServiceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.loginwithemail.LoginApiFactory.create(module, retrofitProvider)),
            baseUrl, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
      }

      @Override
      public void inject(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment fragment) {
        injectLoginWithEmailFragment(fragment);
      }

      private com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment injectLoginWithEmailFragment(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment fragment) {
        // The fragment gets the enclosing activity's dispatcher. Child fragments injected through
        // it resolve against the same class map, including ReferralFragment and
        // LoginWithEmailFragment.
        com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(fragment, loginFragmentInjector());
        com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectTracker(fragment, sharedPreferencesProvider2.get());
        com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPresenter(fragment, loginWithEmailPresenterProvider.get());
        return fragment;
      }
    }

    private final class LoginWithEmailSubcomponentFactory implements com.zalbetec.comics.presentation.login.LoginWithEmailBindingModule.LoginWithEmailSubcomponent.LoginWithEmailSubcomponentBuilder {
      @Override
      public com.zalbetec.comics.presentation.login.LoginWithEmailBindingModule.LoginWithEmailSubcomponent create(com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment fragment) {
        Preconditions.checkNotNull(fragment);
        // A new LoginWithEmailModule is built per create, so nothing from the module is shared
        // between fragment instances.
        return new LoginWithEmailSubcomponentImpl(new com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailModule(), fragment);
      }
    }

    /**
     * Scope for one ReferralFragment injection. The presenter is built with a RegisterService, and
     * both are memoized for the life of this instance.
     */
    private final class ReferralSubcomponentImpl implements com.zalbetec.comics.presentation.login.ReferralBindingModule.ReferralSubcomponent {
      private Provider<com.zalbetec.comics.presentation.register.RegisterRestInterface> registerServiceProvider;

      private Provider<com.zalbetec.comics.presentation.referral.ReferralContract.ReferralPresenterContract> referralPresenterProvider;

      private ReferralSubcomponentImpl(com.zalbetec.comics.presentation.referral.ReferralModule module, com.zalbetec.comics.presentation.referral.ReferralFragment fragment) {
        initialize(module, fragment);
      }

      private void initialize(com.zalbetec.comics.presentation.referral.ReferralModule module, com.zalbetec.comics.presentation.referral.ReferralFragment fragment) {
        // registerServiceProvider is assigned inside the argument list, so the field and the
        // presenter share the same memoized service.
        referralPresenterProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.referral.ReferralPresenterFactory.create(module,
            registerServiceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.referral.ReferralServiceFactory.create(module, retrofitProvider)),
            baseUrl, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
      }

      @Override
      public void inject(com.zalbetec.comics.presentation.referral.ReferralFragment fragment) {
        injectReferralFragment(fragment);
      }

      private com.zalbetec.comics.presentation.referral.ReferralFragment injectReferralFragment(com.zalbetec.comics.presentation.referral.ReferralFragment fragment) {
        // Uses the login activity's dispatcher, as LoginWithEmailFragment does, so both fragments
        // resolve nested injections against the same map.
        com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(fragment, loginFragmentInjector());
        com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectTracker(fragment, sharedPreferencesProvider2.get());
        com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPresenter(fragment, referralPresenterProvider.get());
        return fragment;
      }
    }

    private final class ReferralSubcomponentFactory implements com.zalbetec.comics.presentation.login.ReferralBindingModule.ReferralSubcomponent.ReferralSubcomponentBuilder {
      @Override
      public com.zalbetec.comics.presentation.login.ReferralBindingModule.ReferralSubcomponent create(com.zalbetec.comics.presentation.referral.ReferralFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ReferralSubcomponentImpl(new com.zalbetec.comics.presentation.referral.ReferralModule(), fragment);
      }
    }
  }

  /**
   * Scope for one MainActivity injection. It holds factories for the six hosted fragments, plus
   * memoized providers for the interactors, the account-info store and the presenter.
   * This is a non-static inner class so its subcomponents can read the root providers and
   * homeItemStoreProvider without copying them. Any provider left unassigned here reaches their
   * factories as null.
   * Non-static inner class: it reads the application-level providers of the enclosing
   * AppComponentImpl directly.
   * Subcomponent for MainActivity. Its DoubleCheck providers are memoised per instance of this
   * class, so the presenter and stores live as long as this subcomponent. The nested fragment
   * subcomponents are inner classes and resolve shared dependencies through this instance.
   * Subcomponent for MainActivity. Its fragment builder providers are entries in the section
   * fragments' injector map, so fragments nested under a section can reach the home, genre,
   * subscription, more, sections tab and search builders.
   * Main activity subcomponent. Its builders for the home, genre, subscription, more, sections
   * tab and search fragments are reachable from nested fragments through the genre map.
   */
  private final class MainSubcomponentImpl implements MainActivityModule.MainActivitySubcomponentBuilder {

    private Provider<com.zalbetec.comics.presentation.main.MainContract.Presenter> mainPresenterProvider;

    /**
     * PresenterModule is the only module passed in, and every provider of this subcomponent is
     * wired from it in initialize.
     */
    private MainSubcomponentImpl(com.zalbetec.comics.presentation.main.PresenterModule presenterModule, MainActivity activity) {
      initialize(presenterModule, activity);
    }

        private Provider<SearchSubcomponent.Builder> searchComponentBuilder;
        private Provider<MainRestInterface> mainServiceProvider;

        /**
         * Builds the class-to-factory lookup that the fragment injector dispatches on. It holds
         * the app-level entries from the outer component plus the six fragments hosted by
         * MainActivity. The map is built afresh on every call. It reads the builder fields at that
         * moment, so initialize must have run first, or null providers go in.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
            // The size hint of 49 matches the number of put calls below. Keep it in step when an
            // entry is added or removed. Keys are classes, so a second put for the same class
            // would replace the first rather than add a binding.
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
                    .put(com.zalbetec.comics.presentation.report.ReportDialogFragment.class, (Provider) reportInjectorProvider)
                    .put(com.zalbetec.comics.presentation.home.HomeFragment.class, (Provider) homeComponentBuilder)
                    .put(com.zalbetec.comics.presentation.genre.GenreFragment.class, (Provider) genreComponentBuilder)
                    .put(com.zalbetec.comics.presentation.subscription.SubscriptionFragment.class, (Provider) subscriptionComponentBuilder)
                    .put(com.zalbetec.comics.presentation.more.MoreFragment.class, (Provider) moreComponentBuilder)
                    .put(com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment.class, (Provider) sectionsTabComponentBuilder)
                    .put(com.zalbetec.comics.presentation.search.SearchFragment.class, (Provider) searchComponentBuilder)
                    .build();
        }

        /**
         * Fragment injector for MainActivity and for any fragment subcomponent that has no map of
         * its own. It is rebuilt from activityInjectorMap on each call, so it always reflects the
         * current provider fields.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
        }

        /**
         * Wires the providers for this subcomponent. Order matters: each create call captures the
         * provider objects it is handed. A field used as an argument must therefore already be
         * assigned, or the factory keeps a null.
         */
        private void initialize(final com.zalbetec.comics.presentation.main.PresenterModule presenterModule,
            final MainActivity activity) {

            // These fragment factory providers are not memoised. Every get returns a new factory,
            // and each factory creates a new subcomponent per fragment.
            homeComponentBuilder = new Provider<HomeSubcomponent.Builder>() {
                @Override
                public HomeSubcomponent.Builder get() {
                    return new HomeSubcomponentBuilder();
                }
            };
            genreComponentBuilder = new Provider<GenreSubcomponent.Builder>() {
                @Override
                public GenreSubcomponent.Builder get() {
                    return new GenreSubcomponentFactory();
                }
            };
            subscriptionComponentBuilder = new Provider<SubscriptionSubcomponent.Builder>() {
                @Override
                public SubscriptionSubcomponent.Builder get() {
                    return new SubscriptionSubcomponentFactory();
                }
            };
            moreComponentBuilder = new Provider<MoreSubcomponent.Builder>() {
                @Override
                public MoreSubcomponent.Builder get() {
                    return new MoreSubcomponentFactory();
                }
            };
            sectionsTabComponentBuilder = new Provider<SectionsTabSubcomponent.Builder>() {
                @Override
                public SectionsTabSubcomponent.Builder get() {
                    return new SectionsTabBuilder();
                }
            };
            searchComponentBuilder = new Provider<SearchSubcomponent.Builder>() {
                @Override
                public SearchSubcomponent.Builder get() {
                    return new SearchFragmentSubcomponentBuilder();
                }
            };
            // DoubleCheck makes this a lazily created singleton within this subcomponent. The
            // first get builds the service, and later calls return the same instance.
            this.mainServiceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.main.MainRouterFactory.create(presenterModule, retrofitProvider));
            // This must be assigned before the line that builds homeItemStoreProvider, which takes
            // it as an argument.
            this.myAccountServiceProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.main.MyAccountFactory.create(presenterModule, retrofitProvider));
            // This must also be set before homeItemStoreProvider, which depends on it together
            // with the outer component's storeProvider.
            this.homeStoreProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.main.ArticleStoreFactory.create(presenterModule, gsonProvider));
            // This combines the account service, the store from the line above and the app-level
            // storeProvider. It must be assigned before mainPresenterProvider, which consumes it.
            this.homeItemStoreProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.main.ComicsStoreFactory.create(presenterModule, this.myAccountServiceProvider, this.homeStoreProvider, AppComponentImpl.this.storeProvider));
            // This is the last step because it depends on mainServiceProvider and
            // homeItemStoreProvider, both assigned above. Memoised, it yields one presenter per
            // subcomponent instance, however often MainActivity is injected through it.
            this.mainPresenterProvider = DoubleCheck.provider(com.zalbetec.comics.presentation.main.MainPresenterFactory.create(presenterModule, this.mainServiceProvider, this.homeItemStoreProvider, baseUrl, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
        }

        /**
         * Entry point used when MainActivity requests injection. It delegates to the
         * member-injection helper, and the returned instance is not needed here.
         */
        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Sets the injected members on the activity and returns the same instance.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            // The fragment injector is built here, at injection time. That is after initialize has
            // filled the builder fields the map reads.
            com.zalbetec.comics.presentation.base.BaseInjectActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
            // Preferences come from an unscoped get on each injection. The presenter comes from
            // the memoised provider.
            com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
            com.zalbetec.comics.presentation.base.BaseMvpActivity_MembersInjector.injectPresenter(instance, this.mainPresenterProvider.get());
            com.zalbetec.comics.presentation.main.MainActivityInjector.injectScheduler(instance, ioSchedulerProvider.get());
            return instance;
        }

        /**
         * Subcomponent for SearchFragment. It has no injector map of its own, so the
         * fragmentInjector call below resolves to MainSubcomponentImpl's method. Children of the
         * search fragment therefore see only the MainActivity-level entries.
         */
        private final class SearchFragmentSubcomponentImpl implements SearchSubcomponent {
            /**
             * These providers are memoised per SearchFragment subcomponent. Each new fragment gets
             * its own client, indexes and presenter.
             */
            private Provider<com.algolia.search.saas.Client> algoliaClient;
            private Provider<com.algolia.search.saas.Index> searchApi;
            private Provider<com.algolia.search.saas.Index> searchFilter;
            private Provider<com.algolia.search.saas.Query> searchHelper;
            private Provider<com.algolia.search.saas.Query> searchLoader;
            private Provider<Type> searchResultType;
            private Provider<com.zalbetec.comics.presentation.search.SearchContract.Presenter> searchPresenter;

            /**
             * Only created through SearchFragmentSubcomponentBuilder, which supplies a new
             * SearchModule for each fragment.
             */
            private SearchFragmentSubcomponentImpl(com.zalbetec.comics.presentation.search.SearchModule searchModule,
                              com.zalbetec.comics.presentation.search.SearchFragment fragment) {

                initialize(searchModule, fragment);


            }

            private void initialize(final com.zalbetec.comics.presentation.search.SearchModule searchModule,
                final com.zalbetec.comics.presentation.search.SearchFragment fragment) {

                // The client is created first because the next two providers take it as an
                // argument.
                this.algoliaClient = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvideSearchClientFactory.create(searchModule));
                // This and searchFilter are both built from the one algoliaClient provider. Within
                // a subcomponent they therefore share a single client instance.
                this.searchApi = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvideOfflineIndexFactory.create(searchModule, algoliaClient));
                this.searchFilter = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvideSecondaryIndexFactory.create(searchModule, algoliaClient));
                // Unlike searchApi and searchFilter, this is built from the module alone, without
                // the client.
                this.searchHelper = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvidePrimaryIndexFactory.create(searchModule));
                this.searchLoader = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvideRecentIndexFactory.create(searchModule));
                // A reflective Type memoised here and passed to the presenter next to the Gson
                // provider.
                this.searchResultType = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvideTypeTokenFactory.create(searchModule));
                // This depends on every provider assigned above, so it has to stay last in this
                // method.
                this.searchPresenter = DoubleCheck.provider(com.zalbetec.comics.presentation.search.ProvideSearchPresenterFactory.create(searchModule, searchApi, searchFilter, searchHelper, searchLoader, gsonProvider, searchResultType, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
            }

            @Override
            public void inject(com.zalbetec.comics.presentation.search.SearchFragment fragment) {
                injectSearchFragment(fragment);
            }

            /**
             * Fills the search fragment's members and returns the same instance. The presenter is
             * the memoised one, so re-injecting the same subcomponent does not create a second
             * presenter.
             */
            private com.zalbetec.comics.presentation.search.SearchFragment injectSearchFragment(com.zalbetec.comics.presentation.search.SearchFragment instance) {
                // This is the enclosing MainSubcomponentImpl's fragmentInjector, not a
                // search-specific one.
                com.zalbetec.comics.presentation.base.BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
                com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
                com.zalbetec.comics.presentation.base.BaseMvpFragment_MembersInjector.injectPresenter(instance, this.searchPresenter.get());
                return instance;
            }
        }

        /**
         * Factory handed out by searchComponentBuilder. A new one is made on each provider get,
         * and each create builds a fresh subcomponent.
         */
        private final class SearchFragmentSubcomponentBuilder implements SearchSubcomponent.Builder {

            @Override
            public SearchSubcomponent create(com.zalbetec.comics.presentation.search.SearchFragment fragment) {
                // A null fragment fails here with a NullPointerException, before any module or
                // provider is built.
                Preconditions.checkNotNull(fragment);
                // A new SearchModule per call keeps module state from being shared between search
                // fragments.
                return new SearchFragmentSubcomponentImpl(new com.zalbetec.comics.presentation.search.SearchModule(), fragment);
            }
        }

        /**
         * Subcomponent for SectionsTabFragment. Unlike the search subcomponent, it defines its own
         * injector map so that SectionFragment children can be injected.
         * Graph for one SectionsTabFragment. Its service, fetcher, store and presenter providers
         * belong to this instance, so each tab fragment built through SectionsTabBuilder gets its own
         * chain.
         */
        private final class SectionsTabComponentImpl implements SectionsTabSubcomponent {

            private SectionsTabComponentImpl(com.zalbetec.comics.presentation.sectionstab.SectionsTabModule sectionsTabModule,
                              com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment fragment) {

                initialize(sectionsTabModule, fragment);


            }

            /**
             * Same entries as MainSubcomponentImpl's map plus SectionFragment. The other fragment
             * builder fields are read from the enclosing MainSubcomponentImpl instance. Changes to
             * the parent map have to be repeated here, or the two injectors will differ.
             */
            private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
                // The size hint is 50: the 49 parent entries plus the SectionFragment entry added
                // last.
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
                        .put(com.zalbetec.comics.presentation.report.ReportDialogFragment.class, (Provider) reportInjectorProvider)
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
             * Shadows the enclosing fragmentInjector. Fragments inside the sections tab are
             * dispatched against the extended map, so SectionFragment resolves here but not
             * through the MainActivity-level injector.
             */
            private DispatchingAndroidInjector<Fragment> fragmentInjector() {
                return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
            }

      /**
       * Factory provider for SectionFragment. It is the only entry this subcomponent adds to
       * the inherited map.
       */
      private Provider<SectionsTabBindings.SectionsSubcomponent.Builder> sectionsComponentBuilder;

      private Provider<SectionTabService> sectionTabServiceProvider;

      private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<SectionGroup>>> sectionsFetcherProvider;

      private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<SectionGroup>, BarCode>> sectionsStoreProvider;

      private Provider<SectionsTabPresenterContract> sectionsPresenterProvider;

      /**
       * Order matters here. Each factory receives the provider fields as they are at that moment.
       * The service and fetcher must be assigned before the store, and the store before the
       * presenter. Swapping any pair would hand a null provider to the later factory.
       */
      private void initialize(com.zalbetec.comics.presentation.sectionstab.SectionsTabModule sectionsTabFragmentModule,
          SectionsTabFragment sectionsTabFragment) {
        // Each get() returns a new SectionsBuilder. The builder holds no state, and each of its
        // create calls gives a separate SectionsComponentImpl.
        this.sectionsComponentBuilder =
            new Provider<SectionsTabBindings.SectionsSubcomponent.Builder>() {
              @Override
              public SectionsTabBindings.SectionsSubcomponent.Builder get() {
                return new SectionsBuilder();
              }
            };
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
        // The sections store combines the tab service, the gson-based fetcher and the app-wide
        // storeProvider keyed by CacheKey.
        this.sectionsStoreProvider =
            dagger.internal.DoubleCheck.provider(
                SectionsRepositoryFactory.create(
                    sectionsTabFragmentModule,
                    this.sectionTabServiceProvider,
                    this.sectionsFetcherProvider,
                    AppComponentImpl.this.storeProvider));
        // The presenter depends on the store above plus three app-wide providers: Session,
        // SchedulerTransformers and ServicesApi.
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
       * The presenter is fetched with get() at inject time, not at initialize time. Initialize
       * therefore only has to run before the first inject call.
       */
      private SectionsTabFragment injectSectionsTabFragment(SectionsTabFragment instance) {
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
        BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
        BaseMvpFragment_MembersInjector.injectPresenter(instance, this.sectionsPresenterProvider.get());
        return instance;
      }

      /**
       * Graph for one SectionFragment. It creates no data providers of its own, only the builders
       * for its two kinds of child fragment. Each child subcomponent sets up its own service,
       * store and presenter chain.
       */
      private final class SectionsComponentImpl implements SectionsTabBindings.SectionsSubcomponent {

        private Provider<RecyclerFragmentBindings.RecyclerSubcomponent.Builder> recyclerSectionBuilderProvider;

        /**
         * initialize must run in the constructor. injectorMap reads recyclerSectionBuilderProvider
         * and bannerSectionBuilderProvider, which stay null until it has run.
         */
        private SectionsComponentImpl(SectionFragment sectionFragment) {
          initialize(sectionFragment);
        }

        // Injector factories for every activity, service and fragment reachable from a section fragment.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
          // The map is built anew on every call, so every fragmentInjector call repeats this whole
          // chain. A Provider of a specific Builder type is not a
          // Provider<AndroidInjector.Factory<?>> under Java's invariant generics, so each value is
          // cast to a raw Provider. That cast is unchecked: the compiler does not verify that a
          // builder matches its key class, so keys and providers must be kept paired by hand.
          // Entries come from four levels: the app component, MainSubcomponentImpl,
          // SectionsTabComponentImpl and this subcomponent.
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
                          (Provider) AppComponentImpl.this.reportInjectorProvider)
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
         * SectionFragment and both of its child fragment kinds are injected with the result of
         * this method. All three therefore resolve their own child fragments through the same map.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
          return dagger.android.DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
        }

        /**
         * Both providers return a new builder on every get(). The builders keep no state, so
         * handing out a fresh one per request changes nothing but allocation.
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
         * SectionFragment receives no presenter here, only the fragment injector and the Session
         * value as preferences.
         */
        private SectionFragment injectSectionFragment(SectionFragment instance) {
          BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
          SectionFragmentInjector.injectPreferences(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
          return instance;
        }

        private Provider<BannerFragmentBindings.BannerSubcomponent.Builder> bannerSectionBuilderProvider;

        /**
         * Each create builds a new SectionModule, so two recycler fragments never share a module
         * instance.
         */
        private final class RecyclerSectionBuilder implements RecyclerFragmentBindings.RecyclerSubcomponent.Builder {
          @Override
          public RecyclerFragmentBindings.RecyclerSubcomponent create(SectionRecyclerFragment seedInstance) {
            dagger.internal.Preconditions.checkNotNull(seedInstance);
            return new RecyclerSectionComponentImpl(new SectionRecyclerViewFactory(), seedInstance);
          }
        }

        /**
         * Graph for one SectionRecyclerFragment. ContestComic pages go through the same service,
         * fetcher, store and presenter chain as the sections tab, using the SectionModule
         * factories. A new instance is made for every fragment, so the providers here are never
         * shared between fragments.
         */
        private final class RecyclerSectionComponentImpl implements RecyclerFragmentBindings.RecyclerSubcomponent {
          private Provider<ApiService> apiServiceProvider;

          private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<ContestComic>>> recyclerViewStoreFetcherProvider;

          private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<ContestComic>, BarCode>> recyclerViewStoreProvider;

          private Provider<SectionRecyclerViewContract.Presenter> recyclerViewPresenterProvider;

          private RecyclerSectionComponentImpl(SectionRecyclerViewFactory sectionModule, SectionRecyclerFragment seedInstance) {
            initialize(sectionModule, seedInstance);
          }

          /**
           * Same ordering rule as the sections tab: apiServiceProvider and
           * recyclerViewStoreFetcherProvider must be assigned before the store factory reads them,
           * and the store before the presenter factory.
           */
          private void initialize(final SectionRecyclerViewFactory sectionModule,
              final SectionRecyclerFragment seedInstance) {
            this.apiServiceProvider = dagger.internal.DoubleCheck.provider(SectionModule_ProvideServiceFactory.create(sectionModule, AppComponentImpl.this.retrofitProvider));
            this.recyclerViewStoreFetcherProvider =
            dagger.internal.DoubleCheck.provider(SectionModule_ProvideComicStoreFactory.create(sectionModule, AppComponentImpl.this.gsonProvider));
            this.recyclerViewStoreProvider =
            dagger.internal.DoubleCheck.provider(SectionModule_ProvideRepositoryFactory.create(sectionModule, apiServiceProvider, recyclerViewStoreFetcherProvider, AppComponentImpl.this.storeProvider));
            this.recyclerViewPresenterProvider =
            dagger.internal.DoubleCheck.provider(SectionModule_ProvidePresenterFactory.create(sectionModule, recyclerViewStoreProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
          }


          @Override
          public void inject(SectionRecyclerFragment seedInstance) {
            injectRecyclerViewFragment(seedInstance);
          }

          /**
           * This uses the enclosing SectionsComponentImpl's injector rather than one of its own.
           * Fragments nested inside a recycler section therefore resolve through the section's
           * map, which also lists SectionRecyclerFragment and SectionBannerFragment.
           */
          private SectionRecyclerFragment injectRecyclerViewFragment(SectionRecyclerFragment instance) {
            BaseFragment_MembersInjector.injectFragmentInjector(instance, SectionsComponentImpl.this.fragmentInjector());
            BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
            BaseMvpFragment_MembersInjector.injectPresenter(instance, recyclerViewPresenterProvider.get());
            return instance;
          }
        }

        /**
         * Each create builds a new BannerModule and a new subcomponent for the given banner
         * fragment.
         */
        private final class BannerSectionBuilder implements BannerFragmentBindings.BannerSubcomponent.Builder {
          @Override
          public BannerFragmentBindings.BannerSubcomponent create(SectionBannerFragment seedInstance) {
            dagger.internal.Preconditions.checkNotNull(seedInstance);
            return new BannerSectionComponentImpl(new com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule(), seedInstance);
          }
        }

        /**
         * Graph for one SectionBannerFragment. Banner pages follow the same service, fetcher,
         * store and presenter chain as the recycler section, built from BannerModule factories.
         */
        private final class BannerSectionComponentImpl implements BannerFragmentBindings.BannerSubcomponent {
          private Provider<BannerService> bannerServiceProvider;


          private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Banner>>> bannerStoreFetcherProvider;

          private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Banner>, BarCode>> bannerStoreProvider;

          private Provider<BannerContract.BannerPresenterContract> bannerPresenterProvider;

          private BannerSectionComponentImpl(com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule bannerModule, SectionBannerFragment seedInstance) {
            initialize(bannerModule, seedInstance);
          }

          /**
           * The service and fetcher must be assigned before the store factory reads them, and the
           * store before the presenter factory. Otherwise a null provider is captured.
           */
          private void initialize(final com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.BannerModule bannerModule,
              final SectionBannerFragment seedInstance) {
            this.bannerServiceProvider = dagger.internal.DoubleCheck.provider(BannerModule_ProvideServiceFactory.create(bannerModule, AppComponentImpl.this.retrofitProvider));
            this.bannerStoreFetcherProvider = dagger.internal.DoubleCheck.provider(BannerModule_ProvideStoreFactory.create(bannerModule, AppComponentImpl.this.gsonProvider));
            this.bannerStoreProvider =
            dagger.internal.DoubleCheck.provider(BannerModule_ProvideRepositoryFactory.create(bannerModule, bannerServiceProvider, bannerStoreFetcherProvider, AppComponentImpl.this.storeProvider));
            this.bannerPresenterProvider =
            dagger.internal.DoubleCheck.provider(BannerModule_ProvidePresenterFactory.create(bannerModule, bannerStoreProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
          }


          @Override
          public void inject(SectionBannerFragment seedInstance) {
            injectSectionBannerFragment(seedInstance);
          }

          /**
           * Like the recycler fragment, the banner fragment takes its fragment injector from the
           * enclosing SectionsComponentImpl, not from a map of its own.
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
       * Unlike the other builders, this one creates no module. SectionsComponentImpl takes only
       * the fragment and relies on the providers of the enclosing levels.
       */
      private final class SectionsBuilder implements SectionsTabBindings.SectionsSubcomponent.Builder {
        @Override
        public SectionsTabBindings.SectionsSubcomponent create(SectionFragment seedInstance) {
          dagger.internal.Preconditions.checkNotNull(seedInstance);
          return new SectionsComponentImpl(seedInstance);
        }
      }
        }

    private Provider<HomeSubcomponent.Builder> homeComponentBuilder;

    private Provider<GenreSubcomponent.Builder> genreComponentBuilder;

    private Provider<SubscriptionModule.SubscriptionSubcomponent.Builder> subscriptionComponentBuilder;

    private Provider<MoreModule.MoreSubcomponent.Builder> moreComponentBuilder;

    private Provider<SectionsTabSubcomponent.Builder> sectionsTabComponentBuilder;

    /**
     * Each SectionsTabFragment gets a new SectionsTabFragmentModule and a new
     * SectionsTabComponentImpl, so its presenter chain is separate from that of any other tab
     * fragment.
     * Same contract as the More factory: the instance must be non-null, and a new presenter module
     * is created per fragment.
     */
    private final class SectionsTabBuilder implements SectionsTabSubcomponent.Builder {
      @Override
      public SectionsTabSubcomponent create(SectionsTabFragment seedInstance) {
        dagger.internal.Preconditions.checkNotNull(seedInstance);
        return new SectionsTabComponentImpl(new com.zalbetec.comics.presentation.sectionstab.SectionsTabModule(), seedInstance);
      }
    }

    /**
     * A null fragment fails here with NullPointerException before anything is built. Each call
     * creates a fresh MorePresenterFactory, so no module state is shared between fragments.
     */
    private final class MoreSubcomponentFactory
        implements MoreModule.MoreSubcomponent.Builder {
      @Override
      public MoreModule.MoreSubcomponent create(MoreFragment instance) {
        Preconditions.checkNotNull(instance);
        return new MoreSubcomponentImpl(new MorePresenterFactory(), instance);
      }
    }

    private final class MoreSubcomponentImpl implements MoreModule.MoreSubcomponent {
      private Provider<MoreContract.Presenter>
          moreProvider;

      private MoreSubcomponentImpl(
          MorePresenterFactory module, MoreFragment fragment) {
        initialize(module, fragment);
      }

      /**
       * Factories capture the provider objects they are given when create() runs.
       * homeItemStoreProvider and the root providers must therefore already be assigned before the
       * first fragment is injected.
       */
      private void initialize(
          final MorePresenterFactory module, final MoreFragment fragment) {
        // DoubleCheck keeps one presenter per subcomponent. Injecting the same fragment twice
        // through this subcomponent reuses that presenter, while a new subcomponent gets a new
        // one.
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
       * The base-class members are injected first, then the MoreFragment members. Every value is
       * fetched with get() at injection time rather than cached in this subcomponent.
       */
      private MoreFragment injectMore(MoreFragment instance) {
        BaseFragment_MembersInjector.injectFragmentInjector(
            instance, fragmentInjector());
        BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
        BaseMvpFragment_MembersInjector.injectPresenter(instance, moreProvider.get());

        // app is the root's final field, so every More fragment receives the same application
        // instance.
        MoreFragmentMembersInjector.setApplication(instance, application);
        MoreFragmentMembersInjector.setCacheDir(instance, cacheDirProvider2.get());
        MoreFragmentMembersInjector.setDownloadDir(instance, cacheDirProvider.get());
        MoreFragmentMembersInjector.setPreferences(instance, networkHelperProvider.get());
        MoreFragmentMembersInjector.setSessionKey(instance, downloadDatabaseNameProvider.get());
        MoreFragmentMembersInjector.setDeviceId(instance, downloadedFilesDirNameProvider.get());
        MoreFragmentMembersInjector.setDownloadDatabase(instance, downloadDatabaseProvider.get());
        MoreFragmentMembersInjector.setCacheDatabase(instance, downloadDatabaseProvider2.get());
        MoreFragmentMembersInjector.setUserAgent(instance, stringProvider.get());

        return instance;
      }

      /**
       * The fragment is filled in place; the instance returned by injectMore is discarded.
       */
      @Override
      public void inject(MoreFragment instance) {
        injectMore(instance);
      }
    }

    private final class SubscriptionSubcomponentFactory
        implements SubscriptionModule.SubscriptionSubcomponent.Builder {
      /**
       * The fragment must be non-null. A new SubscriptionFactory per call means each fragment gets
       * its own API, store and presenter.
       */
      @Override
      public SubscriptionModule.SubscriptionSubcomponent create(SubscriptionFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SubscriptionSubcomponentImpl(new SubscriptionFactory(), instance);
      }
    }

    /**
     * Builds the subscription chain in layers: API, then parser-backed store, then cached store,
     * then presenter. Each layer is held once per subcomponent.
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
                      BarCode>>
          subscriptionStoreProvider2;

      private Provider<SubscriptionContract.Presenter>
          subscriptionFactoryProvider;

      private SubscriptionSubcomponentImpl(
          SubscriptionFactory module, SubscriptionFragment fragment) {
        initialize(module, fragment);
      }

      /**
       * Order matters because each factory captures the provider fields as they are at that
       * moment. Moving the cached store above the API or parser assignment would hand it null
       * providers. Moving the presenter above the cached store would do the same to the presenter.
       */
      private void initialize(final SubscriptionFactory module, final SubscriptionFragment fragment) {
        // Built from the shared root Retrofit, but wrapped so this subcomponent creates its API
        // only once.
        this.subscriptionProvider =
            DoubleCheck.provider(SubscriptionApiFactory.create(module, retrofitProvider));
        // Depends only on the shared Gson, so it may be assigned before or after the API provider.
        this.subscriptionStoreProvider =
            DoubleCheck.provider(SubscriptionStoreFactory.create(module, gsonProvider));
        // The store combines the subscription API, its response parser and the shared persister.
        this.subscriptionStoreProvider2 =
            DoubleCheck.provider(
                SubscriptionCacheFactory.create(
                    module, subscriptionProvider, subscriptionStoreProvider, storeProvider));
        // Must come after subscriptionStoreProvider2, since the presenter reads from the cached
        // store.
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
       * Only the base-class members are injected here. The presenter comes from the subcomponent's
       * single DoubleCheck instance.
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

        /**
         * Scope of one genre fragment. It holds the genre API, repository and presenter providers,
         * plus builders for the comics list and trending fragments nested in it.
         */
        private final class GenreSubcomponentImpl implements GenreSubcomponent {
            private Provider<GenreComicsListModule.ComicsListSubcomponent.ComicsListSubcomponentBuilder> comicsListFactoryProvider;
            private Provider<GenreTrendingModule.TrendingSubcomponent.TrendingSubcomponentBuilder> trendingFactoryProvider;
            private Provider<GenreApi> genreApiProvider;
            private Provider<GenreRepository> genreRepositoryProvider;
            private Provider<GenreContract.GenrePresenter> genrePresenterProvider;

            /**
             * The fragment is passed on to initialize, which keeps no reference to it.
             */
            private GenreSubcomponentImpl(GenreModule module, GenreFragment fragment) {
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
                        .put(ReportDialogFragment.class, (Provider) AppComponentImpl.this.reportInjectorProvider)
                        .put(HomeFragment.class, (Provider) MainSubcomponentImpl.this.homeComponentBuilder)
                        .put(GenreFragment.class, (Provider) MainSubcomponentImpl.this.genreComponentBuilder)
                        .put(SubscriptionFragment.class, (Provider) MainSubcomponentImpl.this.subscriptionComponentBuilder)
                        .put(MoreFragment.class, (Provider) MainSubcomponentImpl.this.moreComponentBuilder)
                        .put(SectionsTabFragment.class, (Provider) MainSubcomponentImpl.this.sectionsTabComponentBuilder)
                        .put(SearchFragment.class, (Provider) MainSubcomponentImpl.this.searchComponentBuilder)
                        .put(ComicsListFragment.class, (Provider) this.comicsListFactoryProvider)
                        .put(TrendingFragment.class, (Provider) this.trendingFactoryProvider).build();
            }

            /**
             * Called once per injection, so every injected fragment gets its own injector built
             * from a fresh map. The second map passed is always empty here.
             */
            private DispatchingAndroidInjector<Fragment> fragmentInjector() {
                return dagger.android.DispatchingAndroidInjector_Factory.newInstance(this.activityInjectorMap(), Collections.emptyMap());
            }

            private void initialize(GenreModule module, GenreFragment fragment) {
                // Each get() returns a new factory with no fields. The factory is an inner class,
                // so the subcomponents it creates share this genre subcomponent's providers and
                // the app's.
                this.comicsListFactoryProvider = new Provider<GenreComicsListModule.ComicsListSubcomponent.ComicsListSubcomponentBuilder>() {
                    @Override
                    public GenreComicsListModule.ComicsListSubcomponent.ComicsListSubcomponentBuilder get() {
                        return new ComicsListSubcomponentFactory();
                    }
                };
                this.trendingFactoryProvider = new Provider<GenreTrendingModule.TrendingSubcomponent.TrendingSubcomponentBuilder>() {
                    @Override
                    public GenreTrendingModule.TrendingSubcomponent.TrendingSubcomponentBuilder get() {
                        return new TrendingSubcomponentFactory();
                    }
                };
                // Order matters: each factory receives a field's value as it is now, not the
                // field. genreApiProvider must be set before the repository reads it, and the
                // repository before the presenter. The app-level providers used here (retrofit,
                // database, scheduler transformers, session, services API) must also be assigned
                // before any genre subcomponent is built.
                this.genreApiProvider = dagger.internal.DoubleCheck.provider(GenreServiceFactory.create(module, AppComponentImpl.this.retrofitProvider));
                this.genreRepositoryProvider = dagger.internal.DoubleCheck.provider(GenreRepositoryFactory.create(module, AppComponentImpl.this.persistenceDatabase, this.genreApiProvider, AppComponentImpl.this.networkHelperProvider));
                this.genrePresenterProvider = dagger.internal.DoubleCheck.provider(GenrePresenterFactory.create(module, this.genreRepositoryProvider, AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
            }

            @Override
            public void inject(GenreFragment fragment) {
                injectGenreActivity(fragment);
            }

            /**
             * Members are set in this order: the nested-fragment injector, then the tracker (the
             * Session from sharedPreferencesProvider2), then the presenter. The instance returned
             * is the argument itself, and inject discards it.
             */
            private GenreFragment injectGenreActivity(GenreFragment instance) {
                BaseFragment_MembersInjector.injectFragmentInjector(instance, this.fragmentInjector());
                BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
                BaseMvpFragment_MembersInjector.injectPresenter(instance, this.genrePresenterProvider.get());
                return instance;
            }

            /**
             * One instance per TrendingFragment. Its REST interface, store, fetcher and presenter
             * providers belong to this instance only. storeProvider is the one app-wide store,
             * passed in next to the per-subcomponent store.
             */
            private final class TrendingSubcomponentImpl implements GenreTrendingModule.TrendingSubcomponent {
                private Provider<TrendingRestInterface> trendingRestInterfaceProvider;
                private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> trendingStoreProvider;
                private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> trendingStoreFetcherProvider;
                private Provider<TrendingContract.TrendingPresenterContract> trendingPresenterProvider;

                private TrendingSubcomponentImpl(TrendingModule module, TrendingFragment fragment) {
                    initialize(module, fragment);
                }

                private void initialize(TrendingModule module, TrendingFragment fragment) {
                    this.trendingRestInterfaceProvider = dagger.internal.DoubleCheck.provider(TrendingServiceFactory.create(module, AppComponentImpl.this.retrofitProvider));
                    this.trendingStoreProvider = dagger.internal.DoubleCheck.provider(TrendingStoreFactory.create(module, AppComponentImpl.this.gsonProvider));
                    // The repository provider is assigned to trendingStoreFetcherProvider inside
                    // the argument list, so the field is set and the same provider reaches the
                    // presenter factory in one step. The repository factory reads
                    // trendingRestInterfaceProvider and trendingStoreProvider at this moment, so
                    // both must be assigned above this line or it captures null.
                    this.trendingPresenterProvider = dagger.internal.DoubleCheck.provider(TrendingPresenterFactory.create(module,
                            this.trendingStoreFetcherProvider = dagger.internal.DoubleCheck.provider(TrendingRepositoryFactory.create(module, this.trendingRestInterfaceProvider, this.trendingStoreProvider, AppComponentImpl.this.storeProvider)),
                            AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
                }

                @Override
                public void inject(TrendingFragment fragment) {
                    injectTrendingActivity(fragment);
                }

                private TrendingFragment injectTrendingActivity(TrendingFragment instance) {
                    // Fragments nested in a trending fragment resolve through the enclosing genre
                    // subcomponent's map, not one of their own. They see the same 51 entries,
                    // including TrendingFragment and ComicsListFragment.
                    BaseFragment_MembersInjector.injectFragmentInjector(instance, GenreSubcomponentImpl.this.fragmentInjector());
                    BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
                    BaseMvpFragment_MembersInjector.injectPresenter(instance, this.trendingPresenterProvider.get());
                    return instance;
                }
            }

            /**
             * Every create builds a new TrendingModule, so no module state is shared between two
             * trending fragments.
             */
            private final class TrendingSubcomponentFactory implements GenreTrendingModule.TrendingSubcomponent.TrendingSubcomponentBuilder {
                @Override
                public GenreTrendingModule.TrendingSubcomponent create(TrendingFragment fragment) {
                    dagger.internal.Preconditions.checkNotNull(fragment);
                    return new TrendingSubcomponentImpl(new TrendingModule(), fragment);
                }
            }

            /**
             * One instance per ComicsListFragment, built with a fresh ComicsListModule. Its API,
             * store, fetcher and presenter providers are not shared with other comics list
             * fragments.
             */
            private final class ComicsListSubcomponentImpl implements GenreComicsListModule.ComicsListSubcomponent {
                private Provider<ComicsListRestInterface> comicsApiProvider;
                private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> comicsListStoreProvider;
                private Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> comicsListStoreFetcherProvider;
                private Provider<ComicsListContract.Presenter> comicsListPresenterProvider;

                private ComicsListSubcomponentImpl(ComicsListModule module, ComicsListFragment fragment) {
                    initialize(module, fragment);
                }

                private void initialize(ComicsListModule module, ComicsListFragment fragment) {
                    this.comicsApiProvider = dagger.internal.DoubleCheck.provider(ComicsListServiceFactory.create(module, AppComponentImpl.this.retrofitProvider));
                    this.comicsListStoreProvider = dagger.internal.DoubleCheck.provider(ComicsListStoreFactory.create(module, AppComponentImpl.this.gsonProvider));
                    // As in the trending subcomponent, comicsListStoreFetcherProvider is assigned
                    // inline while being passed to the presenter factory. comicsApiProvider and
                    // comicsListStoreProvider must be set first, because the repository factory
                    // receives their current values, not the fields.
                    this.comicsListPresenterProvider = dagger.internal.DoubleCheck.provider(ComicsListPresenterFactory.create(module,
                            this.comicsListStoreFetcherProvider = dagger.internal.DoubleCheck.provider(ComicsListRepositoryFactory.create(module, this.comicsApiProvider, this.comicsListStoreProvider, AppComponentImpl.this.storeProvider)),
                            AppComponentImpl.this.sharedPreferencesProvider2, AppComponentImpl.this.networkHelperProvider, AppComponentImpl.this.analyticsProvider));
                }

                @Override
                public void inject(ComicsListFragment fragment) {
                    injectComicsListActivity(fragment);
                }

                private ComicsListFragment injectComicsListActivity(ComicsListFragment instance) {
                    // As in the trending subcomponent, fragments nested in a comics list inject
                    // through the genre subcomponent's map.
                    BaseFragment_MembersInjector.injectFragmentInjector(instance, GenreSubcomponentImpl.this.fragmentInjector());
                    BaseMvpFragment_MembersInjector.injectTracker(instance, AppComponentImpl.this.sharedPreferencesProvider2.get());
                    BaseMvpFragment_MembersInjector.injectPresenter(instance, this.comicsListPresenterProvider.get());
                    return instance;
                }
            }

            /**
             * Every create builds a new ComicsListModule and subcomponent. Only the app-level and
             * genre-level providers are common to all comics lists in one genre fragment.
             */
            private final class ComicsListSubcomponentFactory implements GenreComicsListModule.ComicsListSubcomponent.ComicsListSubcomponentBuilder {
                @Override
                public GenreComicsListModule.ComicsListSubcomponent create(ComicsListFragment fragment) {
                    dagger.internal.Preconditions.checkNotNull(fragment);
                    return new GenreSubcomponentImpl.ComicsListSubcomponentImpl(new ComicsListModule(), fragment);
                }
            }
        }

        /**
         * Each GenreFragment gets its own GenreSubcomponentImpl with a new GenreModule. Only the
         * app-level and main-level providers carry over from one genre fragment's graph to
         * another.
         */
        private final class GenreSubcomponentFactory implements GenreSubcomponent.Builder {
            @Override
            public GenreSubcomponent create(GenreFragment fragment) {
                dagger.internal.Preconditions.checkNotNull(fragment);
                return new GenreSubcomponentImpl(new GenreModule(), fragment);
            }
        }

        private Provider<MyAccountRestInterface> myAccountServiceProvider;

        private Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<UserAccount>>> homeStoreProvider;

        private Provider<com.nytimes.android.external.store3.base.impl.Store<DataResponse<UserAccount>, BarCode>> homeItemStoreProvider;

        /**
         * Nested inside MainSubcomponentImpl, so it can use both the activity's providers and the
         * application's providers.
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

            private HomeSubcomponentImpl(HomeModule presenterModule, HomeFragment instance) {
                initialize(presenterModule, instance);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final HomeModule presenterModule, final HomeFragment instance) {
                // Assignment order matters: each provider must be set before a later factory
                // captures it, or that factory is built with null. HomeApi goes first because
                // every list store and HomeFactory take it. DoubleCheck memoizes, so one HomeApi
                // exists per HomeSubcomponentImpl, created on the first get().
                this.homePresenterProvider = dagger.internal.DoubleCheck.provider(ComicApiFactory.create(
                            presenterModule, retrofitProvider));
                this.bannerStoreProvider = dagger.internal.DoubleCheck.provider(GsonStoreFactory.create(
                            presenterModule, gsonProvider));
                // Banner list store: built from the HomeApi, the banner store just above and the
                // shared app store.
                this.bannerListStoreProvider = dagger.internal.DoubleCheck.provider(
                            ComicRepositoryStoreFactory.create(presenterModule, homePresenterProvider, bannerStoreProvider, storeProvider));
                // This single store is passed to five list stores below, so all of them receive
                // the same d_2 instance.
                this.recentStoreProvider = dagger.internal.DoubleCheck.provider(
                            ComingSoonStoreFactory.create(presenterModule, gsonProvider));
                this.recentListStoreProvider = dagger.internal.DoubleCheck.provider(
                            EditorChoiceRepositoryStoreFactory.create(presenterModule, homePresenterProvider, recentStoreProvider, storeProvider));
                // Which list each provider serves is fixed by the factory it is built from, not by
                // the field name; this one comes from LatestStoreFactory.
                this.updateStoreProvider = dagger.internal.DoubleCheck.provider(
                            LatestStoreFactory.create(presenterModule, homePresenterProvider, recentStoreProvider, storeProvider));
                this.rankStoreProvider = dagger.internal.DoubleCheck.provider(
                            ComingSoonRepositoryStoreFactory.create(presenterModule, homePresenterProvider, recentStoreProvider, storeProvider));
                this.favoriteStoreProvider = dagger.internal.DoubleCheck.provider(
                            com.zalbetec.comics.presentation.home.TrendingStoreFactory.create(presenterModule, homePresenterProvider, recentStoreProvider, storeProvider));
                this.historyStoreProvider = dagger.internal.DoubleCheck.provider(
                            RankingStoreFactory.create(presenterModule, homePresenterProvider, recentStoreProvider, storeProvider));
                // The ContestComic store is kept apart from the Comic store above because its
                // payload type differs.
                this.genreStoreProvider = dagger.internal.DoubleCheck.provider(
                            ComicStoreFactory.create(presenterModule, gsonProvider));
                this.genreListStoreProvider = dagger.internal.DoubleCheck.provider(
                            EditorChoiceStoreFactory.create(presenterModule, homePresenterProvider, genreStoreProvider, storeProvider));
                // Built last because it depends on every provider above. Five of the arguments
                // share the type a.a.h<PagedResponse<Comic>, BarCode>, so swapping two of them
                // still compiles but hands the presenter the wrong lists; keep the order in step
                // with HomeFactory.create.
                this.homeFragmentInjectorProvider = dagger.internal.DoubleCheck.provider(
                            HomePresenterFactory.create(presenterModule, bannerListStoreProvider, recentListStoreProvider, updateStoreProvider, rankStoreProvider, favoriteStoreProvider, historyStoreProvider, genreListStoreProvider, homePresenterProvider, sharedPreferencesProvider2, networkHelperProvider, analyticsProvider));
            }

            @Override
            public void inject(HomeFragment instance) {
                // The returned fragment is the same object that was passed in, so the result is
                // ignored.
                injectHomeFragment(instance);
            }

            private HomeFragment injectHomeFragment(HomeFragment instance) {
                // The fragment injector is taken from the enclosing MainSubcomponentImpl instance
                // rather than from this subcomponent.
                BaseFragment_MembersInjector.injectFragmentInjector(instance, MainSubcomponentImpl.this.fragmentInjector());
                BaseMvpFragment_MembersInjector.injectTracker(instance, sharedPreferencesProvider2.get());
                // Memoized by DoubleCheck: repeated injections through one subcomponent receive
                // the same presenter.
                BaseMvpFragment_MembersInjector.injectPresenter(instance, homeFragmentInjectorProvider.get());
                return instance;
            }
        }

        /**
         * Each call creates a new HomeModule and a new subcomponent, so every HomeFragment gets
         * its own set of memoized stores and presenter.
         */
        private final class HomeSubcomponentBuilder implements HomeSubcomponent.Builder {
            @Override
            public HomeSubcomponent create(HomeFragment instance) {
                // A null fragment fails here with a NullPointerException before any module is
                // created.
                Preconditions.checkNotNull(instance);
                return new HomeSubcomponentImpl(new HomeModule(), instance);
            }
        }
  }
}
