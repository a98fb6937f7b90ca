package com.zalbetec.comics.data.repository.local;

import android.os.Build;

import androidx.room.b.f_2;
import androidx.room.l;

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
 * Schema for GenreData, ComicData, ChapterListData and ReadStatus, with one lazily built DAO per
 * field.
 */
public final class ZalbetecPersistenceDatabase_Impl extends ZalbetecPersistenceDatabase {
    private volatile TagDao genreDao;

    private volatile ProgressDao comicDao;

    private volatile ReadingDao chapterListDao;

    private volatile BookmarkDao readStatusDao;

    @Override
    protected androidx.j.a.c_2 b(androidx.room.a_2 config) {
        final l _openHelper = new l(config, new l.a_2(9) {
            @Override
            public void b(androidx.j.a.b_2 _db) {
                // IF NOT EXISTS lets these statements run against a file that already holds some
                // of the tables without failing.
                _db.c("CREATE TABLE IF NOT EXISTS `GenreData` (`alias` TEXT NOT NULL, `color` TEXT, `title` TEXT, `name` TEXT, `total` INTEGER NOT NULL, `order` INTEGER NOT NULL, `type` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`alias`))");
                _db.c("CREATE INDEX IF NOT EXISTS `index_GenreData_alias` ON `GenreData` (`alias`)");
                _db.c("CREATE TABLE IF NOT EXISTS `ComicData` (`alias` TEXT NOT NULL, `code` TEXT, `title` TEXT, `type` TEXT, `author` TEXT, `description` TEXT, `description_short` TEXT, `status` TEXT, `language` TEXT, `share_url` TEXT, `genres` TEXT, `subscribers` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, `view_count` INTEGER NOT NULL, `trending_count` INTEGER NOT NULL, `premium_chapters` INTEGER NOT NULL, `is_premium` INTEGER NOT NULL, `early_access` INTEGER NOT NULL, `is_subscribe` INTEGER NOT NULL, `is_oneshot` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `release_date` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `authors` TEXT, `first_chapter_alias` TEXT, `days` TEXT, `orientation` INTEGER NOT NULL, `direction` INTEGER NOT NULL, `point` INTEGER NOT NULL, `count_purchased_chapters` INTEGER NOT NULL, `is_adult` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, `banner_mobile` TEXT, `banner` TEXT, `cover` TEXT, `share` TEXT, `editor-choice` TEXT, PRIMARY KEY(`alias`))");
                _db.c("CREATE INDEX IF NOT EXISTS `index_ComicData_alias` ON `ComicData` (`alias`)");
                // The foreign key makes deleting a ComicData row delete its chapters, and changing
                // a comic's alias rewrite their comic_alias. This happens only on connections
                // where foreign_keys is ON. comic_alias may be NULL, and SQLite does not check a
                // NULL child key, so such chapters belong to no comic.
                _db.c("CREATE TABLE IF NOT EXISTS `ChapterListData` (`id` TEXT NOT NULL, `alias` TEXT, `comic_alias` TEXT, `name` TEXT, `release_date` INTEGER NOT NULL, `episode` TEXT, `order` INTEGER NOT NULL, `status` TEXT, `is_reactable` INTEGER NOT NULL, `reaction_type` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `cover` TEXT, `share_url` TEXT, `purchased` INTEGER NOT NULL, `sku_unlock` TEXT, `sku_unlock_key` INTEGER, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`comic_alias`) REFERENCES `ComicData`(`alias`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.c("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChapterListData_id` ON `ChapterListData` (`id`)");
                _db.c("CREATE INDEX IF NOT EXISTS `index_ChapterListData_comic_alias` ON `ChapterListData` (`comic_alias`)");
                // ReadStatus has no foreign key to ChapterListData, so its rows outlive deleted
                // chapters and comics and are not removed by any cascade.
                _db.c("CREATE TABLE IF NOT EXISTS `ReadStatus` (`chapterId` TEXT NOT NULL, `position` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `chapter_order` INTEGER NOT NULL, `read_timestamp` INTEGER NOT NULL, PRIMARY KEY(`chapterId`))");
                _db.c("CREATE UNIQUE INDEX IF NOT EXISTS `index_ReadStatus_chapterId` ON `ReadStatus` (`chapterId`)");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same literal as the first string passed with the open helper
                // below, and the two must stay equal. INSERT OR REPLACE with the fixed id 42 keeps
                // this table at a single row.
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eef5b475d1c863e58b3f8df7e8181ee6')");
            }

            @Override
            public void a(androidx.j.a.b_2 _db) {
                _db.c("DROP TABLE IF EXISTS `GenreData`");
                _db.c("DROP TABLE IF EXISTS `ComicData`");
                _db.c("DROP TABLE IF EXISTS `ChapterListData`");
                _db.c("DROP TABLE IF EXISTS `ReadStatus`");
                // Each entry of c runs after the four tables are dropped; when c is null nothing
                // runs.
                if (ZalbetecPersistenceDatabase_Impl.this.c != null) {
                    int _size = ZalbetecPersistenceDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ZalbetecPersistenceDatabase_Impl.this.c.get(_i).c(_db);
                    }
                }
            }

            @Override
            protected void d(androidx.j.a.b_2 _db) {
                if (ZalbetecPersistenceDatabase_Impl.this.c != null) {
                    int _size = ZalbetecPersistenceDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ZalbetecPersistenceDatabase_Impl.this.c.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void c(androidx.j.a.b_2 _db) {
                // The connection is stored in a before foreign keys are turned on and before
                // a(_db) and the entries of c receive it.
                ZalbetecPersistenceDatabase_Impl.this.a = _db;
                // SQLite keeps foreign_keys per connection and starts with it off, so it is set on
                // every open. Without it the cascades on ChapterListData never fire.
                _db.c("PRAGMA foreign_keys = ON");
                ZalbetecPersistenceDatabase_Impl.this.a(_db);
                if (ZalbetecPersistenceDatabase_Impl.this.c != null) {
                    int _size = ZalbetecPersistenceDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ZalbetecPersistenceDatabase_Impl.this.c.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void g(androidx.j.a.b_2 _db) {
                androidx.room.b.c_2.a(_db);
            }

            // Compares each table's expected columns, foreign keys and indices with what the file
            // holds, in the order the tables are created. It returns false at the first mismatch,
            // with both forms in the message, so later tables are then not checked.
            @Override
            protected l.b_2 f(androidx.j.a.b_2 _db) {
                final HashMap<String, f_2.a_2> _columnsGenreData = new HashMap<String, f_2.a_2>(8);
                // The boolean mirrors NOT NULL and the 1 marks the primary-key column, as in the
                // CREATE statements. Every entry must match those statements exactly or validation
                // fails.
                _columnsGenreData.put("alias", new f_2.a_2("alias", "TEXT", true, 1, null, 1));
                _columnsGenreData.put("color", new f_2.a_2("color", "TEXT", false, 0, null, 1));
                _columnsGenreData.put("title", new f_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsGenreData.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsGenreData.put("total", new f_2.a_2("total", "INTEGER", true, 0, null, 1));
                _columnsGenreData.put("order", new f_2.a_2("order", "INTEGER", true, 0, null, 1));
                _columnsGenreData.put("type", new f_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsGenreData.put("persistence_timestamp", new f_2.a_2("persistence_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysGenreData = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesGenreData = new HashSet<f_2.d_2>(1);
                _indicesGenreData.add(new f_2.d_2("index_GenreData_alias", false, Arrays.asList("alias")));
                final f_2 _infoGenreData = new f_2("GenreData", _columnsGenreData, _foreignKeysGenreData, _indicesGenreData);
                final f_2 _existingGenreData = f_2.a(_db, "GenreData");
                if (!_infoGenreData.equals(_existingGenreData)) {
                    return new l.b_2(false, "GenreData(com.zalbetec.comics.data.entity.persisted.GenreData).\n"
                            + " Expected:\n" + _infoGenreData + "\n"
                            + " Found:\n" + _existingGenreData);
                }
                final HashMap<String, f_2.a_2> _columnsComicData = new HashMap<String, f_2.a_2>(37);
                _columnsComicData.put("alias", new f_2.a_2("alias", "TEXT", true, 1, null, 1));
                _columnsComicData.put("code", new f_2.a_2("code", "TEXT", false, 0, null, 1));
                _columnsComicData.put("title", new f_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsComicData.put("type", new f_2.a_2("type", "TEXT", false, 0, null, 1));
                _columnsComicData.put("author", new f_2.a_2("author", "TEXT", false, 0, null, 1));
                _columnsComicData.put("description", new f_2.a_2("description", "TEXT", false, 0, null, 1));
                _columnsComicData.put("description_short", new f_2.a_2("description_short", "TEXT", false, 0, null, 1));
                _columnsComicData.put("status", new f_2.a_2("status", "TEXT", false, 0, null, 1));
                _columnsComicData.put("language", new f_2.a_2("language", "TEXT", false, 0, null, 1));
                _columnsComicData.put("share_url", new f_2.a_2("share_url", "TEXT", false, 0, null, 1));
                _columnsComicData.put("genres", new f_2.a_2("genres", "TEXT", false, 0, null, 1));
                _columnsComicData.put("subscribers", new f_2.a_2("subscribers", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("like_count", new f_2.a_2("like_count", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("view_count", new f_2.a_2("view_count", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("trending_count", new f_2.a_2("trending_count", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("premium_chapters", new f_2.a_2("premium_chapters", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("is_premium", new f_2.a_2("is_premium", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("early_access", new f_2.a_2("early_access", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("is_subscribe", new f_2.a_2("is_subscribe", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("is_oneshot", new f_2.a_2("is_oneshot", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("is_active", new f_2.a_2("is_active", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("release_date", new f_2.a_2("release_date", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("last_update", new f_2.a_2("last_update", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("authors", new f_2.a_2("authors", "TEXT", false, 0, null, 1));
                _columnsComicData.put("first_chapter_alias", new f_2.a_2("first_chapter_alias", "TEXT", false, 0, null, 1));
                _columnsComicData.put("days", new f_2.a_2("days", "TEXT", false, 0, null, 1));
                _columnsComicData.put("orientation", new f_2.a_2("orientation", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("direction", new f_2.a_2("direction", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("point", new f_2.a_2("point", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("count_purchased_chapters", new f_2.a_2("count_purchased_chapters", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("is_adult", new f_2.a_2("is_adult", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("persistence_timestamp", new f_2.a_2("persistence_timestamp", "INTEGER", true, 0, null, 1));
                _columnsComicData.put("banner_mobile", new f_2.a_2("banner_mobile", "TEXT", false, 0, null, 1));
                _columnsComicData.put("banner", new f_2.a_2("banner", "TEXT", false, 0, null, 1));
                _columnsComicData.put("cover", new f_2.a_2("cover", "TEXT", false, 0, null, 1));
                _columnsComicData.put("share", new f_2.a_2("share", "TEXT", false, 0, null, 1));
                // The hyphen in editor-choice is why every SQL use of this column needs the
                // backtick quoting seen in the CREATE statement.
                _columnsComicData.put("editor-choice", new f_2.a_2("editor-choice", "TEXT", false, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysComicData = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesComicData = new HashSet<f_2.d_2>(1);
                _indicesComicData.add(new f_2.d_2("index_ComicData_alias", false, Arrays.asList("alias")));
                final f_2 _infoComicData = new f_2("ComicData", _columnsComicData, _foreignKeysComicData, _indicesComicData);
                final f_2 _existingComicData = f_2.a(_db, "ComicData");
                if (!_infoComicData.equals(_existingComicData)) {
                    return new l.b_2(false, "ComicData(com.zalbetec.comics.data.entity.persisted.ComicData).\n"
                            + " Expected:\n" + _infoComicData + "\n"
                            + " Found:\n" + _existingComicData);
                }
                final HashMap<String, f_2.a_2> _columnsChapterListData = new HashMap<String, f_2.a_2>(18);
                _columnsChapterListData.put("id", new f_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsChapterListData.put("alias", new f_2.a_2("alias", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("comic_alias", new f_2.a_2("comic_alias", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("release_date", new f_2.a_2("release_date", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("episode", new f_2.a_2("episode", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("order", new f_2.a_2("order", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("status", new f_2.a_2("status", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("is_reactable", new f_2.a_2("is_reactable", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("reaction_type", new f_2.a_2("reaction_type", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("like_count", new f_2.a_2("like_count", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("comment_count", new f_2.a_2("comment_count", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("cover", new f_2.a_2("cover", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("share_url", new f_2.a_2("share_url", "TEXT", false, 0, null, 1));
                _columnsChapterListData.put("purchased", new f_2.a_2("purchased", "INTEGER", true, 0, null, 1));
                _columnsChapterListData.put("sku_unlock", new f_2.a_2("sku_unlock", "TEXT", false, 0, null, 1));
                // sku_unlock_key is the only INTEGER column declared without NOT NULL, hence false
                // here.
                _columnsChapterListData.put("sku_unlock_key", new f_2.a_2("sku_unlock_key", "INTEGER", false, 0, null, 1));
                _columnsChapterListData.put("persistence_timestamp", new f_2.a_2("persistence_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysChapterListData = new HashSet<f_2.b_2>(1);
                // This must repeat the CASCADE actions and the comic_alias to alias pair from the
                // CREATE statement; a different action counts as a mismatch.
                _foreignKeysChapterListData.add(new f_2.b_2("ComicData", "CASCADE", "CASCADE", Arrays.asList("comic_alias"), Arrays.asList("alias")));
                final HashSet<f_2.d_2> _indicesChapterListData = new HashSet<f_2.d_2>(2);
                // This index is unique, while the alias indices on GenreData and ComicData are
                // not. The flag must match its CREATE INDEX statement.
                _indicesChapterListData.add(new f_2.d_2("index_ChapterListData_id", true, Arrays.asList("id")));
                _indicesChapterListData.add(new f_2.d_2("index_ChapterListData_comic_alias", false, Arrays.asList("comic_alias")));
                final f_2 _infoChapterListData = new f_2("ChapterListData", _columnsChapterListData, _foreignKeysChapterListData, _indicesChapterListData);
                final f_2 _existingChapterListData = f_2.a(_db, "ChapterListData");
                if (!_infoChapterListData.equals(_existingChapterListData)) {
                    return new l.b_2(false, "ChapterListData(com.zalbetec.comics.data.entity.persisted.ChapterListData).\n"
                            + " Expected:\n" + _infoChapterListData + "\n"
                            + " Found:\n" + _existingChapterListData);
                }
                final HashMap<String, f_2.a_2> _columnsReadStatus = new HashMap<String, f_2.a_2>(5);
                _columnsReadStatus.put("chapterId", new f_2.a_2("chapterId", "TEXT", true, 1, null, 1));
                _columnsReadStatus.put("position", new f_2.a_2("position", "INTEGER", true, 0, null, 1));
                _columnsReadStatus.put("offset", new f_2.a_2("offset", "INTEGER", true, 0, null, 1));
                _columnsReadStatus.put("chapter_order", new f_2.a_2("chapter_order", "INTEGER", true, 0, null, 1));
                _columnsReadStatus.put("read_timestamp", new f_2.a_2("read_timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysReadStatus = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesReadStatus = new HashSet<f_2.d_2>(1);
                _indicesReadStatus.add(new f_2.d_2("index_ReadStatus_chapterId", true, Arrays.asList("chapterId")));
                final f_2 _infoReadStatus = new f_2("ReadStatus", _columnsReadStatus, _foreignKeysReadStatus, _indicesReadStatus);
                final f_2 _existingReadStatus = f_2.a(_db, "ReadStatus");
                if (!_infoReadStatus.equals(_existingReadStatus)) {
                    return new l.b_2(false, "ReadStatus(com.zalbetec.comics.data.entity.persisted.ReadStatus).\n"
                            + " Expected:\n" + _infoReadStatus + "\n"
                            + " Found:\n" + _existingReadStatus);
                }
                return new l.b_2(true, null);
            }

            @Override
            public void h(androidx.j.a.b_2 _db) {
            }
        }, "eef5b475d1c863e58b3f8df7e8181ee6", "ab7598a6619471e0fe9b1864d7eecc1a");
        final androidx.j.a.c_2.b_2 _sqliteConfig = androidx.j.a.c_2.b_2.a(config.b).a(config.c).a(_openHelper).a();
        final androidx.j.a.c_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected androidx.room.g c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The four names must be the tables created above. There are no shadow tables or views, so
        // both maps stay empty.
        return new androidx.room.g(this, _shadowTablesMap, _viewTables, "GenreData","ComicData","ChapterListData","ReadStatus");
    }

    /**
     * Empties all four tables, then checkpoints and compacts the file. How foreign keys are
     * handled during the deletes depends on the API level.
     */
    @Override
    public void d() {
        super.f();
        final androidx.j.a.b_2 _db = super.b().b();
        // Without defer_foreign_keys support, foreign keys are switched off while the tables are cleared.
        final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.c("PRAGMA foreign_keys = FALSE");
            }

            super.h();
            if (_supportsDeferForeignKeys) {
                // On API 21 and up the keys stay on but are checked only at commit, so the tables
                // can be emptied in this order without a violation partway through.
                _db.c("PRAGMA defer_foreign_keys = TRUE");
            }
            _db.c("DELETE FROM `GenreData`");
            // With keys on, this delete already cascades to ChapterListData. The explicit delete
            // after it is what empties that table on the older path, where keys are off and
            // nothing cascades.
            _db.c("DELETE FROM `ComicData`");
            _db.c("DELETE FROM `ChapterListData`");
            _db.c("DELETE FROM `ReadStatus`");
            super.l();
        } finally {
            super.i();
            if (!_supportsDeferForeignKeys) {
                _db.c("PRAGMA foreign_keys = TRUE");
            }
            // The cursor is closed at once; only the checkpoint's side effect is used. VACUUM then
            // rebuilds the file to give back the space the deletes freed.
            _db.b("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.d()) {
                _db.c("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation. The volatile field lets the unlocked read see a fully built
     * DAO, and the second null check under the lock keeps two threads from building two. The
     * getters below follow the same pattern, so each DAO is built at most once per database.
     */
    @Override
    public TagDao o() {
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

    @Override
    public ProgressDao p() {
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

    @Override
    public ReadingDao q() {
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

    @Override
    public BookmarkDao r() {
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
