/*
 * Drives MainActivity under Robolectric against the shared stub server, checking what a start
 * does: device registration, the daily popup and update prompt, the profile refresh, the
 * maintenance state, banner references and browsable links. Tests change server behaviour with
 * setService and read the app's state back from the "meta_pref" and "session" preferences.
 * Navigation is observed through the shadow activity's queue of started intents, which
 * getNextStartedActivity empties one intent at a time. startMain makes every start a returning
 * user's; startServices waits for a marker value so each start knows which services reply it
 * applied.
 */
package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalbetec.comics.data.model.Banner;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.comics.util.ui.BadgeDrawable;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up housekeeping, banner references and deep links (issue 12, jobs 2, 5 and 14), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends TestBackend {

    /**
     * Puts back every service value a test here changes; the server lives for the whole class, so
     * a raised value would otherwise leak into later tests.
     */
    @After
    public void resetServices() {
        server.setService("popup_count", 1);
        server.setService("vcode_android", 361);
        server.setService("server_maintenance", false);
        server.setService("referral_point", 10);
    }

    // ---- job 2: start-up housekeeping -----------------------------------------------------------

    @Test
    public void startRegistersTheDeviceShowsTheDailyPopupAndAfterLoginTheBellBadge() {
        MainActivity main = startMain(null);
        // Both must hold at once: the popup fragment appears when the services reply lands, and
        // the stored fcm_token matches Firebase's token when registration ends; either can finish
        // first.
        TestBackend.waitUntil(() -> dialog(main, "popup_dialog") != null
                && FirebaseInstanceId.getInstance().getToken().equals(meta().getString("fcm_token", "")));
        // vcode_android is 361 after reset, the value another test treats as the app's own
        // version, so no update prompt.
        assertNull(dialog(main, "update_dialog"));
        // The server's popup banner points at the free keys, which a guest reaches only by logging in.
        View popupBanner = dialog(main, "popup_dialog").getView().findViewById(R.id.imgBanner);
        // The click is repeated inside the wait because the banner may not react until its reply
        // has arrived; peek leaves the intent queued for the assertion that follows.
        TestBackend.waitUntil(() -> {
            popupBanner.performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The more tab is opened before logging in, then home again, where the bell is then
        // awaited.
        main.findViewById(R.id.ic_more).performClick();
        KeysJobsTest.logIn("reader@example.com", "reader123");
        main.findViewById(R.id.ic_home).performClick();
        // The menu is inflated anew on every invalidation: look the bell up each time.
        KeysJobsTest.waitWithClock(() -> {
            MenuItem bell = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notification);
            return bell.isVisible() && ((LayerDrawable) bell.getIcon()).findDrawableByLayerId(R.id.ic_item_count) instanceof BadgeDrawable;
        });
    }

    @Test
    public void loggedInStartFetchesTheProfileChangedElsewhere() throws Exception {
        KeysJobsTest.logIn("collector@example.com", "collect123");
        // Holds the token and the stored user_account that the app keeps after login.
        SharedPreferences session = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE);
        // The same account renamed on another device.
        HttpURLConnection edit = (HttpURLConnection) new URL(server.baseUrl() + "users").openConnection();
        edit.setRequestMethod("POST");
        edit.setDoOutput(true);
        edit.setRequestProperty("Authorization", "Bearer " + session.getString("token", ""));
        // The form is POSTed with _method=PUT in the body, a form-level method override, and
        // carries the new display name.
        edit.getOutputStream().write("_method=PUT&display_name=Renamed+Collector".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, edit.getResponseCode());
        // Precondition: the old name is still stored, so the later wait proves the start itself
        // fetched the profile.
        assertFalse(session.getString("user_account", "").contains("Renamed Collector"));

        // The activity is discarded; only the refreshed user_account matters.
        startMain(null);
        TestBackend.waitUntil(() -> session.getString("user_account", "").contains("Renamed Collector"));
    }

    @Test
    public void maintenanceOnTheServerShowsTheMaintenanceState() {
        // Set before the start so the first services reply already reports maintenance.
        server.setService("server_maintenance", true);
        MainActivity main = startMain(null);
        String title = main.getString(R.string.title_state_server_maintenance);
        // texts, from BrowseJobsTest, gathers the text of every txvTitle view under the decor
        // view; the title comes from resources, so the check follows the string resource.
        TestBackend.waitUntil(() -> BrowseJobsTest.texts(main.getWindow().getDecorView(), R.id.txvTitle).contains(title));
    }

    @Test
    public void dailyPopupAtMostPopupCountADayAndUpdatePromptOncePerDayAboveTheAppsVersion() {
        // Each start gets its own referral_point marker (11, 12, 13, 14) so startServices knows
        // the activity applied that start's reply.
        MainActivity first = startServices(11);
        TestBackend.waitUntil(() -> dialog(first, "popup_dialog") != null);
        assertNull("server version 361 is the app's own", dialog(first, "update_dialog"));

        server.setService("vcode_android", 362);
        MainActivity second = startServices(12);
        TestBackend.waitUntil(() -> dialog(second, "update_dialog") != null);
        // The first start used today's single popup, so popup_count 1 allows none here.
        assertNull("popup_count 1 is used up today", dialog(second, "popup_dialog"));
        dialog(second, "update_dialog").getView().findViewById(R.id.btnAction).performClick();
        // The dialog's action button opens the store listing; its data string is compared as a
        // whole.
        assertEquals("market://details?id=com.zalbetec.comics", shadowOf(second).getNextStartedActivity().getDataString());

        // No wait is needed: startServices already ran the looper half a second past the reply, so
        // the dialogs that reply triggers would be there.
        MainActivity third = startServices(13);
        assertNull("the prompt is not repeated for the same recorded value", dialog(third, "update_dialog"));
        assertNull(dialog(third, "popup_dialog"));

        // A limit of 2 allows one more popup today; afterwards the stored popup_count reads 2.
        server.setService("popup_count", 2);
        MainActivity fourth = startServices(14);
        TestBackend.waitUntil(() -> dialog(fourth, "popup_dialog") != null);
        assertEquals(2, meta().getInt("popup_count", 0));
    }

    // ---- job 5: banner and promo references ---------------------------------------------------

    @Test
    public void homeBannerOpensItsComic() {
        MainActivity main = startMain(null);
        ViewPager pager = main.findViewById(R.id.slideShowBanner);
        TestBackend.waitUntil(() -> pager.getChildCount() > 0);
        // Only the page whose left edge matches the pager's scroll position, the one on screen, is
        // clicked, and the loop stops once any click starts an activity; with scrollX 0, the page
        // at left 0 is the one.
        for (int i = 0; i < pager.getChildCount() && shadowOf(main).peekNextStartedActivity() == null; i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChapterListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("sky-runners", opened.getStringExtra("comic_alias"));
    }

    @Test
    public void bannerReferenceRules() {
        // Each reference below is followed by getNextStartedActivity, which takes the intent off
        // the queue so the next check starts from empty.
        MainActivity main = startMain(null);
        // An empty reference starts nothing, whatever its type.
        ComicUtils.handleDeepLink(main, banner("comic", ""), 0, false, "");
        assertNull("an empty reference does nothing", shadowOf(main).getNextStartedActivity());

        // A comic reference with a slash names comic and chapter and opens the reader at the
        // chapter part.
        ComicUtils.handleDeepLink(main, banner("comic", "iron-garden/ep-2"), 0, false, "");
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadPageActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("ep-2", read.getStringExtra("chapter_alias"));

        // With the fourth argument false a key reference leads to LoginActivity; with true,
        // free-key opens PointsActivity on its free_keys tab.
        ComicUtils.handleDeepLink(main, banner("key", "referral"), 0, false, "");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ComicUtils.handleDeepLink(main, banner("key", "free-key"), 0, true, "");
        Intent keys = shadowOf(main).getNextStartedActivity();
        assertEquals(PointsActivity.class.getName(), keys.getComponent().getClassName());
        assertEquals("free_keys", keys.getStringExtra("select_tab"));

        // A menu reference starts no activity; it switches main to the fragment tagged 105, the
        // same one the challenge link shows.
        ComicUtils.handleDeepLink(main, banner("menu", "challenge"), 0, false, "");
        TestBackend.waitUntil(() -> shown(main, "105"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- job 14: deep links on MainActivity ---------------------------------------------------

    @Test
    public void readLinkWithLanguageSegmentOpensTheReader() {
        // A leading language segment is skipped, so /en/comic/x/y reads as comic x, chapter y.
        MainActivity main = startMain(link("/en/comic/sky-runners/ep-1"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("sky-runners", opened.getStringExtra("comic_alias"));
        assertEquals("ep-1", opened.getStringExtra("chapter_alias"));
    }

    @Test
    public void deepLinkPathsAndTheirTargets() {
        Intent detail = shadowOf(startMain(link("/comic/iron-garden"))).getNextStartedActivity();
        assertEquals(ChapterListActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("iron-garden", detail.getStringExtra("comic_alias"));

        Intent challenge = shadowOf(startMain(link("/id/comic-challenge/neon-fox/ep-1"))).getNextStartedActivity();
        assertEquals(ReadPageActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("neon-fox", challenge.getStringExtra("comic_alias"));

        // A bare language segment or an unknown path starts nothing and leaves the home fragment
        // 101 shown, checked at once because setup() has already run the start.
        for (String ignored : List.of("/en", "/about")) {
            MainActivity main = startMain(link(ignored));
            assertNull(ignored, shadowOf(main).getNextStartedActivity());
            assertTrue(ignored, shown(main, "101"));
        }
        // Three segments after comic match neither the detail nor the reader form; that start ends
        // on the fragment tagged 103.
        MainActivity tooLong = startMain(link("/comic/sky-runners/ep-1/extra"));
        assertNull("a comic link of another length opens no comic", shadowOf(tooLong).getNextStartedActivity());
        TestBackend.waitUntil(() -> shown(tooLong, "103"));

        // The same link without this flag opens the comic; FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
        // marks a relaunch from recents.
        Intent replayed = link("/comic/sky-runners").addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        assertNull("a link replayed from recents is ignored", shadowOf(startMain(replayed)).getNextStartedActivity());
    }

    @Test
    public void genreScheduleAndChallengeLinksOpenTheirTab() {
        MainActivity genre = startMain(link("/genre/horror"));
        // selectedTab is null until the tab layout exists and has a selection, so the wait keeps
        // polling until the genre's tab is chosen.
        TestBackend.waitUntil(() -> shown(genre, "102") && "Horror".equals(selectedTab(genre, "102")));

        MainActivity schedule = startMain(link("/en/schedule/friday"));
        TestBackend.waitUntil(() -> shown(schedule, "103") && "Friday".equals(selectedTab(schedule, "103")));

        MainActivity challenge = startMain(link("/challenge"));
        TestBackend.waitUntil(() -> shown(challenge, "105"));
        assertFalse(shown(challenge, "101"));
    }

    @Test
    public void manifestSendsTheParsedLinksToMain() {
        // Each path must resolve through the manifest's filters to exactly one activity,
        // MainActivity, with or without a language segment.
        for (String path : List.of("/comic/a", "/comic/a/b", "/comic-challenge/a", "/genre", "/genre/a", "/schedule/friday", "/challenge", "/en/comic/a", "/id/challenge")) {
            List<android.content.pm.ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link(path), 0);
            assertEquals(path, 1, found.size());
            assertEquals(path, MainActivity.class.getName(), found.get(0).activityInfo.name);
        }
        // /about is not claimed by the manifest; MainActivity still copes with it when the intent
        // is handed to it directly, as checked above.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link("/about"), 0).isEmpty());
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static SharedPreferences meta() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("meta_pref", Context.MODE_PRIVATE);
    }

    /** A returning user's start (gender and language chosen), optionally from a link. */
    private static MainActivity startMain(Intent intent) {
        // commit() writes synchronously, so gender and language are stored before setup() creates,
        // starts and resumes the activity; a null intent is a plain launch.
        meta().edit().putString("gender", "male").putString("language", "en").commit();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Starts main and waits until it applied the services.json whose referral_point is the given marker. */
    private static MainActivity startServices(int marker) {
        server.setService("referral_point", marker);
        MainActivity main = startMain(null);
        // The app copies referral_point into meta_pref when it applies the services reply, which
        // marks that reply as handled.
        TestBackend.waitUntil(() -> meta().getInt("referral_point", 0) == marker);
        // Another half second with the looper running gives dialogs raised by that same reply time
        // to be added before callers assert they are absent.
        long end = System.currentTimeMillis() + 500;
        TestBackend.waitUntil(() -> System.currentTimeMillis() > end);
        return main;
    }

    private static Intent link(String path) {
        // A browsable VIEW intent on an https URI, as a browser sends; the path is appended to one
        // fixed host.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://comics.invalid" + path)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    private static Banner banner(String type, String reference) {
        // Only type and reference vary between the reference checks.
        Banner banner = new Banner("1", null);
        banner.setType(type);
        banner.setReference(reference);
        return banner;
    }

    private static Fragment dialog(MainActivity main, String tag) {
        // Null when no fragment with that tag has been added.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static boolean shown(MainActivity main, String tag) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
        // False when the fragment is missing as well as when it is hidden, so it can be polled
        // before the fragment exists.
        return tab != null && tab.isVisible();
    }

    private static String selectedTab(MainActivity main, String tag) {
        View view = main.getSupportFragmentManager().findFragmentByTag(tag).getView();
        TabLayout tabs = view == null ? null : view.findViewById(R.id.tabLayout);
        // Null while there is no tab layout or no selected tab (position -1), so waits keep
        // polling.
        if (tabs == null || tabs.getSelectedTabPosition() < 0) return null;
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }
}
