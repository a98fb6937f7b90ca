/*
 * Robolectric tests that drive the app's engagement screens the way a user would, against the
 * server that TestBackend provides, and check what those screens show or start. Each test builds
 * activities, clicks their views, then reads the intents a shadow activity queued, either
 * asserting on them or building the next activity from them. Results between two separately built
 * activities are handed over by hand. A login done through KeysJobsTest.logIn and the saved
 * language and gender preferences carry over between the activities of one test. Push tests send
 * data through the app's messaging service and follow the tap intent of the notification it posts.
 */
package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbetec.comics.data.module.DatabaseModule;
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.feedback.FeedbackActivity;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.more.MoreFragment;
import com.zalbetec.comics.presentation.myaccount.MyAccountActivity;
import com.zalbetec.comics.presentation.notification.NotificationActivity;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsActivity;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;
import com.zalbetec.comics.presentation.webview.WebViewActivity;
import com.zalbetec.comics.util.fcm.FirebaseMessagingService;
import com.zalbetec.comics.util.helper.Navigator;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tests that need an account log in first through KeysJobsTest.logIn; inviteFriendsNeedsLogin
 * relies on starting with no session.
 */
@RunWith(RobolectricTestRunner.class)
public class EngagementJobsTest extends TestBackend {

    @Test
    public void notificationTapMarksItReadAndOpensItsReference() {
        KeysJobsTest.logIn("reader@example.com", "reader123");
        // The inbox's rows come from the server after setup, so the test polls until the chapter
        // notification's row is laid out.
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rv = inbox.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> findRow(rv, "episode 4") != null);
        View chapterRow = row(rv, "episode 4");
        // An activated row is one still unread; it must start that way so the change made by the
        // tap can be seen.
        assertTrue(chapterRow.isActivated());
        chapterRow.performClick();
        // The tap opens the reader for the notification's chapter, passing its alias in the
        // "chapter_alias" extra.
        Intent opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ReadPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ep-4", opened.getStringExtra("chapter_alias"));
        // The row may lose its activated state later than the click, so the clock is run until it
        // does.
        KeysJobsTest.waitWithClock(() -> findRow(rv, "episode 4") != null && !findRow(rv, "episode 4").isActivated());

        // A fresh inbox shows whether the read mark reached the server, rather than living only in
        // the first screen's list.
        NotificationActivity again = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.rv);
        // The cached page may show first; the server's page then has the row read.
        TestBackend.waitUntil(() -> findRow(rv2, "episode 4") != null && !findRow(rv2, "episode 4").isActivated());
        // The other notification stays unread, so only the tapped row was marked.
        assertTrue(row(rv2, "free keys").isActivated());
    }

    /**
     * Like findRow, but fails the test with the missing text when no row matches. It is meant for
     * use once a wait has already found the row.
     */
    private static View row(RecyclerView rv, String text) {
        View row = findRow(rv, text);
        if (row == null) throw new AssertionError("no row with " + text);
        return row;
    }

    /**
     * Scans only the RecyclerView's current children, that is the rows laid out now.
     * findViewsWithText matches text that contains the query, ignoring case, so "episode 4" also
     * hits longer titles. Returns the first child holding a match, or null.
     */
    private static View findRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            rv.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return rv.getChildAt(i);
        }
        return null;
    }

    @Test
    public void feedbackSendsOnlyWhenEveryFieldIsFilledAndThenCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View send = feedback.findViewById(R.id.btnSend);
        // Send starts disabled and must enable only when name, contact and message all hold
        // non-blank text. Each step below changes one field and checks the button.
        assertFalse(send.isEnabled());
        ((EditText) feedback.findViewById(R.id.etName)).setText("Rina");
        ((EditText) feedback.findViewById(R.id.etEmailPhone)).setText("reader@example.com");
        assertFalse(send.isEnabled());
        ((EditText) feedback.findViewById(R.id.etDetailMessage)).setText("   ");
        assertFalse(send.isEnabled());
        ((EditText) feedback.findViewById(R.id.etDetailMessage)).setText("Pages load slowly");
        assertTrue(send.isEnabled());
        ((EditText) feedback.findViewById(R.id.etName)).setText(" ");
        assertFalse(send.isEnabled());
        ((EditText) feedback.findViewById(R.id.etName)).setText("Rina");
        assertTrue(send.isEnabled());
        // The form opens with a type chosen, so Send needs no pick.
        send.performClick();
        // The screen finishes later than the click, so the clock is run until it is finishing.
        KeysJobsTest.waitWithClock(feedback::isFinishing);
    }

    @Test
    public void languageFromMoreSavesOnlyWhenChangedThenOffersTheRestart() {
        MainActivity main = openMoreTab();
        clickRow(main, main.getString(R.string.menu_language));
        // The language row starts the picker for a result, so its request intent is kept to hand
        // the answer back to main later.
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        // The picker is built from main's own request intent, as the system would start it.
        ChangeLanguageActivity screen = Robolectric.buildActivity(ChangeLanguageActivity.class, open.intent).setup().get();
        RadioButton eng = screen.findViewById(R.id.rbEng);
        RadioButton id = screen.findViewById(R.id.rbId);
        // Whichever button is not checked at start, so the test changes the language whatever the
        // current setting is.
        RadioButton other = eng.isChecked() ? id : eng;
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        // Save stays disabled until the selection differs from the saved language.
        assertFalse(menu.findItem(R.id.menu_save).isEnabled());
        other.performClick();
        KeysJobsTest.waitWithClock(() -> menu.findItem(R.id.menu_save).isEnabled());
        shadowOf(screen).clickMenuItem(R.id.menu_save);
        TestBackend.waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The two activities are built separately, so the picker's result is delivered to main by
        // hand. Main answers it with the restart dialog checked next.
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // The restart offer; the test stops before the restart itself.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && main.getString(R.string.message_dialog_restart)
                .contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));

        // A new picker reads the saved choice, so the button that was picked, found again by its
        // id, must now be the checked one.
        ChangeLanguageActivity reopened = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        assertTrue(((RadioButton) reopened.findViewById(other.getId())).isChecked());
    }

    @Test
    public void inviteFriendsShowsCodeAndStatsAndItsBannerOpensTheInvitePage() throws Exception {
        // Setup: a friend redeems Rina's code on the stub server.
        KeysJobsTest.logIn("fresh@example.com", "fresh123");
        // Any built activity exposes the tracker holding the current session token. The feedback
        // screen is built only to read the friend's token.
        String friendToken = Robolectric.buildActivity(FeedbackActivity.class).setup().get().getTracker().getToken();
        // The referral is posted straight to the server's referral endpoint as a form body, signed
        // with the friend's bearer token, so the reader's count changes before the invite page
        // loads.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "referral").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Authorization", "Bearer " + friendToken);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write("referral_code=RINA1&device_code=friend-device".getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request. Any result but 200 means the setup failed.
        assertEquals(200, post.getResponseCode());

        KeysJobsTest.logIn("reader@example.com", "reader123");
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        // The referral code is already shown right after setup, while the stats line below arrives
        // from the server.
        assertEquals("RINA1", ((TextView) invite.findViewById(R.id.txtReferralCode)).getText().toString());
        TextView stats = invite.findViewById(R.id.txtLabelInvite);
        // \s+ lets any whitespace or line break sit between "invited" and the count. The one
        // redemption posted above must show as 1 friend and 10 keys.
        TestBackend.waitUntil(() -> stats.getText().toString().matches(".*invited\\s+1 friends and earned 10 Keys.*"));
        invite.findViewById(R.id.clCopied).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the copy area puts the bare code on the clipboard.
        assertEquals("RINA1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        invite.findViewById(R.id.clShare).performClick();
        Intent share = shadowOf(invite).getNextStartedActivity();
        // Share goes through the system chooser, whose wrapped intent carries the code in its
        // text.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("RINA1"));

        View banner = invite.findViewById(R.id.cvImg);
        // The banner stays hidden until its content loads, so it is clicked only once visible.
        TestBackend.waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        Intent page = shadowOf(invite).getNextStartedActivity();
        assertEquals(SingleFragmentActivity.class.getName(), page.getComponent().getClassName());
        // The banner opens the invite web page in SingleFragmentActivity, with the current session
        // token appended as the t parameter.
        assertEquals("https://invite-web.example?t=" + invite.getTracker().getToken(), page.getStringExtra("reference"));
    }

    @Test
    public void webPagesLoadWithTheTokenAppended() {
        KeysJobsTest.logIn("reader@example.com", "reader123");
        MainActivity main = openMoreTab();
        // Read before any page loads, so the test knows the exact token each URL must end with.
        String token = main.getTracker().getToken();
        clickRow(main, main.getString(R.string.menu_faq));
        // The FAQ row starts SingleFragmentActivity. Building it from the started intent makes it
        // load the page in its WebView.
        SingleFragmentActivity faq = Robolectric.buildActivity(SingleFragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView faqView = faq.findViewById(R.id.webview);
        KeysJobsTest.waitWithClock(() -> shadowOf(faqView).getLastLoadedUrl() != null);
        // The page address gains a query holding webview=true and then the session token.
        assertEquals("https://comics.invalid/en/faq?&webview=true&t=" + token, shadowOf(faqView).getLastLoadedUrl());

        // The blog is opened through Navigator directly, which exercises WebViewActivity rather
        // than the single-fragment screen; it must get the same query.
        Navigator.openWebView(main, main.getString(R.string.url_blog), main.getString(R.string.menu_blog));
        WebViewActivity blog = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView blogView = blog.findViewById(R.id.webview);
        KeysJobsTest.waitWithClock(() -> shadowOf(blogView).getLastLoadedUrl() != null);
        assertEquals("https://comics.invalid/blog?&webview=true&t=" + token, shadowOf(blogView).getLastLoadedUrl());
    }

    @Test
    public void moreTabRowsLeadToTheirScreensAndStorageIsCleared() throws Exception {
        KeysJobsTest.logIn("reader@example.com", "reader123");
        MainActivity main = openMoreTab();
        // The logged-in profile header: avatar, name and Go Plus.
        View header = main.getSupportFragmentManager().findFragmentByTag("106").getView();
        assertTrue(header.findViewById(R.id.imgAvatar).isShown() && header.findViewById(R.id.btnGoPlus).isShown());
        assertTrue(header.findViewById(R.id.txvName).isShown());
        assertEquals("Rina Reader", ((TextView) header.findViewById(R.id.txvName)).getText().toString());
        // Each pair holds a row title and where the row must lead. The title is a literal or a
        // string resource id. The target is an activity class, or a web address that
        // SingleFragmentActivity receives in its "reference" extra.
        Object[][] rows = {
            {"Rina Reader", MyAccountActivity.class}, {R.string.menu_key, PointsActivity.class},
            {R.string.menu_download, OfflineComicsActivity.class}, {R.string.menu_referral, InviteFriendsActivity.class},
            {R.string.menu_language, ChangeLanguageActivity.class}, {R.string.menu_send_feedback, FeedbackActivity.class},
            {R.string.menu_faq, "https://comics.invalid/en/faq"}, {R.string.menu_blog, "https://comics.invalid/blog"},
            {R.string.menu_tnc, "https://comics.invalid/en/terms"}, {R.string.menu_privacy_policy, "https://comics.invalid/en/privacy"},
            {R.string.menu_about, "https://comics.invalid/en/about"}};
        for (Object[] row : rows) {
            // A String title is the profile name, matched as written; an Integer is resolved
            // through getString.
            clickRow(main, row[0] instanceof String ? (String) row[0] : main.getString((Integer) row[0]));
            // Each click's intent is taken off the queue at once, so the next round sees only its
            // own row's intent.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (row[1] instanceof String) {
                assertEquals(SingleFragmentActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(row[1], next.getStringExtra("reference"));
            } else {
                assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            }
        }
        main.findViewById(R.id.btnGoPlus).performClick();
        assertEquals(PremiumSubscriptionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MoreFragment more = (MoreFragment) main.getSupportFragmentManager().findFragmentByTag("106");
        // A page of 3 × 1024 × 1024 = 3,145,728 bytes under the offline directory makes the
        // storage row report a size in megabytes.
        File page = new File(more.getOfflineFilesDir(), "sky-runners/ep-1/1.jpg");
        page.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        // Refreshing makes the fragment recount storage, so the new file shows up in the row.
        more.refresh();
        String storage = main.getString(R.string.menu_storage);
        KeysJobsTest.waitWithClock(() -> storageText(main, storage).endsWith("MB"));
        clickRow(main, storage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button clears storage, the file must be gone and the subtitle must
        // still hold a number, but no longer one in MB.
        KeysJobsTest.waitWithClock(() -> !page.exists() && storageText(main, storage).matches(".*\\d.*") && !storageText(main, storage).endsWith("MB"));

        // Opening a writable connection creates the BI database file, so the export below has
        // something to copy.
        DatabaseModule.createBiDatabase(main.getApplication(), DatabaseModule.getBiDbName()).getOpenHelper().getWritableDatabase();
        clickRow(main, main.getString(R.string.menu_beta));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The beta row's dialog exports on its neutral button. The copy under the external files
        // directory is complete once its length matches the database file's.
        File export = new File(main.getExternalFilesDir(null), "Zalbetec/Beta/" + DatabaseModule.getBiDbName());
        KeysJobsTest.waitWithClock(() -> export.length() == main.getDatabasePath(DatabaseModule.getBiDbName()).length());
    }

    @Test
    public void pushMessageShowsANotificationWhoseTapOpensTheNamedTab() {
        // The manifest must route the messaging event to the app's FirebaseMessagingService, so
        // that real pushes reach the handling that pushTap drives.
        Intent messaging = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(FirebaseMessagingService.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveService(messaging, 0).serviceInfo.name);
        // The notification's tap intent starts MainActivity. Type "8" with a tab name as reference
        // asks for that tab.
        MainActivity main = startMain(pushTap("type", "8", "content", "challenge-open", "reference", "challenge"));
        // The fragment under tag "105" is shown once the intent is handled, and the bottom bar's
        // selected item must agree.
        KeysJobsTest.waitWithClock(() -> !main.getSupportFragmentManager().findFragmentByTag("105").isHidden());
        assertEquals(R.id.ic_challenge, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
    }

    // ---- rules ---------------------------------------------------------------------------------

    @Test
    public void inviteFriendsNeedsLogin() {
        // With no session, the invite page sends the user to login and closes itself.
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        assertTrue(invite.isFinishing());
    }

    @Test
    public void pushReferencesRouteToStoreTabComicOrBackFromTheInbox() {
        // Type "3" with content "update" opens the store's app page through a market: URI.
        // String.valueOf turns an intent without data into "null" rather than throwing.
        MainActivity store = startMain(pushTap("type", "3", "content", "update"));
        assertTrue(started(store).stream().anyMatch(i -> "market://details?id=com.zalbetec.comics".equals(String.valueOf(i.getData()))));

        // An unknown tab name falls back to showing the fragment under tag "104".
        MainActivity unknownTab = startMain(pushTap("type", "8", "reference", "no-such-tab"));
        KeysJobsTest.waitWithClock(() -> !unknownTab.getSupportFragmentManager().findFragmentByTag("104").isHidden());
        // Drains the intents this start queued.
        started(unknownTab);

        // A push naming a comic alias opens that comic's chapter list, searched for among every
        // intent the start queued.
        MainActivity comic = startMain(pushTap("comicAlias", "sky-runners", "comicTitle", "Sky Runners"));
        assertTrue(started(comic).stream().anyMatch(i -> i.getComponent() != null
                && ChapterListActivity.class.getName().equals(i.getComponent().getClassName())
                && "sky-runners".equals(i.getStringExtra("comic_alias"))));

        KeysJobsTest.logIn("reader@example.com", "reader123");
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Inside the inbox, a tab reference does not open the tab. The inbox finishes and returns
        // the reference to its caller under "extra_reference".
        inbox.handleNotificationExtras(pushTap("type", "8", "reference", "challenge").getExtras());
        assertTrue(inbox.isFinishing());
        assertEquals("challenge", shadowOf(inbox).getResultIntent().getStringExtra("extra_reference"));
    }

    @Test
    public void languageCountsAsChangedOnlyWhileItDiffersAndLeavingAsksFirst() {
        // English is saved first, so rbEng is the language already in use.
        RuntimeEnvironment.getApplication().getSharedPreferences("meta_pref", Context.MODE_PRIVATE).edit().putString("language", "en").commit();
        ChangeLanguageActivity screen = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        RadioButton original = screen.findViewById(R.id.rbEng);
        RadioButton other = screen.findViewById(R.id.rbId);
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        other.performClick();
        KeysJobsTest.waitWithClock(() -> menu.findItem(R.id.menu_save).isEnabled());
        // Picking the original again disables Save, so its state follows the difference from the
        // saved language, not whether anything was tapped.
        original.performClick();
        KeysJobsTest.waitWithClock(() -> !menu.findItem(R.id.menu_save).isEnabled());
        // With nothing changed, back closes the screen directly.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        ChangeLanguageActivity changed = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        changed.findViewById(other.getId()).performClick();
        // With a pending change, back asks first instead of finishing.
        changed.onBackPressed();
        assertFalse(changed.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The finish comes after the dialog's click, so the main looper is run before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed.isFinishing());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** A push message delivered to the app's messaging service; returns the intent its notification's tap sends. */
    private static Intent pushTap(String... data) {
        // Earlier notifications are cancelled, so the one this message posts is the only one found
        // below.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        // Besides a title, the message carries the given data as key, value pairs. An odd count
        // would index past the array's end.
        Intent message = new Intent().putExtra("gcm.notification.title", "Zalbetec");
        for (int i = 0; i < data.length; i += 2) message.putExtra(data[i], data[i + 1]);
        // Starting the service with the message intent runs the app's handling of it.
        Robolectric.buildService(FirebaseMessagingService.class, message).create().startCommand(0, 1);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The notification's PendingIntent is unwrapped to the intent a tap would send.
        return shadowOf(shown.get(0).contentIntent).getSavedIntent();
    }

    /** The app started as a returning user (gender and language chosen), from this intent. */
    private static MainActivity startMain(Intent intent) {
        RuntimeEnvironment.getApplication().getSharedPreferences("meta_pref", Context.MODE_PRIVATE).edit()
                .putString("gender", "female").putString("language", "en").commit();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static MainActivity openMoreTab() {
        // Prepares the preferences and opens MainActivity as startMain does, then selects the More
        // tab.
        MainActivity main = startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.ic_more).performClick();
        // The wait covers the fragment's view existing, being shown and having rows bound.
        KeysJobsTest.waitWithClock(() -> moreRows(main) != null && moreRows(main).isShown() && moreRows(main).getChildCount() > 0);
        // Intents queued during startup are drained, so a caller's next getNextStartedActivity
        // returns only what its own click starts.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        return main;
    }

    private static RecyclerView moreRows(MainActivity main) {
        // The fragment under tag "106" may exist before its view does. Returning null then keeps
        // the waits polling.
        View more = main.getSupportFragmentManager().findFragmentByTag("106").getView();
        return more == null ? null : more.findViewById(R.id.rv);
    }

    private static View moreRow(MainActivity main, String title) {
        RecyclerView rv = moreRows(main);
        // The RecyclerView creates children only for rows inside its bounds. A 1080 × 6000 layout
        // gives room for the rows below the first screen too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView text = rv.getChildAt(i).findViewById(R.id.tvSectionText);
            // Titles must match exactly, unlike findRow's search for contained text.
            if (text != null && title.contentEquals(text.getText())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private static void clickRow(MainActivity main, String title) {
        // The click goes to the row's consRoot view rather than to the row itself.
        moreRow(main, title).findViewById(R.id.consRoot).performClick();
    }

    private static String storageText(MainActivity main, String title) {
        // The storage size is shown in the row's subtitle.
        return ((TextView) moreRow(main, title).findViewById(R.id.tvSectionSubtext)).getText().toString();
    }

    private static List<Intent> started(Activity activity) {
        List<Intent> intents = new ArrayList<>();
        // Pops every queued intent, leaving the activity's queue empty.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) intents.add(next);
        return intents;
    }
}
