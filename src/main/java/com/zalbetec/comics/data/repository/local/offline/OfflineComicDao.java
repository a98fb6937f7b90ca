/*
 * Stores DownloadItem objects in the OfflineComic table, keyed by alias, and manages their link
 * rows in UserOfflineComicJoin, which ties users to comics. The constructor prepares insert,
 * delete and update adapters plus a shared delete statement for links. Every write method wraps
 * its adapter call in a transaction that commits only if no exception escapes. A DownloadItem's
 * optional Metadata is flattened into four columns on write and rebuilt by findByAlias on read.
 * countComicUsers and deleteUserComicJoin run at once on the caller's thread, while findByAlias
 * waits to run its query until the returned Maybe is subscribed.
 */
package com.zalbetec.comics.data.repository.local.offline;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbetec.comics.data.download.model.DownloadItem;
import com.zalbetec.comics.data.download.model.Metadata;

import io.reactivex.Maybe;

import java.util.List;
import java.util.concurrent.Callable;

public final class OfflineComicDao extends ComicDeletionHelper {
    /**
     * Every adapter, statement and transaction below works against this database.
     */
    private final RoomDatabase db;
    private final EntityInsertionAdapter<DownloadItem> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<DownloadItem> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<DownloadItem> updateAdapter;
    /**
     * A reusable compiled DELETE for one user-comic link; each acquire must be paired with a
     * release, even when execution throws.
     */
    private final SharedSQLiteStatement removeUserLinkStatement;

    public OfflineComicDao(RoomDatabase database) {
        db = database;
        // Binds eleven columns in the order listed in createQuery, with the Metadata fields at
        // positions 8 to 11.
        insertionAdapter = new EntityInsertionAdapter<DownloadItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DownloadItem comic) {
                if (comic.getAlias() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, comic.getAlias());
                }
                if (comic.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, comic.getTitle());
                }
                if (comic.getAuthor() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, comic.getAuthor());
                }
                if (comic.getCover() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, comic.getCover());
                }
                if (comic.getGenres() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, comic.getGenres());
                }
                if (comic.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, comic.getType());
                }
                // The boolean is stored as an integer, true as 1 and false as 0; findByAlias reads
                // any non-zero value back as true.
                statement.bindLong(7, comic.isShort() ? 1 : 0);
                Metadata metadata = comic.getMetadata();
                if (metadata != null) {
                    if (metadata.getFolderPath() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, metadata.getFolderPath());
                    }
                    if (metadata.getMetaPath() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, metadata.getMetaPath());
                    }
                    statement.bindLong(10, metadata.getCreatedAt());
                    statement.bindLong(11, metadata.getEncryptionLevel());
                } else {
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE leaves an existing row with a conflicting key untouched and reports -1
                // for it instead of throwing.
                return "INSERT OR IGNORE INTO `OfflineComic` (`alias`,`title`,`author`,`cover`,`genres`,`type`,`is_short`,`folder_path`,`meta_path`,`created_at`,`encryption_level`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DownloadItem comic) {
                if (comic.getAlias() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, comic.getAlias());
                }
            }

            @Override
            public String createQuery() {
                // Rows are matched on alias alone; a null alias binds NULL, which matches no row.
                return "DELETE FROM `OfflineComic` WHERE `alias` = ?";
            }
        };
        // Uses the same eleven bindings as the insert adapter, then binds the alias again at
        // position 12 so the row is found by its current alias.
        updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DownloadItem comic) {
                if (comic.getAlias() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, comic.getAlias());
                }
                if (comic.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, comic.getTitle());
                }
                if (comic.getAuthor() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, comic.getAuthor());
                }
                if (comic.getCover() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, comic.getCover());
                }
                if (comic.getGenres() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, comic.getGenres());
                }
                if (comic.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, comic.getType());
                }
                statement.bindLong(7, comic.isShort() ? 1 : 0);
                Metadata metadata = comic.getMetadata();
                if (metadata != null) {
                    if (metadata.getFolderPath() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, metadata.getFolderPath());
                    }
                    if (metadata.getMetaPath() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, metadata.getMetaPath());
                    }
                    statement.bindLong(10, metadata.getCreatedAt());
                    statement.bindLong(11, metadata.getEncryptionLevel());
                } else {
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
                // Key of the row to update
                if (comic.getAlias() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, comic.getAlias());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT turns a constraint failure into an exception, which leaves the
                // transaction unmarked so it rolls back.
                return "UPDATE OR ABORT `OfflineComic` SET `alias` = ?,`title` = ?,`author` = ?,`cover` = ?,`genres` = ?,`type` = ?,`is_short` = ?,`folder_path` = ?,`meta_path` = ?,`created_at` = ?,`encryption_level` = ? WHERE `alias` = ?";
            }
        };
        removeUserLinkStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM UserOfflineComicJoin WHERE user=? AND comic_alias =?";
            }
        };
    }

    @Override
    public long insert(DownloadItem comic) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long id;
        try {
            id = insertionAdapter.insertAndReturnId(comic);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    @Override
    public List<Long> insertAll(List<? extends DownloadItem> list) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        List<Long> ids;
        try {
            // All inserts share this transaction, so a failure on any element rolls back the whole
            // list.
            ids = insertionAdapter.insertAndReturnIdsList(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ids;
    }

    @Override
    public void delete(DownloadItem comic) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // A comic whose alias matches no row deletes nothing, and the transaction still
            // commits.
            deletionAdapter.handle(comic);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<? extends DownloadItem> list) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deletionAdapter.handleMultiple(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(DownloadItem comic) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // An alias that matches no row changes nothing, and the transaction still commits.
            updateAdapter.handle(comic);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends DownloadItem> list) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapter.handleMultiple(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Runs the inherited implementation inside a single transaction
    @Override
    public void insertOrUpdate(DownloadItem comic) {
        db.beginTransaction();
        try {
            super.insertOrUpdate(comic);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateAll(List<? extends DownloadItem> list) {
        // The whole list is handled inside one transaction, so an exception that escapes the
        // inherited logic leaves none of the list committed.
        db.beginTransaction();
        try {
            super.insertOrUpdateAll(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteUserComicJoin(String userId, String comicAlias) {
        db.assertNotSuspendingTransaction();
        // Takes the shared statement, which the finally block below hands back whether or not
        // execution succeeds.
        SupportSQLiteStatement statement = removeUserLinkStatement.acquire();
        // A null argument binds NULL, and user=NULL never matches, so in that case nothing is
        // deleted.
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        if (comicAlias == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, comicAlias);
        }
        db.beginTransaction();
        try {
            // Removes every link row for this user and comic pair; finding no rows is not an
            // error.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The release sits in the finally after endTransaction, so the statement is returned
            // even if the delete threw.
            removeUserLinkStatement.release(statement);
        }
    }

    @Override
    public int countComicUsers(String comicAlias) {
        // Counts the link rows for one comic, for example 3 when three users hold it. Unlike
        // findByAlias, the query runs right away on the calling thread.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserOfflineComicJoin WHERE comic_alias =?", 1);
        if (comicAlias == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, comicAlias);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // COUNT(*) returns one row even when nothing matches, and that row holds 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // The query is released here rather than in finalize because nothing uses it after
            // this call returns.
            query.release();
        }
    }

    @Override
    public Maybe<DownloadItem> findByAlias(String alias) {
        // The query is bound now but run later, so it must outlive this method; it is released in
        // the Callable's finalize.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OfflineComic WHERE alias=?", 1);
        if (alias == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, alias);
        }
        return Maybe.fromCallable(new Callable<DownloadItem>() {
            @Override
            public DownloadItem call() throws Exception {
                Metadata metadata = null;
                DownloadItem result = null;
                Cursor cursor = DBUtil.query(db, query, false, null);
                try {
                    // Looking up every column index first makes a missing column fail before any
                    // row is read.
                    int aliasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                    int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
                    int genresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int isShortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_short");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder_path");
                    int metaPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "meta_path");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int encryptionLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryption_level");
                    if (cursor.moveToFirst()) {
                        // Metadata is only created when one of its columns holds a value
                        if (!cursor.isNull(folderPathIndex) || !cursor.isNull(metaPathIndex) || !cursor.isNull(createdAtIndex) || !cursor.isNull(encryptionLevelIndex)) {
                            // A row written without Metadata has all four columns NULL and comes
                            // back with null Metadata. Any Metadata that was written always stored
                            // created_at and encryption_level, so it is always rebuilt.
                            metadata = new Metadata();
                            metadata.setFolderPath(cursor.getString(folderPathIndex));
                            metadata.setMetaPath(cursor.getString(metaPathIndex));
                            metadata.setCreatedAt(cursor.getLong(createdAtIndex));
                            metadata.setEncryptionLevel(cursor.getInt(encryptionLevelIndex));
                        }
                        result = new DownloadItem();
                        result.setAlias(cursor.getString(aliasIndex));
                        result.setTitle(cursor.getString(titleIndex));
                        result.setAuthor(cursor.getString(authorIndex));
                        result.setCover(cursor.getString(coverIndex));
                        result.setGenres(cursor.getString(genresIndex));
                        result.setType(cursor.getString(typeIndex));
                        // Any non-zero stored value counts as short, matching the 1 or 0 written
                        // by the adapters.
                        result.setShort(cursor.getInt(isShortIndex) != 0);
                        result.setMetadata(metadata);
                    }
                } finally {
                    cursor.close();
                }
                // This stays null when no row matches, and Maybe.fromCallable turns that into an
                // empty completion.
                return result;
            }

            @Override
            protected void finalize() {
                // The query is kept until the Callable is garbage-collected, so every subscription
                // reuses the same bound query.
                query.release();
            }
        });
    }
}
