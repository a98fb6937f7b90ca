/*
 * Maps GenreData objects to and from the GenreData table using Room's statement adapters and
 * queries. The constructor builds three adapters (insert, delete and update), each pairing an SQL
 * string with a bind step. Every write method runs an adapter inside a database transaction, so a
 * failure leaves the table as it was. queryByPage streams one page's rows sorted by their order
 * column and re-runs the query whenever the table changes. saveTags cuts a page down to a given
 * set of aliases.
 */
package com.zalbetec.comics.data.repository.local.chapter;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbetec.comics.data.comic.dto.GenreData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes GenreData rows. A row's type is the page it belongs to: 0 genres, 1 schedule.
 */
public final class GenreDao extends TagDao {
    /**
     * Database handle shared by every adapter and query here; all transactions begin and end on
     * it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<GenreData> __insertionAdapterOfGenreData;

    private final EntityDeletionOrUpdateAdapter<GenreData> __deletionAdapterOfGenreData;

    private final EntityDeletionOrUpdateAdapter<GenreData> __updateAdapterOfGenreData;

    public GenreDao(RoomDatabase __db) {
        this.__db = __db;
        // OR IGNORE skips a row that breaks a table constraint instead of failing, so insert
        // returns -1 for such a row rather than throwing.
        this.__insertionAdapterOfGenreData = new EntityInsertionAdapter<GenreData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `GenreData` (`alias`,`color`,`title`,`name`,`total`,`order`,`type`,`persistence_timestamp`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GenreData value) {
                bindGenre(stmt, value);
            }
        };
        // Deletes match on alias alone; the other fields of the passed object are never bound and
        // play no part.
        this.__deletionAdapterOfGenreData = new EntityDeletionOrUpdateAdapter<GenreData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `GenreData` WHERE `alias` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GenreData value) {
                bindString(stmt, 1, value.getAlias());
            }
        };
        // OR ABORT throws on a constraint violation; the calling method then never marks its
        // transaction successful, so the whole call is rolled back.
        this.__updateAdapterOfGenreData = new EntityDeletionOrUpdateAdapter<GenreData>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `GenreData` SET `alias` = ?,`color` = ?,`title` = ?,`name` = ?,`total` = ?,`order` = ?,`type` = ?,`persistence_timestamp` = ? WHERE `alias` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GenreData value) {
                bindGenre(stmt, value);
                // Slot 9 is the WHERE key and gets the same alias as slot 1, so an update can
                // rewrite every column but never change which row it targets; an object whose
                // alias matches no row changes nothing.
                bindString(stmt, 9, value.getAlias());
            }
        };
    }

    /**
     * Binds slots 1 to 8 in the column order that the INSERT and UPDATE strings share; reordering
     * columns in either string needs the same change here.
     */
    private static void bindGenre(SupportSQLiteStatement stmt, GenreData value) {
        bindString(stmt, 1, value.getAlias());
        bindString(stmt, 2, value.getColor());
        bindString(stmt, 3, value.getTitle());
        bindString(stmt, 4, value.getName());
        stmt.bindLong(5, value.getTotal());
        stmt.bindLong(6, value.getOrder());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getTimestamp());
    }

    /**
     * Null strings go to bindNull because Android statements reject a null passed to bindString.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public long insert(GenreData genreData) {
        __db.assertNotSuspendingTransaction();
        // Each write begins a transaction, marks it successful, then ends it in finally; if the
        // adapter throws, endTransaction runs without the success mark and rolls back.
        __db.beginTransaction();
        try {
            // Returns the new row id, or -1 when the ignore rule skipped the row.
            final long _result = __insertionAdapterOfGenreData.insertAndReturnId(genreData);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends GenreData> genreDataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One id per input element, in input order, with -1 for each skipped row; for example,
            // two new rows followed by a conflicting one give [id, id, -1].
            final List<Long> _result = __insertionAdapterOfGenreData.insertAndReturnIdsList(genreDataList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(GenreData genreData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfGenreData.handle(genreData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<? extends GenreData> genreDataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All deletes share one transaction, so a throw partway through the list restores the
            // rows already deleted.
            __deletionAdapterOfGenreData.handleMultiple(genreDataList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(GenreData genreData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfGenreData.handle(genreData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends GenreData> genreDataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Rows are updated one by one in list order; an abort on the third of five also undoes
            // the first two.
            __updateAdapterOfGenreData.handleMultiple(genreDataList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateAll(List<? extends GenreData> genreDataList) {
        __db.beginTransaction();
        try {
            // The inherited routine runs inside this transaction, so all of its steps commit or
            // roll back together.
            super.insertOrUpdateAll(genreDataList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The page's rows in their list order; emits again whenever GenreData changes.
     */
    @Override
    public Flowable<List<GenreData>> queryByPage(final int page) {
        // The pooled statement is bound once, here; every re-run of the callable reuses it, so it
        // must stay unreleased while the callable lives.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GenreData WHERE type=? ORDER BY `order` ASC", 1);
        _statement.bindLong(1, page);
        // Room re-runs the callable and emits a fresh list each time the GenreData table is
        // invalidated, including after the writes in this class; false means the read is not
        // wrapped in a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"GenreData"}, new Callable<List<GenreData>>() {
            @Override
            public List<GenreData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter, but a missing column throws before any row is read.
                    final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
                    // Presized to the row count; a page with no rows emits an empty list, not an
                    // error.
                    final List<GenreData> _result = new ArrayList<GenreData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GenreData _item = new GenreData();
                        _item.setAlias(_cursor.getString(_cursorIndexOfAlias));
                        _item.setColor(_cursor.getString(_cursorIndexOfColor));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setName(_cursor.getString(_cursorIndexOfName));
                        _item.setTotal(_cursor.getInt(_cursorIndexOfTotal));
                        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
                        _item.setType(_cursor.getInt(_cursorIndexOfType));
                        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is returned only when this callable is garbage collected,
                // after nothing holds the Flowable any more.
                _statement.release();
            }
        });
    }

    /**
     * Keeps only the given aliases on the page: the page's other rows are deleted.
     */
    @Override
    public void saveTags(final int page, final List<String> tags) {
        __db.assertNotSuspendingTransaction();
        // For page 1 and tags ["a","b"] the SQL becomes DELETE FROM GenreData WHERE type=? AND
        // alias NOT IN (?,?), bound to 1, "a", "b", which removes every type-1 row whose alias is
        // neither a nor b. With an empty list the parentheses stay empty; SQLite accepts this, and
        // NOT IN () is true for every row, so the whole page is cleared.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM GenreData WHERE type=? AND alias NOT IN (");
        StringUtil.appendPlaceholders(_stringBuilder, tags.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        _stmt.bindLong(1, page);
        // Slot 1 holds the page, so the tag slots start at 2.
        int _argIndex = 2;
        for (String _item : tags) {
            // A null tag binds NULL; under SQL's NOT IN rules that makes the condition never true,
            // so no row on the page is deleted.
            bindString(_stmt, _argIndex, _item);
            _argIndex++;
        }
        // The statement is compiled and bound outside the transaction; only its execution runs
        // inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
