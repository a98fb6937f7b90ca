/*
 * Implements a Room database with a single ReadLog table at schema version 1. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops and validates that table and forwards
 * create, open and destructive-migration events to any registered callbacks. Opening the database
 * stores the connection and starts the invalidation tracker, which observes only ReadLog.
 * clearAllTables empties the table in a transaction, then checkpoints and vacuums. historyDao
 * hands out one lazily built ReadLogDao shared by all callers.
 */
package com.zalbetec.comics.data.repository.local;

import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ZalbetecBiDatabase_Impl extends ZalbetecBiDatabase {
  /**
   * Null until historyDao first runs; volatile so the double-checked locking there publishes a
   * fully built DAO to other threads.
   */
  private volatile com.zalbetec.comics.data.repository.local.readlog.HistoryDao readLogDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The 1 is the schema version; the first hash passed at the end of this delegate equals the
    // value this delegate writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and `_id` autoincrements, so inserts may leave `_id` unset but
        // must supply all other fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReadLog` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `language` TEXT NOT NULL, `is_premium` INTEGER NOT NULL, `comic` TEXT NOT NULL, `chapter` TEXT NOT NULL, `open` INTEGER NOT NULL, `close` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `is_offline` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, so re-running creation
        // does not add duplicates.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e439c53846e4657e7b526943580e9d69')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ReadLog`");
        // Listeners are told after the drop so they can react to lost data; mCallbacks is null
        // when no callbacks were registered, hence the guard.
        if (ZalbetecBiDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ZalbetecBiDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ZalbetecBiDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (ZalbetecBiDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ZalbetecBiDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ZalbetecBiDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is initialised with it and before callbacks
        // run, so both see an open database.
        ZalbetecBiDatabase_Impl.this.mDatabase = _db;
        ZalbetecBiDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ZalbetecBiDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ZalbetecBiDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ZalbetecBiDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs before any migration step, removing FTS sync triggers from the database.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Expected shape of ReadLog: eleven non-null columns where only `_id` has primary-key
        // position 1 and the rest 0, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsReadLog = new HashMap<String, TableInfo.Column>(11);
        _columnsReadLog.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsReadLog.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsReadLog.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        _columnsReadLog.put("is_premium", new TableInfo.Column("is_premium", "INTEGER", true, 0, null, 1));
        _columnsReadLog.put("comic", new TableInfo.Column("comic", "TEXT", true, 0, null, 1));
        _columnsReadLog.put("chapter", new TableInfo.Column("chapter", "TEXT", true, 0, null, 1));
        _columnsReadLog.put("open", new TableInfo.Column("open", "INTEGER", true, 0, null, 1));
        _columnsReadLog.put("close", new TableInfo.Column("close", "INTEGER", true, 0, null, 1));
        _columnsReadLog.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsReadLog.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsReadLog.put("is_offline", new TableInfo.Column("is_offline", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadLog = new TableInfo("ReadLog", _columnsReadLog, _foreignKeysReadLog, _indicesReadLog);
        final TableInfo _existingReadLog = TableInfo.read(_db, "ReadLog");
        // Any mismatch in a column's name, type, nullability or key position, or in keys or
        // indices, fails validation with a message showing expected and found.
        if (!_infoReadLog.equals(_existingReadLog)) {
          return new RoomOpenHelper.ValidationResult(false, "ReadLog(com.zalbetec.comics.data.entity.bi.ReadLog).\n"
                  + " Expected:\n" + _infoReadLog + "\n"
                  + " Found:\n" + _existingReadLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }
    }, "e439c53846e4657e7b526943580e9d69", "822c67c6951995494917b3a399db594a");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so invalidation covers ReadLog alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ReadLog");
  }

  @Override
  public void clearAllTables() {
    // This blocking work is rejected on the main thread.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting inside a transaction means all rows go or none do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ReadLog`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs; VACUUM then reclaims space, but
      // only when no outer transaction is active, since VACUUM cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public com.zalbetec.comics.data.repository.local.readlog.HistoryDao historyDao() {
    // Lock-free fast path once the DAO exists.
    if (readLogDao != null) {
      return readLogDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads racing here create only one ReadLogDao.
        if(readLogDao == null) {
          readLogDao = new com.zalbetec.comics.data.repository.local.readlog.ReadLogDao(this);
        }
        return readLogDao;
      }
    }
  }
}
