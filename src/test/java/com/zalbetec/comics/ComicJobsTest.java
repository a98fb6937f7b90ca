package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.EditText;

import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.chapterlist.ChapterListAdapter;
import com.zalbetec.comics.presentation.comicdetail.ComicDetailActivity;
import com.zalbetec.comics.presentation.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ComicJobsTest {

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

    static ChapterListActivity openComic(String alias) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class)
                .putExtra("comic_alias", alias).putExtra("comic_title", "");
        return Robolectric.buildActivity(ChapterListActivity.class, intent).setup().get();
    }

    /** Logs in the way a user does: login screen, "login with email", e-mail and password, Login. */
    static void logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.linBtnLoginWithEmail).performClick();
        TestBackend.waitUntil(() -> login.findViewById(R.id.edtEmail) != null);
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.linBtnLogin).performClick();
        TestBackend.waitUntil(login::isFinishing);
    }

    @Test
    public void openComicShowsHeaderAndChapters() {
        ChapterListActivity list = openComic("sky-runners");
        RecyclerView rv = list.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 4);
        assertEquals("Sky Runners", ((TextView) list.findViewById(R.id.txvTitle)).getText().toString());
        assertTrue(((TextView) list.findViewById(R.id.txvAuthorBy)).getText().toString().contains("Ayu Author"));
    }

    @Test
    public void titleOpensComicInfoPage() {
        ChapterListActivity list = openComic("moon-bakery");
        TextView title = list.findViewById(R.id.txvTitle);
        TestBackend.waitUntil(() -> "Moon Bakery".equals(title.getText().toString()));
        title.performClick();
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
        assertTrue(!subscribe.isActivated());
        subscribe.performClick();
        TestBackend.waitUntil(subscribe::isActivated);
        assertEquals("1", count.getText().toString());
        subscribe.performClick();
        TestBackend.waitUntil(() -> !subscribe.isActivated());
    }

    @Test
    public void guestSubscribeFailsWithSnackbar() {
        ChapterListActivity list = openComic("paper-crowns");
        TextView title = list.findViewById(R.id.txvTitle);
        TestBackend.waitUntil(() -> "Paper Crowns".equals(title.getText().toString()));
        list.findViewById(R.id.linContainerSubscribe).performClick();
        TestBackend.waitUntil(() -> list.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertTrue(!list.findViewById(R.id.linContainerSubscribe).isActivated());
    }

    /** Chapter rows (sorted aliases) and the kinds of the other rows, once the list holds `rows` chapters. */
    private static String rowsOf(String comic, int rows) {
        ChapterListActivity list = openComic(comic);
        RecyclerView rv = list.findViewById(R.id.rv);
        java.util.function.Supplier<java.util.List<ChapterListAdapter.ChapterItem>> items = () ->
                rv.getAdapter() == null ? java.util.List.of() : ((ChapterListAdapter) rv.getAdapter()).getCurrentItems();
        TestBackend.waitUntil(() -> items.get().stream().filter(i -> i.getType() == ChapterListAdapter.CHAPTER_TYPE).count() == rows);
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
        assertTrue(plusComic, plusComic.startsWith("[102:2_") && plusComic.endsWith(", ep-1, ep-2]"));
    }
}
