/*
 * Stores and loads ChapterRecord rows in the OfflineSlice table through a Room database. The
 * constructor builds three adapters once, for insert, delete and update, and each single-row or
 * list write method wraps one adapter call in its own transaction. Insert and update both go
 * through bindSlice, so they write the seven columns in the same order. getOfflineSlices reads
 * those columns back into ChapterRecord objects with an embedded Metadata and returns them as an
 * RxJava Single.
 */
package com.zalbetec.comics.data.repository.local.offline;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbetec.comics.data.download.model.ChapterRecord;
import com.zalbetec.comics.data.download.model.Metadata;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes OfflineSlice rows, the downloaded page images of offline chapters.
 */
public final class OfflineSliceDaoImpl extends OfflineListDao {
    /**
     * Every write, the query and all three adapters below use this one database.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ChapterRecord> __insertionAdapterOfChapterRecord;

    private final EntityDeletionOrUpdateAdapter<ChapterRecord> __deletionAdapterOfChapterRecord;

    private final EntityDeletionOrUpdateAdapter<ChapterRecord> __updateAdapterOfChapterRecord;

    public OfflineSliceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChapterRecord = new EntityInsertionAdapter<ChapterRecord>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that conflicts with an existing one instead of failing or
                // replacing it, and insertAndReturnId then returns -1 for that row.
                return "INSERT OR IGNORE INTO `OfflineSlice` (`slice_id`,`order`,`chapter_id`,`folder_path`,`meta_path`,`created_at`,`encryption_level`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChapterRecord value) {
                bindSlice(stmt, value);
            }
        };
        this.__deletionAdapterOfChapterRecord = new EntityDeletionOrUpdateAdapter<ChapterRecord>(__db) {
            @Override
            public String createQuery() {
                // Only slice_id is bound, so the other fields of the record play no part in which
                // row is removed.
                return "DELETE FROM `OfflineSlice` WHERE `slice_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChapterRecord value) {
                // A null id binds NULL, and `= NULL` never matches in SQL, so such a record
                // deletes nothing.
                if (value.getSliceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSliceId());
                }
            }
        };
        this.__updateAdapterOfChapterRecord = new EntityDeletionOrUpdateAdapter<ChapterRecord>(__db) {
            @Override
            public String createQuery() {
                // The WHERE key is the record's own slice_id, bound at index 8 after the seven SET
                // values, so the row is rewritten in place: a record for slice "s1" binds "s1" at
                // both 1 and 8. OR ABORT turns a constraint violation into an exception, which
                // skips setTransactionSuccessful and rolls the transaction back.
                return "UPDATE OR ABORT `OfflineSlice` SET `slice_id` = ?,`order` = ?,`chapter_id` = ?,`folder_path` = ?,`meta_path` = ?,`created_at` = ?,`encryption_level` = ? WHERE `slice_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChapterRecord value) {
                bindSlice(stmt, value);
                if (value.getSliceId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSliceId());
                }
            }
        };
    }

    /**
     * Binds the seven OfflineSlice columns in table order. A null Metadata stores its four columns
     * as NULL.
     */
    private static void bindSlice(SupportSQLiteStatement stmt, ChapterRecord value) {
        if (value.getSliceId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getSliceId());
        }
        stmt.bindLong(2, value.getOrder());
        if (value.getChapterId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getChapterId());
        }
        final Metadata _tmpMetadata = value.getMetadata();
        if (_tmpMetadata != null) {
            if (_tmpMetadata.getFolderPath() == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, _tmpMetadata.getFolderPath());
            }
            if (_tmpMetadata.getMetaPath() == null) {
                stmt.bindNull(5);
            } else {
                stmt.bindString(5, _tmpMetadata.getMetaPath());
            }
            // Inside a present Metadata, created_at and encryption_level are always bound as
            // numbers, so only a null Metadata stores all four columns as NULL. getOfflineSlices
            // relies on this to read such rows back as a null Metadata.
            stmt.bindLong(6, _tmpMetadata.getCreatedAt());
            stmt.bindLong(7, _tmpMetadata.getEncryptionLevel());
        } else {
            stmt.bindNull(4);
            stmt.bindNull(5);
            stmt.bindNull(6);
            stmt.bindNull(7);
        }
    }

    @Override
    public long insert(ChapterRecord chapterRecord) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it runs before the transaction opens.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls back. On success the row ID is returned, or -1 when OR IGNORE skipped
            // the row.
            final long _result = __insertionAdapterOfChapterRecord.insertAndReturnId(chapterRecord);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends ChapterRecord> chapterRecordList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All records go in under one transaction, so a failure part way rolls back the whole
            // list. The returned IDs follow the input order, with -1 for each skipped record.
            final List<Long> _result = __insertionAdapterOfChapterRecord.insertAndReturnIdsList(chapterRecordList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ChapterRecord chapterRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfChapterRecord.handle(chapterRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<? extends ChapterRecord> chapterRecordList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per record inside this single transaction; an
            // empty list deletes nothing and still commits.
            __deletionAdapterOfChapterRecord.handleMultiple(chapterRecordList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ChapterRecord chapterRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfChapterRecord.handle(chapterRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends ChapterRecord> chapterRecordList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One UPDATE runs per record in a single transaction, so an abort on any record also
            // undoes the records already updated.
            __updateAdapterOfChapterRecord.handleMultiple(chapterRecordList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The chapter's slices in page order; emits an empty list when it has none.
     */
    @Override
    public Single<List<ChapterRecord>> getOfflineSlices(final String parentId) {
        // The statement is bound once, here. RxRoom.createSingle runs the callable on each
        // subscription, so resubscribing reruns the same bound query. A null parentId binds NULL,
        // which matches no chapter_id, so the Single emits an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OfflineSlice WHERE chapter_id=? ORDER BY `order` ASC", 1);
        if (parentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentId);
        }
        return RxRoom.createSingle(new Callable<List<ChapterRecord>>() {
            @Override
            public List<ChapterRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // SELECT * fixes no column positions, so each index is looked up by name; a
                    // missing column throws before any row is read.
                    final int _cursorIndexOfSliceId = CursorUtil.getColumnIndexOrThrow(_cursor, "slice_id");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
                    final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
                    final int _cursorIndexOfMetaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_path");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfEncryptionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_level");
                    final List<ChapterRecord> _result = new ArrayList<ChapterRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Metadata _tmpMetadata;
                        // Metadata stays null only when all four of its columns are NULL, which
                        // matches how bindSlice stores a null Metadata. If any column is set, the
                        // rest are read as they are. For example, folder_path "a" with the others
                        // NULL gives folder path "a", meta path null, and 0 for created_at and
                        // encryption_level, because the cursor returns 0 for NULL numbers.
                        if (!(_cursor.isNull(_cursorIndexOfFolderPath) && _cursor.isNull(_cursorIndexOfMetaPath) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfEncryptionLevel))) {
                            _tmpMetadata = new Metadata();
                            _tmpMetadata.setFolderPath(_cursor.getString(_cursorIndexOfFolderPath));
                            _tmpMetadata.setMetaPath(_cursor.getString(_cursorIndexOfMetaPath));
                            _tmpMetadata.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
                            _tmpMetadata.setEncryptionLevel(_cursor.getInt(_cursorIndexOfEncryptionLevel));
                        } else {
                            _tmpMetadata = null;
                        }
                        final ChapterRecord _item = new ChapterRecord();
                        _item.setSliceId(_cursor.getString(_cursorIndexOfSliceId));
                        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
                        _item.setChapterId(_cursor.getString(_cursorIndexOfChapterId));
                        _item.setMetadata(_tmpMetadata);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor in finally frees it even when a column lookup or a read
                    // throws.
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
