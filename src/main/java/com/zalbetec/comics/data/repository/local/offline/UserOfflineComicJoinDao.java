/*
 * Persists links between a user and an offline comic in the UserOfflineComicJoin table, and reads
 * back that user's downloaded comics. The constructor builds one insert, one delete and one update
 * adapter over the shared database. Each adapter-backed write method runs in its own transaction,
 * and upsert and insertOrUpdateAll wrap the inherited logic in a transaction. getUserOfflineComics
 * joins four tables and returns a Flowable that reruns the query whenever any of them changes,
 * mapping each row to a DownloadItem with optional Metadata.
 */
package com.zalbetec.comics.data.repository.local.offline;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.zalbetec.comics.data.download.model.DownloadItem;
import com.zalbetec.comics.data.download.model.Metadata;
import com.zalbetec.comics.data.download.model.OfflineComic;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserOfflineComicJoinDao extends AbstractUserOfflineComicJoinDao {
  /**
   * Shared by every adapter and by the query; every transaction in this class begins and ends on
   * it.
   */
  private final androidx.room.RoomDatabase database;

  private final androidx.room.EntityInsertionAdapter<OfflineComic> insertionAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<OfflineComic> deletionAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<OfflineComic> updateAdapter;

  public UserOfflineComicJoinDao(androidx.room.RoomDatabase database) {
    this.database = database;
    // Binds user, comic_alias and created_at in that order; OR IGNORE skips a row that would break
    // a table constraint instead of failing the call.
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<OfflineComic>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `UserOfflineComicJoin` (`user`,`comic_alias`,`created_at`) VALUES (?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
          OfflineComic entity) {
        // A null getter value is bound as SQL NULL, since bindString rejects null.
        if (entity.getUser() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUser());
        }
        if (entity.getComicAlias() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getComicAlias());
        }
        statement.bindLong(3, entity.getCreatedAt());
      }
    };
    // Deletes by the user and comic_alias pair; because `= NULL` is never true in SQL, an entity
    // with a null user or alias deletes nothing.
    this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<OfflineComic>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserOfflineComicJoin` WHERE `user` = ? AND `comic_alias` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
          OfflineComic entity) {
        if (entity.getUser() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUser());
        }
        if (entity.getComicAlias() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getComicAlias());
        }
      }
    };
    // Parameters 4 and 5 repeat the user and alias bound to 1 and 2, so the key columns are
    // rewritten with their own values and only created_at really changes; an entity whose pair is
    // not stored updates no row.
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<OfflineComic>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `UserOfflineComicJoin` SET `user` = ?,`comic_alias` = ?,`created_at` = ? WHERE `user` = ? AND `comic_alias` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
          OfflineComic entity) {
        if (entity.getUser() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUser());
        }
        if (entity.getComicAlias() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getComicAlias());
        }
        statement.bindLong(3, entity.getCreatedAt());
        if (entity.getUser() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUser());
        }
        if (entity.getComicAlias() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getComicAlias());
        }
      }
    };
  }

  @Override
  public long insert(OfflineComic entity) {
    // Room rejects this blocking call while a coroutine-suspending transaction is open on this
    // database.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the new rowid; a row skipped by OR IGNORE yields -1 on Android's SQLite.
      long entityId = insertionAdapter.insertAndReturnId(entity);
      // Success is marked only after the adapter returns; if it throws, endTransaction in the
      // finally block rolls the write back.
      this.database.setTransactionSuccessful();
      return entityId;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<? extends OfflineComic> entities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // One id per entity in list order, all written in one transaction, so a failure partway
      // through leaves none of them stored.
      List<Long> entityIds = insertionAdapter.insertAndReturnIdsList(entities);
      this.database.setTransactionSuccessful();
      return entityIds;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(OfflineComic entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      deletionAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<? extends OfflineComic> entities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple runs the prepared DELETE once per entity, all inside this single
      // transaction.
      deletionAdapter.handleMultiple(entities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(OfflineComic entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      updateAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends OfflineComic> entities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // With UPDATE OR ABORT a constraint conflict on any entity throws; success is then never
      // marked, so earlier updates in the list roll back too.
      updateAdapter.handleMultiple(entities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void upsert(OfflineComic o) {
    database.beginTransaction();
    try {
      // Whatever statements the inherited upsert issues run inside this transaction and commit or
      // roll back together.
      super.upsert(o);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateAll(List<? extends OfflineComic> o) {
    database.beginTransaction();
    try {
      // Same as upsert, but for a list: all of its writes share this one transaction.
      super.insertOrUpdateAll(o);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Emits the user's offline comics that have at least one chapter in state 1, newest first.
  @Override
  public Flowable<List<DownloadItem>> getUserOfflineComics(String user) {
    // The same user value is needed twice, once for the outer join filter and once inside the
    // chapter subquery, so the statement has two placeholders.
    final String _sql = "SELECT alias, title, author, cover, genres, type, is_short, folder_path, meta_path, OfflineComic.created_at, encryption_level FROM OfflineComic INNER JOIN UserOfflineComicJoin ON OfflineComic.alias=UserOfflineComicJoin.comic_alias WHERE UserOfflineComicJoin.user=? AND OfflineComic.alias IN(SELECT UserOfflineChapterJoin.comic_alias FROM UserOfflineChapterJoin INNER JOIN OfflineChapter ON OfflineChapter.chapter_id=UserOfflineChapterJoin.chapter_id WHERE user=? AND OfflineChapter.state=1) ORDER BY OfflineComic.created_at DESC";
    // Takes a pooled query object with two argument slots; it goes back to the pool through
    // release in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null user binds NULL to both slots; since `user = NULL` never matches, the stream then
    // emits empty lists.
    if (user == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, user);
    }
    if (user == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, user);
    }
    // Room reruns call and emits a fresh list each time any of these four tables is invalidated,
    // so the array must name every table the SQL reads; false means the query is not run inside a
    // transaction.
    return RxRoom.createFlowable(database, false, new String[]{"OfflineComic","UserOfflineComicJoin","UserOfflineChapterJoin","OfflineChapter"}, new Callable<List<DownloadItem>>() {
      // Releases the query once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DownloadItem> call() throws Exception {
        // false uses the cursor directly rather than copying it, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indices are resolved by name once per run; a missing column throws
          // IllegalArgumentException rather than reading the wrong field.
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsShort = CursorUtil.getColumnIndexOrThrow(_cursor, "is_short");
          final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
          final int _cursorIndexOfMetaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_path");
          // Selected as OfflineComic.created_at but exposed under the bare column name that this
          // lookup finds; the qualifier avoids clashing with UserOfflineComicJoin.created_at.
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfEncryptionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_level");
          // Sized from getCount so the list does not grow during the loop.
          final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Metadata _tmpMetadata;
            // Metadata is null only when all four of its columns are NULL; if any one has a value
            // the object is built, and NULL numbers read as 0 on Android's SQLite cursor, e.g.
            // folder_path set with created_at NULL gives createdAt 0, while a NULL path stays
            // null.
            if (! (_cursor.isNull(_cursorIndexOfFolderPath) && _cursor.isNull(_cursorIndexOfMetaPath) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfEncryptionLevel))) {
              _tmpMetadata = new Metadata();
              _tmpMetadata.setFolderPath(_cursor.getString(_cursorIndexOfFolderPath));
              _tmpMetadata.setMetaPath(_cursor.getString(_cursorIndexOfMetaPath));
              _tmpMetadata.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
              _tmpMetadata.setEncryptionLevel(_cursor.getInt(_cursorIndexOfEncryptionLevel));
            }  else  {
              _tmpMetadata = null;
            }
            final DownloadItem _item;
            _item = new DownloadItem();
            _item.setAlias(_cursor.getString(_cursorIndexOfAlias));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            _item.setCover(_cursor.getString(_cursorIndexOfCover));
            _item.setGenres(_cursor.getString(_cursorIndexOfGenres));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            final boolean _tmpIsShort;
            // The flag is stored as an integer; any nonzero value, such as 1 or 2, becomes true.
            _tmpIsShort = _cursor.getInt(_cursorIndexOfIsShort) != 0;
            _item.setShort(_tmpIsShort);
            _item.setMetadata(_tmpMetadata);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every exit, including when a column lookup throws.
          _cursor.close();
        }
      }
    });
  }
}
