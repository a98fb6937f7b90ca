/*
 * Runs one comic download at a time: it stores the comic record and folder, fetches the detail of
 * each requested chapter, saves chapter and slice images under that folder, and records each step
 * in the download database. startDownload builds an RxJava chain that first prepares the comic,
 * which sets comicDir. It then streams chapters through downloadChapters and downloadChapterPages,
 * one chapter at a time. A single mutable DownloadState, rebuilt by each startDownload, is updated
 * as chapters and slices progress and is pushed to observers of observeStatus. The chain's filters
 * let work continue only while that state's status is 102 and its comic alias matches.
 * cancelDownload disposes the chain and publishes status 104.
 */
package com.zalbetec.comics.util.download;

import android.app.Application;
import android.util.Pair;
import android.util.SparseBooleanArray;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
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
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.impl.Store;

import timber.log.Timber;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import kotlin.collections.IndexedValue;

public class ComicDownloader {

    private String deviceId;
    private Gson gson;
    private RequestManager glide;
    /**
     * Set by storeComicPath from the prepared comic's folder path. saveOfflineChapter and
     * saveOfflineSlice resolve their folders under it, so it must be set before either of them
     * runs.
     */
    private String comicDir;
    private ZalbetecDownloadDatabase database;
    private Store <DataResponse<ChapterResponse>, BarCode> chapterStore;

    /**
     * Publishes without replay, so an observer sees only states published after it subscribes.
     * Each emission is the current downloadStatus object, which later updates keep mutating.
     */
    private io.reactivex.processors.PublishProcessor<DownloadState> statusSubject;
    /**
     * Null until the first startDownload. The filters and progress setters dereference it, so they
     * work only after initDownloadStatus.
     */
    private DownloadState downloadStatus;
    private Session downloadTracker;

    private File downloadDir;
    private SchedulerTransformers schedulers;
    /**
     * Holds the chain of the latest startDownload, which cancelDownload disposes.
     */
    private Disposable disposable;

    public ComicDownloader(Application app, File dir, Session downloadTracker,
                           Store <DataResponse<ChapterResponse>, BarCode> store,
                           ZalbetecDownloadDatabase database, Gson gson, SchedulerTransformers schedulers, String deviceId) {

        this.glide = Glide.with(app);
        this.schedulers = schedulers;
        this.downloadTracker = downloadTracker;
        chapterStore = store;
        this.database = database;
        this.gson = gson;
        this.deviceId = deviceId;

        // Downloads go under a subfolder named from the formatted user key, so each user's comics
        // are kept apart.
        this.downloadDir = FileUtil.ensureSubDir(dir, NumberFormatter.format(downloadTracker.getUserKey()));
        statusSubject = io.reactivex.processors.PublishProcessor.create();
    }

    /**
     * Resets the status and publishes it before the chain starts, so observers see the new comic
     * and its chapters at once. A later call overwrites disposable, so cancelDownload then reaches
     * only the newest chain.
     */
    public void startDownload(DownloadBundle bundle) {
        downloadTracker.markDownloading(true,"ongoing comic download");

        initDownloadStatus(bundle.getDownloadId(), bundle.getComic(), bundle.getChapters());
        publishStatusFrom("initializeDownload");

        // Preparation must finish before chapters start because it sets comicDir. An error there
        // is published as status 103 by onDownloadError and then reaches subscribe, which logs it.
        // doFinally clears the downloading flag on success, on error and on disposal.
        disposable = prepareComicDownload(bundle.getComic())
                .delay(500, TimeUnit.MILLISECONDS)
                .doOnError(this::onDownloadError)
                .flatMap(item -> downloadComicChapters(bundle, item))
                .compose(schedulers.applySchedulers())
                .doOnSuccess(this::onDownloadComplete)
                .doFinally(this::finishDownload)
                .subscribe(result -> { }, Timber::e);
    }

    private void onDownloadError(Throwable e) throws Exception {
        Timber.e(e);
        downloadStatus.setStatus(103);
        publishStatusFrom("error processAndGetOfflineComic");
    }

    /**
     * concatMap handles chapters in sequence, each paired with its position by IndexingFunction.
     * Any error ends the stream with one failure Result instead of an error signal, so toList
     * still succeeds with the results gathered so far.
     */
    private SingleSource<List<Result>> downloadComicChapters(DownloadBundle bundle, DownloadItem item) throws Exception {
        return downloadChapters(item.getAlias(), bundle.getChapters())
                .map(new IndexingFunction())
                .concatMap(tuple -> downloadChapterPages(item, tuple))
                .onErrorReturn(Result::failure)
                .doOnNext(this::handleChapterResult)
                .toList();
    }

    /**
     * Each slice must pass isDownloadingComic before it is fetched, so a cancel stops the rest of
     * the chapter. A failure while saving a slice gives the chapter state 3 and ends only this
     * chapter's stream, with one failure Result.
     */
    private org.reactivestreams.Publisher<Result> downloadChapterPages(DownloadItem item, IndexedValue tuple) throws Exception {
        ChapterResponse chapter = (ChapterResponse) tuple.getValue();

        // Publishes the chapter index and title, with slice progress reset to 0, before any slice
        // is fetched.
        setStatus(tuple.getIndex(), chapter.getEpisode());

        List<Page> pages = chapter.getSlices();
        final int pageCount = pages.size();
        String alias = item.getAlias() + "." + chapter.getAlias();

        // One progress holder per chapter. Every slice result carries this same object, so
        // handleChapterResult always sees its latest progress.
        ChapterDownloadState downloadState = new ChapterDownloadState(alias, chapter.getOrder());
        
        // emit the slice list as one item, then flatten it into single slices
        return Flowable.<List<Page>>just(pages)
                .flatMap(Flowable::fromIterable)
                .filter(page -> isDownloadingComic(item, page))
                .map(page -> updateSliceProgress(pageCount, alias, item, chapter, downloadState, page))
                .onErrorReturn(e -> markChapterFailed(alias, e));
    }

    /**
     * Checks only the comic alias and the status, not the page. Status 104 from cancelDownload or
     * 103 from onDownloadError makes it false.
     */
    private boolean isDownloadingComic(DownloadItem item, Page page) throws Exception {
        if (!item.getAlias().equals(downloadStatus.getComic().getAlias())) {
            return false;
        }

        return downloadStatus.getStatus() == 102;
    }

    private Result updateSliceProgress(int pageCount, String alias, DownloadItem item, ChapterResponse chapter, ChapterDownloadState downloadProgress, Page page) throws Exception {
        int position = page.getOrder();
        // Progress is the slice's order as a share of the chapter's slice count. For example,
        // order 3 of 12 slices gives (3 / 12) * 100 = 25. It reaches 100 only for a slice whose
        // order equals the count.
        int currentProgress = (int) ((double) position / (double) pageCount * 100);

        // The row gets state 2 and the new progress before the image is fetched, so the database
        // already shows this progress if the save below fails.
        int count = database.episodeDao().updateProgress(alias, currentProgress, 2);
        Timber.d("-- Updating ChapterResponse {%s} progress: %d, state: %d, success=%d", alias, currentProgress, 2, count);

        setProgress(position, currentProgress);
        // Passes the comic alias first and the chapter alias second, which saveOfflineSlice
        // receives as chapterId and comicId.
        saveOfflineSlice(item.getAlias(), chapter.getAlias(), page);
        downloadProgress.setProgress(currentProgress);

        return Result.success(downloadProgress);
    }

    private Result markChapterFailed(String alias, Throwable e) throws Exception {
        // State 3 goes to the chapter's row, keyed by the comic.chapter alias built in
        // downloadChapterPages.
        database.episodeDao().updateState(alias, 3);
        return Result.failure(e);
    }

    /**
     * Runs for each slice result. Only a result whose progress is exactly 100 marks the chapter
     * done in chapterStates and sets its row to progress 100 and state 1. Failures are only
     * logged.
     */
    private void handleChapterResult(Result result) throws Exception {
        if (result.isSuccess()) {
            if (((ChapterDownloadState) result.getData()).getProgress() == 100) {
                Timber.d("ChapterResponse successfully downloaded");
                downloadStatus.getChapterStates().put(((ChapterDownloadState) result.getData()).getChapterId(), true);
                database.episodeDao().updateProgress(((ChapterDownloadState) result.getData()).getAlias(), 100, 1);
            }
        } else {
            Timber.e(result.getError());
        }
    }

    /**
     * Publishes status 103 after all chapters. finishDownload clears the downloading flag again
     * afterwards.
     */
    private void onDownloadComplete(List downloadResult) throws Exception {
        Timber.d("Download Completed");
        downloadStatus.setStatus(103);
        downloadTracker.setDownloading(false);
        publishStatusFrom("download completion");
    }

    private void finishDownload() throws Exception {
        downloadTracker.setDownloading(false);
    }

    /**
     * Can be called before any start. With no status it only disposes any chain and returns
     * without publishing. Otherwise it clears the downloading flag and publishes status 104, which
     * the status filters then reject.
     */
    public void cancelDownload() {
        Timber.d("cancel download");
        if (disposable != null) {
            disposable.dispose();
        }

        if (downloadStatus == null) return;

        downloadTracker.setDownloading(false);
        downloadStatus.setStatus(104);
        publishStatusFrom("download cancellation");
    }

    public Flowable<DownloadState> observeStatus() {
        return statusSubject;
    }

    /**
     * Builds a summary from the given account and inserts it. prepareComicDownload calls it with
     * the current user.
     */
    public ComicSummary saveComicRecord(UserAccount comicDetail) {
        ComicSummary summary = ComicSummary.fromDetail(comicDetail);
        database.taskDao().insert(summary);
        return summary;
    }

    /**
     * Creates the comic's folder under downloadDir, writes the download data as meta.json, copies
     * the cover as cover.jpg, and inserts the item with both paths. Glide's get() blocks the
     * calling thread until the image file is ready, and a failed fetch surfaces as
     * ExecutionException.
     */
    public DownloadItem downloadComic(DownloadComicData download) throws IOException, InterruptedException, ExecutionException {
        String alias = NumberFormatter.format(download.getAlias());
        File comicFile = FileUtil.ensureSubDir(downloadDir, alias);

        Timber.d("-- Writing ComicResponse Meta file..");
        File meta = new File(comicFile, "meta.json");
        FileUtil.writeText(gson.toJson(download, DownloadComicData.class), meta);
        Timber.d("-- Preparing OfflineComic entity..");
        DownloadItem comic = DownloadItem.fromDownload(download);

        Metadata metadata = new Metadata();
        metadata.setCreatedAt(System.currentTimeMillis());
        metadata.setEncryptionLevel(2);
        metadata.setFolderPath(comicFile.getAbsolutePath());
        metadata.setMetaPath(meta.getAbsolutePath());

        Timber.d("-- Writing Offline Image Cover..");
        File cover = glide.downloadOnly().load(download.getCover()).submit().get();
        File copy = new File(comicFile, "cover.jpg");

        FileUtil.copyFile(cover,copy);
        comic.setCover(copy.getAbsolutePath());
        comic.setMetadata(metadata);

        database.imageDao().insert(comic);
        return comic;
    }

    /**
     * Inserts an OfflineComic linking the two ids with the current time. storeComicPath calls it
     * with the summary title and the item alias.
     */
    public void registerComicChapter(String comicId, String chapterId) {
        Timber.d("Register %s for %s", chapterId, comicId);
        OfflineComic comicChapter = new OfflineComic(comicId, chapterId, System.currentTimeMillis());
        database.pageDao().insert(comicChapter);
    }

    /**
     * Fetches through the Store with a BarCode built from the request parameters and the comic and
     * chapter aliases. Errors become a failure Result rather than an error signal, so one failed
     * chapter does not end the chapter stream.
     */
    public Single<Result<ChapterResponse>> requestChapterDetail(String comicId, String chapterId) {
        RequestBuilder requestBuilder = new RequestBuilder(downloadTracker)
                .addParam("device_id", deviceId)
                .addParam("download", 1)
                .addParam("with", new QueryBuilder.Attributes.AttributeList()
                        .add(QueryBuilder.Attributes.ResourceAttributes.Companion.getSlices())
                        .add(QueryBuilder.Attributes.ResourceAttributes.Companion.getImage())
                        .add(QueryBuilder.Attributes.ResourceAttributes.Companion.getComic())
                        .join());

        Timber.d("-- Request ChapterResponse Detail / %s", Thread.currentThread().getName());
        BarCode barCode = new BarCode(requestBuilder, "getChapterDownloadDetails",
                new QueryBuilder.Paths.PathBuilder()
                        .add("comicAlias", comicId)
                        .add("chapterAlias", chapterId)
                        .getEntries());

        return chapterStore.fetch(barCode)
                .map(response -> Result.success(response.getData()))
                .onErrorReturn(Result::failure);
    }

    /**
     * Depends on comicDir, which storeComicPath sets. The comic must therefore be prepared before
     * any chapter is saved. The metadata name is the chapter folder, where saveOfflineSlice puts the
     * chapter's slices.
     */
    public ComicRecord saveOfflineChapter(ChapterResponse chapter) throws IOException, InterruptedException, ExecutionException {
        String alias = NumberFormatter.format(chapter.getAlias());
        File chapterFolder = FileUtil.ensureDir(comicDir, alias);

        Timber.d("-- Writing ChapterResponse Meta file..");
        File meta = new File(chapterFolder, "meta.json");
        FileUtil.writeText(gson.toJson(chapter, ChapterResponse.class), meta);

        Timber.d("-- Preparing OfflineChapter entity.. ");
        // Ties the record to the alias of the comic nested in the chapter response, which the
        // request asks for through its "with" attribute.
        ComicRecord ep = ComicRecord.fromSource(chapter, chapter.getComic().getAlias());

        Metadata metadata = new Metadata();
        metadata.setCreatedAt(System.currentTimeMillis());
        metadata.setEncryptionLevel(2);
        metadata.setFolderPath(chapterFolder.getAbsolutePath());
        metadata.setMetaPath(meta.getAbsolutePath());

        Timber.d("-- Writing Offline Image Cover.. ");
        // Takes the chapter cover from the chapter's image, fetched and copied in the same
        // blocking way as the comic cover.
        File cover = glide.downloadOnly().load(chapter.getImage().getCover()).submit().get();
        File copy = new File(chapterFolder, "cover.jpg");
        FileUtil.copyFile(cover, copy);

        ep.setOfflineCover(copy.getAbsolutePath());
        ep.setMetadata(metadata);

        database.episodeDao().insert(ep);
        return ep;
    }

    /**
     * The join takes its arguments in the order chapterId, comicId, sliceId.
     * registerOfflineChapter passes the user name as comicId, the record's chapter id as chapterId
     * and the comic alias as sliceId.
     */
    public void registerSlice(String comicId, String chapterId, String sliceId) {
        Timber.d("Register %s for %s", chapterId, comicId);
        UserOfflineChapterJoin sliceChapter = new UserOfflineChapterJoin(chapterId, comicId, sliceId);
        database.seriesDao().insert(sliceChapter);
    }

    /**
     * Writes into the folder of the slice's own chapter (comicId holds the chapter alias), as
     * saveOfflineChapter makes it. The file keeps the name of the fetched image file.
     */
    public ChapterRecord saveOfflineSlice(String chapterId, String comicId, Page page) throws IOException, InterruptedException, ExecutionException {
        Timber.d("-- Preparing OfflineSlice entity.. ");
        ChapterRecord slice = ChapterRecord.create(page, chapterId, comicId);

        Metadata metadata = new Metadata();
        metadata.setCreatedAt(System.currentTimeMillis());
        metadata.setEncryptionLevel(2);
        // The meta path is set empty, and the folder path is set below to the copied image's own
        // path.
        metadata.setMetaPath("");

        Timber.d("-- Writing Offline Slice Image.. ");
        File image = glide.downloadOnly().load(page.getImage()).submit().get();
        File copy = new File(FileUtil.ensureDir(comicDir, NumberFormatter.format(comicId)), image.getName());
        FileUtil.copyFile(image, copy);

        metadata.setFolderPath(copy.getAbsolutePath());
        slice.setMetadata(metadata);

        Timber.d("-- Slice image downloaded: %s / %s", copy.getName(), Thread.currentThread().getName());
        database.queueDao().insert(slice);

        return slice;
    }

    /**
     * Runs for the current user: it stores the summary, then reuses or creates the comic item
     * whose folder becomes comicDir.
     */
    private Single<DownloadItem> prepareComicDownload(DownloadComicData download) {
        return Single.just(downloadTracker.getUser())
                .map(this::saveComicRecord)
                .flatMap(summary -> checkExistingComic(download, summary));
    }

    /**
     * A stored item with this alias is reused without fetching anything. Only when none exists is
     * the comic written to disk through downloadComic. In both cases storeComicPath runs, which
     * sets comicDir and registers the link.
     */
    private SingleSource checkExistingComic(DownloadComicData download, ComicSummary summary) throws Exception {
        return database.imageDao().findByAlias(download.getAlias())
                .switchIfEmpty(Single.fromCallable(() -> downloadComicBlocking(download)))
                .map(item -> storeComicPath(summary, item));
    }

    private DownloadItem downloadComicBlocking(DownloadComicData download) throws Exception {
        return downloadComic(download);
    }

    private DownloadItem storeComicPath(ComicSummary summary, DownloadItem item) throws Exception {
        comicDir = item.getMetadata().getFolderPath();
        registerComicChapter(summary.getTitle(), item.getAlias());
        return item;
    }

    /**
     * Only chapters of the current comic pass, and only while the status is 102. The detail of
     * each is then fetched and saved. flatMap does not keep the list's order. isChapterSaved drops
     * chapters whose fetch failed.
     */
    private Flowable<ChapterResponse> downloadChapters(String comicId, List<ChapterDownload> chapterList) {
        return Flowable.fromIterable(chapterList)
                .filter(chapter -> isDownloadingAlias(comicId, chapter))
                .flatMap(chapter -> downloadSlice(comicId, chapter))
                .filter(this::isChapterSaved)
                .map(ComicDownloader::unpackChapter)
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Applies the same test as isDownloadingComic, once per chapter and before its detail is
     * requested.
     */
    private boolean isDownloadingAlias(String comicId, ChapterDownload chapter) throws Exception {
        if (!comicId.equals(downloadStatus.getComic().getAlias())) {
            return false;
        }

        return downloadStatus.getStatus() == 102;
    }

    private org.reactivestreams.Publisher<Pair> downloadSlice(String comicId, ChapterDownload chapter) throws Exception {
        return requestChapterDetail(comicId, chapter.getAlias())
                .flatMap(result -> handleSliceResult(chapter, comicId, result))
                .toFlowable();
    }

    /**
     * On a failed fetch the chapter is marked false in chapterStates and a pair with state -1 is
     * returned, which isChapterSaved drops. On success an existing record for the chapter id is
     * reused, or else the chapter is saved offline. In both cases the user link is registered and
     * the pair carries the record's state.
     */
    private SingleSource handleSliceResult(ChapterDownload chapter, String comicId, Result result) throws Exception {
        if (!result.isSuccess()) {
            downloadStatus.getChapterStates().put(chapter.getOrder(), false);
            return Single.just(Pair.create(new ChapterResponse(), -1));
        } else {
            return database.episodeDao().findById(chapter.getId())
                    .switchIfEmpty(Single.fromCallable(() -> extractChapter(result)))
                    .map(chapter1 -> registerOfflineChapter(comicId, result, chapter1));
        }
    }

    private ComicRecord extractChapter(Result result) throws Exception {
        return saveOfflineChapter((ChapterResponse) result.getData());
    }

    private Pair registerOfflineChapter(String comicId, Result result, ComicRecord chapter1) throws Exception {
        registerSlice(downloadTracker.getUser().getUsername(), chapter1.getChapterId(), comicId);
        return Pair.create(result.getData(), chapter1.getState());
    }

    /**
     * State 1 marks the chapter done in chapterStates. Any state of 0 or more still passes, so
     * that chapter's slices are processed again; only -1 is dropped.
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
     * Every requested chapter starts as false in chapterStates, keyed by its order, and chapters
     * that share an order collapse into one entry. Status 102 lets the filters pass.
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

        Timber.d("publish. download status resetted");
    }

    private void publishStatus() {
        statusSubject.onNext(downloadStatus);
    }

    private void publishStatusFrom(String from) {
        Timber.d("Publish DownloadStatus from: %s", from);
        publishStatus();
    }

    /**
     * Stores total as the slice index. Every call sets the status back to 102 and publishes.
     */
    private void setProgress(int total, int progress) {
        downloadStatus.setStatus(102);
        downloadStatus.setSliceIndex(total);
        downloadStatus.setSliceProgress(progress);
        publishStatusFrom("updateChapterProgress");
    }

    /**
     * Sets the chapter index and title, then calls setProgress, which resets slice index and
     * progress to 0 and publishes.
     */
    private void setStatus(int total, String chapter) {
        Timber.d("update chapter %d : %s", total, chapter);
        downloadStatus.setStatus(102);
        downloadStatus.setChapterIndex(total);
        downloadStatus.setTitle(chapter);
        setProgress(0, 0);
    }

    public void clearChapters() {
        database.episodeDao().resetErrorState();
    }

    /**
     * Holds the progress of one chapter. chapterId holds the chapter's order, which
     * handleChapterResult uses as the chapterStates key, matching the keys set in
     * initDownloadStatus.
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
