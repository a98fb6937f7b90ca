/*
 * Maps ChapterDownload rows in a Room-backed SQLite database to and from ChapterDownload and
 * ReadingPosition objects. Three statement adapters are built once in the constructor and bind an
 * entity's fields to numbered SQL parameters: one inserts, one deletes by id, one rewrites every
 * column by id. Each write method opens its own transaction on the shared RoomDatabase, so a batch
 * either commits whole or rolls back whole. queryChapters joins each downloaded chapter of a comic
 * with one user's reading progress. It returns a Flowable that re-runs the query whenever any of
 * the three tables it reads changes.
 */
package com.zalbetec.comics.data.repository.local.offline;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.zalbetec.comics.data.model.ComicImages;
import com.zalbetec.comics.data.download.model.ChapterDownload;
import com.zalbetec.comics.data.download.model.ReadingPosition;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Write paths go through the adapters below, while the insert-or-update paths wrap the superclass
 * logic in a transaction. Each of the adapters and the one query share the same database handle.
 */
public final class ChapterDownloadDao extends DownloadChapterDao {
  /**
   * Shared by every adapter and query, and the owner of the transactions opened and closed by each
   * write method.
   */
  private final RoomDatabase database;

  /**
   * Binds the fourteen ChapterDownload columns in the exact order they are listed in its INSERT,
   * so parameter n always names the nth column.
   */
  private final EntityInsertionAdapter<ChapterDownload> insertAdapter;

  /**
   * Binds only the chapter id, because the DELETE matches on that key alone.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ChapterDownload> deleteAdapter;

  /**
   * Binds all fourteen columns and then binds the id again as the key of its WHERE clause.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ChapterDownload> updateAdapter;

  public ChapterDownloadDao(RoomDatabase database) {
    super();
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ChapterDownload>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterDownload value) {
        // Nullable text fields bind SQL NULL rather than a string, since bindString does not
        // accept a null value.
        if (value.getChapterId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChapterId());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Release date, order and timestamp come from primitive getters, so they are bound
        // directly with no null check.
        stmt.bindLong(4, value.getReleaseDate());
        if (value.getEpisode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEpisode());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        stmt.bindLong(7, value.getOrder());
        if (value.getComicAlias() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComicAlias());
        }
        stmt.bindLong(9, value.getTimestamp());
        // The nested ComicImages object is flattened into columns 10 to 14: bannerMobile goes to
        // banner_mobile, bannerMobileNew to banner, then cover, share and editor-choice.
        final ComicImages _tmpImage= value.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getBannerMobile() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpImage.getBannerMobile());
          }
          if (_tmpImage.getBannerMobileNew() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpImage.getBannerMobileNew());
          }
          if (_tmpImage.getCover() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpImage.getCover());
          }
          if (_tmpImage.getShare() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpImage.getShare());
          }
          if (_tmpImage.getEditorChoice() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpImage.getEditorChoice());
          }
        } else {
          // With no image object, all five image columns are stored as NULL, so a chapter without
          // images round-trips with a null image.
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }

      @Override
      public String createQuery() {
        // OR IGNORE makes an insert whose id already exists a no-op instead of an error. The
        // existing row is left untouched, and Android's executeInsert then reports -1 instead of a
        // row id.
        return "INSERT OR IGNORE INTO `ChapterDownload` (`id`,`alias`,`name`,`release_date`,`episode`,`status`,`order`,`comic_alias`,`persistence_timestamp`,`banner_mobile`,`banner`,`cover`,`share`,`editor-choice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ChapterDownload>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterDownload value) {
        if (value.getChapterId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChapterId());
        }
      }

      @Override
      public String createQuery() {
        // Rows are matched only by id, so other differing fields on the passed object do not
        // affect which row is removed.
        return "DELETE FROM `ChapterDownload` WHERE `id` = ?";
      }
    };
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ChapterDownload>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterDownload value) {
        if (value.getChapterId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChapterId());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getReleaseDate());
        if (value.getEpisode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEpisode());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        stmt.bindLong(7, value.getOrder());
        if (value.getComicAlias() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComicAlias());
        }
        stmt.bindLong(9, value.getTimestamp());
        final ComicImages _tmpImage= value.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getBannerMobile() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpImage.getBannerMobile());
          }
          if (_tmpImage.getBannerMobileNew() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpImage.getBannerMobileNew());
          }
          if (_tmpImage.getCover() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpImage.getCover());
          }
          if (_tmpImage.getShare() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpImage.getShare());
          }
          if (_tmpImage.getEditorChoice() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpImage.getEditorChoice());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Parameter 15 feeds WHERE `id` = ?. Because parameter 1 rewrites id with the same value,
        // the key never changes, and an id with no row updates nothing.
        if (value.getChapterId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getChapterId());
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. Inside the caller's transaction, that
        // exception skips setTransactionSuccessful, so the change rolls back.
        return "UPDATE OR ABORT `ChapterDownload` SET `id` = ?,`alias` = ?,`name` = ?,`release_date` = ?,`episode` = ?,`status` = ?,`order` = ?,`comic_alias` = ?,`persistence_timestamp` = ?,`banner_mobile` = ?,`banner` = ?,`cover` = ?,`share` = ?,`editor-choice` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public long insert(ChapterDownload source) {
    // Fails fast if called inside a suspending (coroutine) Room transaction, where opening this
    // blocking transaction is not allowed.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    long _result;
    try {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the insert back before the exception propagates.
      _result = insertAdapter.insertAndReturnId(source);
      this.database.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure so the transaction is never left open on this connection.
      this.database.endTransaction();
    }
    return _result;
  }

  @Override
  public List<Long> insertAll(List<? extends ChapterDownload> sources) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    List<Long> _result;
    try {
      // All rows are inserted in one transaction, and the returned ids follow the input order.
      // Ignored duplicates appear as -1 in that list.
      _result = insertAdapter.insertAndReturnIdsList(sources);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return _result;
  }

  @Override
  public void delete(ChapterDownload chapterDownload) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Ids with no matching row are simply a no-op, and nothing is thrown.
      deleteAdapter.handle(chapterDownload);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(ChapterDownload chapterDownload) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Replaces every column of the row whose id matches, using the passed object's current
      // values.
      updateAdapter.handle(chapterDownload);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends ChapterDownload> entityList) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Applies the update statement once per entity, all inside the one transaction opened above.
      updateAdapter.handleMultiple(entityList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<? extends ChapterDownload> entityList) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Deletes each entity by id, and a failure on any one rolls back the whole batch.
      deleteAdapter.handleMultiple(entityList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(ChapterDownload source) {
    // Whatever the superclass does runs inside this one transaction, and any transactions opened
    // by calls it makes nest within it. Unlike the other writes, this method does not call
    // assertNotSuspendingTransaction.
    this.database.beginTransaction();
    try {
      super.insertOrUpdate(source);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateAll(List<? extends ChapterDownload> sources) {
    this.database.beginTransaction();
    try {
      // A failure on any element rolls back the work already done for earlier elements of the
      // list.
      super.insertOrUpdateAll(sources);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Flowable<List<ReadingPosition>> queryChapters(final String userId, final String comicAlias) {
    // The innermost select takes the chapter ids linked to user ?1 in UserOfflineChapterJoin that
    // also exist in ChapterDownload, then joins OfflineChapter to fetch their progress and state.
    // The outer LEFT JOIN keeps every downloaded chapter of comic ?2 and leaves progress and state
    // NULL where this user has none. Rows come out highest order first, so orders 3, 1, 2 are
    // returned as 3, 2, 1.
    final RoomSQLiteQuery _statement= RoomSQLiteQuery.acquire("SELECT ChapterDownload.id, ChapterDownload.alias, ChapterDownload.name, ChapterDownload.release_date, ChapterDownload.status, ChapterDownload.episode, ChapterDownload.`order`, ChapterDownload.`editor-choice`, ChapterDownload.banner, ChapterDownload.cover, ChapterDownload.comic_alias, ChapterDownload.share, ChapterDownload.persistence_timestamp, usersOfflineChapter.progress, usersOfflineChapter.state FROM ChapterDownload LEFT JOIN (SELECT OfflineChapter.chapter_id, OfflineChapter.comic_alias, OfflineChapter.progress, OfflineChapter.state FROM OfflineChapter INNER JOIN(SELECT UserOfflineChapterJoin.chapter_id FROM ChapterDownload INNER JOIN UserOfflineChapterJoin ON ChapterDownload.id = UserOfflineChapterJoin.chapter_id WHERE UserOfflineChapterJoin.user=?) AS usersChapter ON OfflineChapter.chapter_id = usersChapter.chapter_id) AS usersOfflineChapter ON ChapterDownload.id = usersOfflineChapter.chapter_id WHERE ChapterDownload.comic_alias = ? ORDER BY ChapterDownload.`order` DESC", 2);
    int _argIndex = 1;
    // A null userId binds NULL, and `user = NULL` is never true in SQL, so every chapter then
    // comes back with NULL progress. A null comicAlias likewise matches no rows and yields an
    // empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (comicAlias == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, comicAlias);
    }
    // The flowable watches the three tables named here and re-runs the callable after any of them
    // is written, emitting a fresh list each time. The bound statement is reused for every run.
    return RxRoom.createFlowable(database, false, new String[]{"ChapterDownload","OfflineChapter","UserOfflineChapterJoin"}, new Callable<List<ReadingPosition>>() {
      @Override
      public List<ReadingPosition> call() throws Exception {
        // Each run opens a new cursor on the shared statement and closes it in the finally block,
        // even if mapping a row throws.
        final Cursor _cursor= androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlias= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfName= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfReleaseDate= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
          final int _cursorIndexOfStatus= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEpisode= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfOrder= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfEditorChoice= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "editor-choice");
          final int _cursorIndexOfBanner= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfCover= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfComicAlias= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comic_alias");
          final int _cursorIndexOfShare= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "share");
          final int _cursorIndexOfId_1= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
          final int _cursorIndexOfProgress= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfState= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          // Presized to the row count, and it stays empty when the comic has no downloaded
          // chapters.
          final List<ReadingPosition> _result= new ArrayList<ReadingPosition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReadingPosition _item;
            final ChapterDownload _tmpState;
            // A ChapterDownload is built only if at least one of its thirteen selected columns is
            // non-null. A row with all of them NULL gives a ReadingPosition with a null chapter.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfEpisode) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfComicAlias) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfEditorChoice) && _cursor.isNull(_cursorIndexOfBanner) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfShare))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpAlias;
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final long _tmpReleaseDate;
              _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate);
              final String _tmpStatus;
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              final String _tmpEpisode;
              _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              final String _tmpComicAlias;
              _tmpComicAlias = _cursor.getString(_cursorIndexOfComicAlias);
              final ComicImages _tmpImage;
              // The image is null only when editor-choice, banner, cover and share are all NULL.
              // banner_mobile is not selected, so the bannerMobile field is never set on the image
              // read here.
              if (! (_cursor.isNull(_cursorIndexOfEditorChoice) && _cursor.isNull(_cursorIndexOfBanner) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfShare))) {
                _tmpImage = new ComicImages();
                final String _tmpEditorChoice;
                _tmpEditorChoice = _cursor.getString(_cursorIndexOfEditorChoice);
                _tmpImage.setEditorChoice(_tmpEditorChoice);
                final String _tmpBanner;
                _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
                // The banner column is written from getBannerMobileNew by the adapters, so it is
                // read back into the same field.
                _tmpImage.setBannerMobileNew(_tmpBanner);
                final String _tmpCover;
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
                _tmpImage.setCover(_tmpCover);
                final String _tmpShare;
                _tmpShare = _cursor.getString(_cursorIndexOfShare);
                _tmpImage.setShare(_tmpShare);
              } else {
                _tmpImage = null;
              }
              _tmpState = new ChapterDownload(_tmpId, _tmpAlias, _tmpName, _tmpReleaseDate, _tmpEpisode, _tmpStatus, _tmpOrder, _tmpComicAlias, _tmpImage);
              // The timestamp is not a constructor argument, so it is set separately from
              // persistence_timestamp.
              _tmpState.setTimestamp(_cursor.getLong(_cursorIndexOfId_1));
            } else {
              _tmpState = null;
            }
            _item = new ReadingPosition();
            final int _tmpProgress;
            // When the LEFT JOIN found no OfflineChapter row, progress and state are NULL, which
            // SQLite cursors read as 0. Such a chapter yields page 0 and pageCount 0.
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setPage(_tmpProgress);
            final int _tmpState_1;
            _tmpState_1 = _cursor.getInt(_cursorIndexOfState);
            // The state column is stored as the page count, and the ChapterDownload built above
            // becomes the position's state.
            _item.setPageCount(_tmpState_1);
            _item.setState(_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object only when the callable itself is garbage-collected,
        // because every re-run of the flowable needs the same bound statement.
        _statement.release();
      }
    });
  }
}
