/*
 * Opens each of the app's three Room databases through DatabaseModule's factory methods and
 * migrations, wires the app's repositories to Retrofit interfaces aimed at the stub server, and
 * checks what their queries return. Database reads and writes go through io() because Room refuses
 * the main thread. Request parameters come from a RequestBuilder around the Session of a started
 * OfflineComicsActivity. Each test gathers what it needs from the server first, then writes local
 * rows the way the reader or downloader would, then reads the joined results back.
 */
package com.zalbetec.comics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbetec.comics.TestBackend;
import com.zalbetec.comics.data.comic.dto.ChapterListData;
import com.zalbetec.comics.data.comic.dto.ChapterReadData;
import com.zalbetec.comics.data.comic.dto.ComicData;
import com.zalbetec.comics.data.comic.dto.ReadStatus;
import com.zalbetec.comics.data.download.model.ComicRecord;
import com.zalbetec.comics.data.download.model.ComicSummary;
import com.zalbetec.comics.data.download.model.DownloadItem;
import com.zalbetec.comics.data.download.model.ReaderSession;
import com.zalbetec.comics.data.download.model.ReadingPosition;
import com.zalbetec.comics.data.download.model.UserOfflineChapterJoin;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.data.module.BaseModule;
import com.zalbetec.comics.data.module.DatabaseModule;
import com.zalbetec.comics.data.readlog.ReadLog;
import com.zalbetec.comics.data.repository.ChapterDownloadRepository;
import com.zalbetec.comics.data.repository.ChapterRepository;
import com.zalbetec.comics.data.repository.ComicRepository;
import com.zalbetec.comics.data.repository.api.ChapterApi;
import com.zalbetec.comics.data.repository.api.ChapterListApi;
import com.zalbetec.comics.data.repository.api.ComicApi;
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.data.repository.local.readlog.HistoryDao;
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsActivity;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.ReadLogSync;
import com.zalbetec.comics.util.helper.RequestBuilder;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The three Room databases, opened as the app's DatabaseModule opens them, with the queries and repositories the jobs use. */
@RunWith(RobolectricTestRunner.class)
public class DatabasesTest extends TestBackend {

    /**
     * Built the way the app builds its Gson, collection adapter included, so stub replies parse as
     * they do in the app.
     */
    private static final Gson GSON = BaseModule.createGson(BaseModule.createCollectionAdapter());
    /**
     * Real io and computation threads, with trampoline in the middle slot; trampoline runs work on
     * the subscribing thread rather than posting it to a looper the test would have to idle.
     */
    private static final SchedulerTransformers SCHEDULERS =
            new SchedulerTransformers(Schedulers.io(), Schedulers.trampoline(), Schedulers.computation());

    /**
     * A fresh client per call: base URL of the stub, the shared Gson for bodies, and RxJava2
     * adapters so interface methods can return Singles and streams.
     */
    private static <T> T api(Class<T> type) {
        return new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(type);
    }

    /** Room refuses the main thread, as the app's callers do: work runs on io. */
    private static <T> T io(Callable<T> work) {
        // blockingGet waits for the io thread and rethrows its failure on the test thread.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static Session session() {
        // The activity is started only to supply the Session that RequestBuilder needs.
        return Robolectric.buildActivity(OfflineComicsActivity.class).setup().get().getTracker();
    }

    @Test
    public void chaptersFromTheServerAreStoredUnderTheKeyTheirReadStatusUses() {
        Application app = RuntimeEnvironment.getApplication();
        Session session = session();
        // The same database name and the full migration chain, 1 to 2 through 8 to 9, as the app
        // passes.
        ZalbetecPersistenceDatabase db = DatabaseModule.createPersistenceDatabase(app, DatabaseModule.getPersistenceDbName(),
                DatabaseModule.getMigration1To2(), DatabaseModule.getMigration2To3(), DatabaseModule.getMigration3To4(),
                DatabaseModule.getMigration4To5(), DatabaseModule.getMigration5To6(), DatabaseModule.getMigration6To7(),
                DatabaseModule.getMigration7To8(), DatabaseModule.getMigration8To9());
        ComicData comic = new ComicRepository(db.progressDao(), api(ComicApi.class), SCHEDULERS)
                .fetchComicDetail("sky-runners", new RequestBuilder(session)).blockingGet();
        assertEquals("Sky Runners", comic.getTitle());

        ChapterRepository chapters = new ChapterRepository(db.readingDao(), api(ChapterApi.class), SCHEDULERS);
        // Called before fetchChapters as well as after it; fetchChapters itself names no comic.
        chapters.loadChapters("sky-runners", 1);
        chapters.fetchChapters(new RequestBuilder(session), null).blockingGet();
        // The reader stores where it stopped under "comic/chapter" (ReadPageActivity); a later position replaces it.
        io(() -> { db.bookmarkDao().upsert(new ReadStatus("sky-runners/ep-2", 1, 40, 2, 1000L)); return true; });
        io(() -> { db.bookmarkDao().upsert(new ReadStatus("sky-runners/ep-2", 3, 0, 2, 2000L)); return true; });
        assertEquals(3, io(() -> db.bookmarkDao().findOne("sky-runners/ep-2").blockingGet()).getPosition());

        // blockingFirst takes the stream's first emission, which already holds the six chapters.
        List<ChapterReadData> list = chapters.loadChapters("sky-runners", 1).blockingFirst();
        assertEquals(6, list.size());
        ChapterListData first = list.get(0).getChapterListData();
        // Chapter ids have the form comic/chapter, the key ReadStatus uses, so the second chapter,
        // ep-2, carries the bookmark written above.
        assertEquals("sky-runners/ep-1", first.getId());
        assertEquals(1, first.getPurchased());
        assertNull(first.getUnlockSku());
        // The first chapter has no bookmark, so its read status is null.
        assertNull(list.get(0).getReadStatus());
        assertEquals(3, list.get(1).getReadStatus().getPosition());
        // A locked chapter keeps the key pack that unlocks it and its price in keys.
        ChapterListData locked = list.get(4).getChapterListData();
        assertEquals("locked", locked.getStatus());
        assertEquals(0, locked.getPurchased());
        assertEquals("android.ciayocomics.key1", locked.getUnlockSku());
        assertEquals(Integer.valueOf(10), locked.getUnlockSkuKey());
        assertEquals("coming-soon", list.get(5).getChapterListData().getStatus());
    }

    @Test
    public void offlineListShowsTheUsersFinishedChaptersAndSharedChaptersOutliveOneUser() {
        Application app = RuntimeEnvironment.getApplication();
        Session session = session();
        ZalbetecDownloadDatabase db = DatabaseModule.createDownloadDatabase(app, DatabaseModule.getAwesomeDbName(),
                DatabaseModule.getChapterDownloadTimestampMigration(), DatabaseModule.getChapterDownloadStatusMigration(),
                DatabaseModule.getChapterDownloadBannerMigration());
        // Repository for the user id "rina", the first user whose downloads are checked below.
        ChapterDownloadRepository downloads = new ChapterDownloadRepository("rina", SCHEDULERS, db.chapterDao(), api(ChapterListApi.class));
        downloads.setComicAlias("sky-runners");
        // Stores the comic's chapter list from the stub before any download rows exist.
        downloads.getChapters(new RequestBuilder(session)).blockingGet();

        // What ComicDownloader records: the users, the comic, each chapter (state 1 done, 2 downloading) and who has it.
        DownloadItem comic = new DownloadItem();
        comic.setAlias("sky-runners");
        io(() -> db.taskDao().insert(new ComicSummary("rina", "Rina", null, null, null)));
        io(() -> db.taskDao().insert(new ComicSummary("budi", "Budi", null, null, null)));
        io(() -> db.imageDao().insert(comic));
        for (String alias : new String[] {"ep-1", "ep-2"}) {
            // A chapter record made from a reply carrying only its alias; its id becomes
            // comic.chapter, with a dot, unlike ReadStatus's slash.
            ComicRecord chapter = ComicRecord.fromSource(GSON.fromJson("{\"alias\":\"" + alias + "\"}", ChapterResponse.class), "sky-runners");
            chapter.setState(alias.equals("ep-1") ? 1 : 2);
            io(() -> db.episodeDao().insert(chapter));
            // Each chapter is linked to the first user; the second user gets ep-1 only.
            io(() -> db.seriesDao().insert(new UserOfflineChapterJoin(chapter.getChapterId(), "rina", "sky-runners")));
        }
        io(() -> db.seriesDao().insert(new UserOfflineChapterJoin("sky-runners.ep-1", "budi", "sky-runners")));

        // Six rows from the chapter list, whether downloaded or not.
        List<ReadingPosition> downloadList = downloads.loadDownloadedChapters().blockingFirst();
        // Newest first: ep-1 (done) is last, ep-2 (downloading) before it, ep-3 not downloaded.
        assertEquals(6, downloadList.size());
        assertEquals("sky-runners.ep-1", downloadList.get(5).getState().getId());
        // getPageCount reads back the download state here: 1 for ep-1, 2 for ep-2, 0 for a chapter
        // with no record.
        assertEquals(1, downloadList.get(5).getPageCount());
        assertEquals(2, downloadList.get(4).getPageCount());
        assertEquals(0, downloadList.get(3).getPageCount());

        // Only finished chapters linked to that user come back, so ep-2, still downloading, is
        // left out.
        List<ReaderSession> offline = db.episodeDao().getOfflineChapters("rina", "sky-runners").blockingFirst();
        assertEquals(1, offline.size());
        assertEquals("ep-1", offline.get(0).getPosition().getAlias());

        // Rina deletes ep-1, which Budi has too: only her link goes, the chapter stays for him.
        assertTrue(io(() -> db.episodeDao().deleteChapters("rina", Collections.singletonList("sky-runners.ep-1")).blockingGet()).isEmpty());
        assertEquals(0, db.episodeDao().getOfflineChapters("rina", "sky-runners").blockingFirst().size());
        assertEquals(1, db.episodeDao().getOfflineChapters("budi", "sky-runners").blockingFirst().size());
        assertEquals(1, io(() -> db.episodeDao().deleteChapters("budi", Collections.singletonList("sky-runners.ep-1")).blockingGet()).size());
    }

    @Test
    public void readLogsAreKeptUntilEachIsDeleted() {
        Session session = session();
        // The third database, which holds read logs.
        HistoryDao history = DatabaseModule.createBiDatabase(RuntimeEnvironment.getApplication(), DatabaseModule.getBiDbName()).historyDao();
        // The open log is kept statically: one left by an earlier test in this process goes first.
        io(() -> ReadLogSync.close(history, 0, 0).toSingleDefault(true).blockingGet());
        // Counted first, because rows from earlier tests in the same process may remain.
        int before = io(() -> history.loadAll().blockingGet()).size();
        // The last argument sets the offline flag: true here gives 1, false below gives 0.
        ReadLogSync.open(session, "sky-runners", "ep-1", true);
        // Closes the open log with start page 10 and end page 80.
        io(() -> ReadLogSync.close(history, 10, 80).toSingleDefault(true).blockingGet());
        ReadLogSync.open(session, "sky-runners", "ep-2", false);
        io(() -> ReadLogSync.close(history, 0, 100).toSingleDefault(true).blockingGet());
        // Closing again, with no log open, writes nothing.
        io(() -> ReadLogSync.close(history, 0, 0).toSingleDefault(true).blockingGet());

        List<ReadLog> logs = io(() -> history.loadAll().blockingGet());
        assertEquals(before + 2, logs.size());
        // New rows follow the existing ones in loadAll's order, at index before and before + 1.
        ReadLog first = logs.get(before);
        assertEquals("ep-1", first.getChapter());
        assertEquals(10, first.getStartPage());
        assertEquals(80, first.getEndPage());
        assertEquals(1, first.getIsOffline());
        assertTrue(first.getCloseTime() >= first.getOpenTime());

        // Removes only that row; the second log stays at the same index.
        io(() -> { history.delete(first); return true; });
        List<ReadLog> left = io(() -> history.loadAll().blockingGet());
        assertEquals(before + 1, left.size());
        assertEquals("ep-2", left.get(before).getChapter());
        assertEquals(0, left.get(before).getIsOffline());
    }
}
