/*
 * Removes downloaded chapters for one user while keeping chapters that other users still hold.
 * deleteChapters walks the given ids, and each id goes through deleteChapter. A chapter held by
 * more than one user only loses this user's link, while any other chapter is looked up and
 * returned for the caller to delete. Subclasses supply the counting, linking, lookup and
 * state-update queries.
 */
package com.zalbetec.comics.data.repository.local.offline;

import com.zalbetec.comics.data.download.model.ReaderSession;
import com.zalbetec.comics.data.download.model.ComicRecord;
import com.zalbetec.comics.data.repository.base.LocalDataSource;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;

import java.util.List;

public abstract class ChapterDownloadRepository extends LocalDataSource<ComicRecord> {
  public abstract void deleteUserChapter(String userId, String key);

  public abstract int count();

  public abstract int countUsers(String chapterId);

  public abstract Flowable<List<ReaderSession>> getOfflineChapters(String userId, String comicAlias);

  public abstract int updateState(String chapterId, int state);

  public abstract int updateProgress(String chapterId, int progress, int state);

  public abstract int resetErrorState();

  public abstract Single<List<String>> getChapterIds(String userId, String comicAlias);

  public abstract Maybe<ComicRecord> findById(String chapterId);

  /**
   * For example, ids A (2 users) and B (1 user) unlink this user from A and emit only B's record,
   * which is logged before collection. An empty id list gives an empty list. The counts run on
   * whichever thread subscribes.
   */
  public Single<List<ComicRecord>> deleteChapters(String userId, List<String> chapterIds) {
    // The id list is emitted as a single item and then expanded into one item per id
    return Flowable.<List<String>>just(chapterIds)
        .flatMap(Flowable::<String>fromIterable)
        .flatMapMaybe(chapterId -> this.deleteChapter(userId, chapterId))
        .doOnNext(comicRecord -> logRecord(comicRecord))
        .toList();
  }

  // A chapter shared by several users is kept; only this user's link to it is removed
  private MaybeSource<ComicRecord> deleteChapter(String userId, String chapterId) throws Exception {
    // A count of 0 or 1 falls through to findById, so an unknown id just adds nothing when no
    // record is found.
    final int count = countUsers(chapterId);
    if (count > 1) {
      timber.log.Timber.i("DELETE_CHAPTER chapter %s exists for %d users, retain chapter & delete constraint", chapterId, count);
      deleteUserChapter(userId, chapterId);
      return Maybe.empty();
    }
    return findById(chapterId);
  }

  private static void logRecord(ComicRecord record) throws Exception {
    timber.log.Timber.i("DELETE_CHAPTER prepare to delete chapter record: %s", record);
  }
}
