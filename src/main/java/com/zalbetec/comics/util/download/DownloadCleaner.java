/*
 * Removes downloaded folders from disk together with their backlog rows in the download database,
 * as RxJava Completables. deleteDownload removes one folder and then the row found for that exact
 * path. deleteAllDownloads loads every backlog row and runs deleteDownload for each folder path.
 */
package com.zalbetec.comics.util.download;

import com.zalbetec.comics.data.download.model.Category;
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.commons.attributes.FileUtil;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.MaybeSource;
import io.reactivex.Single;

import java.io.File;

public class DownloadCleaner {

    /**
     * Deletes the folder before looking up the row. If no row matches the path, the Maybe is empty
     * and the Completable finishes with only the files removed.
     */
    public static Completable deleteDownload(ZalbetecDownloadDatabase database, String path) {
        return Single.just(path)
                .flatMapMaybe(p -> deleteFileAndRecord(database, p))
                .flatMapCompletable(row -> deleteBacklogEntry(database, row));
    }

    private static MaybeSource<Category> deleteFileAndRecord(ZalbetecDownloadDatabase database, String path) throws Exception {
        Timber.d("DELETE_FILE %s", path);
        File folder = new File(path);
        FileUtil.deleteRecursively(folder);
        return database.fileDao().getBacklogByPath(path);
    }

    private static CompletableSource deleteBacklogEntry(ZalbetecDownloadDatabase db, Category c) throws Exception {
        Timber.d("DELETE_BACKLOG %d:%s", c.getDeleteId(), c.getFolderPath());
        db.fileDao().delete(c);
        // The row was already deleted synchronously above, so the returned source just completes
        // at once.
        return CompletableObserver::onComplete;
    }

    /**
     * flatMap does not wait for one path to finish before starting the next, and the first error
     * ends the whole Completable.
     */
    public static Completable deleteAllDownloads(ZalbetecDownloadDatabase database) {
        return database.fileDao().getAllBacklogs()
                .toFlowable()
                .flatMap(Flowable::fromIterable)
                .map(Category::getFolderPath)
                .flatMap(path -> deleteDownloadPath(database, path))
                .ignoreElements();
    }

    /**
     * andThen emits the path only so that the flatMap stream has an item, which ignoreElements
     * then discards.
     */
    private static org.reactivestreams.Publisher deleteDownloadPath(ZalbetecDownloadDatabase database, String path) throws Exception {
        return deleteDownload(database, path)
                .andThen(Flowable.just(path));
    }
}
