/*
 * Runs the app's presenters without their screens. Each test builds an activity or fragment with
 * Robolectric and fills its fields through the app's injector. It then reads the injected
 * presenter from the base class's private "presenter" field by reflection and attaches a recording
 * Screen as both view and router. Screen turns every callback into one string in a thread-safe
 * list. A test waits with await for an expected entry before comparing the whole ordered list.
 * Every test logs in first, because the presenters act for the account held in the injected
 * Session.
 */
package com.zalbetec.comics.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalbetec.comics.TestBackend;
import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.model.Comment;
import com.zalbetec.comics.data.model.ReadHistory;
import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.presentation.base.BaseMvpActivity;
import com.zalbetec.comics.presentation.base.BaseMvpDialogFragment;
import com.zalbetec.comics.presentation.base.BaseMvpFragment;
import com.zalbetec.comics.presentation.base.BasePresenter;
import com.zalbetec.comics.presentation.base.Contract;
import com.zalbetec.comics.presentation.comments.CommentActivity;
import com.zalbetec.comics.presentation.comments.CommentContract;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailContract;
import com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment;
import com.zalbetec.comics.presentation.notification.NotificationActivity;
import com.zalbetec.comics.presentation.notification.NotificationContract;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseContract;
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.commons.data.PagedResponse;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Presenters as their screens drive them: injected by the started app's component, with a
 * recording view and router in place of the screen, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest extends TestBackend {

    /**
     * Three posts through the same presenter type: the reader's comment comes back with the
     * author's display name, a blank text gets the 422 error entry, and an account that has not
     * verified its e-mail gets the verification dialog and then the 412 error entry.
     */
    @Test
    public void commentPostShowsTheCommentTheRefusalOrAsksForVerification() throws Exception {
        logIn("reader@example.com", "reader123");
        Screen screen = new Screen();
        CommentContract.CommentPresenterContract comments = presenter(CommentActivity.class, screen);
        comments.setAliases("sky-runners", "ep-1", null);
        comments.postComment("Best flight yet");
        // The post finishes on another thread, so the test waits for the last expected entry;
        // comparing at once could see only the loading entries.
        screen.await("comment Best flight yet by Rina Reader");
        assertEquals(List.of("loading 2 true", "loading 2 false", "comment Best flight yet by Rina Reader"), screen.told);

        // The presenter stays attached to the same Screen, so the old entries are cleared to
        // compare the second post's entries alone.
        screen.told.clear();
        comments.postComment("   ");
        screen.await("error 2 422 Comment cannot be empty");
        assertEquals(List.of("loading 2 true", "loading 2 false", "error 2 422 Comment cannot be empty"), screen.told);

        // A second login switches the account, and a fresh Screen and presenter keep this
        // account's entries apart from the reader's.
        logIn("fresh@example.com", "fresh123");
        Screen unverified = new Screen();
        CommentContract.CommentPresenterContract fresh = presenter(CommentActivity.class, unverified);
        fresh.setAliases("sky-runners", "ep-1", null);
        fresh.postComment("Hello there");
        unverified.await("error 2 412 Please verify your email before commenting");
        // "verify" sits between the two loading entries, so the dialog is asked for before loading
        // is turned off and the error is shown.
        assertEquals(List.of("loading 2 true", "verify", "loading 2 false", "error 2 412 Please verify your email before commenting"), unverified.told);
    }

    @Test
    public void notificationsPageThenRefusalThenExpiredSessionLogsOut() throws Exception {
        logIn("reader@example.com", "reader123");
        Screen screen = new Screen();
        NotificationContract.Presenter inbox = presenter(NotificationActivity.class, screen);
        inbox.start();
        inbox.loadNextPage();
        // The page entry lists every description, so the test waits on the prefix only and then
        // checks that one known description is among them.
        TestBackend.waitUntil(() -> screen.told.stream().anyMatch(s -> s.startsWith("notifications")));
        assertTrue(screen.told.toString(), screen.told.stream().anyMatch(s -> s.contains("Sky Runners episode 4 is out")));

        // An unknown id yields an error entry and an empty id is reported as marked; the test
        // checks that neither of them logged the user out.
        inbox.markAsRead("999999");
        screen.await("error 102 2 Notification not found");
        inbox.markAsRead("");
        screen.await("marked");
        assertFalse(screen.told.contains("logout"));

        // The Session is the one injected into the same activity as the presenter, so replacing
        // its token makes the next page load use "expired-token".
        screen.session.saveToken("expired-token", false, 0);
        inbox.start();
        inbox.loadNextPage();
        screen.await("error 101 3 Your session has expired, please log in again");
        // indexOf returns -1 when an entry is missing, so presence is checked first; otherwise -1
        // would pass the order check below.
        assertTrue(screen.told.indexOf("logout") >= 0);
        assertTrue(screen.told.indexOf("logout") < screen.told.indexOf("error 101 3 Your session has expired, please log in again"));
    }

    @Test
    public void validatedPlusPurchaseTellsTheViewAndClosesThePlusScreenInFront() throws Exception {
        logIn("reader@example.com", "reader123");
        // The Plus activity is fully set up so it is a live screen that can be closed when the
        // Session reports the account as Plus.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PremiumSubscriptionActivity.class).putExtra("directed_from", "menu");
        PremiumSubscriptionActivity plus = Robolectric.buildActivity(PremiumSubscriptionActivity.class, open).setup().get();
        ValidatePurchaseDialogFragment dialog = new ValidatePurchaseDialogFragment();
        // The dialog is never shown: it is only injected through the Plus activity's fragment
        // injector, which fills its presenter.
        plus.supportFragmentInjector().inject(dialog);
        Screen screen = new Screen();
        // The presenter field is declared on BaseMvpDialogFragment, so that class is where attach
        // looks it up.
        ValidatePurchaseContract.Presenter validate = attach(BaseMvpDialogFragment.class, dialog, screen);
        validate.validateOwned("android.ciayocomics.plus.basic.monthly", "plus-receipt-presenter", 0);
        screen.await("success");
        // isPremium is read from the activity's own Session, showing that the validation reached
        // it.
        assertTrue(plus.getTracker().isPremium());
        // The session tells the screen in front that the account is Plus now: the Plus page closes.
        TestBackend.waitUntil(plus::isFinishing);
    }

    /** Logs in through the e-mail login form's presenter, as its Login button does. */
    private static void logIn(String email, String password) throws Exception {
        // The activity is only built, not set up, so no lifecycle callback runs; the injection on
        // the next line fills its fields by hand.
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).get();
        ((ZalbetecApp) RuntimeEnvironment.getApplication()).androidInjector().inject(host);
        // The fragment is never attached to the activity; injection alone gives it the presenter
        // that attach reads.
        LoginWithEmailFragment form = new LoginWithEmailFragment();
        host.supportFragmentInjector().inject(form);
        Screen screen = new Screen();
        LoginWithEmailContract.Presenter login = attach(BaseMvpFragment.class, form, screen);
        // Only the e-mail is set on the account; the password goes to login separately.
        UserAccount account = new UserAccount();
        account.setEmail(email);
        login.login(account, password);
        screen.await("logged in");
        // Checks that the login reached the Session the host activity was injected with, not just
        // the presenter's view.
        assertEquals(email, host.getTracker().getUserAccount().getEmail());
    }

    /** The presenter the component injects into a screen, attached to the recording screen instead. */
    private static <P> P presenter(Class<? extends Activity> type, Screen screen) throws Exception {
        // Built without setup, like the host in logIn, so the injector alone fills the activity's
        // fields.
        Activity activity = Robolectric.buildActivity(type).get();
        ((ZalbetecApp) RuntimeEnvironment.getApplication()).androidInjector().inject(activity);
        // The cast requires the type to extend BaseMvpActivity; the Session is kept so a test can
        // change its token later.
        screen.session = ((BaseMvpActivity<?>) activity).getTracker();
        return attach(BaseMvpActivity.class, activity, screen);
    }

    @SuppressWarnings("unchecked")
    private static <P> P attach(Class<?> base, Object injected, Screen screen) throws Exception {
        // getDeclaredField finds only fields declared on the class it is called on, so the base
        // class that declares the field is passed rather than the screen's own class.
        Field field = base.getDeclaredField("presenter");
        field.setAccessible(true);
        // The caller's P is not checked here; a wrong P fails with a ClassCastException where the
        // result is assigned.
        Contract.Presenter<Contract.View2> presenter = (Contract.Presenter<Contract.View2>) field.get(injected);
        // The same Screen is both view and router, so view calls and router calls such as logout
        // land in one ordered list.
        presenter.attachView(screen);
        presenter.attachRouter(screen);
        return (P) presenter;
    }

    /** Records, in order, what a presenter tells its view and its router. */
    static final class Screen implements LoginWithEmailContract.View2, CommentContract.CommentView,
            NotificationContract.View2, ValidatePurchaseContract.View2, BasePresenter.Router {
        /**
         * Presenters add entries from background threads while the test thread reads and waits, so
         * the list must be safe for concurrent use.
         */
        final List<String> told = new CopyOnWriteArrayList<>();
        Session session;

        void await(String entry) {
            // Checks only that the entry is present, not where it is; the callers' assertEquals
            // checks the order.
            TestBackend.waitUntil(() -> told.contains(entry));
        }

        /**
         * Each callback adds exactly one entry in a fixed format, and the tests compare these
         * strings literally, so changing a format breaks their expected lists.
         */
        @Override public void showLoading(int page, boolean loading) { told.add("loading " + page + " " + loading); }
        @Override public void showError(int page, int code, String message) { told.add("error " + page + " " + code + " " + message); }
        @Override public void onUserLogout() { told.add("logout"); }
        @Override public void showVerificationDialog() { told.add("verify"); }
        @Override public void onLoginSucceeded() { told.add("logged in"); }
        @Override public void showComment(Comment c) { told.add("comment " + c.getText() + " by " + c.getUser().getDisplayName()); }
        @Override public void showComments(List<Comment> comments, boolean hasMore) { told.add("comments " + comments.size()); }
        @Override public void showParentComment(Comment comment) { told.add("reply " + comment.getText()); }
        @Override public void showReaction(Comment comment, int position) { told.add("reaction " + position); }
        @Override public void removeComment(int pos) { told.add("removed " + pos); }
        @Override public void onNotificationPosted() { told.add("marked"); }
        @Override public void showSuccess() { told.add("success"); }
        @Override public void onPurchaseValidated(String sku, int result) { told.add("validated " + sku + " " + result); }
        @Override public void dismissDialog() { told.add("dismiss"); }

        @Override public void showNotifications(PagedResponse<ReadHistory> page) {
            // The descriptions keep the page's order and print with List.toString, so two items
            // appear as "notifications [first, second]".
            told.add("notifications " + page.getItems().stream().map(ReadHistory::getDesc).collect(Collectors.toList()));
        }
    }
}
