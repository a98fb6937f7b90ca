/*
 * Checks, against the started app and the stub server, that the Session survives a restart and a
 * logout, and that download-store keys resolve to distinct file names. It also covers the number
 * and date formatters and the read-log worker's upload. appSession takes the Session from a fully
 * set-up activity. nextStart builds a second Session over the same stored preferences, the way the
 * module builds one on the next start. logIn drives the real login screen by clicks. read opens
 * the reader and waits until its page list has loaded.
 */
package com.zalbetec.comics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nytimes.android.external.fs3.PathResolver;
import com.zalbetec.comics.R;
import com.zalbetec.comics.TestBackend;
import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.module.BaseModule;
import com.zalbetec.comics.data.module.ComicStoreModule;
import com.zalbetec.comics.data.module.GoogleSignInClientFactory;
import com.zalbetec.comics.data.module.GoogleSignInOptionsFactory;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.service.readlog.ReadLogWorker;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.comics.util.helper.Navigator;
import com.zalbetec.comics.util.helper.RequestBuilder;
import com.zalbetec.commons.CommonsKtKt;
import com.zalbetec.commons.attributes.DateFormatter;
import com.zalbetec.commons.attributes.NumberFormatter;
import com.zalbetec.commons.attributes.QueryBuilder;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules of Session, BarCode, the formatters and the read-log worker, through the started app. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest extends TestBackend {

    /** The app's Session, as every screen gets it from the component. */
    private static Session appSession() {
        // setup() runs the activity's lifecycle so injection happens before getTracker is called.
        return Robolectric.buildActivity(OfflineComicsActivity.class).setup().get().getTracker();
    }

    /** The Session of the app's next start: built as the module builds it, over the same stored preferences. */
    private static Session nextStart() {
        // Only the module's static factories are used, so this Session shares no objects with the
        // running one; whatever it reads came from storage.
        Application app = RuntimeEnvironment.getApplication();
        return BaseModule.createAppSettings(BaseModule.getSessionPreferences(app), BaseModule.getMetaPreferences(app),
                BaseModule.createGson(BaseModule.createCollectionAdapter()), FirebaseRemoteConfig.getInstance(),
                GoogleSignInClientFactory.provideGoogleSignInClient(app, GoogleSignInOptionsFactory.provideGoogleSignInOptions(app)));
    }

    private static void logIn(String email, String password) {
        // Clicking the e-mail option adds the form after a delay, so the fields are looked up only
        // once edtEmail exists.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.linBtnLoginWithEmail).performClick();
        TestBackend.waitUntil(() -> login.findViewById(R.id.edtEmail) != null);
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.linBtnLogin).performClick();
        // The login activity finishing is the sign that the login succeeded.
        TestBackend.waitUntil(login::isFinishing);
    }

    private static ActivityController<ReadPageActivity> read(String comic, String chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadPageActivity.class)
                .putExtra("comic_alias", comic).putExtra("chapter_alias", chapter);
        ActivityController<ReadPageActivity> reader = Robolectric.buildActivity(ReadPageActivity.class, intent).setup();
        RecyclerView pages = reader.get().findViewById(R.id.rv);
        // The adapter is set after loading starts, so null is checked before the count; four items
        // is the least this test data needs.
        TestBackend.waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() >= 4);
        return reader;
    }

    @Test
    public void loginOutlivesARestartAndLogoutKeepsTheDeviceSettings() {
        logIn("reader@example.com", "reader123");
        Session session = appSession();
        session.setLanguage("en");
        session.setGender("female");
        session.setSavedDay(200);
        session.setPopupCount(1);

        // next is built over the stored preferences, so each value it returns proves that the
        // value was written there.
        Session next = nextStart();
        assertTrue(next.isLoggedIn());
        assertFalse(next.getAccessToken().isEmpty());
        assertEquals(session.getToken(), next.getUserToken());
        assertEquals("reader@example.com", next.getUserEmails().get(0));
        assertEquals("rina", next.getUser().getUsername());
        assertEquals(session.userId(), next.getUserKey());
        // The API subdomain follows the language set to "en" above.
        assertEquals("en", next.getApiSubDomain());
        assertTrue(next.isOnboardingDone());

        // Logout is done on the restarted Session, and a third Session then reads back what the
        // logout left in storage.
        next.clearSession();
        Session afterLogout = nextStart();
        assertFalse(afterLogout.isLoggedIn());
        // The token becomes empty and the user key falls back to "guest", while language, gender,
        // saved day and popup count survive.
        assertEquals("", afterLogout.getToken());
        assertEquals("guest", afterLogout.getUserKey());
        assertEquals("en", afterLogout.getLanguage());
        assertEquals("female", afterLogout.gender());
        assertEquals(200, afterLogout.getSavedDay());
        assertEquals(1, afterLogout.getPopupCount());
        // The Remote Config switches have defaults (res/xml/remote_config_defaults.xml).
        assertTrue(afterLogout.isWatchAdsEnabled());
        // The 3 comes from the Remote Config defaults, since nothing in this test sets it.
        assertEquals(3, afterLogout.countPurchasedChapters());
    }

    /** The interstitial rhythm and the prompt at 30 reads are ReadingJobsTest's and ComicJobsTest's; these are the branches that stop them. */
    @Test
    public void plusMembersGetNoAdsAndARatedAppIsNotPromptedAgain() {
        Session session = appSession();
        session.setAdsEnabled(true);
        session.setPremium(true);
        // Plus status wins over the ads switch: adsEnabled() is false even though ads were just
        // turned on.
        assertFalse(session.adsEnabled());
        // A count of 30 with the prompt already shown means opening a comic must add no
        // "rating_dialog" fragment.
        session.setCompletedReadCount(30);
        session.setRatePromptShown(true);
        assertNull(openComic("sky-runners").getSupportFragmentManager().findFragmentByTag("rating_dialog"));
    }

    private static ChapterListActivity openComic(String alias) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class)
                .putExtra("comic_alias", alias).putExtra("comic_title", "");
        ChapterListActivity list = Robolectric.buildActivity(ChapterListActivity.class, intent).setup().get();
        // Idling the main looper runs work posted during setup, such as fragment transactions,
        // before the fragment lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The key ComicDownloader gives a chapter's download details. */
    private static BarCode chapterKey(Session session, String comic, String chapter) {
        // The key combines the request parameters device_id and download with the comicAlias and
        // chapterAlias path entries under "getChapterDownloadDetails".
        return new BarCode(new RequestBuilder(session).addParam("device_id", "0123").addParam("download", 1),
                "getChapterDownloadDetails",
                new QueryBuilder.Paths.PathBuilder().add("comicAlias", comic).add("chapterAlias", chapter).getEntries());
    }

    @Test
    public void storeKeysAndTheirCacheFilesDifferPerRequestAndLanguage() {
        Session session = appSession();
        // The resolver turns a BarCode into the file name its cached response is stored under.
        PathResolver<BarCode> files = ComicStoreModule.provideComicStore();
        session.setLanguage("id");
        BarCode key = chapterKey(session, "sky-runners", "ep-1");
        // Keys built from equal inputs are equal and resolve to the same file, so a repeated
        // request finds its cache.
        assertEquals(key, chapterKey(session, "sky-runners", "ep-1"));
        assertEquals(files.resolve(key), files.resolve(chapterKey(session, "sky-runners", "ep-1")));
        assertNotEquals(files.resolve(key), files.resolve(chapterKey(session, "sky-runners", "ep-2")));
        assertNotEquals(files.resolve(key), files.resolve(chapterKey(session, "moon-bakery", "ep-1")));
        // Same method name without the parameters and path gives a different key, and so does a
        // different method name.
        assertNotEquals(key, new BarCode(new RequestBuilder(session), "getChapterDownloadDetails"));
        assertNotEquals(new BarCode(new RequestBuilder(session), "earlyAccess"), new BarCode(new RequestBuilder(session), "genres"));
        // key was built while the language was "id"; the same chapter built under "en" resolves to
        // another file.
        session.setLanguage("en");
        assertNotEquals(files.resolve(key), files.resolve(chapterKey(session, "sky-runners", "ep-1")));
        // Keys longer than a file name takes stay apart and fit one.
        String comic = String.join("", Collections.nCopies(200, "a"));
        String first = files.resolve(chapterKey(session, comic, "ep-1"));
        assertNotEquals(first, files.resolve(chapterKey(session, comic, "ep-2")));
        // 255 characters is the usual limit for one file-name component.
        assertTrue(first.length() <= 255);
    }

    @Test
    public void numbersAndDatesAreFormattedForTheScreens() {
        // 1999 gives "1.9k", not "2.0k", so abbreviation truncates rather than rounds; 1000
        // already shows one decimal.
        assertEquals("999", ComicUtils.abbreviateCount(999));
        assertEquals("1.0k", ComicUtils.abbreviateCount(1000));
        assertEquals("1.9k", ComicUtils.abbreviateCount(1999));
        assertEquals("2.5M", ComicUtils.abbreviateCount(2_500_000));
        // Dots separate groups of thousands, as in the rupiah format below.
        assertEquals("999", Navigator.formatNumber(999));
        assertEquals("1.000", Navigator.formatNumber(1000));
        assertEquals("1.234.567", Navigator.formatNumber(1234567));
        assertEquals("Rp 15.000", CommonsKtKt.toRupiahFormat(15000, 0));
        // 11, 12 and 13 take "th" against the last-digit rule, while 21 takes "st" and 102 takes
        // "nd".
        assertEquals("st nd rd th th th th st nd", String.join(" ", NumberFormatter.getOrdinalSuffix(1),
                NumberFormatter.getOrdinalSuffix(2), NumberFormatter.getOrdinalSuffix(3), NumberFormatter.getOrdinalSuffix(4),
                NumberFormatter.getOrdinalSuffix(11), NumberFormatter.getOrdinalSuffix(12), NumberFormatter.getOrdinalSuffix(13),
                NumberFormatter.getOrdinalSuffix(21), NumberFormatter.getOrdinalSuffix(102)));
        // The space and the slash both become underscores.
        assertEquals("chapter_1_2", NumberFormatter.format("chapter 1/2"));

        long march5 = new GregorianCalendar(2020, Calendar.MARCH, 5, 12, 0).getTimeInMillis();
        assertEquals("05 Mar 2020", DateFormatter.format(march5, 5));
        assertEquals("05-03-2020", DateFormatter.format(march5, "dd-MM-yyyy"));
        // Uses the current clock, so the five minutes must still read as "5 minutes ago" when
        // format runs.
        assertEquals("5 minutes ago", DateFormatter.format(System.currentTimeMillis() - 5 * 60_000L, 7));
        // 5·3600 + 7·60 + 9 = 18429 seconds after 1000 gives 05:07:09; an end before the start
        // gives 00:00:00 rather than a negative time.
        assertEquals("05:07:09", DateFormatter.formatRemainingTime(1000, 1000 + 5 * 3600 + 7 * 60 + 9));
        assertEquals("00:00:00", DateFormatter.formatRemainingTime(2000, 1000));
    }

    @Test
    public void readLogsAreUploadedByTheWorkerAndThenCleared() throws Exception {
        // The app's start schedules the upload.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork(ZalbetecApp.READ_LOG_UPLOAD).get().get(0).getState());
        // Pausing the reader after logging in stores a read log for the account, which the wait
        // below confirms.
        logIn("reader@example.com", "reader123");
        read("sky-runners", "ep-1").pause();
        TestBackend.waitUntil(() -> readLogRows() >= 1);

        // The worker is given its own executor through hand-built WorkerParameters, so it runs at
        // once instead of waiting for WorkManager's schedule.
        ExecutorService background = Executors.newSingleThreadExecutor();
        WorkerFactory factory = ((ZalbetecApp) RuntimeEnvironment.getApplication()).getWorkerFactory();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, background, new WorkManagerTaskExecutor(background),
                factory, null, null);
        // As WorkManager runs a Worker: startWork() calls doWork() on the background executor.
        ListenableWorker worker = factory.createWorker(RuntimeEnvironment.getApplication(),
                ReadLogWorker.class.getName(), parameters);
        // get() blocks until doWork has finished on the background executor, so the row count and
        // the server's log can be checked right after.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());
        background.shutdown();

        // The uploaded rows are deleted, leaving none for the next run.
        assertEquals(0, readLogRows());
        String sent = server.readLogs();
        // The stub server got JSON naming the comic and chapter read, the reader's e-mail and
        // is_offline as the string "false".
        assertTrue(sent, sent.contains("\"comic\":\"sky-runners\"") && sent.contains("\"chapter\":\"ep-1\""));
        assertTrue(sent, sent.contains("\"email\":\"reader@example.com\"") && sent.contains("\"is_offline\":\"false\""));
    }

    /** The read logs stored for upload (bi.db's ReadLog rows). */
    public static int readLogRows() {
        // No database file means no log was stored yet, so the count is 0 without opening
        // anything.
        java.io.File file = RuntimeEnvironment.getApplication().getDatabasePath("bi.db");
        if (!file.exists()) return 0;
        // Opened read-only, so counting neither creates the database nor changes it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return (int) android.database.DatabaseUtils.queryNumEntries(db, "ReadLog");
        } catch (android.database.sqlite.SQLiteException notCreatedYet) {
            // The file can exist before the ReadLog table does; the missing table counts as zero
            // rows.
            return 0;
        } finally {
            // Closed in finally so the connection is released on both the count path and the
            // exception path.
            db.close();
        }
    }
}
