/*
 * Robolectric tests that drive the reader, comment, chapter-list and unlock screens through their
 * views and then check the results from outside the app. Each test builds an activity with
 * Robolectric and taps or types into its views. It waits with TestBackend.waitUntil for the
 * asynchronous result, then asserts on what the screen shows, on stub-server state fetched over
 * plain HTTP, or on the app's SQLite files. Tests that need an account call ComicJobsTest.logIn
 * before building any activity. The chapter-list and unlock helpers chain: tapEarlyAccessChapter,
 * then listWithUnlockDialog, then notEnoughKeysDialog.
 */
package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListAdapter;
import com.zalbetec.comics.presentation.comments.CommentActivity;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment;
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment;
import com.zalbetec.comics.util.CoreRulesTest;
import com.zalbetec.comics.util.analytics.Session;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest extends TestBackend {

    /**
     * The aliases are the same path segments the stub server uses, so reader("sky-runners",
     * "ep-1") opens the chapter that chapterJson reads at comics/sky-runners/chapters/ep-1.
     */
    private static Intent reader(String comic, String chapter) {
        return new Intent(RuntimeEnvironment.getApplication(), ReadPageActivity.class)
                .putExtra("comic_alias", comic).putExtra("chapter_alias", chapter);
    }

    /**
     * The extras match reader's; replyThreadShowsRepliesAndTakesANewOne adds comic_parent_id to
     * this intent to open a reply thread.
     */
    private static Intent comments(String comic, String chapter) {
        return new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("comic_alias", comic).putExtra("chapter_alias", chapter);
    }

    /** The stub server's public view of a chapter (no session). */
    private static String chapterJson(String comic, String chapter) throws Exception {
        // A null token means no Authorization header is sent, so the server answers as it would to
        // a guest.
        return chapterJson(comic, chapter, null);
    }

    /** The stub server's view of a chapter for the holder of a session token. */
    private static String chapterJson(String comic, String chapter, String token) throws Exception {
        // No separator is inserted before "comics/", so baseUrl() must supply the trailing slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "comics/" + comic + "/chapters/" + chapter).openConnection();
        // With a token, per-account fields such as has_purchased reflect that account;
        // unlockWithEnoughKeys relies on this.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // HttpURLConnection throws an IOException here for an error status, so a failed request
        // fails the calling test instead of returning an error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A session token of the stub server for this account (a second login, outside the app). */
    private static String serverToken(String email, String password) throws Exception {
        // The login runs separately from the app's own session, so it yields a second token for
        // the same account.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "login").openConnection();
        c.setRequestMethod("POST");
        // setDoOutput must be set before getOutputStream, or the form body cannot be written.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("login_type=email&device_id=test&email=" + email + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The token is read from meta.token of the JSON reply; if either key is missing, the
            // call throws and the test fails.
            return com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("meta").get("token").getAsString();
        }
    }

    /**
     * Returns 0 while no adapter is attached, so waits can poll before the first data load without
     * a NullPointerException.
     */
    private static int itemCount(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void readChapterShowsPagesStoresPositionAndGoesToNext() {
        ActivityController<ReadPageActivity> controller = Robolectric.buildActivity(ReadPageActivity.class, reader("sky-runners", "ep-1")).setup();
        ReadPageActivity page = controller.get();
        RecyclerView rv = page.findViewById(R.id.rv);
        TextView chapterName = page.findViewById(R.id.txvTitleBottom);
        // Both the chapter title and at least four rows must appear; the title alone may arrive
        // before the page list is filled.
        TestBackend.waitUntil(() -> "The Last Letter".equals(chapterName.getText().toString()) && itemCount(rv) >= 4);

        // Pausing is what stores the reading position; exactly one ReadStatus row, keyed
        // "comic/chapter", shows it was written once and not duplicated.
        controller.pause();
        TestBackend.waitUntil(() -> readStatusRows("sky-runners/ep-1") == 1);

        // The controller is resumed before the tap, so the click reaches an activity in the
        // resumed state.
        controller.resume();
        page.findViewById(R.id.imgNextChapter).performClick();
        TestBackend.waitUntil(() -> "Wind Road".equals(chapterName.getText().toString()));
    }

    @Test
    public void nextChapterKeepsThePositionAndReadLogOfTheChapterLeft() {
        ReadPageActivity page = Robolectric.buildActivity(ReadPageActivity.class, reader("sky-runners", "ep-1")).setup().get();
        TextView chapterName = page.findViewById(R.id.txvTitleBottom);
        TestBackend.waitUntil(() -> "The Last Letter".equals(chapterName.getText().toString()) && itemCount(page.findViewById(R.id.rv)) >= 4);
        // What the tap hands to the background threads starts once the tap is over, as on a busy device.
        CountDownLatch tapOver = new CountDownLatch(1);
        // Only work scheduled from the main thread, which is the tap's, is wrapped to block on the
        // latch; work scheduled from other threads passes through unchanged.
        RxJavaPlugins.setScheduleHandler(work -> Looper.myLooper() != Looper.getMainLooper() ? work : () -> {
            try {
                tapOver.await();
                work.run();
            } catch (InterruptedException disposedMeanwhile) {
                Thread.currentThread().interrupt();
            }
        });
        try {
            page.findViewById(R.id.imgNextChapter).performClick();
        } finally {
            RxJavaPlugins.setScheduleHandler(null);
            tapOver.countDown();
        }
        TestBackend.waitUntil(() -> "Wind Road".equals(chapterName.getText().toString()));
        // Even with the background work starting late, the chapter being left must end with
        // exactly one position row and one read-log row.
        TestBackend.waitUntil(() -> readStatusRows("sky-runners/ep-1") == 1 && CoreRulesTest.readLogRows() == 1);
    }

    /**
     * Adds up matching rows across the two database names the app may use; a file that does not
     * exist yet counts as 0.
     */
    static int readStatusRows(String chapterId) {
        int rows = 0;
        for (String name : new String[] {"persistence.db", "persistence-en.db"}) {
            File file = RuntimeEnvironment.getApplication().getDatabasePath(name);
            if (!file.exists()) continue;
            // The database is opened read-only and closed in finally, so polling from waitUntil
            // leaves nothing open and changes nothing in the app's data.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = db.rawQuery("SELECT chapterId FROM ReadStatus WHERE chapterId = ?", new String[] {chapterId})) {
                rows += c.getCount();
            } finally {
                db.close();
            }
        }
        return rows;
    }

    @Test
    public void likeChapter() throws Exception {
        // The login happens before the activity is built, so the reader starts with the session in
        // place.
        ComicJobsTest.logIn("reader@example.com", "reader123");
        ReadPageActivity page = Robolectric.buildActivity(ReadPageActivity.class, reader("moon-bakery", "ep-2")).setup().get();
        TextView chapterName = page.findViewById(R.id.txvTitleBottom);
        TestBackend.waitUntil(() -> "Sugar and Salt".equals(chapterName.getText().toString()));
        // This is the server-side baseline; the guest view is read, because like_count does not
        // depend on the caller.
        assertTrue(chapterJson("moon-bakery", "ep-2").contains("\"like_count\":0"));
        RecyclerView rv = page.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> itemCount(rv) > 0);
        ((androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager())
                .scrollToPositionWithOffset(((com.zalbetec.comics.presentation.readpage.ReadPageAdapter) rv.getAdapter()).getSliceItemCount(), 0);
        TestBackend.waitUntil(() -> page.findViewById(R.id.linContainerLike) != null);
        page.findViewById(R.id.linContainerLike).performClick();
        // Polls the server until the like is counted. The lambda cannot throw checked exceptions,
        // so failures are rethrown as AssertionError.
        TestBackend.waitUntil(() -> {
            try {
                return chapterJson("moon-bakery", "ep-2").contains("\"like_count\":1");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void commentsListAndPostRefusingBlankText() {
        ComicJobsTest.logIn("reader@example.com", "reader123");
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, comments("moon-bakery", "ep-1")).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Waiting for a known comment row ensures the list is loaded before its size is taken as
        // the baseline.
        TestBackend.waitUntil(() -> rowWithText(rv, "I want that bread.") != null);
        int before = itemCount(rv);

        // Tapping the write area reveals the input and the send button used below.
        screen.findViewById(R.id.linWriteComment).performClick();
        EditText text = screen.findViewById(R.id.edtWriteComment);
        TextView send = screen.findViewById(R.id.txvSend);
        // Text made only of spaces must leave send disabled; real text must enable it.
        text.setText("   ");
        assertFalse(send.isEnabled());
        text.setText("Loved the ending");
        assertTrue(send.isEnabled());
        // With the 300-character limit, "Loved the ending" has 16 characters, so 300 - 16 = 284
        // remain.
        assertEquals("284 characters left", ((TextView) screen.findViewById(R.id.txvCountLeft)).getText().toString());
        send.performClick();
        // Exactly one more row shows the posted comment was added to the list.
        TestBackend.waitUntil(() -> itemCount(rv) == before + 1);
    }

    @Test
    public void replyThreadShowsRepliesAndTakesANewOne() {
        ComicJobsTest.logIn("author@example.com", "author123");
        // comic_parent_id "3" opens the replies under comment 3 of sky-runners/ep-1.
        Intent thread = comments("sky-runners", "ep-1").putExtra("comic_parent_id", "3");
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, thread).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> itemCount(rv) >= 1);
        int before = itemCount(rv);
        screen.findViewById(R.id.linWriteComment).performClick();
        ((EditText) screen.findViewById(R.id.edtWriteComment)).setText("Nobody knows yet");
        screen.findViewById(R.id.txvSend).performClick();
        // The check is "more than before", not an exact count.
        TestBackend.waitUntil(() -> itemCount(rv) > before);
    }

    /** Opens Sky Runners and taps Glass Harbor (early access, 5 keys) in the early-access row. */
    private static ChapterListActivity tapEarlyAccessChapter() {
        ChapterListActivity list = ComicJobsTest.openComic("sky-runners");
        RecyclerView rv = list.findViewById(R.id.rv);
        // Polls until the adapter exists and holds an early-access row; earlyAccessRow returns -1
        // until then.
        TestBackend.waitUntil(() -> rv.getAdapter() != null && earlyAccessRow(rv) >= 0);
        ((androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(earlyAccessRow(rv), 0);
        TestBackend.waitUntil(() -> list.findViewById(R.id.linEarlyAccessChapters) != null
                && ((android.view.ViewGroup) list.findViewById(R.id.linEarlyAccessChapters)).getChildCount() > 0);
        android.view.ViewGroup chapters = list.findViewById(R.id.linEarlyAccessChapters);
        // The first child of the early-access row must be Glass Harbor; the tap below depends on
        // this order.
        assertEquals("Glass Harbor", ((TextView) chapters.getChildAt(0).findViewById(R.id.txvTitle)).getText().toString());
        chapters.getChildAt(0).performClick();
        return list;
    }

    private static ChapterListActivity listWithUnlockDialog() {
        ChapterListActivity list = tapEarlyAccessChapter();
        // The caller gets control only after the fragment tagged unlock_dialog is registered.
        TestBackend.waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("unlock_dialog") != null);
        return list;
    }

    private static int earlyAccessRow(RecyclerView rv) {
        // A linear scan of the adapter's current items; returns the first index of type
        // EARLY_ACCESS_TYPE, or -1 if there is none.
        java.util.List<ChapterListAdapter.ChapterItem> items = ((ChapterListAdapter) rv.getAdapter()).getCurrentItems();
        for (int i = 0; i < items.size(); i++) if (items.get(i).getType() == ChapterListAdapter.EARLY_ACCESS_TYPE) return i;
        return -1;
    }

    @Test
    public void unlockWithEnoughKeys() throws Exception {
        ComicJobsTest.logIn("collector@example.com", "collect123");
        ChapterListActivity list = listWithUnlockDialog();
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("unlock_dialog");
        assertTrue(dialog instanceof UnlockEpisodeDialogFragment);
        dialog.getDialog().findViewById(R.id.btnUnlockEpisode).performClick();
        // The dialog leaving the fragment manager is taken as the unlock finishing. The server is
        // then asked with a fresh token whether ep-5, the chapter the tap unlocked, is now
        // purchased.
        TestBackend.waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("unlock_dialog") == null);
        String token = serverToken("collector@example.com", "collect123");
        assertTrue(chapterJson("sky-runners", "ep-5", token).contains("\"has_purchased\":true"));
    }

    @Test
    public void unlockWithTooFewKeysShowsRefusal() {
        // This account lacks the keys, so the same tag is reused by
        // UnlockEpisodeFailedDialogFragment in place of the unlock dialog.
        ComicJobsTest.logIn("fresh@example.com", "fresh123");
        ChapterListActivity list = listWithUnlockDialog();
        Fragment dialog = list.getSupportFragmentManager().findFragmentByTag("unlock_dialog");
        ((DialogFragment) dialog).getDialog().findViewById(R.id.btnUnlockEpisode).performClick();
        TestBackend.waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("unlock_dialog") instanceof UnlockEpisodeFailedDialogFragment);
    }

    @Test
    public void deleteOwnCommentAfterConfirmation() {
        ComicJobsTest.logIn("reader@example.com", "reader123");
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, comments("sky-runners", "ep-1")).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv);
        String own = "The first flight scene is great.";
        TestBackend.waitUntil(() -> rowWithText(rv, own) != null);
        // Another user's comment must have its context menu hidden (GONE), so the menu is offered
        // only on the reader's own comment.
        assertEquals(View.GONE, rowWithText(rv, "Who wrote the letter?").findViewById(R.id.contextMenu).getVisibility());
        int before = itemCount(rv);
        rowWithText(rv, own).findViewById(R.id.contextMenu).performClick();
        // The menu opens as a PopupWindow, taken from Robolectric's application shadow as the
        // latest one shown.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView menu = findList(popup.getContentView());
        // Clicks menu item 0, building its view through the adapter because performItemClick needs
        // one.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        TestBackend.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Both checks are needed: one row fewer, and that row is the reader's own comment.
        TestBackend.waitUntil(() -> itemCount(rv) == before - 1 && rowWithText(rv, own) == null);
    }

    /**
     * Only attached children are scanned, so a row scrolled off screen reads as absent.
     * contentEquals compares the text regardless of its CharSequence type.
     */
    private static android.view.View rowWithText(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.txvCommentText);
            if (t != null && text.contentEquals(t.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    /**
     * A depth-first search that returns the first ListView found, or null if the tree holds none.
     */
    private static android.widget.ListView findList(android.view.View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void guestIsSentToLoginToCommentOrUnlock() {
        // No logIn call, so the screen runs as a guest.
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, comments("sky-runners", "ep-1")).setup().get();
        screen.findViewById(R.id.linWriteComment).performClick();
        // As a guest, tapping the write area starts LoginActivity instead of opening the input.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ChapterListActivity list = tapEarlyAccessChapter();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Tapping a locked chapter as a guest starts LoginActivity and finishes the chapter list.
        assertTrue(list.isFinishing());
    }

    /** GET on the stub server with a session token, outside the app. */
    private static String apiGet(String path, String token) {
        try {
            // Wraps checked exceptions so the call can sit inside waitUntil lambdas.
            return ComicJobsTest.api("GET", path, null, token);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void voteOnACommentReachesTheServer() {
        ComicJobsTest.logIn("author@example.com", "author123");
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, comments("sky-runners", "ep-1")).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv);
        String other = "Who wrote the letter?";
        TestBackend.waitUntil(() -> rowWithText(rv, other) != null);
        // Comment 3 of sky-runners/ep-1 is the one showing "Who wrote the letter?", which is the
        // comment voted on below.
        String comment = "comics/sky-runners/chapters/ep-1/comments/3";
        // The token is taken from the app's own session, so like_status below is the vote of the
        // account that tapped.
        String token = screen.getTracker().getToken();
        // Baseline before the tap: one like and no dislikes.
        assertTrue(apiGet(comment, token).contains("\"like_count\":1,\"dislike_count\":0"));
        rowWithText(rv, other).findViewById(R.id.txvDislike).performClick();
        TestBackend.waitUntil(() -> apiGet(comment, token).contains("\"dislike_count\":1"));
        // like_status -1 records that this account's vote is a dislike.
        assertTrue(apiGet(comment, token).contains("\"like_status\":-1"));
    }

    @Test
    public void commentTextStopsAtThreeHundredCharacters() {
        ComicJobsTest.logIn("reader@example.com", "reader123");
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, comments("moon-bakery", "ep-2")).setup().get();
        screen.findViewById(R.id.linWriteComment).performClick();
        EditText text = screen.findViewById(R.id.edtWriteComment);
        // Of the 320 characters typed, the field keeps only 300, leaving 300 - 300 = 0.
        text.setText("x".repeat(320));
        assertEquals(300, text.getText().length());
        assertEquals("0 characters left", ((TextView) screen.findViewById(R.id.txvCountLeft)).getText().toString());
    }

    @Test
    public void reportChapterNeedsAReasonAndTextForTheLastOne() {
        ComicJobsTest.logIn("reader@example.com", "reader123");
        ReadPageActivity page = Robolectric.buildActivity(ReadPageActivity.class, reader("paper-crowns", "ep-1")).setup().get();
        TextView chapterName = page.findViewById(R.id.txvTitleBottom);
        TestBackend.waitUntil(() -> "Coronation".equals(chapterName.getText().toString()));
        page.findViewById(R.id.txvReport).performClick();
        // The fragment can be registered before its view exists, so both are awaited before views
        // are looked up.
        TestBackend.waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("report_dialog") != null
                && page.getSupportFragmentManager().findFragmentByTag("report_dialog").getView() != null);
        View dialog = page.getSupportFragmentManager().findFragmentByTag("report_dialog").getView();
        View send = dialog.findViewById(R.id.btnSend);
        // The second argument of each assertEquals is the expected visibility, and the message
        // says why send is hidden.
        assertEquals("no reason chosen yet", View.INVISIBLE, send.getVisibility());
        dialog.findViewById(R.id.rb4).performClick();
        // Choosing rb4 alone is not enough; that reason also requires free text.
        assertEquals("the last reason needs text", View.INVISIBLE, send.getVisibility());
        ((EditText) dialog.findViewById(R.id.inputReportInfo)).setText("Pages out of order");
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        TestBackend.waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("report_dialog") == null);
        // The server's report log is the failure message, so a mismatch shows what was actually
        // received.
        assertTrue(server.reports(), server.reports().contains("\"chapter\":\"ep-1\"") && server.reports().contains("Pages out of order"));
    }

    @Test
    public void earlyAccessChapterReachedInTheReaderOpensTheUnlockDialog() {
        ComicJobsTest.logIn("reader@example.com", "reader123");
        // The reader is logged in, so moving past Storm Gate into an early-access chapter offers
        // the unlock dialog instead of the login screen.
        ReadPageActivity page = Robolectric.buildActivity(ReadPageActivity.class, reader("sky-runners", "ep-4")).setup().get();
        TextView chapterName = page.findViewById(R.id.txvTitleBottom);
        TestBackend.waitUntil(() -> "Storm Gate".equals(chapterName.getText().toString()));
        page.findViewById(R.id.imgNextChapter).performClick();
        TestBackend.waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("unlock_dialog") instanceof UnlockEpisodeDialogFragment);
    }

    @Test
    public void interstitialEveryAdsPerChaptersWhenAdsAreOn() {
        MobileAds.setTestAdsFill(true);
        Session session = Robolectric.buildActivity(MainActivity.class).setup().get().getTracker();
        // Waits for the session to load its ad settings: ads on, and a counter of 3.
        TestBackend.waitUntil(() -> session.adsEnabled() && session.maxAdsCounter() == 3);
        // The count is a baseline, because other tests may already have shown ads.
        int shown = InterstitialAd.getTestShownCount();
        ReadPageActivity page = Robolectric.buildActivity(ReadPageActivity.class, reader("paper-crowns", "ep-1")).setup().get();
        TextView chapterName = page.findViewById(R.id.txvTitleBottom);
        TestBackend.waitUntil(() -> "Coronation".equals(chapterName.getText().toString()));
        page.findViewById(R.id.imgNextChapter).performClick();
        TestBackend.waitUntil(() -> "Tax Day".equals(chapterName.getText().toString()));
        // After one move (the reader has shown two chapters), no interstitial has been shown yet.
        assertEquals(shown, InterstitialAd.getTestShownCount());
        page.findViewById(R.id.imgNextChapter).performClick();
        TestBackend.waitUntil(() -> "Rainy Revolution".equals(chapterName.getText().toString()));
        // After the second move (three chapters shown), exactly one interstitial has been shown.
        TestBackend.waitUntil(() -> InterstitialAd.getTestShownCount() == shown + 1);
    }

    /** Fresh (no keys) taps Glass Harbor's unlock and gets the "not enough keys" dialog. */
    private static DialogFragment notEnoughKeysDialog() {
        return notEnoughKeysDialog("fresh@example.com", "fresh123");
    }

    /** A user with fewer keys than Glass Harbor needs taps its unlock and gets the "not enough keys" dialog. */
    private static DialogFragment notEnoughKeysDialog(String email, String password) {
        ComicJobsTest.logIn(email, password);
        ChapterListActivity list = listWithUnlockDialog();
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("unlock_dialog")).getDialog()
                .findViewById(R.id.btnUnlockEpisode).performClick();
        // The wait also requires the fragment's view, so callers can call getView() without
        // getting null.
        TestBackend.waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("unlock_dialog") instanceof UnlockEpisodeFailedDialogFragment
                && list.getSupportFragmentManager().findFragmentByTag("unlock_dialog").getView() != null);
        return (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("unlock_dialog");
    }

    @Test
    public void notEnoughKeysBuyingAPackEndsUnpaidAndWatchingAnAdAddsAKey() {
        MobileAds.setTestAdsFill(true);
        // Clearing test purchases means no outcome is set for the purchase tapped below, and the
        // test expects it to end unpaid.
        BillingClient.clearTestPurchases();
        DialogFragment failed = notEnoughKeysDialog();
        View dialog = failed.getView();
        TextView keys = dialog.findViewById(R.id.txvKeyInventory);
        String before = keys.getText().toString();
        dialog.findViewById(R.id.btnPurchase).performClick();
        // Idling the main looper runs the work the tap posted before the assertions read the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No purchaseValidation fragment was added and the key count text is unchanged, so the
        // unpaid attempt changed nothing.
        assertEquals(null, failed.requireActivity().getSupportFragmentManager().findFragmentByTag("purchaseValidation"));
        assertEquals(before, keys.getText().toString());
        View watch = dialog.findViewById(R.id.btnWatchAds);
        TestBackend.waitUntil(() -> watch.getVisibility() == View.VISIBLE
                && MobileAds.getRewardedVideoAdInstance(dialog.getContext()).isLoaded());
        watch.performClick();
        // Any change to the key count text counts as the reward arriving;
        // KeysJobsTest.waitWithClock is used for this wait instead of waitUntil.
        KeysJobsTest.waitWithClock(() -> !before.contentEquals(keys.getText()));
    }

    @Test
    public void notEnoughKeysBuyingAPaidPackIsValidatedAndTheValidationCloses() {
        BillingClient.clearTestPurchases();
        DialogFragment failed = notEnoughKeysDialog("buyer@example.com", "buyer123");
        androidx.fragment.app.FragmentManager host = failed.requireActivity().getSupportFragmentManager();
        // The OK outcome is set before the tap so the purchase succeeds.
        BillingClient.setTestPurchaseOutcome(BillingClient.BillingResponseCode.OK);
        failed.getView().findViewById(R.id.btnPurchase).performClick();
        // The validation fragment must first appear and then go away; checking only its absence
        // would also pass if validation never ran.
        KeysJobsTest.waitWithClock(() -> host.findFragmentByTag("purchaseValidation") != null);
        KeysJobsTest.waitWithClock(() -> host.findFragmentByTag("purchaseValidation") == null);
    }

    @Test
    public void notEnoughKeysWithoutWatchAdsOffersFreeKeys() {
        // Reset in finally, so tests that run later see the normal remote config again.
        FirebaseRemoteConfig.setTestFetchedValues(java.util.Map.of("watch_ads_enabled", "false"));
        try {
            DialogFragment failed = notEnoughKeysDialog();
            View dialog = failed.getView();
            // Both buttons show in the layout; the reward's text marks the options as set.
            String unset = dialog.getContext().getString(R.string.label_watch_video);
            // Waits until the watch-ads label is no longer the default string; only then are the
            // visibilities below final.
            TestBackend.waitUntil(() -> !unset.contentEquals(((TextView) dialog.findViewById(R.id.watchAds)).getText()));
            TestBackend.waitUntil(() -> dialog.findViewById(R.id.btnFreeKeys).getVisibility() == View.VISIBLE);
            // With watch ads disabled, the free-keys button replaces the watch-ads button.
            assertEquals(View.GONE, dialog.findViewById(R.id.btnWatchAds).getVisibility());
            dialog.findViewById(R.id.btnFreeKeys).performClick();
            Intent next = shadowOf(failed.requireActivity()).getNextStartedActivity();
            assertEquals(PointsActivity.class.getName(), next.getComponent().getClassName());
            // The points screen is told to open on its free_keys tab.
            assertEquals("free_keys", next.getStringExtra("select_tab"));
        } finally {
            FirebaseRemoteConfig.setTestFetchedValues(null);
        }
    }
}
