package com.zalbetec.comics.data.repository.local;

import androidx.room.b.f_2;
import androidx.room.g;
import androidx.room.l;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ZalbetecBiDatabase_Impl extends ZalbetecBiDatabase {
  /**
   * Volatile, so the unlocked read in historyDao sees a fully built object.
   */
  private volatile com.zalbetec.comics.data.repository.local.readlog.HistoryDao readLogDao;

  @Override
  protected androidx.j.a.c_2 b(androidx.room.a_2 config) {
    final l _openCallback = new l(config, new l.a_2(1) {
      @Override
      public void b(androidx.j.a.b_2 _db) {
        // This column list must match the eleven entries built in f below, or the schema check
        // fails on every open.
        _db.c("CREATE TABLE IF NOT EXISTS `ReadLog` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `language` TEXT NOT NULL, `is_premium` INTEGER NOT NULL, `comic` TEXT NOT NULL, `chapter` TEXT NOT NULL, `open` INTEGER NOT NULL, `close` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `is_offline` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with OR REPLACE keeps a single hash row. The value must equal the first hash
        // passed below.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e439c53846e4657e7b526943580e9d69')");
      }

      @Override
      public void a(androidx.j.a.b_2 _db) {
        // This drops the whole table, so all logged reads are lost.
        _db.c("DROP TABLE IF EXISTS `ReadLog`");
        if (ZalbetecBiDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = ZalbetecBiDatabase_Impl.this.c.size(); _i < _size; _i++) {
            ZalbetecBiDatabase_Impl.this.c.get(_i).c(_db);
          }
        }
      }

      @Override
      protected void d(androidx.j.a.b_2 _db) {
        if (ZalbetecBiDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = ZalbetecBiDatabase_Impl.this.c.size(); _i < _size; _i++) {
            ZalbetecBiDatabase_Impl.this.c.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(androidx.j.a.b_2 _db) {
        // Assigned before the call and the loop so that both can use it.
        ZalbetecBiDatabase_Impl.this.a = _db;
        ZalbetecBiDatabase_Impl.this.a(_db);
        if (ZalbetecBiDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = ZalbetecBiDatabase_Impl.this.c.size(); _i < _size; _i++) {
            ZalbetecBiDatabase_Impl.this.c.get(_i).b(_db);
          }
        }
      }

      @Override
      public void g(androidx.j.a.b_2 _db) {
        androidx.room.b.c_2.a(_db);
      }

      @Override
      protected l.b_2 f(androidx.j.a.b_2 _db) {
        final HashMap<String, f_2.a_2> _columnsReadLog = new HashMap<String, f_2.a_2>(11);
        _columnsReadLog.put("_id", new f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsReadLog.put("email", new f_2.a_2("email", "TEXT", true, 0, null, 1));
        _columnsReadLog.put("language", new f_2.a_2("language", "TEXT", true, 0, null, 1));
        _columnsReadLog.put("is_premium", new f_2.a_2("is_premium", "INTEGER", true, 0, null, 1));
        _columnsReadLog.put("comic", new f_2.a_2("comic", "TEXT", true, 0, null, 1));
        _columnsReadLog.put("chapter", new f_2.a_2("chapter", "TEXT", true, 0, null, 1));
        _columnsReadLog.put("open", new f_2.a_2("open", "INTEGER", true, 0, null, 1));
        _columnsReadLog.put("close", new f_2.a_2("close", "INTEGER", true, 0, null, 1));
        _columnsReadLog.put("start", new f_2.a_2("start", "INTEGER", true, 0, null, 1));
        _columnsReadLog.put("end", new f_2.a_2("end", "INTEGER", true, 0, null, 1));
        _columnsReadLog.put("is_offline", new f_2.a_2("is_offline", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysReadLog = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesReadLog = new HashSet<f_2.d_2>(0);
        final f_2 _infoReadLog = new f_2("ReadLog", _columnsReadLog, _foreignKeysReadLog, _indicesReadLog);
        final f_2 _existingReadLog = f_2.a(_db, "ReadLog");
        // This only compares the expected table with the one read from the file and reports both
        // on mismatch. Nothing is migrated here.
        if (!_infoReadLog.equals(_existingReadLog)) {
          return new l.b_2(false, "ReadLog(com.zalbetec.comics.data.entity.bi.ReadLog).\n"
                  + " Expected:\n" + _infoReadLog + "\n"
                  + " Found:\n" + _existingReadLog);
        }
        return new l.b_2(true, null);
      }

      @Override
      public void h(androidx.j.a.b_2 _db) {
      }
    }, "e439c53846e4657e7b526943580e9d69", "822c67c6951995494917b3a399db594a");
    final androidx.j.a.c_2.b_2 _sqliteConfig = androidx.j.a.c_2.b_2.a(config.b).a(config.c).a(_openCallback).a();
    final androidx.j.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected g c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g(this, _shadowTablesMap, _viewTables, "ReadLog");
  }

  @Override
  public void d() {
    super.f();
    final androidx.j.a.b_2 _db = super.b().b();
    try {
      super.h();
      // Rows are removed but the table stays. With AUTOINCREMENT, SQLite keeps the last `_id`, so
      // new rows do not reuse old ids.
      _db.c("DELETE FROM `ReadLog`");
      super.l();
    } finally {
      super.i();
      // The checkpoint's result row is closed at once, since only its side effect is wanted.
      // SQLite rejects VACUUM inside an open transaction, so it runs only when the check below is
      // false.
      _db.b("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.d()) {
        _db.c("VACUUM");
      }
    }
  }

  @Override
  public com.zalbetec.comics.data.repository.local.readlog.HistoryDao historyDao() {
    // The fast path skips the lock. The second null check under the lock keeps it to one instance
    // when threads race.
    if (readLogDao != null) {
      return readLogDao;
    } else {
      synchronized(this) {
        if(readLogDao == null) {
          readLogDao = new com.zalbetec.comics.data.repository.local.readlog.ReadLogDao(this);
        }
        return readLogDao;
      }
    }
  }
}
