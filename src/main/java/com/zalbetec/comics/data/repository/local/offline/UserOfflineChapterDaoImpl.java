/*
 * Stores and loads UserOfflineChapterJoin rows, which pair a user with a chapter and hold that
 * user's progress on it, through a Room database. Whole-row writes go through three adapters that
 * share the bindJoin and bindKey helpers, and each call is wrapped in its own transaction.
 * markRead and updateReadPosition change single columns through two reusable prepared statements
 * and return the number of rows changed. getUserOfflineInfo reads the three progress columns back
 * as an RxJava Maybe.
 */
package com.zalbetec.comics.data.repository.local.offline;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbetec.comics.data.download.model.ProgressCounts;
import com.zalbetec.comics.data.download.model.UserOfflineChapterJoin;

import io.reactivex.Maybe;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes UserOfflineChapterJoin rows, keyed by (user, chapter_id).
 */
public final class UserOfflineChapterDaoImpl extends UserOfflineChapterDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<UserOfflineChapterJoin> __insertionAdapterOfUserOfflineChapterJoin;

    private final EntityDeletionOrUpdateAdapter<UserOfflineChapterJoin> __deletionAdapterOfUserOfflineChapterJoin;

    private final EntityDeletionOrUpdateAdapter<UserOfflineChapterJoin> __updateAdapterOfUserOfflineChapterJoin;

    /**
     * A shared statement is compiled once and handed out by acquire. Each acquire must be matched
     * by release, which markRead and updateReadPosition do in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkRead;

    private final SharedSQLiteStatement __preparedStmtOfUpdateReadPosition;

    public UserOfflineChapterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserOfflineChapterJoin = new EntityInsertionAdapter<UserOfflineChapterJoin>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that conflicts with an existing one and leaves the stored
                // row and its progress as they were; the skipped insert returns -1.
                return "INSERT OR IGNORE INTO `UserOfflineChapterJoin` (`chapter_id`,`comic_alias`,`user`,`created_at`,`read_status`,`last_read_index`,`last_read_offset`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserOfflineChapterJoin value) {
                bindJoin(stmt, value);
            }
        };
        this.__deletionAdapterOfUserOfflineChapterJoin = new EntityDeletionOrUpdateAdapter<UserOfflineChapterJoin>(__db) {
            @Override
            public String createQuery() {
                // A row matches only on both user and chapter_id. A null in either binds NULL,
                // which `=` never matches, so nothing is deleted.
                return "DELETE FROM `UserOfflineChapterJoin` WHERE `user` = ? AND `chapter_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserOfflineChapterJoin value) {
                bindKey(stmt, 1, value);
            }
        };
        this.__updateAdapterOfUserOfflineChapterJoin = new EntityDeletionOrUpdateAdapter<UserOfflineChapterJoin>(__db) {
            @Override
            public String createQuery() {
                // The nine parameters are the seven SET values followed by the key at 8 and 9,
                // which is why bindKey takes a starting index. The key comes from the same object,
                // so the row keeps its user and chapter.
                return "UPDATE OR ABORT `UserOfflineChapterJoin` SET `chapter_id` = ?,`comic_alias` = ?,`user` = ?,`created_at` = ?,`read_status` = ?,`last_read_index` = ?,`last_read_offset` = ? WHERE `user` = ? AND `chapter_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserOfflineChapterJoin value) {
                bindJoin(stmt, value);
                bindKey(stmt, 8, value);
            }
        };
        this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This statement changes only read_status and leaves the stored read position
                // alone; the position statement below likewise leaves read_status unchanged.
                return "UPDATE UserOfflineChapterJoin SET read_status=? WHERE user=? AND chapter_id=?";
            }
        };
        this.__preparedStmtOfUpdateReadPosition = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE UserOfflineChapterJoin SET last_read_index=?, last_read_offset=? WHERE user=? AND chapter_id=?";
            }
        };
    }

    /**
     * Binds the seven columns in table order. A null ProgressCounts, or a null count in it, stores
     * NULL.
     */
    private static void bindJoin(SupportSQLiteStatement stmt, UserOfflineChapterJoin value) {
        bindString(stmt, 1, value.getChapterId());
        bindString(stmt, 2, value.getComicAlias());
        bindString(stmt, 3, value.getUser());
        stmt.bindLong(4, value.getCreatedAt());
        // Progress fills the last three columns. Each count goes through bindInteger, so a null
        // count is stored as NULL rather than 0.
        final ProgressCounts _tmpCounts = value.getProgressCounts();
        if (_tmpCounts != null) {
            bindInteger(stmt, 5, _tmpCounts.getReadStatus());
            bindInteger(stmt, 6, _tmpCounts.getLastReadIndex());
            bindInteger(stmt, 7, _tmpCounts.getLastReadOffset());
        } else {
            stmt.bindNull(5);
            stmt.bindNull(6);
            stmt.bindNull(7);
        }
    }

    /**
     * Binds the key, user then chapter_id, from the given index on.
     */
    private static void bindKey(SupportSQLiteStatement stmt, int index, UserOfflineChapterJoin value) {
        // The order matters because the key SQL names user before chapter_id; swapping these two
        // lines would compare the user column against a chapter id.
        bindString(stmt, index, value.getUser());
        bindString(stmt, index + 1, value.getChapterId());
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * bindLong needs a primitive, so a null Integer would throw when unboxed; the explicit branch
     * stores NULL instead.
     */
    private static void bindInteger(SupportSQLiteStatement stmt, int index, Integer value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    @Override
    public long insert(UserOfflineChapterJoin join) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the adapter throws, the transaction rolls back in finally. Otherwise the row ID
            // is returned, or -1 when OR IGNORE skipped the row.
            final long _result = __insertionAdapterOfUserOfflineChapterJoin.insertAndReturnId(join);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends UserOfflineChapterJoin> joinList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failure rolls back every row;
            // the IDs follow the input order, with -1 for each skipped join.
            final List<Long> _result = __insertionAdapterOfUserOfflineChapterJoin.insertAndReturnIdsList(joinList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(UserOfflineChapterJoin join) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfUserOfflineChapterJoin.handle(join);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<? extends UserOfflineChapterJoin> joinList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each join is deleted by its own key inside one transaction; an empty list changes
            // nothing.
            __deletionAdapterOfUserOfflineChapterJoin.handleMultiple(joinList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(UserOfflineChapterJoin join) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUserOfflineChapterJoin.handle(join);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends UserOfflineChapterJoin> joinList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If any update aborts, the updates already made for earlier joins in the list are
            // rolled back as well.
            __updateAdapterOfUserOfflineChapterJoin.handleMultiple(joinList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int markRead(String user, String chapterId, int readStatus) {
        __db.assertNotSuspendingTransaction();
        // Every parameter is bound again on each call, so no value from the last use of the shared
        // statement is carried over. Binding happens before the transaction opens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
        _stmt.bindLong(1, readStatus);
        bindString(_stmt, 2, user);
        bindString(_stmt, 3, chapterId);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed, for example 1 for an
            // existing link and 0 when the user has no link to the chapter. This lets a caller
            // tell a missing link from a stored change.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and sits in finally, so the statement is returned
            // for reuse even when the update throws.
            __preparedStmtOfMarkRead.release(_stmt);
        }
    }

    @Override
    public int updateReadPosition(String user, String chapterId, int lastReadIndex, int lastReadOffset) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadPosition.acquire();
        // Index and offset are written in one statement, so the stored position is never left half
        // updated.
        _stmt.bindLong(1, lastReadIndex);
        _stmt.bindLong(2, lastReadOffset);
        bindString(_stmt, 3, user);
        bindString(_stmt, 4, chapterId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateReadPosition.release(_stmt);
        }
    }

    @Override
    public Maybe<ProgressCounts> getUserOfflineInfo(final String user, final String chapterId) {
        // The columns are selected in a fixed order, which lets the reader below use positions 0
        // to 2 instead of looking them up by name.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT read_status, last_read_index, last_read_offset FROM UserOfflineChapterJoin WHERE user=? AND chapter_id=?", 2);
        if (user == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, user);
        }
        if (chapterId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, chapterId);
        }
        // Maybe.fromCallable runs the query on the subscribing thread on each subscription and
        // treats a null return as completing empty.
        return Maybe.fromCallable(new Callable<ProgressCounts>() {
            @Override
            public ProgressCounts call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // With no matching row the callable returns null, so the Maybe completes
                    // without a value.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    final ProgressCounts _result = new ProgressCounts();
                    // A NULL column stays null in ProgressCounts rather than becoming 0:
                    // read_status 1, last_read_index NULL and last_read_offset 5 give 1, null and
                    // 5. Only the first matching row is read.
                    _result.setReadStatus(_cursor.isNull(0) ? null : _cursor.getInt(0));
                    _result.setLastReadIndex(_cursor.isNull(1) ? null : _cursor.getInt(1));
                    _result.setLastReadOffset(_cursor.isNull(2) ? null : _cursor.getInt(2));
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is handed back only when the callable is finalized, so it stays
                // bound for every subscription until then.
                _statement.release();
            }
        });
    }
}
