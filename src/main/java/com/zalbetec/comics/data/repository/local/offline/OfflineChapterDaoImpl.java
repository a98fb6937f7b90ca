/*
 * Stores and reads offline chapter records in the OfflineChapter table and the
 * UserOfflineChapterJoin link table of a Room database. Writes go through Room adapters or shared
 * prepared statements, each wrapped in begin / setTransactionSuccessful / end, so a throw before
 * setTransactionSuccessful rolls the change back. Reads build ComicRecord or ReaderSession objects
 * from cursor rows and turn groups of all-NULL columns into null Metadata, ComicImages,
 * ChapterDownload or ProgressCounts. All members share the one database handle given to the
 * constructor. Synchronous methods release their statements in a finally block, while the reactive
 * queries release theirs when their callable is finalized.
 */
package com.zalbetec.comics.data.repository.local.offline;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbetec.comics.data.model.ComicImages;
import com.zalbetec.comics.data.download.model.ChapterDownload;
import com.zalbetec.comics.data.download.model.ComicRecord;
import com.zalbetec.comics.data.download.model.Metadata;
import com.zalbetec.comics.data.download.model.ProgressCounts;
import com.zalbetec.comics.data.download.model.ReaderSession;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OfflineChapterDaoImpl extends ChapterDownloadRepository {
    /**
     * The single database handle that every adapter, shared statement and query here is bound to,
     * and the source of every transaction begun in this class.
     */
    private final RoomDatabase __db;

    /**
     * Writes a ComicRecord into the nine OfflineChapter columns. Because the SQL is INSERT OR
     * IGNORE, a row that would break a uniqueness constraint is skipped instead of failing, and
     * SQLite reports -1 as the row id for that skipped insert.
     */
    private final EntityInsertionAdapter<ComicRecord> __insertionAdapterOfComicRecord;

    /**
     * Deletes by chapter_id alone. Only the record's chapter id is read, so the other fields of
     * the passed record do not need to match the stored row.
     */
    private final EntityDeletionOrUpdateAdapter<ComicRecord> __deletionAdapterOfComicRecord;

    /**
     * Rewrites every column of the row whose chapter_id matches. Under UPDATE OR ABORT, a
     * constraint conflict aborts the statement and throws.
     */
    private final EntityDeletionOrUpdateAdapter<ComicRecord> __updateAdapterOfComicRecord;

    /**
     * These shared statements are prepared once and then handed out through acquire and release,
     * so callers reuse one compiled statement instead of recompiling the SQL on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateStateAndProgress;

    private final SharedSQLiteStatement __preparedStmtOfUpdateState;

    private final SharedSQLiteStatement __preparedStmtOfResetErrorState;

    private final SharedSQLiteStatement __preparedStmtOfDeleteInvalidUserChapterJoin;

    /**
     * No SQL runs in the constructor. Each adapter and statement only prepares its SQL when it is
     * first used.
     */
    public OfflineChapterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfComicRecord = new EntityInsertionAdapter<ComicRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `OfflineChapter` (`chapter_id`,`comic_alias`,`offline_cover`,`progress`,`state`,`folder_path`,`meta_path`,`created_at`,`encryption_level`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ComicRecord value) {
                // Parameters are 1-based and follow the column order of the INSERT list. A null
                // String is bound as SQL NULL.
                if (value.getChapterId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString( 1, value.getChapterId());
                }
                if (value.getComicAlias() == null) {
                    stmt.bindNull( 2);
                } else {
                    stmt.bindString( 2, value.getComicAlias());
                }
                if (value.getOfflineCover() == null) {
                    stmt.bindNull( 3);
                } else {
                    stmt.bindString( 3, value.getOfflineCover());
                }
                // Progress and state are bound directly as integers, so these two columns are
                // never written as NULL.
                stmt.bindLong( 4, value.getProgress());
                stmt.bindLong( 5, value.getState());
                // Metadata supplies columns 6 to 9. When it is null, all four are bound NULL,
                // which is exactly the case the read methods turn back into a null Metadata.
                final Metadata _tmpMetadata = value.getMetadata();
                if (_tmpMetadata != null) {
                    if (_tmpMetadata.getFolderPath() == null) {
                        stmt.bindNull( 6);
                    } else {
                        stmt.bindString( 6, _tmpMetadata.getFolderPath());
                    }
                    if (_tmpMetadata.getMetaPath() == null) {
                        stmt.bindNull( 7);
                    } else {
                        stmt.bindString( 7, _tmpMetadata.getMetaPath());
                    }
                    // Both of these are primitive values, so a non-null Metadata always stores
                    // numbers here, even when both of its paths are null.
                    stmt.bindLong( 8, _tmpMetadata.getCreatedAt());
                    stmt.bindLong( 9, _tmpMetadata.getEncryptionLevel());
                } else {
                    stmt.bindNull( 6);
                    stmt.bindNull( 7);
                    stmt.bindNull( 8);
                    stmt.bindNull( 9);
                }
            }
        };
        this.__deletionAdapterOfComicRecord = new EntityDeletionOrUpdateAdapter<ComicRecord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `OfflineChapter` WHERE `chapter_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ComicRecord value) {
                // The chapter id fills the single WHERE parameter. A null id binds NULL, which
                // matches no row, so nothing is deleted.
                if (value.getChapterId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString( 1, value.getChapterId());
                }
            }
        };
        this.__updateAdapterOfComicRecord = new EntityDeletionOrUpdateAdapter<ComicRecord>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `OfflineChapter` SET `chapter_id` = ?,`comic_alias` = ?,`offline_cover` = ?,`progress` = ?,`state` = ?,`folder_path` = ?,`meta_path` = ?,`created_at` = ?,`encryption_level` = ? WHERE `chapter_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ComicRecord value) {
                if (value.getChapterId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString( 1, value.getChapterId());
                }
                if (value.getComicAlias() == null) {
                    stmt.bindNull( 2);
                } else {
                    stmt.bindString( 2, value.getComicAlias());
                }
                if (value.getOfflineCover() == null) {
                    stmt.bindNull( 3);
                } else {
                    stmt.bindString( 3, value.getOfflineCover());
                }
                stmt.bindLong( 4, value.getProgress());
                stmt.bindLong( 5, value.getState());
                final Metadata _tmpMetadata = value.getMetadata();
                if (_tmpMetadata != null) {
                    if (_tmpMetadata.getFolderPath() == null) {
                        stmt.bindNull( 6);
                    } else {
                        stmt.bindString( 6, _tmpMetadata.getFolderPath());
                    }
                    if (_tmpMetadata.getMetaPath() == null) {
                        stmt.bindNull( 7);
                    } else {
                        stmt.bindString( 7, _tmpMetadata.getMetaPath());
                    }
                    stmt.bindLong( 8, _tmpMetadata.getCreatedAt());
                    stmt.bindLong( 9, _tmpMetadata.getEncryptionLevel());
                } else {
                    stmt.bindNull( 6);
                    stmt.bindNull( 7);
                    stmt.bindNull( 8);
                    stmt.bindNull( 9);
                }
                // Parameter 10 is the WHERE key and repeats the chapter id bound as parameter 1,
                // so this update rewrites a row under its existing id and can never move it to a
                // new chapter id.
                if (value.getChapterId() == null) {
                    stmt.bindNull( 10);
                } else {
                    stmt.bindString( 10, value.getChapterId());
                }
            }
        };
        this.__preparedStmtOfUpdateStateAndProgress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE OfflineChapter SET state=?, progress=? WHERE chapter_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE OfflineChapter SET state=? WHERE chapter_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfResetErrorState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Every row with a state above 1 is set back to 0, and rows at 0 or 1 are left
                // alone. For example, states 0, 1, 2 and 5 become 0, 1, 0 and 0.
                final String _query = "UPDATE OfflineChapter SET state=0 WHERE state>1 ";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteInvalidUserChapterJoin = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes only one user's link row for one chapter. The OfflineChapter row itself
                // is kept.
                final String _query = "DELETE FROM UserOfflineChapterJoin WHERE user=? AND chapter_id =?";
                return _query;
            }
        };
    }

    @Override
    public long insert(ComicRecord comicRecord) {
        // This is Room's guard against running this blocking call inside a suspending transaction.
        // It runs before beginTransaction, so nothing has been opened when it throws.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row. The id is captured
            // before setTransactionSuccessful, and endTransaction in the finally block then
            // commits, or rolls back on any throw.
            final long _result =__insertionAdapterOfComicRecord.insertAndReturnId(comicRecord);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends ComicRecord> comicRecordList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one id per input record, in list order, with -1 for each skipped record. All
            // inserts share one transaction, so an exception undoes the whole batch.
            final List<Long> _result =__insertionAdapterOfComicRecord.insertAndReturnIdsList(comicRecordList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ComicRecord comicRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The number of deleted rows reported by handle is dropped, so deleting a chapter id
            // that has no row is silently a no-op.
            __deletionAdapterOfComicRecord.handle(comicRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<? extends ComicRecord> comicRecordList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is deleted inside one transaction, so a failure partway leaves every
            // row in place.
            __deletionAdapterOfComicRecord.handleMultiple(comicRecordList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ComicRecord comicRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If no row has this chapter id, nothing changes and no error is raised. The
            // changed-row count is not returned.
            __updateAdapterOfComicRecord.handle(comicRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends ComicRecord> comicRecordList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All records are updated in one transaction, so they are committed or rolled back
            // together.
            __updateAdapterOfComicRecord.handleMultiple(comicRecordList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void upsert(ComicRecord comicRecord) {
        // Unlike the other writes, this method has no suspending-transaction assertion. It wraps
        // the inherited upsert in one transaction, so every statement that upsert issues commits
        // or rolls back as a single unit.
        __db.beginTransaction();
        try {
            super.upsert(comicRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void upsertAll(List<? extends ComicRecord> comicRecordList) {
        __db.beginTransaction();
        try {
            // The whole list goes through the inherited upsertAll inside this one transaction, so
            // a failure on any record undoes the entire list.
            super.upsertAll(comicRecordList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateProgress(String chapterId, int progress, int state) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt =__preparedStmtOfUpdateStateAndProgress.acquire();
        // The SQL lists state before progress, so state goes to parameter 1 and progress to
        // parameter 2, even though the method takes progress first. For example,
        // updateProgress("c1", 40, 2) runs SET state=2, progress=40 WHERE chapter_id='c1'.
        _stmt.bindLong(1, state);
        _stmt.bindLong(2, progress);
        // A null chapterId binds NULL, and chapter_id=NULL is never true in SQL, so no row is
        // updated and 0 is returned.
        if (chapterId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString( 3, chapterId);
        }
        // All parameters are bound before the transaction opens, so only the execute step runs
        // inside it.
        __db.beginTransaction();
        try {
            // Returns the number of rows changed: 0 when no chapter has this id, 1 when a single
            // row matches.
            final int _result =_stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction in the finally block, so it goes back
            // for reuse even when executeUpdateDelete throws.
            __preparedStmtOfUpdateStateAndProgress.release(_stmt);
        }
    }

    @Override
    public int updateState(String chapterId, int state) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt =__preparedStmtOfUpdateState.acquire();
        // Only the state column is touched. Progress and the other columns keep their stored
        // values, and the returned count works like updateProgress.
        _stmt.bindLong(1, state);
        if (chapterId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString( 2, chapterId);
        }
        __db.beginTransaction();
        try {
            final int _result =_stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateState.release(_stmt);
        }
    }

    @Override
    public int resetErrorState() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt =__preparedStmtOfResetErrorState.acquire();
        __db.beginTransaction();
        try {
            // Returns how many rows were reset. For example, with states 0, 1, 2 and 5 stored, the
            // result is 2.
            final int _result =_stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfResetErrorState.release(_stmt);
        }
    }

    @Override
    public void deleteUserChapter(String userId, String chapterId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt =__preparedStmtOfDeleteInvalidUserChapterJoin.acquire();
        if (userId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString( 1, userId);
        }
        if (chapterId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString( 2, chapterId);
        }
        __db.beginTransaction();
        try {
            // The deleted-row count is discarded, so removing a link that does not exist, or
            // passing a null argument (which matches nothing), finishes quietly.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteInvalidUserChapterJoin.release(_stmt);
        }
    }

    @Override
    public Flowable<List<ReaderSession>> getOfflineChapters(final String user, final String alias) {
        // The innermost select keeps this user's UserOfflineChapterJoin rows whose chapter id also
        // exists in ChapterDownload. The middle join attaches their OfflineChapter columns, but
        // only where state is 1. The outer join adds the ChapterDownload columns, keeps the given
        // comic alias and sorts by order ascending. A chapter appears once per matching join row,
        // and chapters the user has no link to, or with any other state, are left out.
        final RoomSQLiteQuery _statement =RoomSQLiteQuery.acquire("SELECT usersOfflineChapter.chapter_id as id, alias, name, release_date, episode, status, ChapterDownload.`order` as `order`, `editor-choice`, banner, cover, ChapterDownload.comic_alias as comic_alias, share, offline_cover, folder_path , meta_path , created_at , encryption_level, read_status, last_read_index,last_read_offset, persistence_timestamp FROM ChapterDownload INNER JOIN (SELECT OfflineChapter.chapter_id, OfflineChapter.comic_alias, OfflineChapter.offline_cover , OfflineChapter.folder_path , OfflineChapter.meta_path , OfflineChapter.created_at , OfflineChapter.encryption_level, usersChapter.read_status, usersChapter.last_read_index, usersChapter.last_read_offset FROM OfflineChapter INNER JOIN(SELECT UserOfflineChapterJoin.chapter_id, UserOfflineChapterJoin.read_status, UserOfflineChapterJoin.last_read_index, UserOfflineChapterJoin.last_read_offset FROM ChapterDownload INNER JOIN UserOfflineChapterJoin ON ChapterDownload.id = UserOfflineChapterJoin.chapter_id WHERE UserOfflineChapterJoin.user=?) AS usersChapter ON OfflineChapter.chapter_id = usersChapter.chapter_id WHERE OfflineChapter.state=1) AS usersOfflineChapter ON ChapterDownload.id = usersOfflineChapter.chapter_id WHERE ChapterDownload.comic_alias = ? ORDER BY ChapterDownload.`order` ASC", 2);
        if (user == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString( 1, user);
        }
        if (alias == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString( 2, alias);
        }
        // Room re-runs call and emits a new list whenever any of the three listed tables is
        // reported changed, so this list must name every table the SQL reads. The false argument
        // means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"ChapterDownload","OfflineChapter","UserOfflineChapterJoin"}, new Callable<List<ReaderSession>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<ReaderSession> call() throws Exception {
                final Cursor _cursor =DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up by name and throw if a name is missing from the
                    // result. They match the SQL's aliases, so name feeds the title and order
                    // comes from the ChapterDownload.`order` alias.
                    final int _cursorIndexOfId =CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAlias =CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
                    final int _cursorIndexOfTitle =CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfReleaseDate =CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
                    final int _cursorIndexOfEpisode =CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
                    final int _cursorIndexOfStatus =CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfOrder =CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfEditorChoice =CursorUtil.getColumnIndexOrThrow(_cursor, "editor-choice");
                    final int _cursorIndexOfBanner =CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
                    final int _cursorIndexOfCover =CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    final int _cursorIndexOfComicAlias =CursorUtil.getColumnIndexOrThrow(_cursor, "comic_alias");
                    final int _cursorIndexOfShare =CursorUtil.getColumnIndexOrThrow(_cursor, "share");
                    final int _cursorIndexOfChapterCover =CursorUtil.getColumnIndexOrThrow(_cursor, "offline_cover");
                    final int _cursorIndexOfFolderPath =CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
                    final int _cursorIndexOfMetaField =CursorUtil.getColumnIndexOrThrow(_cursor, "meta_path");
                    final int _cursorIndexOfTimestamp =CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfEncryptionLevel =CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_level");
                    final int _cursorIndexOfReadStatus =CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
                    final int _cursorIndexOfLastReadIndex =CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_index");
                    final int _cursorIndexOfLastReadOffset =CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_offset");
                    final int _cursorIndexOfPersistenceTimestamp =CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
                    // Capacity is the cursor's row count, so the list is sized once for all rows.
                    final List<ReaderSession> _result =new ArrayList<ReaderSession>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ChapterDownload _tmpChapterDownload;
                        // A ChapterDownload is built unless all thirteen of its columns are NULL.
                        // Here id is the inner-join key, which an equality join never leaves NULL,
                        // so for this query the object is built for every row.
                        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfEpisode) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfComicAlias) && _cursor.isNull(_cursorIndexOfPersistenceTimestamp) && _cursor.isNull(_cursorIndexOfEditorChoice) && _cursor.isNull(_cursorIndexOfBanner) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfShare))) {
                            final String _tmpId;
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                            final String _tmpAlias;
                            _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
                            final String _tmpTitle;
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            final long _tmpReleaseDate;
                            _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate);
                            final String _tmpEpisode;
                            _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                            final String _tmpStatus;
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            final int _tmpOrder;
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            final String _tmpComicAlias;
                            _tmpComicAlias = _cursor.getString(_cursorIndexOfComicAlias);
                            final ComicImages _tmpImages;
                            // ComicImages is null only when editor-choice, banner, cover and share
                            // are all NULL. If just one of them is set, the other fields stay null
                            // inside the object.
                            if (! (_cursor.isNull(_cursorIndexOfEditorChoice) && _cursor.isNull(_cursorIndexOfBanner) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfShare))) {
                                _tmpImages = new ComicImages();
                                final String _tmpEditorChoice;
                                _tmpEditorChoice = _cursor.getString(_cursorIndexOfEditorChoice);
                                _tmpImages.setEditorChoice(_tmpEditorChoice);
                                final String _tmpBanner;
                                _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
                                _tmpImages.setBannerMobileNew(_tmpBanner);
                                final String _tmpCover;
                                _tmpCover = _cursor.getString(_cursorIndexOfCover);
                                _tmpImages.setCover(_tmpCover);
                                final String _tmpShare;
                                _tmpShare = _cursor.getString(_cursorIndexOfShare);
                                _tmpImages.setShare(_tmpShare);
                            } else {
                                _tmpImages = null;
                            }
                            _tmpChapterDownload = new ChapterDownload(_tmpId,_tmpAlias,_tmpTitle,_tmpReleaseDate,_tmpEpisode,_tmpStatus,_tmpOrder,_tmpComicAlias,_tmpImages);
                            final long _tmpPersistenceTimestamp;
                            _tmpPersistenceTimestamp = _cursor.getLong(_cursorIndexOfPersistenceTimestamp);
                            // The persistence timestamp is not a constructor argument, so it is
                            // set on the object after construction.
                            _tmpChapterDownload.setTimestamp(_tmpPersistenceTimestamp);
                        }  else  {
                            _tmpChapterDownload = null;
                        }
                        final Metadata _tmpMetadata;
                        // Metadata is rebuilt from the four OfflineChapter columns and is null
                        // only when all four are NULL, mirroring how the insert adapter stores a
                        // null Metadata.
                        if (! (_cursor.isNull(_cursorIndexOfFolderPath) && _cursor.isNull(_cursorIndexOfMetaField) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfEncryptionLevel))) {
                            _tmpMetadata = new Metadata();
                            final String _tmpFolderPath;
                            _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
                            _tmpMetadata.setFolderPath(_tmpFolderPath);
                            final String _tmpMetaField;
                            _tmpMetaField = _cursor.getString(_cursorIndexOfMetaField);
                            _tmpMetadata.setMetaPath(_tmpMetaField);
                            final long _tmpTimestamp;
                            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                            _tmpMetadata.setCreatedAt(_tmpTimestamp);
                            final int _tmpEncryptionLevel;
                            _tmpEncryptionLevel = _cursor.getInt(_cursorIndexOfEncryptionLevel);
                            _tmpMetadata.setEncryptionLevel(_tmpEncryptionLevel);
                        }  else  {
                            _tmpMetadata = null;
                        }
                        final ProgressCounts _tmpProgressCounts;
                        // ProgressCounts comes from this user's columns in UserOfflineChapterJoin
                        // and is null only when read_status, last_read_index and last_read_offset
                        // are all NULL.
                        if (! (_cursor.isNull(_cursorIndexOfReadStatus) && _cursor.isNull(_cursorIndexOfLastReadIndex) && _cursor.isNull(_cursorIndexOfLastReadOffset))) {
                            _tmpProgressCounts = new ProgressCounts();
                            final int _tmpReadStatus;
                            _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
                            _tmpProgressCounts.setReadStatus(_tmpReadStatus);
                            final int _tmpLastReadIndex;
                            _tmpLastReadIndex = _cursor.getInt(_cursorIndexOfLastReadIndex);
                            _tmpProgressCounts.setLastReadIndex(_tmpLastReadIndex);
                            final int _tmpLastReadOffset;
                            _tmpLastReadOffset = _cursor.getInt(_cursorIndexOfLastReadOffset);
                            _tmpProgressCounts.setLastReadOffset(_tmpLastReadOffset);
                        }  else  {
                            _tmpProgressCounts = null;
                        }
                        final ReaderSession _item = new ReaderSession();
                        final String _tmpChapterCover;
                        _tmpChapterCover = _cursor.getString(_cursorIndexOfChapterCover);
                        // The chapter's offline_cover becomes the session URL and the
                        // ChapterDownload becomes its position. Any part found null above stays
                        // null on the session.
                        _item.setUrl(_tmpChapterCover);
                        _item.setPosition(_tmpChapterDownload);
                        _item.setMetadata(_tmpMetadata);
                        _item.setCounts(_tmpProgressCounts);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Maybe<ComicRecord> findById(final String chapterId) {
        // This is a one-off lookup that runs on each subscription and does not watch the table for
        // changes.
        final RoomSQLiteQuery _statement =RoomSQLiteQuery.acquire("SELECT * FROM OfflineChapter WHERE chapter_id=?", 1);
        if (chapterId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString( 1, chapterId);
        }
        return Maybe.fromCallable(new Callable<ComicRecord>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public ComicRecord call() throws Exception {
                final Cursor _cursor =DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfChapterId =CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
                    final int _cursorIndexOfComicAlias =CursorUtil.getColumnIndexOrThrow(_cursor, "comic_alias");
                    final int _cursorIndexOfCoverPath =CursorUtil.getColumnIndexOrThrow(_cursor, "offline_cover");
                    final int _cursorIndexOfProgress =CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfState =CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfFolderPath =CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
                    final int _cursorIndexOfMetaField =CursorUtil.getColumnIndexOrThrow(_cursor, "meta_path");
                    final int _cursorIndexOfTimestamp =CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfEncryptionLevel =CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_level");
                    final ComicRecord _result ;
                    // Only the first row is read. When there is none, the callable returns null,
                    // which Maybe.fromCallable turns into completion with no item.
                    if (_cursor.moveToFirst()) {
                        final Metadata _tmpMetadata;
                        if (! (_cursor.isNull(_cursorIndexOfFolderPath) && _cursor.isNull(_cursorIndexOfMetaField) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfEncryptionLevel))) {
                            _tmpMetadata = new Metadata();
                            final String _tmpFolderPath;
                            _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
                            _tmpMetadata.setFolderPath(_tmpFolderPath);
                            final String _tmpMetaField;
                            _tmpMetaField = _cursor.getString(_cursorIndexOfMetaField);
                            _tmpMetadata.setMetaPath(_tmpMetaField);
                            final long _tmpTimestamp;
                            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                            _tmpMetadata.setCreatedAt(_tmpTimestamp);
                            final int _tmpEncryptionLevel;
                            _tmpEncryptionLevel = _cursor.getInt(_cursorIndexOfEncryptionLevel);
                            _tmpMetadata.setEncryptionLevel(_tmpEncryptionLevel);
                        }  else  {
                            _tmpMetadata = null;
                        }
                        // The record is filled field by field from the cursor, with the Metadata
                        // built above attached last.
                        _result = new ComicRecord();
                        final String _tmpChapterId;
                        _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
                        _result.setChapterId(_tmpChapterId);
                        final String _tmpComicAlias;
                        _tmpComicAlias = _cursor.getString(_cursorIndexOfComicAlias);
                        _result.setComicAlias(_tmpComicAlias);
                        final String _tmpCoverPath;
                        _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                        _result.setOfflineCover(_tmpCoverPath);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        _result.setProgress(_tmpProgress);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _result.setState(_tmpState);
                        _result.setMetadata(_tmpMetadata);
                    }  else  {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public int count() {
        // Runs synchronously on the calling thread. COUNT(*) always yields one row, so the
        // fallback of 0 covers only a cursor with no first row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM OfflineChapter", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countUsers(String chapterId) {
        // Counts link rows rather than distinct users, so the same user linked twice to a chapter
        // counts as 2. A null chapter id gives 0, because the = NULL comparison never matches.
        final RoomSQLiteQuery _statement =RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserOfflineChapterJoin WHERE chapter_id =?", 1);
        if (chapterId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString( 1, chapterId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor =DBUtil.query(this.__db, _statement, false, null);
        try {
            int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }  else  {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<List<String>> getChapterIds(final String user, final String alias) {
        // Filters on the comic_alias stored in the join table itself, not on OfflineChapter, so it
        // lists the linked chapter ids whatever their download state.
        final RoomSQLiteQuery _statement =RoomSQLiteQuery.acquire("SELECT chapter_id FROM UserOfflineChapterJoin WHERE user=? AND comic_alias=?", 2);
        if (user == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString( 1, user);
        }
        if (alias == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString( 2, alias);
        }
        // The callable always returns a list, never null, so with no matching row the Single emits
        // an empty list rather than failing. The query runs once per subscription.
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor =DBUtil.query(__db, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // Column 0 is the only selected column, chapter_id.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
