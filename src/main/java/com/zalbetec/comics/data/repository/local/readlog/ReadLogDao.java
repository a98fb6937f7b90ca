/*
 * Maps ReadLog rows in a Room-backed SQLite database to and from ReadLog objects. Three adapters
 * built in the constructor bind a log's eleven fields to numbered parameters for insert, delete by
 * _id and full update by _id. Every write method wraps its adapter call in its own transaction on
 * the shared RoomDatabase, so failures roll back. loadAll reads the whole table once per
 * subscription.
 */
package com.zalbetec.comics.data.repository.local.readlog;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.zalbetec.comics.data.readlog.ReadLog;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Mirrors ChapterDownloadDao's structure, but it is keyed by a numeric _id instead of a string id.
 */
public final class ReadLogDao extends HistoryDao {
  private final RoomDatabase database;

  /**
   * Binds all eleven columns in the order of its INSERT column list, so parameter 1 is always the
   * log id.
   */
  private final EntityInsertionAdapter<ReadLog> insertAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ReadLog> deleteAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ReadLog> updateAdapter;

  public ReadLogDao(RoomDatabase database) {
    super();
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ReadLog>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ReadLog value) {
        // The id and numeric fields are primitives, so they bind directly. Only the three string
        // fields need a null check.
        stmt.bindLong(1, value.getLogId());
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        // The premium and offline flags are stored as integers, exactly as the getters return
        // them.
        stmt.bindLong(4, value.getIsPremium());
        if (value.getComic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getComic());
        }
        if (value.getChapter() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChapter());
        }
        stmt.bindLong(7, value.getOpenTime());
        stmt.bindLong(8, value.getCloseTime());
        stmt.bindLong(9, value.getStartPage());
        stmt.bindLong(10, value.getEndPage());
        stmt.bindLong(11, value.getIsOffline());
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which for an integer primary key makes SQLite
        // assign the next id. For example, a log with id 0 inserts as a new row and returns its
        // new id, while a log with id 7 keeps 7, or is ignored if row 7 already exists.
        return "INSERT OR IGNORE INTO `ReadLog` (`_id`,`email`,`language`,`is_premium`,`comic`,`chapter`,`open`,`close`,`start`,`end`,`is_offline`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ReadLog>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ReadLog value) {
        // Deletion needs only the key, so the other fields are not bound.
        stmt.bindLong(1, value.getLogId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `ReadLog` WHERE `_id` = ?";
      }
    };
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ReadLog>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ReadLog value) {
        stmt.bindLong(1, value.getLogId());
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        stmt.bindLong(4, value.getIsPremium());
        if (value.getComic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getComic());
        }
        if (value.getChapter() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChapter());
        }
        stmt.bindLong(7, value.getOpenTime());
        stmt.bindLong(8, value.getCloseTime());
        stmt.bindLong(9, value.getStartPage());
        stmt.bindLong(10, value.getEndPage());
        stmt.bindLong(11, value.getIsOffline());
        // Parameter 12 feeds the WHERE clause. Parameter 1 writes the same id back, so the key is
        // unchanged, and an id with no row updates nothing.
        stmt.bindLong(12, value.getLogId());
      }

      @Override
      public String createQuery() {
        // OR ABORT turns a constraint violation into an exception, which the calling method's
        // transaction then rolls back.
        return "UPDATE OR ABORT `ReadLog` SET `_id` = ?,`email` = ?,`language` = ?,`is_premium` = ?,`comic` = ?,`chapter` = ?,`open` = ?,`close` = ?,`start` = ?,`end` = ?,`is_offline` = ? WHERE `_id` = ?";
      }
    };
  }

  @Override
  public long insert(ReadLog readLog) {
    // Fails fast inside a suspending (coroutine) Room transaction, where this blocking transaction
    // must not be opened.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    long _result;
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      // The returned id is the one SQLite assigned when the log's id was 0.
      _result = insertAdapter.insertAndReturnId(readLog);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return _result;
  }

  @Override
  public List<Long> insertAll(List<? extends ReadLog> sources) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    List<Long> _result;
    try {
      // All logs go in under one transaction, and the ids are returned in input order.
      _result = insertAdapter.insertAndReturnIdsList(sources);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return _result;
  }

  @Override
  public void delete(ReadLog readLog) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Matches on _id only, and a missing row is a silent no-op.
      deleteAdapter.handle(readLog);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<? extends ReadLog> entityList) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A failure on any log rolls back the whole batch.
      deleteAdapter.handleMultiple(entityList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(ReadLog readLog) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      updateAdapter.handle(readLog);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends ReadLog> entityList) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Applied once per log, all within the one transaction opened above.
      updateAdapter.handleMultiple(entityList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Single<List<ReadLog>> loadAll() {
    // The query takes no arguments, so the statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement= RoomSQLiteQuery.acquire("SELECT * FROM ReadLog", 0);
    // The single runs the query once when subscribed and does not re-emit after later writes. An
    // empty table yields an empty list.
    return RxRoom.createSingle(new Callable<List<ReadLog>>() {
      @Override
      public List<ReadLog> call() throws Exception {
        final Cursor _cursor= androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLogId= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfEmail= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLanguage= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfIsPremium= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
          final int _cursorIndexOfComic= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comic");
          final int _cursorIndexOfChapter= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfOpenTime= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfCloseTime= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "close");
          final int _cursorIndexOfStartPage= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEndPage= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfIsOffline= androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
          // Presized to the cursor's row count so the list does not grow during the loop.
          final List<ReadLog> _result= new ArrayList<ReadLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReadLog _item;
            final int _tmpLogId;
            // The id is read as an int, while the timestamps are read as long. NULL strings come
            // back as null.
            _tmpLogId = _cursor.getInt(_cursorIndexOfLogId);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final int _tmpIsPremium;
            _tmpIsPremium = _cursor.getInt(_cursorIndexOfIsPremium);
            final String _tmpComic;
            _tmpComic = _cursor.getString(_cursorIndexOfComic);
            final String _tmpChapter;
            _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
            final long _tmpOpenTime;
            _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
            final long _tmpCloseTime;
            _tmpCloseTime = _cursor.getLong(_cursorIndexOfCloseTime);
            final int _tmpStartPage;
            _tmpStartPage = _cursor.getInt(_cursorIndexOfStartPage);
            final int _tmpEndPage;
            _tmpEndPage = _cursor.getInt(_cursorIndexOfEndPage);
            final int _tmpIsOffline;
            _tmpIsOffline = _cursor.getInt(_cursorIndexOfIsOffline);
            // Values are passed to the constructor in the same order as the table's columns.
            _item = new ReadLog(_tmpLogId,_tmpEmail,_tmpLanguage,_tmpIsPremium,_tmpComic,_tmpChapter,_tmpOpenTime,_tmpCloseTime,_tmpStartPage,_tmpEndPage,_tmpIsOffline);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object only once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insertOrUpdate(ReadLog readLog) {
    // The superclass logic runs inside this single transaction, so its steps commit or roll back
    // together. Unlike the other writes, this method does not assert against suspending
    // transactions.
    this.database.beginTransaction();
    try {
      super.insertOrUpdate(readLog);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateAll(List<? extends ReadLog> sources) {
    this.database.beginTransaction();
    try {
      // A failure on any element undoes the whole batch.
      super.insertOrUpdateAll(sources);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
