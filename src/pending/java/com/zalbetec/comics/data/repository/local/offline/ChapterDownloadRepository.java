package com.zalbetec.comics.data.repository.local.offline;

import com.zalbetec.comics.data.model.download.ChapterEntry;
import com.zalbetec.comics.data.download.model.ComicRecord;
import com.zalbetec.comics.data.repository.base.LocalDataSource;

import io.reactivex.i_2;
import io.reactivex.n;
import io.reactivex.r;
import io.reactivex.z;

import java.util.List;

/**
 * Subclasses supply the storage queries; this class only builds the per-user chapter delete flow
 * from them.
 */
public abstract class ChapterDownloadRepository extends LocalDataSource<ComicRecord> {
  public abstract void deleteUserChapter(String userId, String key);

  public abstract int count();

  public abstract int countUsers(String chapterId);

  public abstract i_2<List<ChapterEntry>> queryEntries(String userId, String comicAlias);

  public abstract int updateStatus(String status, int value);

  public abstract int updatePages(String pages, int chapterPageId, int currentPage);

  public abstract z<List<String>> queryChapterIds(String userId, String comicAlias);

  public abstract n<ComicRecord> findChapter(String chapterId);

  /**
   * The userId applies to every id in the list. Each id goes through deleteChapter on its own, so
   * a duplicated id is handled twice.
   */
  public z<List<ComicRecord>> deleteChapters(String userId, List<String> chapterIds) {
    // The id list is emitted as a single item and then expanded into one item per id
    return i_2.<List<String>>a(chapterIds)
        .d(i_2::<String>a)
        .f(chapterId -> this.deleteChapter(userId, chapterId))
        .c(comicRecord -> logRecord(comicRecord))
        .i();
  }

  // A chapter shared by several users is kept; only this user's link to it is removed
  private r<ComicRecord> deleteChapter(String userId, String chapterId) throws Exception {
    // A count of 2 removes only this user's link and never calls findChapter. A count of 1 or 0
    // falls through to findChapter.
    final int count = countUsers(chapterId);
    if (count > 1) {
      f.a.a_2.b("DELETE_CHAPTER chapter %s exists for %d users, retain chapter & delete constraint", chapterId, count);
      deleteUserChapter(userId, chapterId);
      return n.b();
    }
    return findChapter(chapterId);
  }

  private static void logRecord(ComicRecord record) throws Exception {
    f.a.a_2.b("DELETE_CHAPTER prepare to delete chapter record: %s", record);
  }
}
