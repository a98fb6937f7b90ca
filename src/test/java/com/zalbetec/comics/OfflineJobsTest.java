package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.download.DownloadActivity;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersActivity;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsActivity;
import com.zalbetec.comics.presentation.offlineread.OfflineReadActivity;
import com.zalbetec.comics.service.download.DownloadService;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowService;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OfflineJobsTest.PlatformForegroundService.class)
public class OfflineJobsTest {

    /** As the platform does: startForeground with id 0 and no notification leaves the foreground, without a crash. */
    @Implements(Service.class)
    public static class PlatformForegroundService extends ShadowService {
        @Implementation
        @Override
        protected void startForeground(int id, Notification notification) throws Exception {
            if (id != 0 || notification != null) super.startForeground(id, notification);
        }
    }

    private static final String NEW_DOWNLOAD = "com.zalbetec.comics.presentation.download.service.action.NEW_DOWNLOAD";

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
    public void downloadedChaptersAreReadOffline() {
        KeysJobsTest.logIn("reader@example.com", "reader123");
        Application app = RuntimeEnvironment.getApplication();
        // The system's part: the service the screen binds to, and the commands it is sent.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        Intent bind = new Intent(app, DownloadService.class).setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, DownloadService.class), service.onBind(bind));

        Intent open = new Intent(app, ChapterListActivity.class).putExtra("comic_alias", "sky-runners");
        ChapterListActivity chapters = Robolectric.buildActivity(ChapterListActivity.class, open).setup().get();
        Menu menu = toolbar(chapters.getWindow().getDecorView()).getMenu();
        KeysJobsTest.waitWithClock(() -> menu.findItem(R.id.menu_download) != null && menu.findItem(R.id.menu_download).isVisible());
        shadowOf(chapters).clickMenuItem(R.id.menu_download);
        Intent toDownload = shadowOf(chapters).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), toDownload.getComponent().getClassName());

        // The device is on Wi-Fi (no mobile-data confirmation).
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);

        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, toDownload).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> grid.getChildCount() > 0 && screen.findViewById(R.id.txvSelectAll).isEnabled());
        screen.findViewById(R.id.txvSelectAll).performClick();
        TextView download = screen.findViewById(R.id.txvDownload);
        assertTrue(download.isEnabled());
        download.performClick();
        Intent[] command = new Intent[1];
        TestBackend.waitUntil(() -> {
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && NEW_DOWNLOAD.equals(next.getAction())) command[0] = next;
            return command[0] != null;
        });
        service.onStartCommand(command[0], 0, 1);

        File offline = new File(app.getFilesDir(), "offline");
        KeysJobsTest.waitWithClock(() -> screen.getSupportFragmentManager().findFragmentByTag("download_complete") != null);
        assertTrue(offline.isDirectory());

        // Read offline: Downloads → the comic → a chapter → its stored pages.
        OfflineComicsActivity comics = Robolectric.buildActivity(OfflineComicsActivity.class).setup().get();
        RecyclerView comicRows = comics.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> comicRows.getChildCount() > 0);
        comicRows.getChildAt(0).performClick();
        Intent toChapters = shadowOf(comics).getNextStartedActivity();
        assertEquals("sky-runners", toChapters.getStringExtra("comic_alias"));

        OfflineChaptersActivity chapterList = Robolectric.buildActivity(OfflineChaptersActivity.class, toChapters).setup().get();
        RecyclerView chapterRows = chapterList.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> chapterRows.getChildCount() > 1);
        chapterRows.getChildAt(1).performClick();
        Intent toRead = shadowOf(chapterList).getNextStartedActivity();
        assertEquals(OfflineReadActivity.class.getName(), toRead.getComponent().getClassName());

        OfflineReadActivity reader = Robolectric.buildActivity(OfflineReadActivity.class, toRead).setup().get();
        RecyclerView pages = reader.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0);
    }

    private static Toolbar toolbar(View view) {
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
