/*
 * Stores and fetches ReadStatus rows keyed for lookup, deletion and update by chapterId, each
 * holding a position, an offset, a chapter order and a read timestamp. The constructor builds
 * insert, delete and update adapters that share one bind routine. Each write runs its adapter
 * inside a transaction, so a failure leaves the table unchanged. findOne returns a one-shot Maybe
 * that runs its query at subscription time.
 */
package com.zalbetec.comics.data.repository.local.chapter;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbetec.comics.data.comic.dto.ReadStatus;

import io.reactivex.Maybe;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes ReadStatus rows, the reading position kept for each chapter read online.
 */
public final class ReadStatusDao extends BookmarkDao {
    /**
     * Database handle shared by the adapters, the transactions and findOne.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ReadStatus> __insertionAdapterOfReadStatus;

    private final EntityDeletionOrUpdateAdapter<ReadStatus> __deletionAdapterOfReadStatus;

    private final EntityDeletionOrUpdateAdapter<ReadStatus> __updateAdapterOfReadStatus;

    public ReadStatusDao(RoomDatabase __db) {
        this.__db = __db;
        // OR IGNORE skips a row that breaks a table constraint, so insert yields -1 instead of
        // throwing.
        this.__insertionAdapterOfReadStatus = new EntityInsertionAdapter<ReadStatus>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `ReadStatus` (`chapterId`,`position`,`offset`,`chapter_order`,`read_timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadStatus value) {
                bindReadStatus(stmt, value);
            }
        };
        // Matches on chapterId only; the other fields of the passed object are ignored.
        this.__deletionAdapterOfReadStatus = new EntityDeletionOrUpdateAdapter<ReadStatus>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ReadStatus` WHERE `chapterId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadStatus value) {
                bindString(stmt, 1, value.getChapterId());
            }
        };
        // OR ABORT throws on a constraint violation, and the caller's transaction then rolls back.
        this.__updateAdapterOfReadStatus = new EntityDeletionOrUpdateAdapter<ReadStatus>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ReadStatus` SET `chapterId` = ?,`position` = ?,`offset` = ?,`chapter_order` = ?,`read_timestamp` = ? WHERE `chapterId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadStatus value) {
                bindReadStatus(stmt, value);
                // The WHERE slot repeats the chapterId from slot 1, so an update rewrites the
                // other columns of the row with that id and never moves a row to a new id.
                bindString(stmt, 6, value.getChapterId());
            }
        };
    }

    /**
     * Slots 1 to 5 follow the column order of both the INSERT and the UPDATE strings; changing
     * either string means changing this too.
     */
    private static void bindReadStatus(SupportSQLiteStatement stmt, ReadStatus value) {
        bindString(stmt, 1, value.getChapterId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getOffset());
        stmt.bindLong(4, value.getChapterOrder());
        stmt.bindLong(5, value.getReadTimestamp());
    }

    /**
     * Sends null through bindNull because Android statements reject a null passed to bindString.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public long insert(ReadStatus readStatus) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The new row id, or -1 if the ignore rule skipped the row.
            final long _result = __insertionAdapterOfReadStatus.insertAndReturnId(readStatus);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends ReadStatus> readStatusList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Ids come back in input order, with -1 for each skipped element.
            final List<Long> _result = __insertionAdapterOfReadStatus.insertAndReturnIdsList(readStatusList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ReadStatus readStatus) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfReadStatus.handle(readStatus);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<? extends ReadStatus> readStatusList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction covers the list, so a throw midway restores the rows already
            // deleted.
            __deletionAdapterOfReadStatus.handleMultiple(readStatusList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ReadStatus readStatus) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfReadStatus.handle(readStatus);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends ReadStatus> readStatusList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfReadStatus.handleMultiple(readStatusList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(ReadStatus readStatus) {
        // The inherited routine runs inside this transaction, so its steps commit or roll back as
        // one.
        __db.beginTransaction();
        try {
            super.insertOrUpdate(readStatus);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Maybe<ReadStatus> findOne(final String flagKey) {
        // The key is bound when findOne is called, not when the Maybe is subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ReadStatus WHERE chapterId=?", 1);
        if (flagKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, flagKey);
        }
        // The query runs anew on each subscription and does not re-emit when the table changes; a
        // null from the callable makes the Maybe complete empty.
        return Maybe.fromCallable(new Callable<ReadStatus>() {
            @Override
            public ReadStatus call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so a missing column throws before the cursor is
                    // read.
                    final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
                    final int _cursorIndexOfChapterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_order");
                    final int _cursorIndexOfReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "read_timestamp");
                    // No matching row means an empty Maybe; if several rows match, only the first
                    // is read.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    // Arguments follow the constructor's order: chapterId, position, offset,
                    // chapter order, read timestamp; the first four numbers are read as int
                    // although they were bound as long.
                    return new ReadStatus(_cursor.getString(_cursorIndexOfChapterId), _cursor.getInt(_cursorIndexOfPosition),
                            _cursor.getInt(_cursorIndexOfOffset), _cursor.getInt(_cursorIndexOfChapterOrder),
                            _cursor.getLong(_cursorIndexOfReadTimestamp));
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is returned only when this callable is garbage collected.
                _statement.release();
            }
        });
    }
}
