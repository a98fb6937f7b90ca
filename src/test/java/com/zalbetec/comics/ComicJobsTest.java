/*
 * Robolectric tests that drive the comic chapter-list screen and the screens it opens, against the
 * stub server that `TestBackend` sets up. Helpers build `ChapterListActivity` from a comic alias,
 * log in through the real login screen, or call the server directly over HTTP for setup and checks
 * that the UI cannot show. Because screens fill in after loading, each test waits on a condition
 * through `TestBackend.waitUntil` rather than asserting at once. Activities that a click starts
 * are only recorded by Robolectric, so tests take the recorded intent and build the next screen
 * themselves. Session and server state set earlier in a test, through `logIn` or `serverLogin`, is
 * what later screens in that test see.
 */
package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.EditText;

import com.zalbetec.comics.data.module.DatabaseModule;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListAdapter;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailActivity;
import com.zalbetec.comics.presentation.dialog.GooglePlayRatingDialog;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ComicJobsTest extends TestBackend {

    /**
     * Returns the activity already taken through setup(); since the title extra is empty, any
     * title the screen later shows must come from loaded data.
     */
    static ChapterListActivity openComic(String alias) {
        return comicList(alias).get();
    }

    /**
     * Returns the controller rather than the activity so a test can pause, stop and restart the
     * same list instance, as the continue-reading test does.
     */
    private static ActivityController<ChapterListActivity> comicList(String alias) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class)
                .putExtra("comic_alias", alias).putExtra("comic_title", "");
        return Robolectric.buildActivity(ChapterListActivity.class, intent).setup();
    }

    /** Logs in the way a user does: login screen, "login with email", e-mail and password, Login. */
    static void logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.linBtnLoginWithEmail).performClick();
        // The email form may appear only after the click is handled, so the fields are looked up
        // after this wait rather than straight away.
        TestBackend.waitUntil(() -> login.findViewById(R.id.edtEmail) != null);
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.linBtnLogin).performClick();
        // Waiting for the login screen to finish itself is what marks a successful login; the
        // screens opened afterwards rely on that session.
        TestBackend.waitUntil(login::isFinishing);
    }

    @Test
    public void openComicShowsHeaderAndChapters() {
        ChapterListActivity list = openComic("sky-runners");
        RecyclerView rv = list.findViewById(R.id.rv);
        // More than four rows means the chapters have arrived; the header fields checked next are
        // read only after that.
        TestBackend.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 4);
        assertEquals("Sky Runners", ((TextView) list.findViewById(R.id.txvTitle)).getText().toString());
        assertTrue(((TextView) list.findViewById(R.id.txvAuthorBy)).getText().toString().contains("Ayu Author"));
        // The release days' chips, as the server gives the days (Monday, Thursday).
        android.view.ViewGroup chips = list.findViewById(R.id.linContainerDays);
        java.util.List<String> days = new java.util.ArrayList<>();
        // Chips are read in child order, so the assertion checks both the day labels and their
        // order.
        for (int i = 0; i < chips.getChildCount(); i++) days.add(((TextView) chips.getChildAt(i)).getText().toString());
        assertEquals(java.util.List.of("Mon", "Thu"), days);
    }

    @Test
    public void anEnglishInstallOnSchemaEightIsUpgradedAndStillOpensComics() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The language preference is written before any database is opened, so the app later picks
        // the English database.
        app.getSharedPreferences("meta_pref", android.content.Context.MODE_PRIVATE).edit().putString("language", "en").commit();
        // The English database as an install of the previous schema left it: version 8, before ComicData had is_adult.
        androidx.sqlite.db.SupportSQLiteDatabase old = DatabaseModule.createPersistenceDatabase(app, DatabaseModule.getPersistenceEnDbName(),
                DatabaseModule.getMigration1To2(), DatabaseModule.getMigration2To3(), DatabaseModule.getMigration3To4(),
                DatabaseModule.getMigration4To5(), DatabaseModule.getMigration5To6(), DatabaseModule.getMigration6To7(),
                DatabaseModule.getMigration7To8(), DatabaseModule.getMigration8To9()).getOpenHelper().getWritableDatabase();
        old.execSQL("ALTER TABLE ComicData DROP COLUMN is_adult");
        old.setVersion(8);
        // Closed here so the app can open the same file itself.
        old.close();

        ChapterListActivity list = openComic("sky-runners");
        // The title appearing is the pass condition; if the migration failed, the comic data would
        // not load and this wait would not succeed.
        TestBackend.waitUntil(() -> "Sky Runners".contentEquals(((TextView) list.findViewById(R.id.txvTitle)).getText()));
    }

    @Test
    public void titleOpensComicInfoPage() {
        ChapterListActivity list = openComic("moon-bakery");
        TextView title = list.findViewById(R.id.txvTitle);
        TestBackend.waitUntil(() -> "Moon Bakery".equals(title.getText().toString()));
        title.performClick();
        // Robolectric records the started intent instead of launching it; the detail screen is
        // then built by hand from that intent.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ComicDetailActivity.class.getName(), next.getComponent().getClassName());
        ComicDetailActivity detail = Robolectric.buildActivity(ComicDetailActivity.class, next).setup().get();
        TextView synopsis = detail.findViewById(R.id.txvSynopsisDesc);
        TestBackend.waitUntil(() -> synopsis.getText().toString().startsWith("A baker who only opens at night"));
    }

    @Test
    public void subscribeThenUnsubscribeUpdatesCount() {
        logIn("reader@example.com", "reader123");
        ChapterListActivity list = openComic("paper-crowns");
        TextView title = list.findViewById(R.id.txvTitle);
        TestBackend.waitUntil(() -> "Paper Crowns".equals(title.getText().toString()));
        android.view.View subscribe = list.findViewById(R.id.linContainerSubscribe);
        TextView count = list.findViewById(R.id.txvSubscribeCount);
        // The comic starts unsubscribed for this account, so one subscribe takes the count from 0
        // to "1".
        assertTrue(!subscribe.isActivated());
        subscribe.performClick();
        TestBackend.waitUntil(subscribe::isActivated);
        assertEquals("1", count.getText().toString());
        subscribe.performClick();
        // A second click must undo the subscription; the wait checks only the activated state, not
        // the count.
        TestBackend.waitUntil(() -> !subscribe.isActivated());
    }

    @Test
    public void guestSubscribeFailsWithSnackbar() {
        ChapterListActivity list = openComic("paper-crowns");
        TextView title = list.findViewById(R.id.txvTitle);
        TestBackend.waitUntil(() -> "Paper Crowns".equals(title.getText().toString()));
        list.findViewById(R.id.linContainerSubscribe).performClick();
        // With no logIn, the subscribe click is expected to fail and show a material snackbar,
        // which is found by its library view id.
        TestBackend.waitUntil(() -> list.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertTrue(!list.findViewById(R.id.linContainerSubscribe).isActivated());
    }

    /** Chapter rows (sorted aliases) and the kinds of the other rows, once the list holds `rows` chapters. */
    private static String rowsOf(String comic, int rows) {
        ChapterListActivity list = openComic(comic);
        RecyclerView rv = list.findViewById(R.id.rv);
        java.util.function.Supplier<java.util.List<ChapterListAdapter.ChapterItem>> items = () ->
                rv.getAdapter() == null ? java.util.List.of() : ((ChapterListAdapter) rv.getAdapter()).getCurrentItems();
        // Waits for exactly `rows` chapter rows, so a list that is still growing, or one with too
        // many chapters, keeps the wait going.
        TestBackend.waitUntil(() -> items.get().stream().filter(i -> i.getType() == ChapterListAdapter.CHAPTER_TYPE).count() == rows);
        // A TreeSet sorts and removes duplicates; for example "103:ep-5_0" sorts before "ep-1"
        // because digits come before letters, giving the order asserted below.
        java.util.TreeSet<String> out = new java.util.TreeSet<>();
        for (ChapterListAdapter.ChapterItem i : items.get()) {
            if (i.getType() == ChapterListAdapter.CHAPTER_TYPE) out.add(i.getChapter().getChapterListData().getAlias());
            else if (i.getType() != ChapterListAdapter.PADDING_TYPE) out.add(i.getType() + ":" + i.getPayload());
        }
        return out.toString();
    }

    @Test
    public void chapterRowsFollowComicKindForReadersWithoutPlus() {
        // Early-access comic: its unbought chapters are grouped in the early-access row; coming-soon dropped.
        assertEquals("[103:ep-5_0, ep-1, ep-2, ep-3, ep-4]", rowsOf("sky-runners", 4));
        // Plus comic: premium chapters are left out behind the "go Plus" row.
        String plusComic = rowsOf("iron-garden", 2);
        // Only the start of the type-102 row's payload and the two chapter aliases are fixed; the
        // rest of that payload is not checked.
        assertTrue(plusComic, plusComic.startsWith("[102:2_") && plusComic.endsWith(", ep-1, ep-2]"));
    }

    @Test
    public void chapterRowsForPlusMembersIncludePremiumChapters() throws Exception {
        String token = serverLogin("author@example.com", "author123");
        // The Plus subscription is made on the server with this account's token before the app
        // logs in, so the app's session already sees the membership.
        api("POST", "subscribe", "sku=android.ciayocomics.plus.basic.monthly&receipt=plus-receipt-1", token);
        logIn("author@example.com", "author123");
        String rows = rowsOf("iron-garden", 4);
        assertTrue(rows, rows.contains("ep-3") && rows.contains("ep-4"));
    }

    /** A call to the stub server outside the app: form body for POST, optional session token. */
    static String api(String method, String path, String form, String token) throws Exception {
        // The path is appended to the base URL from the comics.apiBaseUrl system property exactly
        // as given.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("comics.apiBaseUrl") + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // Output is turned on only when a form is given, so calls with a null form send no body.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for error statuses, so a rejected call ends the test with an
        // exception instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String serverLogin(String email, String password) throws Exception {
        // Form values are concatenated without encoding; the JSON reply must carry meta.token, or
        // parsing fails.
        String body = api("POST", "login", "login_type=email&device_id=test&email=" + email + "&password=" + password, null);
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("meta").get("token").getAsString();
    }

    /** How many times today this account's share was recorded (free-key task "share"). */
    private static int shareCount(String token) {
        try {
            // Scans the data array from GET points for the entry of type "share" and returns its
            // count, or -1 when no such entry exists.
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(api("GET", "points", null, token))
                    .getAsJsonObject().getAsJsonArray("data")) {
                if ("share".equals(e.getAsJsonObject().get("type").getAsString())) return e.getAsJsonObject().get("count").getAsInt();
            }
            return -1;
        } catch (Exception e) {
            // Checked exceptions are rethrown as AssertionError so callers, including wait
            // conditions, need no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void shareComicThenTheShareRewardIsCounted() {
        logIn("reader@example.com", "reader123");
        ChapterListActivity list = openComic("moon-bakery");
        TextView title = list.findViewById(R.id.txvTitle);
        TestBackend.waitUntil(() -> "Moon Bakery".equals(title.getText().toString()));
        // The token is taken from the activity's own tracker, so the check uses the same session
        // that logIn created.
        String token = list.getTracker().getToken();
        assertEquals(0, shareCount(token));
        shadowOf(list).clickMenuItem(R.id.menu_share);
        ShadowActivity.IntentForResult share = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());
        // Delivering RESULT_OK for the chooser stands in for a completed share; the count should
        // then go from 0 to 1.
        shadowOf(list).receiveResult(share.intent, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> shareCount(token) == 1);
    }

    /** Scrolls the chapter list to the first row of this type (and chapter alias, for chapter rows) and returns its view. */
    private static View row(ChapterListActivity list, int type, String alias) {
        RecyclerView rv = list.findViewById(R.id.rv);
        // The position is searched again on each call because the adapter's list can change
        // between polls.
        java.util.function.IntSupplier position = () -> {
            java.util.List<ChapterListAdapter.ChapterItem> items = rv.getAdapter() == null
                    ? java.util.List.of() : ((ChapterListAdapter) rv.getAdapter()).getCurrentItems();
            for (int i = 0; i < items.size(); i++) {
                ChapterListAdapter.ChapterItem item = items.get(i);
                // With a null alias, any row of the type matches and getChapter is never called,
                // so pass an alias only for rows that hold a chapter.
                if (item.getType() == type && (alias == null || alias.equals(item.getChapter().getChapterListData().getAlias()))) return i;
            }
            return -1;
        };
        TestBackend.waitUntil(() -> position.getAsInt() >= 0);
        ((androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position.getAsInt(), 0);
        TestBackend.waitUntil(() -> rv.findViewHolderForAdapterPosition(position.getAsInt()) != null);
        return rv.findViewHolderForAdapterPosition(position.getAsInt()).itemView;
    }

    @Test
    public void adultComicAsksTheContentWarningBeforeReading() {
        ChapterListActivity list = openComic("pendekar-angin");
        TextView title = list.findViewById(R.id.txvTitle);
        TestBackend.waitUntil(() -> "Pendekar Angin".equals(title.getText().toString()));
        row(list, ChapterListAdapter.CHAPTER_TYPE, "ep-1").performClick();
        TestBackend.waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("dialog_content_warning") != null);
        // No reader may start before the warning is accepted; pressing OK must then start
        // ReadPageActivity for ep-1.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        list.getSupportFragmentManager().findFragmentByTag("dialog_content_warning").getView().findViewById(R.id.btnOk).performClick();
        Intent read = shadowOf(list).getNextStartedActivity();
        assertEquals(ReadPageActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("ep-1", read.getStringExtra("chapter_alias"));
    }

    @Test
    public void exclusiveChaptersUnlockThenRead() {
        logIn("collector@example.com", "collect123");
        ChapterListActivity list = openComic("iron-garden");
        // Presses the key-unlock button on the first locked premium row, which must open the
        // exclusive-unlock screen.
        row(list, ChapterListAdapter.LOCKED_PREMIUM_TYPE, null).findViewById(R.id.btnUnlockWithKey).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        UnlockEpisodeExclusiveActivity screen = Robolectric.buildActivity(UnlockEpisodeExclusiveActivity.class, next).setup().get();
        RecyclerView chapters = screen.findViewById(R.id.rv);
        // rowTitled only sees rows currently laid out, so both titles must be on screen before the
        // test goes on.
        TestBackend.waitUntil(() -> rowTitled(chapters, "Rain Machine") != null && rowTitled(chapters, "First Flower") != null);

        rowTitled(chapters, "Rain Machine").performClick();
        TestBackend.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("unlock_dialog") != null);
        ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("unlock_dialog"))
                .getDialog().findViewById(R.id.btnUnlockEpisode).performClick();
        // The dialog going away marks the end of the unlock; only then may the same row open the
        // reader.
        TestBackend.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("unlock_dialog") == null);

        rowTitled(chapters, "Rain Machine").performClick();
        Intent read = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReadPageActivity.class.getName(), read.getComponent().getClassName());
        // The row titled Rain Machine must open chapter ep-3 once unlocked.
        assertEquals("ep-3", read.getStringExtra("chapter_alias"));
    }

    /**
     * Searches only the attached child views, not the whole adapter, and returns null when no
     * child has that title.
     */
    private static View rowTitled(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.txvTitle);
            if (t != null && title.contentEquals(t.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    /** Opens the chapter from the list, optionally reads it to its end (the like row), and returns to the list. */
    private static void readAndReturn(ChapterListActivity list, String chapter, boolean toTheEnd) {
        row(list, ChapterListAdapter.CHAPTER_TYPE, chapter).performClick();
        ShadowActivity.IntentForResult read = shadowOf(list).getNextStartedActivityForResult();
        ReadPageActivity page = Robolectric.buildActivity(ReadPageActivity.class, read.intent).setup().get();
        RecyclerView rv = page.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        if (toTheEnd) {
            // The completed-read count is saved first, so reaching the end is proven by that count
            // going up by exactly one.
            int completed = page.getTracker().countCompletedReads();
            ((androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager())
                    .scrollToPositionWithOffset(((com.zalbetec.comics.presentation.readpage.ReadPageAdapter) rv.getAdapter()).getSliceItemCount(), 0);
            TestBackend.waitUntil(() -> page.getTracker().countCompletedReads() == completed + 1);
        }
        page.finish();
        // The list gets RESULT_OK as if the reader had returned to it, and idling the main looper
        // runs whatever the list posts in reply, such as the rating prompt.
        shadowOf(list).receiveResult(read.intent, Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void continueStartsTheChapterWhereTheReaderLeftIt() {
        ActivityController<ChapterListActivity> controller = comicList("sky-runners");
        ChapterListActivity list = controller.get();
        TestBackend.waitUntil(() -> list.findViewById(R.id.txvContinueAction) != null && list.findViewById(R.id.txvContinueAction).isShown());
        // Before any reading, the action reads "Start reading".
        assertEquals("Start reading", ((TextView) list.findViewById(R.id.txvContinueAction)).getText().toString());
        row(list, ChapterListAdapter.CHAPTER_TYPE, "ep-1").performClick();
        // The list is paused and stopped as it would be when the reader covers it, so that it can
        // be restarted later.
        controller.pause().stop();
        ActivityController<ReadPageActivity> reader = Robolectric.buildActivity(ReadPageActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup();
        RecyclerView pages = reader.get().findViewById(R.id.rv);
        TestBackend.waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 2);
        LinearLayoutManager layout = (LinearLayoutManager) pages.getLayoutManager();
        layout.scrollToPositionWithOffset(2, 0);
        KeysJobsTest.waitWithClock(() -> layout.findFirstVisibleItemPosition() == 2);
        // Destroying the reader after it reaches page 2 must leave exactly one read-status row for
        // sky-runners/ep-1.
        reader.pause().stop().destroy();
        TestBackend.waitUntil(() -> ReadingJobsTest.readStatusRows("sky-runners/ep-1") == 1);

        // Restarting the same list instance must switch the action to "Continue" and name the
        // chapter that was left open.
        controller.restart().start().resume();
        TestBackend.waitUntil(() -> "Continue".contentEquals(((TextView) list.findViewById(R.id.txvContinueAction)).getText()));
        assertEquals("The Last Letter", ((TextView) list.findViewById(R.id.txvContinueTitle)).getText().toString());
        list.findViewById(R.id.txvContinueAction).performClick();
        RecyclerView resumed = Robolectric.buildActivity(ReadPageActivity.class, shadowOf(list).getNextStartedActivity()).setup().get().findViewById(R.id.rv);
        // The reader opened from Continue must show page 2 first, the place where the reader
        // stopped.
        KeysJobsTest.waitWithClock(() -> ((LinearLayoutManager) resumed.getLayoutManager()).findFirstVisibleItemPosition() == 2);
    }

    @Test
    public void ratePromptAfterThirtyCompletedChaptersOnlyOnce() {
        ChapterListActivity list = openComic("paper-crowns");
        // Starting at 29 makes the next completed read the 30th.
        list.getTracker().setCompletedReadCount(29);
        // Leaving before the end adds no completed read, so the count stays 29 and no prompt
        // appears.
        readAndReturn(list, "ep-1", false);
        assertEquals(null, list.getSupportFragmentManager().findFragmentByTag("rating_dialog"));

        // Reading to the end raises the count to 30, which must show the rating dialog.
        readAndReturn(list, "ep-1", true);
        TestBackend.waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("rating_dialog") instanceof GooglePlayRatingDialog);
        View rating = ((GooglePlayRatingDialog) list.getSupportFragmentManager().findFragmentByTag("rating_dialog")).getView();
        assertEquals("Enjoying the comics? Rate us on Google Play.", ((TextView) rating.findViewById(R.id.txvSubtitle)).getText().toString());
        rating.findViewById(R.id.imgCancel).performClick();
        TestBackend.waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("rating_dialog") == null);

        // A 31st completed read after the dialog was dismissed must not show it again.
        readAndReturn(list, "ep-2", true);
        assertEquals(null, list.getSupportFragmentManager().findFragmentByTag("rating_dialog"));
    }
}
