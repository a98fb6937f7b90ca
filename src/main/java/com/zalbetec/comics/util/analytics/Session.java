package com.zalbetec.comics.util.analytics;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalbetec.comics.data.model.UserAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's session and the app's settings, kept in two SharedPreferences:
 * <ul>
 * <li>the session preferences hold what belongs to the signed-in user (token, account, premium
 * state, the last purchase, the server clock) and are emptied on logout;</li>
 * <li>the meta preferences hold what belongs to the device (language, gender, onboarding, prompts
 * and counters, download flags, the values of the server status) and survive a logout.</li>
 * </ul>
 * Feature switches come from Firebase Remote Config; logout also signs out of Google.
 * Several screens read the same value under different names; those names are grouped with the
 * value they read.
 */
public class Session {

    /** Told about changes of the session; only the screen in the foreground is registered. */
    public interface ViewStateListener {

        /** Told the Plus state when it or the login state changed. */
        default void onSessionChanged(boolean isPremium) {
        }

        default void onAccountLoaded(UserAccount userAccount) {
        }
    }

    // Session preferences.
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ACCOUNT = "user_account";
    private static final String KEY_PREMIUM = "premium";
    private static final String KEY_PURCHASE_TOKEN = "purchase_token";
    private static final String KEY_PURCHASE_SKU = "purchase_sku";
    private static final String KEY_PURCHASE_PRICE = "purchase_price";
    private static final String KEY_SERVER_TIME_OFFSET = "server_time_offset";

    // Meta preferences.
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_NEW_USER = "new_user";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_POPUP_COUNT = "popup_count";
    private static final String KEY_SAVED_DAY = "saved_day";
    private static final String KEY_LAST_VERSION = "last_version";
    private static final String KEY_RATE_PROMPT_SHOWN = "rate_prompt_shown";
    private static final String KEY_RATE_PROMPT_TIME = "rate_prompt_time";
    private static final String KEY_COMPLETED_READS = "completed_reads";
    private static final String KEY_CONTENT_WARNING_ACCEPTED = "content_warning_accepted";
    private static final String KEY_REPORTED_CHAPTERS = "reported_chapters";
    private static final String KEY_ADS_ENABLED = "ads_enabled";
    private static final String KEY_ADS_PER_CHAPTERS = "ads_per_chapters";
    private static final String KEY_ADS_COUNTER = "ads_counter";
    private static final String KEY_BASIC_PRICE_IDR = "basic_price_idr";
    private static final String KEY_BASIC_PRICE_USD = "basic_price_usd";
    private static final String KEY_BASIC_TRIAL_END = "basic_trial_end";
    private static final String KEY_SMSTR_PRICE_IDR = "smstr_price_idr";
    private static final String KEY_SMSTR_PRICE_USD = "smstr_price_usd";
    private static final String KEY_SMSTR_TRIAL_END = "smstr_trial_end";
    private static final String KEY_PAYMENT_PAGE = "payment_page";
    private static final String KEY_REFERRAL_POINT = "referral_point";
    private static final String KEY_DOWNLOADING = "downloading";
    private static final String KEY_DOWNLOADING_REASON = "downloading_reason";
    private static final String KEY_DOWNLOAD_SERVICE_RUNNING = "download_service_running";

    // Remote Config keys (defaults in res/xml/remote_config_defaults.xml).
    static final String CONFIG_COLLECTION_ENABLED = "collection_enabled";
    static final String CONFIG_WATCH_ADS_ENABLED = "watch_ads_enabled";
    static final String CONFIG_SEARCH_DEFAULT_TABS = "search_default_tabs";
    static final String CONFIG_COMING_SOON_LIMIT = "coming_soon_chapter_limit";

    // Screens opened by openPlusPage and requireLogin, named so this class needs no screen to build.
    private static final String PLUS_SCREEN =
            "com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity";
    private static final String LOGIN_SCREEN = "com.zalbetec.comics.presentation.login.LoginActivity";

    private final SharedPreferences sessionPreference;
    private final SharedPreferences metaPreference;
    private final Gson gson;
    private final GoogleSignInClient googleSignInClient;
    private final FirebaseRemoteConfig remoteConfig;

    /** The stored account once read; screens may change it and then call saveUserAccount(). */
    private UserAccount userAccount;
    private boolean accountLoaded;
    private ViewStateListener viewStateListener;

    public Session(SharedPreferences sessionPreference, SharedPreferences metaPreference, Gson gson,
                   GoogleSignInClient googleSignInClient, FirebaseRemoteConfig remoteConfig) {
        this.sessionPreference = sessionPreference;
        this.metaPreference = metaPreference;
        this.gson = gson;
        this.googleSignInClient = googleSignInClient;
        this.remoteConfig = remoteConfig;
    }

    // ---- listener -------------------------------------------------------------------------

    public void addViewStateListener(ViewStateListener listener) {
        viewStateListener = listener;
    }

    public void removeViewStateListener() {
        viewStateListener = null;
    }

    // ---- login state and account ----------------------------------------------------------

    /** Logged in while an account is stored. */
    public boolean isLoggedIn() {
        return getUserAccount() != null;
    }

    public boolean isGuest() {
        return !isLoggedIn();
    }

    /** The stored account, or null when nobody is logged in. */
    public synchronized UserAccount getUserAccount() {
        if (!accountLoaded) {
            userAccount = readAccount();
            accountLoaded = true;
        }
        return userAccount;
    }

    public UserAccount getUser() {
        return getUserAccount();
    }

    public UserAccount currentUser() {
        return getUserAccount();
    }

    public UserAccount getCurrentUser() {
        return getUserAccount();
    }

    public UserAccount getCurrentAccount() {
        return getUserAccount();
    }

    public UserAccount getAccount() {
        return getUserAccount();
    }

    /**
     * Stores the account (null logs out the account) and tells the listener: onSessionChanged
     * (with the Plus state) when the login state changed, then onAccountLoaded.
     */
    public void setUserAccount(UserAccount account) {
        boolean wasLoggedIn;
        synchronized (this) {
            wasLoggedIn = getUserAccount() != null;
            userAccount = account;
            accountLoaded = true;
            writeAccount(account);
        }
        notifyAccount(wasLoggedIn);
    }

    public void setUser(UserAccount account) {
        setUserAccount(account);
    }

    public void saveUser(UserAccount account) {
        setUserAccount(account);
    }

    public void saveAccount(UserAccount account) {
        setUserAccount(account);
    }

    public void saveUserAccount(UserAccount account) {
        setUserAccount(account);
    }

    /** Stores the current account again, with whatever the screens changed on it. */
    public void saveUserAccount() {
        setUserAccount(getUserAccount());
    }

    /** Reads the account back from the preferences and hands it to the listener. */
    public void refreshUser() {
        boolean wasLoggedIn;
        synchronized (this) {
            wasLoggedIn = userAccount != null;
            userAccount = readAccount();
            accountLoaded = true;
        }
        notifyAccount(wasLoggedIn);
    }

    public String userId() {
        UserAccount account = getUserAccount();
        return account == null ? null : account.getId();
    }

    public String getUsername() {
        UserAccount account = getUserAccount();
        return account == null ? null : account.getUsername();
    }

    public String getUserName() {
        return getUsername();
    }

    /** The account's email as a one-item list, or null when there is no email. */
    public List<String> getUserEmails() {
        UserAccount account = getUserAccount();
        if (account == null || TextUtils.isEmpty(account.getEmail())) return null;
        return Collections.singletonList(account.getEmail());
    }

    /** Names the user's download folder: the account id, or "guest". */
    public String getUserKey() {
        String id = userId();
        return TextUtils.isEmpty(id) ? "guest" : id;
    }

    /** Whether the account wears an avatar border. */
    public boolean getHasBorder() {
        UserAccount account = getUserAccount();
        return account != null && !TextUtils.isEmpty(account.getAvatarBorder());
    }

    // Author accounts may not log out, change their language or delete downloads here: the
    // screens show the restriction with the username.

    public boolean isAuthor() {
        UserAccount account = getUserAccount();
        return account != null && account.isAuthor();
    }

    public boolean isAccountRestricted() {
        return isAuthor();
    }

    public boolean isOperationRestricted() {
        return isAuthor();
    }

    public String getAccountRestrictionInfo() {
        return getUsername();
    }

    public String getRestrictionDetail() {
        return getUsername();
    }

    /** Logs out: empties the session preferences and signs out of Google. */
    public void clear() {
        boolean wasLoggedIn;
        synchronized (this) {
            wasLoggedIn = getUserAccount() != null;
            sessionPreference.edit().clear().apply();
            userAccount = null;
            accountLoaded = true;
        }
        if (googleSignInClient != null) googleSignInClient.signOut();
        notifyAccount(wasLoggedIn);
    }

    public void clearSession() {
        clear();
    }

    // ---- token and server clock -------------------------------------------------------------

    /** The API token, "" when there is none. */
    public String getToken() {
        return sessionPreference.getString(KEY_TOKEN, "");
    }

    public String getAccessToken() {
        return getToken();
    }

    public String getUserToken() {
        return getToken();
    }

    /** Keeps the token, premium state and server time that come with every API reply. */
    public void saveToken(String authKey, boolean isPremium, long serverTime) {
        SharedPreferences.Editor editor = sessionPreference.edit()
                .putString(KEY_TOKEN, authKey);
        if (serverTime > 0) editor.putLong(KEY_SERVER_TIME_OFFSET, serverTime - nowSeconds());
        editor.apply();
        setPremium(isPremium);
    }

    /** The server's current time in epoch seconds (the device clock until a reply set it). */
    public long getCurDate() {
        return nowSeconds() + sessionPreference.getLong(KEY_SERVER_TIME_OFFSET, 0L);
    }

    public void saveFcmToken(String token) {
        metaPreference.edit().putString(KEY_FCM_TOKEN, token).apply();
    }

    // ---- language and gender ----------------------------------------------------------------

    /** "en" or "id", "" before the user chose. */
    public String getLanguage() {
        return metaPreference.getString(KEY_LANGUAGE, "");
    }

    public void setLanguage(String language) {
        metaPreference.edit().putString(KEY_LANGUAGE, language).apply();
    }

    /** The terms pages live under the language's sub-domain. */
    public String getApiSubDomain() {
        return getLanguage();
    }

    /** "male" or "female", "" before the user chose. */
    public String getGender() {
        return metaPreference.getString(KEY_GENDER, "");
    }

    public String gender() {
        return getGender();
    }

    public void setGender(String gender) {
        metaPreference.edit().putString(KEY_GENDER, gender).apply();
    }

    // ---- premium and purchases --------------------------------------------------------------

    public boolean isPremium() {
        return sessionPreference.getBoolean(KEY_PREMIUM, false);
    }

    public void setPremium(boolean premium) {
        boolean changed = premium != isPremium();
        sessionPreference.edit().putBoolean(KEY_PREMIUM, premium).apply();
        if (changed) notifyPremium();
    }

    public void setIsPremium(boolean premium) {
        setPremium(premium);
    }

    public boolean isPlusMember() {
        return isPremium();
    }

    /** Which premium shows on screens that load their data for one state. */
    public boolean isCached() {
        return isPremium();
    }

    /** The plan layout the server asks for (payment_page of the server status). */
    public int getSubscriptionType() {
        return metaPreference.getInt(KEY_PAYMENT_PAGE, 0);
    }

    public int getPlanType() {
        return getSubscriptionType();
    }

    public void setPaymentPage(int paymentPage) {
        metaPreference.edit().putInt(KEY_PAYMENT_PAGE, paymentPage).apply();
    }

    /** The sku of the last purchase, or null. */
    public String getSku() {
        return sessionPreference.getString(KEY_PURCHASE_SKU, null);
    }

    /**
     * Keeps a purchase that the server has still to validate; null, null forgets it once the
     * server accepted it.
     */
    public void updatePurchase(String receipt, String sku) {
        sessionPreference.edit()
                .putString(KEY_PURCHASE_TOKEN, receipt)
                .putString(KEY_PURCHASE_SKU, sku)
                .apply();
    }

    public void savePurchase(String purchaseToken, String sku) {
        updatePurchase(purchaseToken, sku);
    }

    public void saveKeyPurchase(String purchaseToken, String sku, String price) {
        sessionPreference.edit()
                .putString(KEY_PURCHASE_TOKEN, purchaseToken)
                .putString(KEY_PURCHASE_SKU, sku)
                .putString(KEY_PURCHASE_PRICE, price)
                .apply();
    }

    public void trackPurchase(String purchaseToken, String sku, String price) {
        saveKeyPurchase(purchaseToken, sku, price);
    }

    /** Purchases need a logged-in account. */
    public boolean canPurchase(Activity activity) {
        return isLoggedIn();
    }

    /** Opens the Plus subscription screen; source is reported to it as "directed_from". */
    public void openPlusPage(Activity activity, String source) {
        activity.startActivity(new Intent().setClassName(activity, PLUS_SCREEN)
                .putExtra("directed_from", source));
    }

    public void openPremiumPurchase(Activity activity, String source) {
        openPlusPage(activity, source);
    }

    /** Opens the Plus screen for a logged-in user and the login screen otherwise. */
    public void requireLogin(Activity activity, String source) {
        if (isLoggedIn()) {
            openPlusPage(activity, source);
        } else {
            activity.startActivity(new Intent().setClassName(activity, LOGIN_SCREEN));
        }
    }

    // ---- values of the server status --------------------------------------------------------

    public void setBasicPrice(int priceIdr, float priceUsd, long trialEnd) {
        metaPreference.edit()
                .putInt(KEY_BASIC_PRICE_IDR, priceIdr)
                .putFloat(KEY_BASIC_PRICE_USD, priceUsd)
                .putLong(KEY_BASIC_TRIAL_END, trialEnd)
                .apply();
    }

    public void setSemesterPrice(int priceIdr, float priceUsd, long trialEnd) {
        metaPreference.edit()
                .putInt(KEY_SMSTR_PRICE_IDR, priceIdr)
                .putFloat(KEY_SMSTR_PRICE_USD, priceUsd)
                .putLong(KEY_SMSTR_TRIAL_END, trialEnd)
                .apply();
    }

    public int getBasicPremiumPriceIdr() {
        return metaPreference.getInt(KEY_BASIC_PRICE_IDR, 0);
    }

    public float getBasicPremiumPriceUsd() {
        return metaPreference.getFloat(KEY_BASIC_PRICE_USD, 0f);
    }

    public int getSmstrPremiumPriceIdr() {
        return metaPreference.getInt(KEY_SMSTR_PRICE_IDR, 0);
    }

    public float getSmstrPremiumPriceUsd() {
        return metaPreference.getFloat(KEY_SMSTR_PRICE_USD, 0f);
    }

    /** Keys a user earns for a referral. */
    public int getReferralPoint() {
        return metaPreference.getInt(KEY_REFERRAL_POINT, 0);
    }

    public void setReferralPoint(int referralPoint) {
        metaPreference.edit().putInt(KEY_REFERRAL_POINT, referralPoint).apply();
    }

    public int getKeys() {
        return getReferralPoint();
    }

    public int getKeyCount() {
        return getReferralPoint();
    }

    public int getInviteRewardKeys() {
        return getReferralPoint();
    }

    // ---- ads ------------------------------------------------------------------------------

    /** Ads run when the server enables them, never for premium users. */
    public boolean adsEnabled() {
        return metaPreference.getBoolean(KEY_ADS_ENABLED, false) && !isPremium();
    }

    public void setAdsEnabled(boolean enabled) {
        metaPreference.edit().putBoolean(KEY_ADS_ENABLED, enabled).apply();
    }

    public void setAdsPerChapters(int adsPerChapters) {
        metaPreference.edit().putInt(KEY_ADS_PER_CHAPTERS, adsPerChapters).apply();
    }

    /** Chapters read between two interstitials. */
    public int maxAdsCounter() {
        return metaPreference.getInt(KEY_ADS_PER_CHAPTERS, 0);
    }

    public int previousAdsCounter() {
        return metaPreference.getInt(KEY_ADS_COUNTER, 0);
    }

    public void saveAdsCounter(int counter) {
        metaPreference.edit().putInt(KEY_ADS_COUNTER, counter).apply();
    }

    public boolean isWatchAdsEnabled() {
        return remoteConfig != null && remoteConfig.getBoolean(CONFIG_WATCH_ADS_ENABLED);
    }

    // ---- feature switches (Remote Config) ---------------------------------------------------

    public boolean isCollectionEnabled() {
        return remoteConfig != null && remoteConfig.getBoolean(CONFIG_COLLECTION_ENABLED);
    }

    /** The suggestions the search screen shows before anything is typed. */
    public List<String> getDefaultTabs() {
        List<String> tabs = new ArrayList<>();
        String value = remoteConfig == null ? null : remoteConfig.getString(CONFIG_SEARCH_DEFAULT_TABS);
        if (value == null) return tabs;
        for (String tab : value.split(",")) {
            if (!tab.trim().isEmpty()) tabs.add(tab.trim());
        }
        return tabs;
    }

    /** How many chapters a list may hold before its coming-soon chapters are left out. */
    public int countPurchasedChapters() {
        return remoteConfig == null ? 0 : (int) remoteConfig.getLong(CONFIG_COMING_SOON_LIMIT);
    }

    // ---- onboarding, prompts and counters ---------------------------------------------------

    public boolean isNewUser() {
        return metaPreference.getBoolean(KEY_NEW_USER, true);
    }

    public void setNewUser(boolean newUser) {
        metaPreference.edit().putBoolean(KEY_NEW_USER, newUser).apply();
    }

    /** Onboarding ends with the choice of a gender. */
    public boolean isOnboardingDone() {
        return !getGender().isEmpty();
    }

    public int getPopupCount() {
        return metaPreference.getInt(KEY_POPUP_COUNT, 0);
    }

    public void setPopupCount(int count) {
        metaPreference.edit().putInt(KEY_POPUP_COUNT, count).apply();
    }

    public int getSavedDay() {
        return metaPreference.getInt(KEY_SAVED_DAY, -1);
    }

    public void setSavedDay(int day) {
        metaPreference.edit().putInt(KEY_SAVED_DAY, day).apply();
    }

    public int getLastVersion() {
        return metaPreference.getInt(KEY_LAST_VERSION, 0);
    }

    public void setLastVersion(int version) {
        metaPreference.edit().putInt(KEY_LAST_VERSION, version).apply();
    }

    public boolean isRatePromptShown() {
        return metaPreference.getBoolean(KEY_RATE_PROMPT_SHOWN, false);
    }

    public void setRatePromptShown(boolean shown) {
        metaPreference.edit().putBoolean(KEY_RATE_PROMPT_SHOWN, shown).apply();
    }

    public void saveRatePromptTime() {
        metaPreference.edit().putLong(KEY_RATE_PROMPT_TIME, System.currentTimeMillis()).apply();
    }

    public int countCompletedReads() {
        return metaPreference.getInt(KEY_COMPLETED_READS, 0);
    }

    public void setCompletedReadCount(int count) {
        metaPreference.edit().putInt(KEY_COMPLETED_READS, count).apply();
    }

    public boolean isContentWarningAccepted() {
        return metaPreference.getBoolean(KEY_CONTENT_WARNING_ACCEPTED, false);
    }

    public void setContentWarningAccepted(boolean accepted) {
        metaPreference.edit().putBoolean(KEY_CONTENT_WARNING_ACCEPTED, accepted).apply();
    }

    public void markChapterReported(String chapterAlias) {
        Set<String> reported = new HashSet<>(
                metaPreference.getStringSet(KEY_REPORTED_CHAPTERS, Collections.<String>emptySet()));
        reported.add(chapterAlias);
        metaPreference.edit().putStringSet(KEY_REPORTED_CHAPTERS, reported).apply();
    }

    // ---- downloads --------------------------------------------------------------------------

    public void setDownloading(boolean downloading) {
        metaPreference.edit().putBoolean(KEY_DOWNLOADING, downloading).apply();
    }

    public void markDownloading(boolean downloading, String reason) {
        metaPreference.edit()
                .putBoolean(KEY_DOWNLOADING, downloading)
                .putString(KEY_DOWNLOADING_REASON, reason)
                .apply();
    }

    public void setDownloadServiceRunning(boolean running) {
        metaPreference.edit().putBoolean(KEY_DOWNLOAD_SERVICE_RUNNING, running).apply();
    }

    // ---- helpers ----------------------------------------------------------------------------

    private UserAccount readAccount() {
        String json = sessionPreference.getString(KEY_USER_ACCOUNT, null);
        if (json == null) return null;
        try {
            return gson.fromJson(json, UserAccount.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private void writeAccount(UserAccount account) {
        if (account == null) {
            sessionPreference.edit().remove(KEY_USER_ACCOUNT).apply();
        } else {
            sessionPreference.edit().putString(KEY_USER_ACCOUNT, gson.toJson(account)).apply();
        }
    }

    private void notifyAccount(boolean wasLoggedIn) {
        ViewStateListener listener = viewStateListener;
        if (listener == null) return;
        UserAccount account = getUserAccount();
        if (wasLoggedIn != (account != null)) listener.onSessionChanged(isPremium());
        listener.onAccountLoaded(account);
    }

    /** Tells the listener the new Plus state on the main thread (replies arrive on io threads). */
    private void notifyPremium() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ViewStateListener listener = viewStateListener;
            if (listener != null) listener.onSessionChanged(isPremium());
        });
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
