package com.zalbetec.comics.util.download;

import android.app.Application;
import android.util.Pair;
import android.util.SparseBooleanArray;

import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.zalbetec.comics.data.download.model.ChapterDownload;
import com.zalbetec.comics.data.download.model.ChapterRecord;
import com.zalbetec.comics.data.download.model.ComicRecord;
import com.zalbetec.comics.data.download.model.ComicSummary;
import com.zalbetec.comics.data.download.model.DownloadBundle;
import com.zalbetec.comics.data.download.model.DownloadComicData;
import com.zalbetec.comics.data.download.model.DownloadItem;
import com.zalbetec.comics.data.download.model.DownloadState;
import com.zalbetec.comics.data.download.model.Metadata;
import com.zalbetec.comics.data.download.model.OfflineComic;
import com.zalbetec.comics.data.download.model.UserOfflineChapterJoin;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.data.model.Page;
import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.helper.IndexingFunction;
import com.zalbetec.comics.util.helper.RequestBuilder;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.attributes.FileUtil;
import com.zalbetec.commons.attributes.NumberFormatter;
import com.zalbetec.commons.attributes.QueryBuilder;
import com.zalbetec.commons.data.DataResponse;
import com.zalbetec.commons.data.Result;
import com.google.gson.f_2;
import com.nytimes.android.external.store3.a.a.h;

import f.a.a_2;

import io.reactivex.ad;
import io.reactivex.b.c_2;
import io.reactivex.i_2;
import io.reactivex.z;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import kotlin.a.w;

/**
 * Runs one comic download at a time: the comic record first, then each chapter, then each slice of
 * the chapter, publishing a shared DownloadState after every step.
 */
public class ComicDownloader {

    private String deviceId;
    private f_2 gson;
    private k glide;
    private String comicDir;
    private String sliceDir;
    private ZalbetecDownloadDatabase database;
    private h <DataResponse<ChapterResponse>, BarCode> chapterStore;

    private io.reactivex.h.b_2<DownloadState> statusSubject;
    private DownloadState downloadStatus;
    private Session downloadTracker;

    private File downloadDir;
    private SchedulerTransformers schedulers;
    private c_2 disposable;

    public ComicDownloader(Application app, File dir, Session downloadTracker,
                           h <DataResponse<ChapterResponse>, BarCode> store,
                           ZalbetecDownloadDatabase database, f_2 gson, SchedulerTransformers schedulers, String deviceId) {

        this.glide = e_2.b(app);
        this.schedulers = schedulers;
        this.downloadTracker = downloadTracker;
        chapterStore = store;
        this.database = database;
        this.gson = gson;
        this.deviceId = deviceId;

        // Downloads are kept under a per-user folder, so each user key gets its own tree.
        this.downloadDir = FileUtil.ensureSubDir(dir, NumberFormatter.format(downloadTracker.getUserKey()));
        statusSubject = io.reactivex.h.b_2.j();
    }

    /**
     * Only one disposable is kept, so a second call replaces the handle that cancelDownload can
     * reach.
     */
    public void startDownload(DownloadBundle bundle) {
        downloadTracker.markDownloading(true,"ongoing comic download");

        // The status must be set up before the chain starts, because the filters in both the
        // chapter and slice stages read it.
        initDownloadStatus(bundle.getDownloadId(), bundle.getComic(), bundle.getChapters());
        publishStatusFrom("initializeDownload");

        disposable = prepareComicDownload(bundle.getComic())
                .b(500, TimeUnit.MILLISECONDS)
                .c(this::onDownloadError)
                .a(item -> downloadComicChapters(bundle, item))
                .a(schedulers.applySchedulers())
                .b(this::onDownloadComplete)
                .b(this::finishDownload)
                .b();
    }

    /**
     * Error and normal completion both publish status 103.
     */
    private void onDownloadError(Throwable e) throws Exception {
        a_2.a(e);
        downloadStatus.setStatus(103);
        publishStatusFrom("error processAndGetOfflineComic");
    }

    private ad downloadComicChapters(DownloadBundle bundle, DownloadItem item) throws Exception {
        return downloadChapters(item.getId(), bundle.getChapters())
                .h(new IndexingFunction())
                .a(tuple -> downloadChapterPages(item, tuple))
                .i(Result::failure)
                .c(this::handleChapterResult)
                .i();
    }

    /**
     * tuple.a() is passed on as the chapter index and tuple.b() holds the chapter. A chapter with
     * no slices emits nothing, so its progress never reaches 100.
     */
    private org.a.b_2 downloadChapterPages(DownloadItem item, w tuple) throws Exception {
        ChapterResponse chapter = (ChapterResponse) tuple.b();

        setStatus(tuple.a(), chapter.getEpisode());

        List<Page> pages = chapter.getSlices();
        final int pageCount = pages.size();
        // Progress rows are keyed by comic id plus chapter alias, e.g. comic "7" and alias "ep-1"
        // give "7.ep-1".
        String alias = item.getId() + "." + chapter.getAlias();

        // chapterOrder is stored as the id so it matches the keys of chapterStates.
        ChapterDownloadState downloadState = new ChapterDownloadState(alias, chapter.getOrder());
        
        // emit the slice list as one item, then flatten it into single slices
        return i_2.<List<Page>>a(pages)
                .d(i_2::a)
                .a(page -> isDownloadingComic(item, page))
                .h(page -> updateSliceProgress(pageCount, alias, item, chapter, downloadState, page))
                .i(e -> markChapterFailed(alias, e));
    }

    /**
     * Lets a slice through only while this comic is still the current download and the status is
     * 102. After cancelDownload sets 104, the remaining slices are skipped.
     */
    private boolean isDownloadingComic(DownloadItem item, Page page) throws Exception {
        if (!item.getId().equals(downloadStatus.getComic().getAlias())) {
            return false;
        }

        return downloadStatus.getStatus() == 102;
    }

    /**
     * Slices are saved in the order they are emitted, and progress comes from the slice's own
     * order. Order 3 of 12 slices gives 3 / 12 * 100 = 25. It reaches 100 only when the last
     * slice's order equals the slice count.
     */
    private Result updateSliceProgress(int pageCount, String alias, DownloadItem item, ChapterResponse chapter, ChapterDownloadState downloadProgress, Page page) throws Exception {
        int position = page.getOrder();
        int currentProgress = (int) ((double) position / (double) pageCount * 100);

        // State 2 is written for every partial update. handleChapterResult writes 1 once a chapter
        // hits 100.
        int count = database.episodeDao().updateProgress(alias, currentProgress, 2);
        a_2.a("-- Updating ChapterResponse {%s} progress: %d, state: %d, success=%d", alias, currentProgress, 2, count);

        setProgress(position, currentProgress);
        saveOfflineSlice(item.getId(), chapter.getAlias(), page);
        downloadProgress.setProgress(currentProgress);

        return Result.success(downloadProgress);
    }

    /**
     * The chapter row gets state 3 and the error becomes a failure Result, which
     * handleChapterResult logs.
     */
    private Result markChapterFailed(String alias, Throwable e) throws Exception {
        database.episodeDao().updateState(alias, 3);
        return Result.failure(e);
    }

    /**
     * A chapter counts as done only at exactly 100 percent. Smaller values leave its chapterStates
     * entry false.
     */
    private void handleChapterResult(Result result) throws Exception {
        if (result.isSuccess()) {
            if (((ChapterDownloadState) result.getData()).getProgress() == 100) {
                a_2.a("ChapterResponse successfully downloaded");
                downloadStatus.getChapterStates().put(((ChapterDownloadState) result.getData()).getChapterId(), true);
                database.episodeDao().updateProgress(((ChapterDownloadState) result.getData()).getAlias(), 100, 1);
            }
        } else {
            a_2.a(result.getError());
        }
    }

    private void onDownloadComplete(List downloadResult) throws Exception {
        a_2.a("Download Completed");
        downloadStatus.setStatus(103);
        downloadTracker.setDownloading(false);
        publishStatusFrom("download completion");
    }

    private void finishDownload() throws Exception {
        downloadTracker.setDownloading(false);
    }

    /**
     * Before startDownload there is no status, so nothing is published.
     */
    public void cancelDownload() {
        a_2.a("cancel download");
        if (disposable != null) {
            disposable.a();
        }

        if (downloadStatus == null) return;

        downloadTracker.setDownloading(false);
        downloadStatus.setStatus(104);
        publishStatusFrom("download cancellation");
    }

    public i_2<DownloadState> observeStatus() {
        return statusSubject;
    }

    public ComicSummary saveComicRecord(UserAccount comicDetail) {
        ComicSummary summary = ComicSummary.fromDetail(comicDetail);
        database.taskDao().insert(summary);
        return summary;
    }

    /**
     * Writes meta.json and cover.jpg into a folder named after the comic alias. The metadata name
     * holds that folder path, which storeComicPath later uses as comicDir.
     */
    public DownloadItem downloadComic(DownloadComicData download) throws IOException, InterruptedException, ExecutionException {
        String alias = NumberFormatter.format(download.getAlias());
        File comicFile = FileUtil.ensureSubDir(downloadDir, alias);

        a_2.a("-- Writing ComicResponse Meta file..");
        File meta = new File(comicFile, "meta.json");
        FileUtil.writeText(gson.b(download, DownloadComicData.class), meta);
        a_2.a("-- Preparing OfflineComic entity..");
        DownloadItem comic = DownloadItem.fromDownload(download);

        Metadata metadata = new Metadata();
        metadata.setUpdatedAt(System.currentTimeMillis());
        metadata.setVersion(2);
        metadata.setName(comicFile.getAbsolutePath());
        metadata.setUrl(meta.getAbsolutePath());

        a_2.a("-- Writing Offline Image Cover..");
        // The cover fetch blocks the calling thread, so this must not run on the main thread.
        File cover = glide.h().a(download.getCover()).c().get();
        File copy = new File(comicFile, "cover.jpg");

        FileUtil.copyFile(cover,copy);
        comic.setPageUrl(copy.getAbsolutePath());
        comic.setMetadata(metadata);

        database.imageDao().insert(comic);
        return comic;
    }

    public void registerComicChapter(String comicId, String chapterId) {
        a_2.a("Register %s for %s", chapterId, comicId);
        OfflineComic comicChapter = new OfflineComic(comicId, chapterId);
        database.pageDao().insert(comicChapter);
    }

    /**
     * Asks for slices, image and comic in one request. The slices feed the page download and the
     * image feeds the chapter cover. Store errors come back as failure Results instead of errors.
     */
    public z<Result<ChapterResponse>> requestChapterDetail(String comicId, String chapterId) {
        RequestBuilder requestBuilder = new RequestBuilder(downloadTracker)
                .addParam("device_id", deviceId)
                .addParam("download", 1)
                .addParam("with", new QueryBuilder.Attributes.AttributeList()
                        .add(QueryBuilder.Attributes.ResourceAttributes.Companion.getSlices())
                        .add(QueryBuilder.Attributes.ResourceAttributes.Companion.getImage())
                        .add(QueryBuilder.Attributes.ResourceAttributes.Companion.getComic())
                        .join());

        a_2.a("-- Request ChapterResponse Detail / %s", Thread.currentThread().getName());
        BarCode barCode = new BarCode(requestBuilder, "getChapterDownloadDetails",
                new QueryBuilder.Paths.PathBuilder()
                        .add("comicAlias", comicId)
                        .add("chapterAlias", chapterId)
                        .getEntries());

        return chapterStore.h(barCode)
                .e(response -> Result.success(response.getData()))
                .f(Result::failure);
    }

    /**
     * Depends on comicDir, which storeComicPath sets. The comic must therefore be prepared before
     * any chapter is saved. The metadata name is the chapter folder, which later becomes sliceDir.
     */
    public ComicRecord saveOfflineChapter(ChapterResponse chapter) throws IOException, InterruptedException, ExecutionException {
        String alias = NumberFormatter.format(chapter.getAlias());
        File chapterFolder = FileUtil.ensureSubDirPath(comicDir, alias);

        a_2.a("-- Writing ChapterResponse Meta file..");
        File meta = new File(chapterFolder, "meta.json");
        FileUtil.writeText(gson.b(chapter, ChapterResponse.class), meta);

        a_2.a("-- Preparing OfflineChapter entity.. ");
        ComicRecord ep = ComicRecord.fromSource(chapter, chapter.getComic().getId());

        Metadata metadata = new Metadata();
        metadata.setUpdatedAt(System.currentTimeMillis());
        metadata.setVersion(2);
        metadata.setName(chapterFolder.getAbsolutePath());
        metadata.setUrl(meta.getAbsolutePath());

        a_2.a("-- Writing Offline Image Cover.. ");
        File cover = glide.h().a(chapter.getImage().getUrl()).c().get();
        File copy = new File(chapterFolder, "cover.jpg");
        FileUtil.copyFile(cover, copy);

        ep.setPageUrl(copy.getAbsolutePath());
        ep.setMetadata(metadata);

        database.episodeDao().insert(ep);
        return ep;
    }

    public void registerSlice(String comicId, String chapterId, String sliceId) {
        a_2.a("Register %s for %s", chapterId, comicId);
        UserOfflineChapterJoin sliceChapter = new UserOfflineChapterJoin(chapterId, comicId, sliceId);
        database.queueDao().insert(sliceChapter);
    }

    /**
     * Writes into sliceDir, the folder of the chapter registered most recently. The file keeps the
     * name of the fetched image file.
     */
    public ChapterRecord saveOfflineSlice(String chapterId, String comicId, Page page) throws IOException, InterruptedException, ExecutionException {
        a_2.a("-- Preparing OfflineSlice entity.. ");
        ChapterRecord slice = ChapterRecord.create(page, chapterId, comicId);

        Metadata metadata = new Metadata();
        metadata.setUpdatedAt(System.currentTimeMillis());
        metadata.setVersion(2);
        metadata.setUrl("");

        a_2.a("-- Writing Offline Slice Image.. ");
        File image = glide.h().a(page.getImage()).c().get();
        File copy = new File(sliceDir, image.getName());
        FileUtil.copyFile(image, copy);

        metadata.setName(copy.getAbsolutePath());
        slice.setMetadata(metadata);

        a_2.a("-- Slice image downloaded: %s / %s", copy.getName(), Thread.currentThread().getName());
        database.fileDao().insert(slice);

        return slice;
    }

    private z<DownloadItem> prepareComicDownload(DownloadComicData download) {
        return z.b(downloadTracker.getUser())
                .e(this::saveComicRecord)
                .a(summary -> checkExistingComic(download, summary));
    }

    private ad checkExistingComic(DownloadComicData download, ComicSummary summary) throws Exception {
        // downloadComic sits inside a lambda, so the files are not written while the chain is
        // being built.
        return database.imageDao().findByAlias(download.getAlias())
                .a(z.c(() -> downloadComicBlocking(download)))
                .e(item -> storeComicPath(summary, item));
    }

    private DownloadItem downloadComicBlocking(DownloadComicData download) throws Exception {
        return downloadComic(download);
    }

    private DownloadItem storeComicPath(ComicSummary summary, DownloadItem item) throws Exception {
        // Must run before any chapter is saved, because saveOfflineChapter builds chapter folders
        // under comicDir.
        comicDir = item.getMetadata().getName();
        registerComicChapter(summary.getTitle(), item.getId());
        return item;
    }

    private i_2<ChapterResponse> downloadChapters(String comicId, List<ChapterDownload> chapterList) {
        return i_2.a(chapterList)
                .a(chapter -> isDownloadingAlias(comicId, chapter))
                .d(chapter -> downloadSlice(comicId, chapter))
                .a(this::isChapterSaved)
                .h(ComicDownloader::unpackChapter)
                .b(Throwable::printStackTrace);
    }

    /**
     * Same gate as isDownloadingComic, applied per chapter: once the status leaves 102, no further
     * chapter details are requested.
     */
    private boolean isDownloadingAlias(String comicId, ChapterDownload chapter) throws Exception {
        if (!comicId.equals(downloadStatus.getComic().getAlias())) {
            return false;
        }

        return downloadStatus.getStatus() == 102;
    }

    private org.a.b_2 downloadSlice(String comicId, ChapterDownload chapter) throws Exception {
        return requestChapterDetail(comicId, chapter.getChapterId())
                .a(result -> handleSliceResult(chapter, comicId, result))
                .c();
    }

    /**
     * A failed request marks the chapter false and returns position -1, which isChapterSaved
     * filters out. On success, an existing chapter row is used if one is found; otherwise the
     * chapter is saved from the response.
     */
    private ad handleSliceResult(ChapterDownload chapter, String comicId, Result result) throws Exception {
        if (!result.isSuccess()) {
            downloadStatus.getChapterStates().put(chapter.getOrder(), false);
            return z.b(Pair.create(new ChapterResponse(), -1));
        } else {
            return database.episodeDao().findById(chapter.getId())
                    .a(z.c(() -> extractChapter(result)))
                    .e(chapter1 -> registerOfflineChapter(comicId, result, chapter1));
        }
    }

    private ComicRecord extractChapter(Result result) throws Exception {
        return saveOfflineChapter((ChapterResponse) result.getData());
    }

    private Pair registerOfflineChapter(String comicId, Result result, ComicRecord chapter1) throws Exception {
        // sliceDir is shared, so this must happen before the chapter's slices are saved.
        sliceDir = chapter1.getMetadata().getName();
        registerSlice(downloadTracker.getUser().getId(), chapter1.getId(), comicId);
        return Pair.create(result.getData(), chapter1.getPosition());
    }

    /**
     * Position 1 marks the chapter finished right away. Any negative position drops the chapter
     * from the page stage.
     */
    private boolean isChapterSaved(Pair pair) throws Exception {
        if ((int) pair.second == 1) {
            downloadStatus.getChapterStates().put(((ChapterResponse) pair.first).getOrder(), true);
        }

        return (int) pair.second >= 0;
    }

    private static ChapterResponse unpackChapter(Pair pair) throws Exception {
        return ((ChapterResponse) pair.first);
    }

    /**
     * Every requested chapter starts false, keyed by its order. Chapters with the same order share
     * one entry.
     */
    private void initDownloadStatus(int downloadId, DownloadComicData download, List<ChapterDownload> chapterList) {
        downloadStatus = new DownloadState();

        SparseBooleanArray chapterStatus = new SparseBooleanArray();
        int size = chapterList.size();
        for (int i = 0; i < size; i++) {
            ChapterDownload chapter = chapterList.get(i);
            chapterStatus.put(chapter.getOrder(), false);
        }

        downloadStatus.setComic(download);
        downloadStatus.setDownloadId(downloadId);
        downloadStatus.setChapterStates(chapterStatus);
        downloadStatus.setStatus(102);

        a_2.a("publish. download status resetted");
    }

    private void publishStatus() {
        statusSubject.c_(downloadStatus);
    }

    private void publishStatusFrom(String from) {
        a_2.a("Publish DownloadStatus from: %s", from);
        publishStatus();
    }

    private void setProgress(int total, int progress) {
        downloadStatus.setStatus(102);
        downloadStatus.setSliceIndex(total);
        downloadStatus.setSliceProgress(progress);
        publishStatusFrom("updateChapterProgress");
    }

    /**
     * Resets slice progress to 0, which also publishes the new chapter.
     */
    private void setStatus(int total, String chapter) {
        a_2.a("update chapter %d : %s", total, chapter);
        downloadStatus.setStatus(102);
        downloadStatus.setChapterIndex(total);
        downloadStatus.setChapterName(chapter);
        setProgress(0, 0);
    }

    public void clearChapters() {
        database.episodeDao().clear();
    }

    /**
     * chapterId holds the chapter order, and progress is the last slice percentage reached.
     */
    private class ChapterDownloadState {

        private String alias;
        private int chapterId;
        private int progress;

        public ChapterDownloadState(String alias, int chapterId) {
            this.alias = alias;
            this.chapterId = chapterId;
            this.progress = 0;
        }

        public String getAlias() {
            return alias;
        }

        public int getChapterId() {
            return chapterId;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
