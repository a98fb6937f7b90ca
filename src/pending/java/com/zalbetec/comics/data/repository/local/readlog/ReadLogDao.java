package com.zalbetec.comics.data.repository.local.readlog;

import android.database.Cursor;

import androidx.j.a.f_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.n;

import com.zalbetec.comics.data.readlog.ReadLog;

import io.reactivex.z;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps ReadLog objects to the `ReadLog` table. Each write wraps its adapter call in try/finally,
 * so i() runs even when the call throws, and l() is reached only after a normal return.
 */
public final class ReadLogDao extends AbstractReadLogDao {
  private final j database;

  private final c_2<ReadLog> insertAdapter;

  private final androidx.room.b_2<ReadLog> deleteAdapter;

  private final androidx.room.b_2<ReadLog> updateAdapter;

  /**
   * All three adapters share the database passed in here. The slot numbers each one binds must
   * follow the column list in its own SQL string from a().
   */
  public ReadLogDao(j database) {
    super();
    this.database = database;
    this.insertAdapter = new c_2<ReadLog>(database) {
      @Override
      public void a(f_2 stmt, ReadLog value) {
        // Slot 1 feeds nullif(?, 0). A ReadLog with logId 0 is written with NULL for `_id`, while
        // logId 7 is written as 7.
        stmt.a(1, value.getLogId());
        // Nullable strings take the one-argument form instead of passing null. The same pattern
        // repeats for slots 3, 5 and 6.
        if (value.getEmail() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getEmail());
        }
        if (value.getLanguage() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getLanguage());
        }
        stmt.a(4, value.getIsPremium());
        if (value.getComic() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getComic());
        }
        if (value.getChapter() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getChapter());
        }
        stmt.a(7, value.getOpenTime());
        stmt.a(8, value.getCloseTime());
        stmt.a(9, value.getStartPage());
        stmt.a(10, value.getEndPage());
        stmt.a(11, value.getIsOffline());
      }

      @Override
      public String a() {
        // OR IGNORE means a row that breaks a table constraint, such as a duplicate `_id`, is
        // skipped without an exception. The stored row is not replaced.
        return "INSERT OR IGNORE INTO `ReadLog` (`_id`,`email`,`language`,`is_premium`,`comic`,`chapter`,`open`,`close`,`start`,`end`,`is_offline`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new androidx.room.b_2<ReadLog>(database) {
      @Override
      public void a(f_2 stmt, ReadLog value) {
        stmt.a(1, value.getLogId());
      }

      @Override
      public String a() {
        // Only logId is bound, so the other fields of the passed ReadLog have no effect on which
        // row is removed.
        return "DELETE FROM `ReadLog` WHERE `_id` = ?";
      }
    };
    this.updateAdapter = new androidx.room.b_2<ReadLog>(database) {
      @Override
      public void a(f_2 stmt, ReadLog value) {
        stmt.a(1, value.getLogId());
        if (value.getEmail() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getEmail());
        }
        if (value.getLanguage() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getLanguage());
        }
        stmt.a(4, value.getIsPremium());
        if (value.getComic() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getComic());
        }
        if (value.getChapter() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getChapter());
        }
        stmt.a(7, value.getOpenTime());
        stmt.a(8, value.getCloseTime());
        stmt.a(9, value.getStartPage());
        stmt.a(10, value.getEndPage());
        stmt.a(11, value.getIsOffline());
        // Slot 12 is the WHERE key and repeats slot 1, so `_id` is rewritten to its own value. A
        // ReadLog whose id has no stored row changes nothing.
        stmt.a(12, value.getLogId());
      }

      @Override
      public String a() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes, rather
        // than skipping it as the insert does.
        return "UPDATE OR ABORT `ReadLog` SET `_id` = ?,`email` = ?,`language` = ?,`is_premium` = ?,`comic` = ?,`chapter` = ?,`open` = ?,`close` = ?,`start` = ?,`end` = ?,`is_offline` = ? WHERE `_id` = ?";
      }
    };
  }

  @Override
  public long insert(ReadLog readLog) {
    this.database.g();
    this.database.h();
    long _result;
    try {
      _result = insertAdapter.b(readLog);
      this.database.l();
    } finally {
      this.database.i();
    }
    return _result;
  }

  @Override
  public List<Long> insertAll(List<? extends ReadLog> sources) {
    this.database.g();
    this.database.h();
    List<Long> _result;
    try {
      // The whole list goes through one adapter call between h() and i(). If an element fails part
      // way, l() is not reached.
      _result = insertAdapter.a(sources);
      this.database.l();
    } finally {
      this.database.i();
    }
    return _result;
  }

  @Override
  public void delete(ReadLog readLog) {
    this.database.g();
    this.database.h();
    try {
      deleteAdapter.a(readLog);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void deleteAll(List<? extends ReadLog> entityList) {
    this.database.g();
    this.database.h();
    try {
      deleteAdapter.a(entityList);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void update(ReadLog readLog) {
    this.database.g();
    this.database.h();
    try {
      updateAdapter.a(readLog);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void updateAll(List<? extends ReadLog> entityList) {
    this.database.g();
    this.database.h();
    try {
      updateAdapter.a(entityList);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public z<List<ReadLog>> loadAll() {
    // The query has no placeholders, which is why the argument count is 0.
    final m _statement= m.a("SELECT * FROM ReadLog", 0);
    return n.a(new Callable<List<ReadLog>>() {
      @Override
      public List<ReadLog> call() throws Exception {
        final Cursor _cursor= androidx.room.b.c_2.a(database, _statement, false, null);
        // The cursor is closed in finally, so it is released even when a getter throws midway.
        try {
          final int _cursorIndexOfLogId= androidx.room.b.b_2.a(_cursor, "_id");
          final int _cursorIndexOfEmail= androidx.room.b.b_2.a(_cursor, "email");
          final int _cursorIndexOfLanguage= androidx.room.b.b_2.a(_cursor, "language");
          final int _cursorIndexOfIsPremium= androidx.room.b.b_2.a(_cursor, "is_premium");
          final int _cursorIndexOfComic= androidx.room.b.b_2.a(_cursor, "comic");
          final int _cursorIndexOfChapter= androidx.room.b.b_2.a(_cursor, "chapter");
          final int _cursorIndexOfOpenTime= androidx.room.b.b_2.a(_cursor, "open");
          final int _cursorIndexOfCloseTime= androidx.room.b.b_2.a(_cursor, "close");
          final int _cursorIndexOfStartPage= androidx.room.b.b_2.a(_cursor, "start");
          final int _cursorIndexOfEndPage= androidx.room.b.b_2.a(_cursor, "end");
          final int _cursorIndexOfIsOffline= androidx.room.b.b_2.a(_cursor, "is_offline");
          // The list is presized to the row count. An empty table yields an empty list, never
          // null.
          final List<ReadLog> _result= new ArrayList<ReadLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReadLog _item;
            final int _tmpLogId;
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
            // Constructor arguments follow the insert's slot order: id, email, language, premium
            // flag, comic, chapter, open, close, start, end, offline.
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
        _statement.a();
      }
    });
  }

  @Override
  public void insertOrUpdate(ReadLog readLog) {
    // Unlike the other writes, only h() comes before the call. Whatever super.insertOrUpdate does
    // runs before i(), and l() follows only if it returns normally.
    this.database.h();
    try {
      super.insertOrUpdate(readLog);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void insertOrUpdateAll(List<? extends ReadLog> sources) {
    this.database.h();
    try {
      super.insertOrUpdateAll(sources);
      this.database.l();
    } finally {
      this.database.i();
    }
  }
}
