package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;
import com.zalbetec.comics.presentation.feedback.FeedbackActivity;
import com.zalbetec.comics.presentation.notification.NotificationActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EngagementJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void setUp() {
        TestBackend.prepareDevice();
    }

    @Test
    public void notificationTapMarksItReadAndOpensItsReference() {
        KeysJobsTest.logIn("reader@example.com", "reader123");
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rv = inbox.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> rv.getChildCount() >= 2);
        View chapterRow = row(rv, "episode 4");
        assertTrue(chapterRow.isActivated());
        chapterRow.performClick();
        Intent opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ReadPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ep-4", opened.getStringExtra("chapter_alias"));
        KeysJobsTest.waitWithClock(() -> !row(rv, "episode 4").isActivated());

        NotificationActivity again = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> rv2.getChildCount() >= 2);
        assertFalse(row(rv2, "episode 4").isActivated());
        assertTrue(row(rv2, "free keys").isActivated());
    }

    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            rv.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return rv.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    @Test
    public void feedbackSendsOnlyWhenEveryFieldIsFilledAndThenCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View send = feedback.findViewById(R.id.btnSend);
        assertFalse(send.isEnabled());
        ((EditText) feedback.findViewById(R.id.etName)).setText("Rina");
        ((EditText) feedback.findViewById(R.id.etEmailPhone)).setText("reader@example.com");
        assertFalse(send.isEnabled());
        ((EditText) feedback.findViewById(R.id.etDetailMessage)).setText("   ");
        assertFalse(send.isEnabled());
        ((EditText) feedback.findViewById(R.id.etDetailMessage)).setText("Pages load slowly");
        assertTrue(send.isEnabled());
        ((RadioButton) feedback.findViewById(R.id.rbFeedbackSuggestion)).setChecked(true);
        send.performClick();
        KeysJobsTest.waitWithClock(feedback::isFinishing);
    }

    @Test
    public void languageSaveOnlyWhenChangedThenSaved() {
        ChangeLanguageActivity screen = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        RadioButton eng = screen.findViewById(R.id.rbEng);
        RadioButton id = screen.findViewById(R.id.rbId);
        RadioButton other = eng.isChecked() ? id : eng;
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        assertFalse(menu.findItem(R.id.menu_save).isEnabled());
        other.performClick();
        KeysJobsTest.waitWithClock(() -> menu.findItem(R.id.menu_save).isEnabled());
        shadowOf(screen).clickMenuItem(R.id.menu_save);
        TestBackend.waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        ChangeLanguageActivity reopened = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        assertTrue(((RadioButton) reopened.findViewById(other.getId())).isChecked());
    }
}
