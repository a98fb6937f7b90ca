/*
 * Creates, opens, checks and empties an SQLite schema for offline comic downloads using Room. The
 * schema has eight tables: users, downloaded comics, their chapters and slices, per-user comic and
 * chapter join rows, chapter metadata, and a backlog of folder paths. createOpenHelper gives Room
 * a delegate with several jobs: it builds the tables when the file is first created, turns on
 * foreign keys and starts change tracking on every open, and rejects a file whose live schema
 * differs from the expected one. createInvalidationTracker watches the same eight tables, and
 * clearAllTables empties them in one transaction. Each DAO getter lazily builds one shared DAO
 * bound to this database.
 */
package com.zalbetec.comics.data.repository.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalbetec.comics.data.repository.local.offline.BacklogDao;
import com.zalbetec.comics.data.repository.local.offline.BacklogDaoImpl;
import com.zalbetec.comics.data.repository.local.offline.DownloadChapterDao;
import com.zalbetec.comics.data.repository.local.offline.ChapterDownloadDao;
import com.zalbetec.comics.data.repository.local.offline.ChapterDownloadRepository;
import com.zalbetec.comics.data.repository.local.offline.OfflineChapterDaoImpl;
import com.zalbetec.comics.data.repository.local.offline.OfflineComicDao;
import com.zalbetec.comics.data.repository.local.offline.OfflineComicDao;
import com.zalbetec.comics.data.repository.local.offline.OfflineListDao;
import com.zalbetec.comics.data.repository.local.offline.OfflineSliceDaoImpl;
import com.zalbetec.comics.data.repository.local.offline.AbstractUserOfflineComicJoinDao;
import com.zalbetec.comics.data.repository.local.offline.UserOfflineComicJoinDao;
import com.zalbetec.comics.data.repository.local.offline.AbstractUserReferenceDao;
import com.zalbetec.comics.data.repository.local.offline.UserReferenceDao;
import com.zalbetec.comics.data.repository.local.offline.UserOfflineChapterDao;
import com.zalbetec.comics.data.repository.local.offline.UserOfflineChapterDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class that supplies the parent's open helper, invalidation tracker,
 * clearAllTables and eight DAO getters. Each DAO it creates receives this object as its database.
 */
public final class ZalbetecDownloadDatabase_Impl extends ZalbetecDownloadDatabase {
  /**
   * Holds the UserReferenceDao returned by taskDao, or null until the first call. It is volatile
   * so the getter's unlocked null check only ever sees a fully built object.
   */
  private volatile AbstractUserReferenceDao offlineComicDao;

  /**
   * Holds the UserOfflineComicJoinDao returned by pageDao. It follows the same lazy, volatile
   * publication rule as the other cached DAO fields.
   */
  private volatile AbstractUserOfflineComicJoinDao offlineChapterDao;

  /**
   * Holds the UserOfflineChapterDaoImpl returned by seriesDao, or null before its first call.
   */
  private volatile UserOfflineChapterDao offlineSliceDao;

  /**
   * Holds the OfflineComicDao returned by imageDao, or null before its first call.
   */
  private volatile OfflineComicDao userDao;

  /**
   * Holds the OfflineChapterDaoImpl returned by episodeDao, or null before its first call.
   */
  private volatile ChapterDownloadRepository chapterDownloadDao;

  /**
   * Holds the OfflineSliceDaoImpl returned by queueDao, or null before its first call.
   */
  private volatile OfflineListDao userOfflineComicDao;

  /**
   * Holds the ChapterDownloadDao returned by chapterDao, or null before its first call.
   */
  private volatile DownloadChapterDao userOfflineChapterDao;

  /**
   * Holds the BacklogDaoImpl returned by fileDao, or null before its first call.
   */
  private volatile BacklogDao offlineFilesBacklogDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 6 is the schema version. When the file on disk has a lower version, Room runs migrations
    // (or a destructive rebuild) and then onValidateSchema. Any change to the tables below
    // therefore needs a higher version and a matching migration.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // username is the parent key for both join tables. Changing a username cascades to that
        // user's join rows, and deleting the user removes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserReference` (`username` TEXT NOT NULL, `display_name` TEXT, `email` TEXT, `phone` TEXT, `avatar` TEXT, PRIMARY KEY(`username`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserReference_username` ON `UserReference` (`username`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineComic` (`alias` TEXT NOT NULL, `title` TEXT, `author` TEXT, `cover` TEXT, `genres` TEXT, `type` TEXT, `is_short` INTEGER NOT NULL, `folder_path` TEXT, `meta_path` TEXT, `created_at` INTEGER, `encryption_level` INTEGER, PRIMARY KEY(`alias`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OfflineComic_alias` ON `OfflineComic` (`alias`)");
        // Deleting an OfflineComic deletes its chapters, and through them their slices and
        // per-user chapter rows. Example: one comic with two chapters of three slices each loses
        // eight rows plus the join rows. chapter_id must already exist as a ChapterDownload id
        // when a row is inserted. That ChapterDownload row cannot be deleted while this chapter
        // still references it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineChapter` (`chapter_id` TEXT NOT NULL, `comic_alias` TEXT NOT NULL, `offline_cover` TEXT, `progress` INTEGER NOT NULL, `state` INTEGER NOT NULL, `folder_path` TEXT, `meta_path` TEXT, `created_at` INTEGER, `encryption_level` INTEGER, PRIMARY KEY(`chapter_id`), FOREIGN KEY(`comic_alias`) REFERENCES `OfflineComic`(`alias`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`chapter_id`) REFERENCES `ChapterDownload`(`id`) ON UPDATE CASCADE ON DELETE RESTRICT )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_OfflineChapter_chapter_id` ON `OfflineChapter` (`chapter_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OfflineChapter_comic_alias` ON `OfflineChapter` (`comic_alias`)");
        // `order` must stay back-quoted in any SQL because ORDER is a keyword. Slices are removed
        // automatically when their chapter goes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineSlice` (`slice_id` TEXT NOT NULL, `order` INTEGER NOT NULL, `chapter_id` TEXT NOT NULL, `folder_path` TEXT, `meta_path` TEXT, `created_at` INTEGER, `encryption_level` INTEGER, PRIMARY KEY(`slice_id`), FOREIGN KEY(`chapter_id`) REFERENCES `OfflineChapter`(`chapter_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OfflineSlice_slice_id` ON `OfflineSlice` (`slice_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OfflineSlice_chapter_id` ON `OfflineSlice` (`chapter_id`)");
        // The composite key allows each comic to be linked once per user. Inserting the same
        // (user, comic_alias) pair twice violates the key unless the DAO picks a conflict
        // strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserOfflineComicJoin` (`user` TEXT NOT NULL, `comic_alias` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`user`, `comic_alias`), FOREIGN KEY(`user`) REFERENCES `UserReference`(`username`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`comic_alias`) REFERENCES `OfflineComic`(`alias`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserOfflineComicJoin_user` ON `UserOfflineComicJoin` (`user`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserOfflineComicJoin_comic_alias` ON `UserOfflineComicJoin` (`comic_alias`)");
        // The key (user, chapter_id) allows at most one reading-state row per user and chapter.
        // comic_alias is a separate foreign key, so deleting the comic removes these rows directly
        // as well as through the chapter cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserOfflineChapterJoin` (`chapter_id` TEXT NOT NULL, `comic_alias` TEXT NOT NULL, `user` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `read_status` INTEGER, `last_read_index` INTEGER, `last_read_offset` INTEGER, PRIMARY KEY(`user`, `chapter_id`), FOREIGN KEY(`user`) REFERENCES `UserReference`(`username`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`chapter_id`) REFERENCES `OfflineChapter`(`chapter_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`comic_alias`) REFERENCES `OfflineComic`(`alias`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserOfflineChapterJoin_user` ON `UserOfflineChapterJoin` (`user`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserOfflineChapterJoin_chapter_id` ON `UserOfflineChapterJoin` (`chapter_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserOfflineChapterJoin_comic_alias` ON `UserOfflineChapterJoin` (`comic_alias`)");
        // Has no foreign keys, so rows may exist with no matching OfflineComic and a null
        // comic_alias. `editor-choice` contains a hyphen and must be back-quoted in every query.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChapterDownload` (`id` TEXT NOT NULL, `alias` TEXT, `name` TEXT, `release_date` INTEGER NOT NULL, `episode` TEXT, `status` TEXT, `order` INTEGER NOT NULL, `comic_alias` TEXT, `persistence_timestamp` INTEGER NOT NULL, `banner_mobile` TEXT, `banner` TEXT, `cover` TEXT, `share` TEXT, `editor-choice` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChapterDownload_id` ON `ChapterDownload` (`id`)");
        // AUTOINCREMENT keeps delete_id values from being reused after rows are deleted. The
        // unique index on folder_path lets a path be queued only once, while several NULL paths
        // are allowed because SQLite treats NULLs as distinct in unique indexes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineFilesBacklog` (`delete_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folder_path` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_OfflineFilesBacklog_folder_path` ON `OfflineFilesBacklog` (`folder_path`)");
        // Room keeps the schema identity hash in row 42 of this table and compares it on open with
        // the first hash passed to RoomOpenHelper. The literal written next must stay identical to
        // that argument.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43fef2fd31cfa4efe4a6124e60dbf704')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserReference`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineComic`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineChapter`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineSlice`");
        _db.execSQL("DROP TABLE IF EXISTS `UserOfflineComicJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `UserOfflineChapterJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `ChapterDownload`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineFilesBacklog`");
        // mCallbacks is null when the builder registered no callbacks, so all three forwarding
        // loops guard against it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Publishes the live connection to the base class first, so the tracker set-up and the
        // callbacks below can use it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection, so writes to the eight tables can
        // reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserReference = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 when
        // not part of it) and default value. username is the only key column, so its position is
        // 1.
        _columnsUserReference.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, 1));
        _columnsUserReference.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        _columnsUserReference.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUserReference.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsUserReference.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserReference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserReference = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag and column list; false here matches the plain
        // CREATE INDEX above.
        _indicesUserReference.add(new TableInfo.Index("index_UserReference_username", false, Arrays.asList("username")));
        final TableInfo _infoUserReference = new TableInfo("UserReference", _columnsUserReference, _foreignKeysUserReference, _indicesUserReference);
        final TableInfo _existingUserReference = TableInfo.read(_db, "UserReference");
        if (! _infoUserReference.equals(_existingUserReference)) {
          return new RoomOpenHelper.ValidationResult(false, "UserReference(com.zalbetec.comics.data.entity.download.UserReference).\n"
                  + " Expected:\n" + _infoUserReference + "\n"
                  + " Found:\n" + _existingUserReference);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineComic = new HashMap<String, TableInfo.Column>(11);
        _columnsOfflineComic.put("alias", new TableInfo.Column("alias", "TEXT", true, 1, null, 1));
        _columnsOfflineComic.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsOfflineComic.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsOfflineComic.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
        _columnsOfflineComic.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        _columnsOfflineComic.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        // is_short is an INTEGER column declared NOT NULL, so the not-null flag is true. Nullable
        // columns such as created_at carry false.
        _columnsOfflineComic.put("is_short", new TableInfo.Column("is_short", "INTEGER", true, 0, null, 1));
        _columnsOfflineComic.put("folder_path", new TableInfo.Column("folder_path", "TEXT", false, 0, null, 1));
        _columnsOfflineComic.put("meta_path", new TableInfo.Column("meta_path", "TEXT", false, 0, null, 1));
        _columnsOfflineComic.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, 1));
        _columnsOfflineComic.put("encryption_level", new TableInfo.Column("encryption_level", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineComic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineComic = new HashSet<TableInfo.Index>(1);
        _indicesOfflineComic.add(new TableInfo.Index("index_OfflineComic_alias", false, Arrays.asList("alias")));
        final TableInfo _infoOfflineComic = new TableInfo("OfflineComic", _columnsOfflineComic, _foreignKeysOfflineComic, _indicesOfflineComic);
        final TableInfo _existingOfflineComic = TableInfo.read(_db, "OfflineComic");
        if (! _infoOfflineComic.equals(_existingOfflineComic)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineComic(com.zalbetec.comics.data.entity.download.OfflineComic).\n"
                  + " Expected:\n" + _infoOfflineComic + "\n"
                  + " Found:\n" + _existingOfflineComic);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineChapter = new HashMap<String, TableInfo.Column>(9);
        _columnsOfflineChapter.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", true, 1, null, 1));
        _columnsOfflineChapter.put("comic_alias", new TableInfo.Column("comic_alias", "TEXT", true, 0, null, 1));
        _columnsOfflineChapter.put("offline_cover", new TableInfo.Column("offline_cover", "TEXT", false, 0, null, 1));
        _columnsOfflineChapter.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsOfflineChapter.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsOfflineChapter.put("folder_path", new TableInfo.Column("folder_path", "TEXT", false, 0, null, 1));
        _columnsOfflineChapter.put("meta_path", new TableInfo.Column("meta_path", "TEXT", false, 0, null, 1));
        _columnsOfflineChapter.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, 1));
        _columnsOfflineChapter.put("encryption_level", new TableInfo.Column("encryption_level", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineChapter = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments are parent table, on-delete action, on-update action, child columns
        // and parent columns.
        _foreignKeysOfflineChapter.add(new TableInfo.ForeignKey("OfflineComic", "CASCADE", "CASCADE", Arrays.asList("comic_alias"), Arrays.asList("alias")));
        // Matches ON UPDATE CASCADE ON DELETE RESTRICT from the CREATE statement. The delete
        // action comes first in this call, which is the reverse of the SQL text.
        _foreignKeysOfflineChapter.add(new TableInfo.ForeignKey("ChapterDownload", "RESTRICT", "CASCADE", Arrays.asList("chapter_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOfflineChapter = new HashSet<TableInfo.Index>(2);
        // true matches CREATE UNIQUE INDEX. Dropping UNIQUE from either the index or this flag
        // makes validation fail.
        _indicesOfflineChapter.add(new TableInfo.Index("index_OfflineChapter_chapter_id", true, Arrays.asList("chapter_id")));
        _indicesOfflineChapter.add(new TableInfo.Index("index_OfflineChapter_comic_alias", false, Arrays.asList("comic_alias")));
        final TableInfo _infoOfflineChapter = new TableInfo("OfflineChapter", _columnsOfflineChapter, _foreignKeysOfflineChapter, _indicesOfflineChapter);
        final TableInfo _existingOfflineChapter = TableInfo.read(_db, "OfflineChapter");
        if (! _infoOfflineChapter.equals(_existingOfflineChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineChapter(com.zalbetec.comics.data.entity.download.OfflineChapter).\n"
                  + " Expected:\n" + _infoOfflineChapter + "\n"
                  + " Found:\n" + _existingOfflineChapter);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineSlice = new HashMap<String, TableInfo.Column>(7);
        _columnsOfflineSlice.put("slice_id", new TableInfo.Column("slice_id", "TEXT", true, 1, null, 1));
        _columnsOfflineSlice.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsOfflineSlice.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", true, 0, null, 1));
        _columnsOfflineSlice.put("folder_path", new TableInfo.Column("folder_path", "TEXT", false, 0, null, 1));
        _columnsOfflineSlice.put("meta_path", new TableInfo.Column("meta_path", "TEXT", false, 0, null, 1));
        _columnsOfflineSlice.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, 1));
        _columnsOfflineSlice.put("encryption_level", new TableInfo.Column("encryption_level", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineSlice = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOfflineSlice.add(new TableInfo.ForeignKey("OfflineChapter", "CASCADE", "CASCADE", Arrays.asList("chapter_id"), Arrays.asList("chapter_id")));
        final HashSet<TableInfo.Index> _indicesOfflineSlice = new HashSet<TableInfo.Index>(2);
        _indicesOfflineSlice.add(new TableInfo.Index("index_OfflineSlice_slice_id", false, Arrays.asList("slice_id")));
        _indicesOfflineSlice.add(new TableInfo.Index("index_OfflineSlice_chapter_id", false, Arrays.asList("chapter_id")));
        final TableInfo _infoOfflineSlice = new TableInfo("OfflineSlice", _columnsOfflineSlice, _foreignKeysOfflineSlice, _indicesOfflineSlice);
        final TableInfo _existingOfflineSlice = TableInfo.read(_db, "OfflineSlice");
        if (! _infoOfflineSlice.equals(_existingOfflineSlice)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineSlice(com.zalbetec.comics.data.entity.download.OfflineSlice).\n"
                  + " Expected:\n" + _infoOfflineSlice + "\n"
                  + " Found:\n" + _existingOfflineSlice);
        }
        final HashMap<String, TableInfo.Column> _columnsUserOfflineComicJoin = new HashMap<String, TableInfo.Column>(3);
        // Key positions 1 and 2 on user and comic_alias mirror PRIMARY KEY(`user`, `comic_alias`).
        _columnsUserOfflineComicJoin.put("user", new TableInfo.Column("user", "TEXT", true, 1, null, 1));
        _columnsUserOfflineComicJoin.put("comic_alias", new TableInfo.Column("comic_alias", "TEXT", true, 2, null, 1));
        _columnsUserOfflineComicJoin.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserOfflineComicJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysUserOfflineComicJoin.add(new TableInfo.ForeignKey("UserReference", "CASCADE", "CASCADE", Arrays.asList("user"), Arrays.asList("username")));
        _foreignKeysUserOfflineComicJoin.add(new TableInfo.ForeignKey("OfflineComic", "CASCADE", "CASCADE", Arrays.asList("comic_alias"), Arrays.asList("alias")));
        final HashSet<TableInfo.Index> _indicesUserOfflineComicJoin = new HashSet<TableInfo.Index>(2);
        _indicesUserOfflineComicJoin.add(new TableInfo.Index("index_UserOfflineComicJoin_user", false, Arrays.asList("user")));
        _indicesUserOfflineComicJoin.add(new TableInfo.Index("index_UserOfflineComicJoin_comic_alias", false, Arrays.asList("comic_alias")));
        final TableInfo _infoUserOfflineComicJoin = new TableInfo("UserOfflineComicJoin", _columnsUserOfflineComicJoin, _foreignKeysUserOfflineComicJoin, _indicesUserOfflineComicJoin);
        final TableInfo _existingUserOfflineComicJoin = TableInfo.read(_db, "UserOfflineComicJoin");
        if (! _infoUserOfflineComicJoin.equals(_existingUserOfflineComicJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "UserOfflineComicJoin(com.zalbetec.comics.data.entity.download.UserOfflineComicJoin).\n"
                  + " Expected:\n" + _infoUserOfflineComicJoin + "\n"
                  + " Found:\n" + _existingUserOfflineComicJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsUserOfflineChapterJoin = new HashMap<String, TableInfo.Column>(7);
        // chapter_id is declared first among the columns but has key position 2, because the key
        // is (user, chapter_id); user carries position 1. Swapping the two positions would fail
        // validation against the real table.
        _columnsUserOfflineChapterJoin.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", true, 2, null, 1));
        _columnsUserOfflineChapterJoin.put("comic_alias", new TableInfo.Column("comic_alias", "TEXT", true, 0, null, 1));
        _columnsUserOfflineChapterJoin.put("user", new TableInfo.Column("user", "TEXT", true, 1, null, 1));
        _columnsUserOfflineChapterJoin.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsUserOfflineChapterJoin.put("read_status", new TableInfo.Column("read_status", "INTEGER", false, 0, null, 1));
        _columnsUserOfflineChapterJoin.put("last_read_index", new TableInfo.Column("last_read_index", "INTEGER", false, 0, null, 1));
        _columnsUserOfflineChapterJoin.put("last_read_offset", new TableInfo.Column("last_read_offset", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserOfflineChapterJoin = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysUserOfflineChapterJoin.add(new TableInfo.ForeignKey("UserReference", "CASCADE", "CASCADE", Arrays.asList("user"), Arrays.asList("username")));
        _foreignKeysUserOfflineChapterJoin.add(new TableInfo.ForeignKey("OfflineChapter", "CASCADE", "CASCADE", Arrays.asList("chapter_id"), Arrays.asList("chapter_id")));
        _foreignKeysUserOfflineChapterJoin.add(new TableInfo.ForeignKey("OfflineComic", "CASCADE", "CASCADE", Arrays.asList("comic_alias"), Arrays.asList("alias")));
        final HashSet<TableInfo.Index> _indicesUserOfflineChapterJoin = new HashSet<TableInfo.Index>(3);
        _indicesUserOfflineChapterJoin.add(new TableInfo.Index("index_UserOfflineChapterJoin_user", false, Arrays.asList("user")));
        _indicesUserOfflineChapterJoin.add(new TableInfo.Index("index_UserOfflineChapterJoin_chapter_id", false, Arrays.asList("chapter_id")));
        _indicesUserOfflineChapterJoin.add(new TableInfo.Index("index_UserOfflineChapterJoin_comic_alias", false, Arrays.asList("comic_alias")));
        final TableInfo _infoUserOfflineChapterJoin = new TableInfo("UserOfflineChapterJoin", _columnsUserOfflineChapterJoin, _foreignKeysUserOfflineChapterJoin, _indicesUserOfflineChapterJoin);
        final TableInfo _existingUserOfflineChapterJoin = TableInfo.read(_db, "UserOfflineChapterJoin");
        if (! _infoUserOfflineChapterJoin.equals(_existingUserOfflineChapterJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "UserOfflineChapterJoin(com.zalbetec.comics.data.entity.download.UserOfflineChapterJoin).\n"
                  + " Expected:\n" + _infoUserOfflineChapterJoin + "\n"
                  + " Found:\n" + _existingUserOfflineChapterJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsChapterDownload = new HashMap<String, TableInfo.Column>(14);
        _columnsChapterDownload.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsChapterDownload.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsChapterDownload.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsChapterDownload.put("release_date", new TableInfo.Column("release_date", "INTEGER", true, 0, null, 1));
        _columnsChapterDownload.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, 1));
        _columnsChapterDownload.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsChapterDownload.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsChapterDownload.put("comic_alias", new TableInfo.Column("comic_alias", "TEXT", false, 0, null, 1));
        _columnsChapterDownload.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        _columnsChapterDownload.put("banner_mobile", new TableInfo.Column("banner_mobile", "TEXT", false, 0, null, 1));
        _columnsChapterDownload.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, 1));
        _columnsChapterDownload.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
        _columnsChapterDownload.put("share", new TableInfo.Column("share", "TEXT", false, 0, null, 1));
        // The map key and column name keep the hyphen exactly as in the CREATE statement. Any
        // difference in spelling counts as a mismatch.
        _columnsChapterDownload.put("editor-choice", new TableInfo.Column("editor-choice", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapterDownload = new HashSet<TableInfo.Index>(1);
        _indicesChapterDownload.add(new TableInfo.Index("index_ChapterDownload_id", false, Arrays.asList("id")));
        final TableInfo _infoChapterDownload = new TableInfo("ChapterDownload", _columnsChapterDownload, _foreignKeysChapterDownload, _indicesChapterDownload);
        final TableInfo _existingChapterDownload = TableInfo.read(_db, "ChapterDownload");
        if (! _infoChapterDownload.equals(_existingChapterDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "ChapterDownload(com.zalbetec.comics.data.entity.download.ChapterDownload).\n"
                  + " Expected:\n" + _infoChapterDownload + "\n"
                  + " Found:\n" + _existingChapterDownload);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineFilesBacklog = new HashMap<String, TableInfo.Column>(2);
        // delete_id is the sole key column, so its position is 1; folder_path is nullable.
        _columnsOfflineFilesBacklog.put("delete_id", new TableInfo.Column("delete_id", "INTEGER", true, 1, null, 1));
        _columnsOfflineFilesBacklog.put("folder_path", new TableInfo.Column("folder_path", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineFilesBacklog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineFilesBacklog = new HashSet<TableInfo.Index>(1);
        _indicesOfflineFilesBacklog.add(new TableInfo.Index("index_OfflineFilesBacklog_folder_path", true, Arrays.asList("folder_path")));
        final TableInfo _infoOfflineFilesBacklog = new TableInfo("OfflineFilesBacklog", _columnsOfflineFilesBacklog, _foreignKeysOfflineFilesBacklog, _indicesOfflineFilesBacklog);
        final TableInfo _existingOfflineFilesBacklog = TableInfo.read(_db, "OfflineFilesBacklog");
        if (! _infoOfflineFilesBacklog.equals(_existingOfflineFilesBacklog)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineFilesBacklog(com.zalbetec.comics.data.entity.download.OfflineFilesBacklog).\n"
                  + " Expected:\n" + _infoOfflineFilesBacklog + "\n"
                  + " Found:\n" + _existingOfflineFilesBacklog);
        }
        // Reached only when all eight tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "43fef2fd31cfa4efe4a6124e60dbf704", "a16a090228b1a3bf5a91a6b5fa93cd2a");
    // Passes the builder's database name and the RoomOpenHelper as the callback. A null name makes
    // the helper use an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory configured on the builder creates the helper. The file itself is opened, and the
    // delegate's hooks run, only when a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserReference","OfflineComic","OfflineChapter","OfflineSlice","UserOfflineComicJoin","UserOfflineChapterJoin","ChapterDownload","OfflineFilesBacklog");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Android 5.0 (API 21) and later can postpone foreign-key checks until commit. Older versions
    // switch enforcement off instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferred checking lets parent tables such as UserReference be emptied before their child
        // rows. The setting ends with the transaction, so nothing has to reset it.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `UserReference`");
      _db.execSQL("DELETE FROM `OfflineComic`");
      _db.execSQL("DELETE FROM `OfflineChapter`");
      _db.execSQL("DELETE FROM `OfflineSlice`");
      _db.execSQL("DELETE FROM `UserOfflineComicJoin`");
      _db.execSQL("DELETE FROM `UserOfflineChapterJoin`");
      // OfflineChapter is emptied before this statement. Keep that order: the RESTRICT delete rule
      // on ChapterDownload is enforced at once, even when other foreign-key checks are deferred.
      _db.execSQL("DELETE FROM `ChapterDownload`");
      _db.execSQL("DELETE FROM `OfflineFilesBacklog`");
      // Without this call endTransaction rolls back and every row stays.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE threw; in that case the transaction is rolled back instead of
      // committed.
      super.endTransaction();
      // Turns enforcement back on for older Android versions, including after a failure.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Flush the write-ahead log, then reclaim space once no transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When a caller still holds an outer transaction
      // on this connection, the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AbstractUserReferenceDao taskDao() {
    if (offlineComicDao != null) {
      return offlineComicDao;
    } else {
      synchronized(this) {
        if(offlineComicDao == null) {
          offlineComicDao = new UserReferenceDao(this);
        }
        return offlineComicDao;
      }
    }
  }

  @Override
  public AbstractUserOfflineComicJoinDao pageDao() {
    if (offlineChapterDao != null) {
      return offlineChapterDao;
    } else {
      synchronized(this) {
        if(offlineChapterDao == null) {
          offlineChapterDao = new UserOfflineComicJoinDao(this);
        }
        return offlineChapterDao;
      }
    }
  }

  @Override
  public UserOfflineChapterDao seriesDao() {
    if (offlineSliceDao != null) {
      return offlineSliceDao;
    } else {
      synchronized(this) {
        if(offlineSliceDao == null) {
          offlineSliceDao = new UserOfflineChapterDaoImpl(this);
        }
        return offlineSliceDao;
      }
    }
  }

  @Override
  public OfflineComicDao imageDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new OfflineComicDao(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public ChapterDownloadRepository episodeDao() {
    if (chapterDownloadDao != null) {
      return chapterDownloadDao;
    } else {
      synchronized(this) {
        if(chapterDownloadDao == null) {
          chapterDownloadDao = new OfflineChapterDaoImpl(this);
        }
        return chapterDownloadDao;
      }
    }
  }

  @Override
  public OfflineListDao queueDao() {
    if (userOfflineComicDao != null) {
      return userOfflineComicDao;
    } else {
      synchronized(this) {
        if(userOfflineComicDao == null) {
          userOfflineComicDao = new OfflineSliceDaoImpl(this);
        }
        return userOfflineComicDao;
      }
    }
  }

  @Override
  public DownloadChapterDao chapterDao() {
    if (userOfflineChapterDao != null) {
      return userOfflineChapterDao;
    } else {
      synchronized(this) {
        if(userOfflineChapterDao == null) {
          userOfflineChapterDao = new ChapterDownloadDao(this);
        }
        return userOfflineChapterDao;
      }
    }
  }

  @Override
  public BacklogDao fileDao() {
    if (offlineFilesBacklogDao != null) {
      return offlineFilesBacklogDao;
    } else {
      synchronized(this) {
        if(offlineFilesBacklogDao == null) {
          offlineFilesBacklogDao = new BacklogDaoImpl(this);
        }
        return offlineFilesBacklogDao;
      }
    }
  }
}
