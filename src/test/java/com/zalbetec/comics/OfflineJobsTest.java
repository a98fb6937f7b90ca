/*
 * Runs the offline-download features end to end under Robolectric: downloading a comic's chapters
 * through DownloadService, reading them from the offline screens, deleting them from edit mode or
 * from More's storage entry, and the service's queueing, cancelling and network rules. Each test
 * logs in first, then binds a DownloadService built here and hands it the start Intents the
 * download screen records, because Robolectric records started services instead of running them.
 * Results are checked in three places: views and the latest dialog, the regular files under the
 * app's offline folder, and rows read directly from the download databases. The private helpers at
 * the end wrap these steps for every test.
 */
package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.data.download.model.DownloadBundle;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.download.DownloadActivity;
import com.zalbetec.comics.presentation.download.DownloadAdapter;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.more.MoreFragment;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersActivity;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsActivity;
import com.zalbetec.comics.presentation.offlineread.OfflineReadActivity;
import com.zalbetec.comics.service.download.DownloadService;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest extends TestBackend {

    /**
     * Action of the start Intent the download screen sends for a new bundle; sentToService matches
     * on it to pick that command out of the recorded services.
     */
    private static final String NEW_DOWNLOAD = "com.zalbetec.comics.presentation.download.service.action.NEW_DOWNLOAD";
    /**
     * Action the screen sends to cancel; the running download's notification button must carry the
     * same action.
     */
    private static final String CANCEL_DOWNLOAD = "com.zalbetec.comics.presentation.download.service.action.CANCEL_DOWNLOAD";

    @Test
    public void downloadedChaptersAreReadOffline() {
        KeysJobsTest.logIn("reader@example.com", "reader123");
        // Returns only once the "download_complete" fragment is shown, so the offline folder is
        // expected to exist right after.
        downloadEveryChapter(bindService());
        assertTrue(offlineDir().isDirectory());

        // Read offline: Downloads → the comic → a chapter → its stored pages.
        OfflineComicsActivity comics = Robolectric.buildActivity(OfflineComicsActivity.class).setup().get();
        RecyclerView comicRows = comics.findViewById(R.id.rv);
        // Rows bind asynchronously, so the first row is polled for before it is clicked.
        TestBackend.waitUntil(() -> comicRows.getChildCount() > 0);
        comicRows.getChildAt(0).performClick();
        // The click only records the Intent; the test pops it and builds the next screen from it
        // itself.
        Intent toChapters = shadowOf(comics).getNextStartedActivity();
        assertEquals("sky-runners", toChapters.getStringExtra("comic_alias"));

        OfflineChaptersActivity chapterList = Robolectric.buildActivity(OfflineChaptersActivity.class, toChapters).setup().get();
        RecyclerView chapterRows = chapterList.findViewById(R.id.rv);
        // More than one row is awaited because the click below targets index 1, the second row.
        TestBackend.waitUntil(() -> chapterRows.getChildCount() > 1);
        chapterRows.getChildAt(1).performClick();
        Intent toRead = shadowOf(chapterList).getNextStartedActivity();
        assertEquals(OfflineReadActivity.class.getName(), toRead.getComponent().getClassName());

        ActivityController<OfflineReadActivity> reader = Robolectric.buildActivity(OfflineReadActivity.class, toRead).setup();
        RecyclerView pages = reader.get().findViewById(R.id.rv);
        TestBackend.waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0);

        // The read position is kept: leave the chapter scrolled down, open it again.
        LinearLayoutManager layout = (LinearLayoutManager) pages.getLayoutManager();
        // Offset 0 puts item 2 at the top, so the first visible position reads 2 once the layout
        // pass has run, which the next line polls for.
        layout.scrollToPositionWithOffset(2, 0);
        KeysJobsTest.waitWithClock(() -> layout.findFirstVisibleItemPosition() == 2);
        // On a device the screen is destroyed well after the pause's save lands; here the save is awaited first.
        reader.pause();
        // readPositions gathers last_read_index from every UserOfflineChapterJoin row in both
        // databases, so this passes once any row holds 2.
        TestBackend.waitUntil(() -> readPositions().contains(2));
        reader.stop().destroy();
        // Rebuilding from the same toRead Intent reopens the same chapter, which must come back
        // with item 2 at the top.
        RecyclerView again = Robolectric.buildActivity(OfflineReadActivity.class, toRead).setup().get().findViewById(R.id.rv);
        KeysJobsTest.waitWithClock(() -> ((LinearLayoutManager) again.getLayoutManager()).findFirstVisibleItemPosition() == 2);
    }

    @Test
    public void downloadsAreDeletedFromEditModeAfterConfirmation() {
        KeysJobsTest.logIn("reader@example.com", "reader123");
        downloadEveryChapter(bindService());
        // Each chapter's pages lie in that chapter's own folder, as their rows say.
        Map<String, List<File>> pages = chapterPages();
        assertTrue(pages.toString(), pages.size() > 1);
        // getParent() is compared as a string, so a page passes only if its stored path's parent
        // equals its chapter's stored folder path exactly.
        pages.forEach((folder, files) -> files.forEach(page -> assertTrue(page + " of " + folder, page.isFile() && folder.equals(page.getParent()))));
        OfflineComicsActivity comics = Robolectric.buildActivity(OfflineComicsActivity.class).setup().get();
        RecyclerView comicRows = comics.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> comicRows.getChildCount() > 0);
        comicRows.getChildAt(0).performClick();
        OfflineChaptersActivity chapters = Robolectric.buildActivity(OfflineChaptersActivity.class,
                shadowOf(comics).getNextStartedActivity()).setup().get();
        RecyclerView chapterRows = chapters.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> chapterRows.getChildCount() > 1);
        // Taken before the delete so the wait below can expect exactly one row fewer.
        int rows = chapterRows.getAdapter().getItemCount();

        shadowOf(chapters).clickMenuItem(R.id.menu_edit);
        // Idling lets edit mode take effect, so the next click selects the row instead of opening
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        chapterRows.getChildAt(1).performClick();
        chapters.findViewById(R.id.fabDelete).performClick();
        confirm(chapters.getString(R.string.message_popup_delete_selected_chapters));
        // The deleted chapter's folder goes, the other chapters keep their pages.
        TestBackend.waitUntil(() -> chapterRows.getAdapter().getItemCount() == rows - 1 && chapterPages().size() == pages.size() - 1
                && pages.keySet().stream().filter(folder -> !new File(folder).exists()).count() == 1);
        chapterPages().values().forEach(files -> files.forEach(page -> assertTrue(page.toString(), page.isFile())));

        // The comics screen from the start is still alive; deleting its only comic must empty its
        // list and leave no regular file under the offline folder.
        shadowOf(comics).clickMenuItem(R.id.menu_edit);
        comicRows.getChildAt(0).performClick();
        confirm(comics.getString(R.string.action_download_comic_delete));
        TestBackend.waitUntil(() -> comicRows.getAdapter().getItemCount() == 0 && fileCount(offlineDir()) == 0);
    }

    @Test
    public void storageClearAsksFirstThenEmptiesTheDownloads() {
        KeysJobsTest.logIn("reader@example.com", "reader123");
        downloadEveryChapter(bindService());
        OfflineComicsActivity comics = Robolectric.buildActivity(OfflineComicsActivity.class).setup().get();
        RecyclerView comicRows = comics.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> comicRows.getChildCount() > 0);

        MainActivity main = openMore();
        // Choosing the storage entry by its drawable id is what should raise the clear-data
        // confirmation checked below.
        moreFragment(main).onPositionChanged(R.drawable.ic_more_storage);
        // Files are counted before confirming, so the dialog alone must not delete anything.
        assertTrue(fileCount(offlineDir()) > 0);
        confirm(main.getString(R.string.message_popup_clear_download_data));
        // The comics screen opened earlier must also notice the cleared downloads and drop its
        // row.
        KeysJobsTest.waitWithClock(() -> fileCount(offlineDir()) == 0 && comicRows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void restrictedAccountsCannotDeleteDownloads() {
        // This account's delete requests are refused, so both delete paths below must leave every
        // file in place.
        KeysJobsTest.logIn("author@example.com", "author123");
        downloadEveryChapter(bindService());
        long stored = fileCount(offlineDir());
        OfflineComicsActivity comics = Robolectric.buildActivity(OfflineComicsActivity.class).setup().get();
        RecyclerView comicRows = comics.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> comicRows.getChildCount() > 0);
        shadowOf(comics).clickMenuItem(R.id.menu_edit);
        comicRows.getChildAt(0).performClick();
        confirm(comics.getString(R.string.action_download_comic_delete));
        // The expected refusal is built from the tracker's restriction text, the same way the
        // screen formats it.
        String refused = comics.getString(R.string.message_account_operation_restricted, comics.getTracker().getAccountRestrictionInfo());
        TestBackend.waitUntil(() -> hasText(comics.getWindow().getDecorView(), refused));

        MainActivity main = openMore();
        moreFragment(main).onPositionChanged(R.drawable.ic_more_storage);
        confirm(main.getString(R.string.message_popup_clear_download_data));
        String moreRefused = main.getString(R.string.message_account_operation_restricted, main.getTracker().getRestrictionDetail());
        TestBackend.waitUntil(() -> hasText(main.getWindow().getDecorView(), moreRefused));
        // After both refusals the file count matches the count taken right after downloading, and
        // the single comic row remains.
        assertEquals(stored, fileCount(offlineDir()));
        assertEquals(1, comicRows.getAdapter().getItemCount());
    }

    // ---- rules ---------------------------------------------------------------------------------

    @Test
    public void serviceRunsOneBundleAtATimeAndCancelsFromTheScreen() {
        KeysJobsTest.logIn("reader@example.com", "reader123");
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = bindService();
        DownloadActivity screen = openDownloadScreen();
        network(NetworkCapabilities.TRANSPORT_WIFI);
        screen.findViewById(R.id.txvSelectAll).performClick();
        screen.findViewById(R.id.txvDownload).performClick();
        // Only the first command's bundle is used, to build two smaller bundles that are delivered
        // by hand.
        Intent command = sentToService(NEW_DOWNLOAD);
        DownloadBundle all = command.getParcelableExtra("download_bundle");
        // Two bundles of the comic's chapters, sent one after the other: the second waits.
        DownloadBundle first = new DownloadBundle(all.getDownloadId(), all.getComic(), all.getChapters().subList(0, 1), 0, 0);
        DownloadBundle second = new DownloadBundle(all.getDownloadId() + 1, all.getComic(), all.getChapters().subList(1, 2), 0, 0);
        // Start ids 1 and 2 follow the order the two commands arrive in.
        service.onStartCommand(new Intent(command).putExtra("download_bundle", first), 0, 1);
        service.onStartCommand(new Intent(command).putExtra("download_bundle", second), 0, 2);
        // Both bundles count as pending while only the first is active; the second waits for it.
        assertEquals(2, service.getPendingDownloads().size());
        assertEquals(1, service.getActiveCount());
        // The running bundle keeps the service in the foreground under its own notification.
        assertEquals(first.getDownloadId(), shadowOf(service).getLastForegroundNotificationId());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The waiting bundle already has its own notification under its own id.
        assertNotNull(shadowOf(notifications).getNotification(second.getDownloadId()));

        // The running download's notification offers Cancel as the service's CANCEL action; the screen sends the same.
        Notification running = shadowOf(notifications).getNotification(first.getDownloadId());
        assertEquals(CANCEL_DOWNLOAD, shadowOf(running.actions[0].actionIntent).getSavedIntent().getAction());
        // Cancel from the screen: the first stops, the queued one runs next, then the service stops itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.txvCancel).isShown());
        screen.findViewById(R.id.txvCancel).performClick();
        // The screen's tap only records the cancel Intent; it is delivered here with start id 3.
        service.onStartCommand(sentToService(CANCEL_DOWNLOAD), 0, 3);
        assertEquals(app.getString(R.string.message_download_cancelled, 0, 1), text(notifications, first.getDownloadId()));
        // The service stops itself only after the queued second bundle has run, which the next
        // assertion checks.
        KeysJobsTest.waitWithClock(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(app.getString(R.string.message_download_complete), text(notifications, second.getDownloadId()));
    }

    @Test
    public void downloadNeedsANetworkAsksOnMobileDataAndSkipsDownloadedChapters() {
        KeysJobsTest.logIn("reader@example.com", "reader123");
        DownloadService service = bindService();
        DownloadActivity screen = openDownloadScreen();
        RecyclerView grid = screen.findViewById(R.id.rv);
        // Index of the last attached row; only that row is selected, so the download holds one
        // chapter.
        int firstChapter = grid.getChildCount() - 1;
        grid.getChildAt(firstChapter).performClick();
        TextView download = screen.findViewById(R.id.txvDownload);
        assertTrue(download.isEnabled());

        // -1 leaves no active network, so the tap must show the no-connection message instead of
        // asking or sending.
        network(-1);
        download.performClick();
        String noConnection = screen.getString(R.string.message_download_no_connection);
        TestBackend.waitUntil(() -> hasText(screen.findViewById(R.id.root), noConnection));

        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        download.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.message_download_on_mobile_data), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button sends the user to Wi-Fi settings and starts no download.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        // Tapping again on mobile data asks again; this time the positive button lets the download
        // go to the service.
        download.performClick();
        confirm(screen.getString(R.string.message_download_on_mobile_data));
        service.onStartCommand(sentToService(NEW_DOWNLOAD), 0, 1);
        KeysJobsTest.waitWithClock(() -> screen.getSupportFragmentManager().findFragmentByTag("download_complete") != null);

        // The downloaded chapter can no longer be selected; the others still can.
        DownloadAdapter chapters = (DownloadAdapter) grid.getAdapter();
        // Waits until the adapter's chapters reflect the finished download before testing
        // selection again.
        KeysJobsTest.waitWithClock(() -> chapters.getChapters().stream().anyMatch(c -> c.getPageCount() == 1));
        grid.getChildAt(firstChapter).performClick();
        // Selecting only the downloaded chapter leaves Download disabled; selecting another row
        // enables it.
        assertFalse(download.isEnabled());
        grid.getChildAt(0).performClick();
        assertTrue(download.isEnabled());
    }

    /** The system's part: the service the download screen binds to; the test hands it the commands the screen sends. */
    private static DownloadService bindService() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        Intent bind = new Intent(app, DownloadService.class).setPackage(app.getPackageName());
        // The service is only created, never started; binding with an Intent matching this one
        // connects to this instance, and each test then delivers the screen's commands with
        // onStartCommand itself.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, DownloadService.class), service.onBind(bind));
        return service;
    }

    /** Chapter list menu → the download screen, its chapters shown. */
    private static DownloadActivity openDownloadScreen() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class).putExtra("comic_alias", "sky-runners");
        ChapterListActivity chapters = Robolectric.buildActivity(ChapterListActivity.class, open).setup().get();
        Menu menu = toolbar(chapters.getWindow().getDecorView()).getMenu();
        // The download item is polled for, since the menu fills in only after the chapter list
        // loads.
        KeysJobsTest.waitWithClock(() -> menu.findItem(R.id.menu_download) != null && menu.findItem(R.id.menu_download).isVisible());
        shadowOf(chapters).clickMenuItem(R.id.menu_download);
        Intent toDownload = shadowOf(chapters).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), toDownload.getComponent().getClassName());
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, toDownload).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv);
        // Select All is awaited as enabled as well as the rows, since the helpers tap it right
        // after this returns.
        TestBackend.waitUntil(() -> grid.getChildCount() > 0 && screen.findViewById(R.id.txvSelectAll).isEnabled());
        return screen;
    }

    /** Selects every chapter and downloads it on Wi-Fi, the service running the bundle, until the result dialog shows. */
    private static void downloadEveryChapter(DownloadService service) {
        DownloadActivity screen = openDownloadScreen();
        network(NetworkCapabilities.TRANSPORT_WIFI);
        screen.findViewById(R.id.txvSelectAll).performClick();
        TextView download = screen.findViewById(R.id.txvDownload);
        assertTrue(download.isEnabled());
        download.performClick();
        service.onStartCommand(sentToService(NEW_DOWNLOAD), 0, 1);
        KeysJobsTest.waitWithClock(() -> screen.getSupportFragmentManager().findFragmentByTag("download_complete") != null);
    }

    /** The device's active network: one with this transport, or none for -1. */
    private static void network(int transport) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // For -1 only the active flag is cleared and the method returns, leaving the capabilities
        // set by an earlier call in place.
        shadowOf(cm).setDefaultNetworkActive(transport >= 0);
        if (transport < 0) return;
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        // The capabilities are attached to whichever network is active now, so the app sees that
        // transport on its default network.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** The screen's next command to the service with this action. */
    private static Intent sentToService(String action) {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the polled lambda hand its match back out.
        Intent[] command = new Intent[1];
        TestBackend.waitUntil(() -> {
            // Each poll pops one recorded service Intent; one with another action is dropped, not
            // kept for later calls.
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && action.equals(next.getAction())) command[0] = next;
            return command[0] != null;
        });
        return command[0];
    }

    private static MainActivity openMore() {
        // commit() writes synchronously, so MainActivity finds both values when it is created on
        // the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("meta_pref", Context.MODE_PRIVATE).edit()
                .putString("gender", "female").putString("language", "en").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ic_more).performClick();
        // Waits until the fragment under that tag exists and has created its view before tests
        // call into it.
        KeysJobsTest.waitWithClock(() -> moreFragment(main) != null && moreFragment(main).getView() != null);
        return main;
    }

    private static MoreFragment moreFragment(MainActivity main) {
        return (MoreFragment) main.getSupportFragmentManager().findFragmentByTag("106");
    }

    /** Checks the confirmation's message and confirms. */
    private static void confirm(String message) {
        // Takes the most recent dialog and assumes it is an AlertDialog, so the dialog asked about
        // must be the last one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static File offlineDir() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline");
    }

    /** The download database's chapter folders (OfflineChapter.folder_path), each with its pages' files (OfflineSlice.folder_path). */
    private static Map<String, List<File>> chapterPages() {
        Map<String, List<File>> pages = new HashMap<>();
        // The inner join leaves out chapters with no slice rows, and every slice adds one file
        // under its chapter's folder string.
        query("SELECT OfflineChapter.folder_path, OfflineSlice.folder_path FROM OfflineChapter"
                + " INNER JOIN OfflineSlice ON OfflineSlice.chapter_id = OfflineChapter.chapter_id",
                c -> pages.computeIfAbsent(c.getString(0), folder -> new ArrayList<>()).add(new File(c.getString(1))));
        return pages;
    }

    /** The read positions stored for the downloaded chapters (UserOfflineChapterJoin.last_read_index). */
    private static List<Integer> readPositions() {
        List<Integer> positions = new ArrayList<>();
        query("SELECT last_read_index FROM UserOfflineChapterJoin", c -> positions.add(c.getInt(0)));
        return positions;
    }

    private static void query(String sql, Consumer<Cursor> row) {
        // Both database files are read if present and their rows are fed to the same consumer, so
        // results from the two are merged.
        for (String name : new String[] {"awesomeciayo.db", "awesomeciayo-en.db"}) {
            File file = RuntimeEnvironment.getApplication().getDatabasePath(name);
            if (!file.exists()) continue;
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            // The cursor is closed by try-with-resources before finally closes the database, even
            // when the consumer throws.
            try (Cursor c = db.rawQuery(sql, null)) {
                while (c.moveToNext()) row.accept(c);
            } finally {
                db.close();
            }
        }
    }

    private static long fileCount(File dir) {
        // A missing folder counts as 0, so the offline folder being gone and being empty read the
        // same.
        if (!dir.exists()) return 0;
        try (Stream<java.nio.file.Path> files = Files.walk(dir.toPath())) {
            // Walks every level and counts regular files only; empty leftover folders count 0.
            return files.filter(Files::isRegularFile).count();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String text(NotificationManager notifications, int id) {
        // String.valueOf turns a notification with no text into the string "null".
        return String.valueOf(shadowOf(notifications).getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares characters only, so styled text still matches; the search is
        // depth-first over all children.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static Toolbar toolbar(View view) {
        // Returns the first Toolbar found depth-first, or null when the tree has none.
        if (view instanceof Toolbar) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
