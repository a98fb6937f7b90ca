/*
 * Defines the SQLite schema for four tables through Room and returns the data access objects that
 * work on them. createOpenHelper hands Room a delegate whose callbacks run when a database file is
 * opened: it creates the tables on a fresh file, switches on foreign keys on each open, and checks
 * an existing file's schema against the expected one. createInvalidationTracker names the same
 * four tables so that Room can watch them for changes. clearAllTables empties every table in one
 * transaction and then compacts the file. The four DAO getters each create their object once,
 * under a lock, and cache it in a volatile field.
 */
package com.zalbetec.comics.data.repository.local;

import android.os.Build;

import androidx.room.util.TableInfo;
import androidx.room.RoomOpenHelper;

import com.zalbetec.comics.data.repository.local.chapter.BookmarkDao;
import com.zalbetec.comics.data.repository.local.chapter.ChapterListDao;
import com.zalbetec.comics.data.repository.local.chapter.ComicDao;
import com.zalbetec.comics.data.repository.local.chapter.GenreDao;
import com.zalbetec.comics.data.repository.local.chapter.ProgressDao;
import com.zalbetec.comics.data.repository.local.chapter.ReadStatusDao;
import com.zalbetec.comics.data.repository.local.chapter.ReadingDao;
import com.zalbetec.comics.data.repository.local.chapter.TagDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills in the abstract ZalbetecPersistenceDatabase: the open helper, the invalidation tracker,
 * table clearing and the DAO getters. The four tables named here must match exactly across
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 */
public final class ZalbetecPersistenceDatabase_Impl extends ZalbetecPersistenceDatabase {
    /**
     * Holds the TagDao that tagDao() returns, built as a GenreDao. It is volatile so that a thread
     * reading it outside the lock sees a fully built object.
     */
    private volatile TagDao genreDao;

    /**
     * Holds the ProgressDao that progressDao() returns, built as a ComicDao. It stays null until
     * the first call.
     */
    private volatile ProgressDao comicDao;

    /**
     * Holds the ReadingDao that readingDao() returns, built as a ChapterListDao. It stays null
     * until the first call.
     */
    private volatile ReadingDao chapterListDao;

    /**
     * Holds the BookmarkDao that bookmarkDao() returns, built as a ReadStatusDao. It stays null
     * until the first call.
     */
    private volatile BookmarkDao readStatusDao;

    /**
     * Builds the SQLite helper for Room. The RoomOpenHelper is set as the helper's callback, so
     * the delegate methods below run only when the database is opened, not when this method is
     * called.
     */
    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        // The delegate is built with schema version 9. The first hash string passed after the
        // delegate must equal the one written into room_master_table by createAllTables, because
        // Room compares the stored hash with this one when it opens an existing file.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
            // Runs only when the file has no tables yet. Every statement uses IF NOT EXISTS, so
            // running it again leaves existing tables and indexes untouched.
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The primary key is the text column alias, and it is NOT NULL. The columns
                // without NOT NULL may hold null, and each column's nullability must match its
                // notNull flag in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GenreData` (`alias` TEXT NOT NULL, `color` TEXT, `title` TEXT, `name` TEXT, `total` INTEGER NOT NULL, `order` INTEGER NOT NULL, `type` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`alias`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GenreData_alias` ON `GenreData` (`alias`)");
                // The column editor-choice contains a hyphen, so it only works as an identifier
                // because of the backtick quoting. Any hand-written query on this column needs the
                // same quoting.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ComicData` (`alias` TEXT NOT NULL, `code` TEXT, `title` TEXT, `type` TEXT, `author` TEXT, `description` TEXT, `description_short` TEXT, `status` TEXT, `language` TEXT, `share_url` TEXT, `genres` TEXT, `subscribers` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, `view_count` INTEGER NOT NULL, `trending_count` INTEGER NOT NULL, `premium_chapters` INTEGER NOT NULL, `is_premium` INTEGER NOT NULL, `early_access` INTEGER NOT NULL, `is_subscribe` INTEGER NOT NULL, `is_oneshot` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `release_date` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `authors` TEXT, `first_chapter_alias` TEXT, `days` TEXT, `orientation` INTEGER NOT NULL, `direction` INTEGER NOT NULL, `point` INTEGER NOT NULL, `count_purchased_chapters` INTEGER NOT NULL, `is_adult` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, `banner_mobile` TEXT, `banner` TEXT, `cover` TEXT, `share` TEXT, `editor-choice` TEXT, PRIMARY KEY(`alias`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ComicData_alias` ON `ComicData` (`alias`)");
                // Each chapter row points to a comic through comic_alias. Because of ON DELETE
                // CASCADE and ON UPDATE CASCADE, deleting a comic removes its chapters and
                // changing its alias rewrites them. This works only while foreign keys are
                // switched on, which onOpen does. A null comic_alias is allowed and is not
                // checked.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ChapterListData` (`id` TEXT NOT NULL, `alias` TEXT, `comic_alias` TEXT, `name` TEXT, `release_date` INTEGER NOT NULL, `episode` TEXT, `order` INTEGER NOT NULL, `status` TEXT, `is_reactable` INTEGER NOT NULL, `reaction_type` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `cover` TEXT, `share_url` TEXT, `purchased` INTEGER NOT NULL, `sku_unlock` TEXT, `sku_unlock_key` INTEGER, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`comic_alias`) REFERENCES `ComicData`(`alias`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // This unique index must stay listed in onValidateSchema as
                // index_ChapterListData_id with unique set to true. Otherwise validation fails
                // even though id is already the primary key.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChapterListData_id` ON `ChapterListData` (`id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChapterListData_comic_alias` ON `ChapterListData` (`comic_alias`)");
                // ReadStatus is keyed by chapterId and has no foreign key to ChapterListData.
                // Deleting a chapter or a comic therefore leaves its read status rows in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReadStatus` (`chapterId` TEXT NOT NULL, `position` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `chapter_order` INTEGER NOT NULL, `read_timestamp` INTEGER NOT NULL, PRIMARY KEY(`chapterId`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ReadStatus_chapterId` ON `ReadStatus` (`chapterId`)");
                // room_master_table holds one row whose identity_hash Room compares on later
                // opens. INSERT OR REPLACE keeps it to a single row if this runs more than once.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eef5b475d1c863e58b3f8df7e8181ee6')");
            }

            // Drops the four tables and then tells each registered callback that a destructive
            // migration happened. The callbacks receive the database after the drops, when it is
            // empty.
            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `GenreData`");
                _db.execSQL("DROP TABLE IF EXISTS `ComicData`");
                _db.execSQL("DROP TABLE IF EXISTS `ChapterListData`");
                _db.execSQL("DROP TABLE IF EXISTS `ReadStatus`");
                // mCallbacks can be null when no callbacks were registered, so the loop is skipped
                // in that case. The same guard appears in onCreate and onOpen.
                if (ZalbetecPersistenceDatabase_Impl.this.mCallbacks != null) {
                    int _size = ZalbetecPersistenceDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ZalbetecPersistenceDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file, and only forwards the event to the
            // registered callbacks in order.
            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (ZalbetecPersistenceDatabase_Impl.this.mCallbacks != null) {
                    int _size = ZalbetecPersistenceDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ZalbetecPersistenceDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Stores the open connection in mDatabase before anything else, so that the
            // invalidation tracker and the callbacks can use it.
            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                ZalbetecPersistenceDatabase_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the change tracking for the tables listed in createInvalidationTracker
                // on this connection. It must run before callbacks or DAOs rely on change
                // notifications.
                ZalbetecPersistenceDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ZalbetecPersistenceDatabase_Impl.this.mCallbacks != null) {
                    int _size = ZalbetecPersistenceDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ZalbetecPersistenceDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before any migration steps and removes the FTS content sync triggers through
            // Room's helper.
            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected shape of each table and compares it with what TableInfo.read
            // finds in the file. The first mismatch is returned as a failure whose message holds
            // both descriptions, and later tables are not checked. The order of checks is
            // GenreData, ComicData, ChapterListData, ReadStatus. For example, if ComicData lacks
            // the banner column, the result names ComicData even if ReadStatus is also wrong.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // In each TableInfo.Column, the third argument is the not-null flag and the fourth
                // is the column's position in the primary key, where 0 means the column is not
                // part of the key. The map size given here matches the column count, which is 8
                // for GenreData.
                final HashMap<String, TableInfo.Column> _columnsGenreData = new HashMap<String, TableInfo.Column>(8);
                // alias is NOT NULL and is the first and only primary key column, so its position
                // is 1. Every other column here uses 0.
                _columnsGenreData.put("alias", new TableInfo.Column("alias", "TEXT", true, 1, null, 1));
                _columnsGenreData.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                _columnsGenreData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsGenreData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsGenreData.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
                _columnsGenreData.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                _columnsGenreData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsGenreData.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
                // GenreData declares no foreign keys, so an empty set is what must match the file.
                final HashSet<TableInfo.ForeignKey> _foreignKeysGenreData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGenreData = new HashSet<TableInfo.Index>(1);
                // The index is not unique (false), matching the plain CREATE INDEX in
                // createAllTables. Marking it unique here alone would make validation fail.
                _indicesGenreData.add(new TableInfo.Index("index_GenreData_alias", false, Arrays.asList("alias")));
                final TableInfo _infoGenreData = new TableInfo("GenreData", _columnsGenreData, _foreignKeysGenreData, _indicesGenreData);
                // Reads the actual columns, foreign keys and indexes of GenreData from the open
                // database, so the comparison reflects the file and not this code.
                final TableInfo _existingGenreData = TableInfo.read(_db, "GenreData");
                // TableInfo equality covers name, columns, foreign keys and indexes. A change in
                // any one of them, in either the CREATE statement or this description, makes the
                // open fail with the message below.
                if (!_infoGenreData.equals(_existingGenreData)) {
                    return new RoomOpenHelper.ValidationResult(false, "GenreData(com.zalbetec.comics.data.entity.persisted.GenreData).\n"
                            + " Expected:\n" + _infoGenreData + "\n"
                            + " Found:\n" + _existingGenreData);
                }
                // ComicData has 37 columns. Adding a column means changing both the CREATE TABLE
                // statement and this map, or validation fails on files created by the new
                // statement.
                final HashMap<String, TableInfo.Column> _columnsComicData = new HashMap<String, TableInfo.Column>(37);
                _columnsComicData.put("alias", new TableInfo.Column("alias", "TEXT", true, 1, null, 1));
                _columnsComicData.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
                _columnsComicData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsComicData.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsComicData.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsComicData.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsComicData.put("description_short", new TableInfo.Column("description_short", "TEXT", false, 0, null, 1));
                _columnsComicData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsComicData.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsComicData.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, 1));
                _columnsComicData.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
                _columnsComicData.put("subscribers", new TableInfo.Column("subscribers", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("trending_count", new TableInfo.Column("trending_count", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("premium_chapters", new TableInfo.Column("premium_chapters", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("is_premium", new TableInfo.Column("is_premium", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("early_access", new TableInfo.Column("early_access", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("is_subscribe", new TableInfo.Column("is_subscribe", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("is_oneshot", new TableInfo.Column("is_oneshot", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("release_date", new TableInfo.Column("release_date", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("authors", new TableInfo.Column("authors", "TEXT", false, 0, null, 1));
                _columnsComicData.put("first_chapter_alias", new TableInfo.Column("first_chapter_alias", "TEXT", false, 0, null, 1));
                _columnsComicData.put("days", new TableInfo.Column("days", "TEXT", false, 0, null, 1));
                _columnsComicData.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("direction", new TableInfo.Column("direction", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("count_purchased_chapters", new TableInfo.Column("count_purchased_chapters", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("is_adult", new TableInfo.Column("is_adult", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("banner_mobile", new TableInfo.Column("banner_mobile", "TEXT", false, 0, null, 1));
                _columnsComicData.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, 1));
                _columnsComicData.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                _columnsComicData.put("share", new TableInfo.Column("share", "TEXT", false, 0, null, 1));
                // The key and the column name keep the hyphen exactly as in the CREATE statement,
                // since TableInfo.read reports it that way.
                _columnsComicData.put("editor-choice", new TableInfo.Column("editor-choice", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysComicData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesComicData = new HashSet<TableInfo.Index>(1);
                _indicesComicData.add(new TableInfo.Index("index_ComicData_alias", false, Arrays.asList("alias")));
                final TableInfo _infoComicData = new TableInfo("ComicData", _columnsComicData, _foreignKeysComicData, _indicesComicData);
                final TableInfo _existingComicData = TableInfo.read(_db, "ComicData");
                if (!_infoComicData.equals(_existingComicData)) {
                    return new RoomOpenHelper.ValidationResult(false, "ComicData(com.zalbetec.comics.data.entity.persisted.ComicData).\n"
                            + " Expected:\n" + _infoComicData + "\n"
                            + " Found:\n" + _existingComicData);
                }
                // Describes 18 columns for ChapterListData. Only id is in the primary key.
                final HashMap<String, TableInfo.Column> _columnsChapterListData = new HashMap<String, TableInfo.Column>(18);
                _columnsChapterListData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsChapterListData.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("comic_alias", new TableInfo.Column("comic_alias", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("release_date", new TableInfo.Column("release_date", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("is_reactable", new TableInfo.Column("is_reactable", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("reaction_type", new TableInfo.Column("reaction_type", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("purchased", new TableInfo.Column("purchased", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("sku_unlock", new TableInfo.Column("sku_unlock", "TEXT", false, 0, null, 1));
                // sku_unlock_key is the only INTEGER column here that allows null, matching its
                // missing NOT NULL in the CREATE statement.
                _columnsChapterListData.put("sku_unlock_key", new TableInfo.Column("sku_unlock_key", "INTEGER", false, 0, null, 1));
                _columnsChapterListData.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChapterListData = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments are the referenced table, the ON DELETE and ON UPDATE actions, the
                // local columns and the referenced columns. Both actions must stay CASCADE to
                // match the CREATE statement.
                _foreignKeysChapterListData.add(new TableInfo.ForeignKey("ComicData", "CASCADE", "CASCADE", Arrays.asList("comic_alias"), Arrays.asList("alias")));
                final HashSet<TableInfo.Index> _indicesChapterListData = new HashSet<TableInfo.Index>(2);
                // Both indexes of ChapterListData must appear with the same names and unique flags
                // as in createAllTables: true for id, false for comic_alias.
                _indicesChapterListData.add(new TableInfo.Index("index_ChapterListData_id", true, Arrays.asList("id")));
                _indicesChapterListData.add(new TableInfo.Index("index_ChapterListData_comic_alias", false, Arrays.asList("comic_alias")));
                final TableInfo _infoChapterListData = new TableInfo("ChapterListData", _columnsChapterListData, _foreignKeysChapterListData, _indicesChapterListData);
                final TableInfo _existingChapterListData = TableInfo.read(_db, "ChapterListData");
                if (!_infoChapterListData.equals(_existingChapterListData)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChapterListData(com.zalbetec.comics.data.entity.persisted.ChapterListData).\n"
                            + " Expected:\n" + _infoChapterListData + "\n"
                            + " Found:\n" + _existingChapterListData);
                }
                // ReadStatus has 5 columns, with chapterId as the sole primary key column.
                final HashMap<String, TableInfo.Column> _columnsReadStatus = new HashMap<String, TableInfo.Column>(5);
                _columnsReadStatus.put("chapterId", new TableInfo.Column("chapterId", "TEXT", true, 1, null, 1));
                _columnsReadStatus.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsReadStatus.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, 1));
                _columnsReadStatus.put("chapter_order", new TableInfo.Column("chapter_order", "INTEGER", true, 0, null, 1));
                _columnsReadStatus.put("read_timestamp", new TableInfo.Column("read_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReadStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReadStatus = new HashSet<TableInfo.Index>(1);
                _indicesReadStatus.add(new TableInfo.Index("index_ReadStatus_chapterId", true, Arrays.asList("chapterId")));
                final TableInfo _infoReadStatus = new TableInfo("ReadStatus", _columnsReadStatus, _foreignKeysReadStatus, _indicesReadStatus);
                final TableInfo _existingReadStatus = TableInfo.read(_db, "ReadStatus");
                if (!_infoReadStatus.equals(_existingReadStatus)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReadStatus(com.zalbetec.comics.data.entity.persisted.ReadStatus).\n"
                            + " Expected:\n" + _infoReadStatus + "\n"
                            + " Found:\n" + _existingReadStatus);
                }
                // Reached only when all four tables matched, so Room goes on to open the database.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Left empty: nothing runs after a migration finishes.
            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }
        }, "eef5b475d1c863e58b3f8df7e8181ee6", "ab7598a6619471e0fe9b1864d7eecc1a");
        // The database file name comes from the Room configuration, and the RoomOpenHelper built
        // above is installed as the callback for create, upgrade and open events.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
        // The helper is built by the factory in the Room configuration, so the SQLite layer can be
        // swapped without changing this method.
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the tables Room watches for changes. The shadow table map and the view map are empty
     * because the schema declares no FTS tables and no views.
     */
    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "GenreData","ComicData","ChapterListData","ReadStatus");
    }

    /**
     * Deletes every row from all four tables in one transaction, then checkpoints the write-ahead
     * log and compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, because the deletes and VACUUM block until they
        // finish.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Without defer_foreign_keys support, foreign keys are switched off while the tables are cleared.
        final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }

            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // With defer_foreign_keys, checks wait until commit. By then all four tables are
                // empty, so the commit finds no broken reference, whatever order the deletes run
                // in.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // ComicData is emptied before ChapterListData. With foreign keys on, the cascade has
            // already removed the chapters, so that delete finds no rows.
            _db.execSQL("DELETE FROM `GenreData`");
            _db.execSQL("DELETE FROM `ComicData`");
            _db.execSQL("DELETE FROM `ChapterListData`");
            _db.execSQL("DELETE FROM `ReadStatus`");
            // Without this call, endTransaction rolls back and all four tables keep their rows.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // The checkpoint writes the log back into the main file. The returned cursor is closed
            // at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller already held an outer
            // transaction, the database stays in one here and the compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Uses double-checked locking: the first read skips the lock once the field is set. Inside the
     * lock the field is checked again, so two threads racing on the first call still get the same
     * GenreDao.
     */
    @Override
    public TagDao tagDao() {
        if (genreDao != null) {
            return genreDao;
        } else {
            synchronized(this) {
                if(this.genreDao == null) {
                    this.genreDao = new GenreDao(this);
                }
                return this.genreDao;
            }
        }
    }

    /**
     * Same lazy, locked creation as tagDao, caching a ComicDao in comicDao.
     */
    @Override
    public ProgressDao progressDao() {
        if (comicDao != null) {
            return comicDao;
        } else {
            synchronized(this) {
                if(this.comicDao == null) {
                    this.comicDao = new ComicDao(this);
                }
                return this.comicDao;
            }
        }
    }

    /**
     * Same lazy, locked creation as tagDao, caching a ChapterListDao in chapterListDao.
     */
    @Override
    public ReadingDao readingDao() {
        if (chapterListDao != null) {
            return chapterListDao;
        } else {
            synchronized(this) {
                if(this.chapterListDao == null) {
                    this.chapterListDao = new ChapterListDao(this);
                }
                return this.chapterListDao;
            }
        }
    }

    /**
     * Same lazy, locked creation as tagDao, caching a ReadStatusDao in readStatusDao. All four
     * getters lock on this database object, so their first calls run one after another.
     */
    @Override
    public BookmarkDao bookmarkDao() {
        if (readStatusDao != null) {
            return readStatusDao;
        } else {
            synchronized(this) {
                if(this.readStatusDao == null) {
                    this.readStatusDao = new ReadStatusDao(this);
                }
                return this.readStatusDao;
            }
        }
    }
}
