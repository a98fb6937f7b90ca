/*
 * Room data access for the ChapterListData table and its LEFT JOIN with ReadStatus. Each write
 * runs in its own transaction on __db, opened and closed around one adapter or the shared DELETE.
 * bindChapter fixes the column order that both the insert and the update follow. The two list
 * queries differ only in sort direction and both go through queryChapters, which returns a
 * Flowable that re-runs the SQL whenever either table changes and pairs each chapter with its read
 * status. insertOrUpdateAll keeps ReadingDao's logic and only adds a transaction around it.
 */
package com.zalbetec.comics.data.repository.local.chapter;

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

import com.zalbetec.comics.data.comic.dto.ChapterListData;
import com.zalbetec.comics.data.comic.dto.ChapterReadData;
import com.zalbetec.comics.data.comic.dto.ReadStatus;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes ChapterListData rows. A comic's chapters are read with the ReadStatus of each,
 * newest first (queryByTask) or oldest first (queryByComic).
 */
public final class ChapterListDao extends ReadingDao {
    /**
     * Every adapter, shared statement and query below is built on and runs against this one
     * instance.
     */
    private final RoomDatabase __db;

    /**
     * INSERT OR IGNORE: a chapter whose id is already stored is left as it is, not replaced, and
     * its returned row id is -1.
     */
    private final EntityInsertionAdapter<ChapterListData> __insertionAdapterOfChapterListData;

    private final EntityDeletionOrUpdateAdapter<ChapterListData> __deletionAdapterOfChapterListData;

    /**
     * UPDATE OR ABORT keyed by id: a constraint conflict makes the statement throw instead of
     * skipping the row, so the surrounding transaction is never marked successful.
     */
    private final EntityDeletionOrUpdateAdapter<ChapterListData> __updateAdapterOfChapterListData;

    /**
     * One parameterless DELETE, handed out by acquire() and given back by release() in clearAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    /**
     * Builds the three adapters and the shared statement; no SQL runs here.
     */
    public ChapterListDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChapterListData = new EntityInsertionAdapter<ChapterListData>(__db) {
            @Override
            public String createQuery() {
                // The 18 placeholders are positional, so this column list must stay in the same
                // order as the indexes used in bindChapter.
                return "INSERT OR IGNORE INTO `ChapterListData` (`id`,`alias`,`comic_alias`,`name`,`release_date`,`episode`,`order`,`status`,`is_reactable`,`reaction_type`,`like_count`,`comment_count`,`cover`,`share_url`,`purchased`,`sku_unlock`,`sku_unlock_key`,`persistence_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChapterListData value) {
                bindChapter(stmt, value);
            }
        };
        this.__deletionAdapterOfChapterListData = new EntityDeletionOrUpdateAdapter<ChapterListData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ChapterListData` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChapterListData value) {
                // Only the key is bound, so the DELETE matches on id alone and the other fields of
                // the passed chapter play no part.
                bindString(stmt, 1, value.getId());
            }
        };
        this.__updateAdapterOfChapterListData = new EntityDeletionOrUpdateAdapter<ChapterListData>(__db) {
            @Override
            public String createQuery() {
                // The SET list repeats the insert's 18 columns in the same order, so bindChapter
                // can fill it; the 19th placeholder is the WHERE id.
                return "UPDATE OR ABORT `ChapterListData` SET `id` = ?,`alias` = ?,`comic_alias` = ?,`name` = ?,`release_date` = ?,`episode` = ?,`order` = ?,`status` = ?,`is_reactable` = ?,`reaction_type` = ?,`like_count` = ?,`comment_count` = ?,`cover` = ?,`share_url` = ?,`purchased` = ?,`sku_unlock` = ?,`sku_unlock_key` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChapterListData value) {
                bindChapter(stmt, value);
                // Example: for a chapter with id "c1", indexes 1-18 take its fields and 19 takes
                // "c1" again, so the row keeps its id, and an id that is not stored updates no
                // row.
                bindString(stmt, 19, value.getId());
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every chapter of every comic is removed.
                return "DELETE FROM ChapterListData";
            }
        };
    }

    /**
     * Binds the 18 ChapterListData columns in table order.
     */
    private static void bindChapter(SupportSQLiteStatement stmt, ChapterListData value) {
        bindString(stmt, 1, value.getId());
        bindString(stmt, 2, value.getAlias());
        bindString(stmt, 3, value.getComicAlias());
        bindString(stmt, 4, value.getName());
        // release_date and order go through bindLong with no null branch, unlike the strings.
        stmt.bindLong(5, value.getReleaseDate());
        bindString(stmt, 6, value.getEpisode());
        stmt.bindLong(7, value.getOrder());
        bindString(stmt, 8, value.getStatus());
        // is_reactable, reaction_type, the two counts and purchased are stored as the numbers they
        // are, with no folding to 0/1.
        stmt.bindLong(9, value.getReactable());
        stmt.bindLong(10, value.getReaction_type());
        stmt.bindLong(11, value.getLikeCount());
        stmt.bindLong(12, value.getCommentCount());
        bindString(stmt, 13, value.getCover());
        bindString(stmt, 14, value.getShareUrl());
        stmt.bindLong(15, value.getPurchased());
        bindString(stmt, 16, value.getUnlockSku());
        // The sku key is the one numeric column written as SQL NULL when absent; queryChapters
        // checks isNull so it reads back as null rather than 0.
        if (value.getUnlockSkuKey() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindLong(17, value.getUnlockSkuKey());
        }
        // persistence_timestamp is written as the object holds it; nothing here sets it to the
        // current time.
        stmt.bindLong(18, value.getTimestamp());
    }

    /**
     * Maps a null string to SQL NULL, because binding a null string directly throws.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public long insert(ChapterListData chapter) {
        // Fails fast when called inside a coroutine-based transaction, which these blocking writes
        // must not join.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The new row id, or -1 when the id already existed and OR IGNORE skipped the row.
            final long _result = __insertionAdapterOfChapterListData.insertAndReturnId(chapter);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends ChapterListData> chapterList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One id per input chapter, in input order, each -1 for a skipped chapter; the whole
            // list commits together or not at all.
            final List<Long> _result = __insertionAdapterOfChapterListData.insertAndReturnIdsList(chapterList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ChapterListData chapter) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes the row with this chapter's id; a chapter that is not stored changes
            // nothing.
            __deletionAdapterOfChapterListData.handle(chapter);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<? extends ChapterListData> chapterList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If any delete throws, setTransactionSuccessful is never reached and endTransaction
            // rolls back the ones already done.
            __deletionAdapterOfChapterListData.handleMultiple(chapterList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ChapterListData chapter) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Rewrites every column of the row with this id; no row is inserted when the id is
            // missing.
            __updateAdapterOfChapterListData.handle(chapter);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends ChapterListData> chapterList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All updates commit together; a failure on one rolls back the whole list.
            __updateAdapterOfChapterListData.handleMultiple(chapterList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateAll(List<? extends ChapterListData> chapterList) {
        // This is the one write here with no assertNotSuspendingTransaction; the transaction makes
        // the inherited insert and update steps one change, so a failure midway leaves the table
        // as it was.
        __db.beginTransaction();
        try {
            super.insertOrUpdateAll(chapterList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally, so it
        // goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public Flowable<List<ChapterReadData>> queryByTask(final String taskId) {
        // The argument is matched against comic_alias, so this lists one comic's chapters, highest
        // order first.
        return queryChapters("SELECT ChapterListData.*, ReadStatus.chapterId AS read_chapter_id, ReadStatus.`position`, ReadStatus.`offset`, ReadStatus.chapter_order, ReadStatus.read_timestamp FROM ChapterListData LEFT JOIN ReadStatus ON ReadStatus.chapterId = ChapterListData.id WHERE ChapterListData.comic_alias=? ORDER BY ChapterListData.`order` DESC", taskId);
    }

    @Override
    public Flowable<List<ChapterReadData>> queryByComic(final String comicAlias) {
        // Same SQL as queryByTask except for the ascending order, so the first item is the lowest
        // order.
        return queryChapters("SELECT ChapterListData.*, ReadStatus.chapterId AS read_chapter_id, ReadStatus.`position`, ReadStatus.`offset`, ReadStatus.chapter_order, ReadStatus.read_timestamp FROM ChapterListData LEFT JOIN ReadStatus ON ReadStatus.chapterId = ChapterListData.id WHERE ChapterListData.comic_alias=? ORDER BY ChapterListData.`order` ASC", comicAlias);
    }

    /**
     * Runs one of the two chapter list queries; re-emits whenever ChapterListData or ReadStatus
     * changes. A chapter never read here has a null readStatus.
     */
    private Flowable<List<ChapterReadData>> queryChapters(final String sql, final String comicAlias) {
        // Acquired and bound once here; every re-run of the callable below reuses this statement
        // with the same alias.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (comicAlias == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, comicAlias);
        }
        // Room watches the two named tables and runs the callable again after any change to
        // either; false means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"ChapterListData", "ReadStatus"}, new Callable<List<ChapterReadData>>() {
            @Override
            public List<ChapterReadData> call() throws Exception {
                // A new cursor for each emission, closed in finally even when mapping a row
                // throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so the SELECT's column order does not matter; a
                    // missing name throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
                    final int _cursorIndexOfComicAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_alias");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
                    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfIsReactable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reactable");
                    final int _cursorIndexOfReactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "reaction_type");
                    final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
                    final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
                    final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
                    final int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
                    final int _cursorIndexOfSkuUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_unlock");
                    final int _cursorIndexOfSkuUnlockKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_unlock_key");
                    final int _cursorIndexOfPersistenceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
                    // read_chapter_id is the joined ReadStatus.chapterId; it is NULL when the LEFT
                    // JOIN found no ReadStatus row for the chapter, and that is what decides below
                    // whether a read status is built.
                    final int _cursorIndexOfReadChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "read_chapter_id");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
                    final int _cursorIndexOfChapterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_order");
                    final int _cursorIndexOfReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "read_timestamp");
                    // Sized to the row count so the list does not grow while it fills.
                    final List<ChapterReadData> _result = new ArrayList<ChapterReadData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChapterListData _tmpChapter = new ChapterListData();
                        _tmpChapter.setId(_cursor.getString(_cursorIndexOfId));
                        _tmpChapter.setAlias(_cursor.getString(_cursorIndexOfAlias));
                        _tmpChapter.setComicAlias(_cursor.getString(_cursorIndexOfComicAlias));
                        _tmpChapter.setName(_cursor.getString(_cursorIndexOfName));
                        _tmpChapter.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
                        _tmpChapter.setEpisode(_cursor.getString(_cursorIndexOfEpisode));
                        _tmpChapter.setOrder(_cursor.getInt(_cursorIndexOfOrder));
                        _tmpChapter.setStatus(_cursor.getString(_cursorIndexOfStatus));
                        _tmpChapter.setReactable(_cursor.getInt(_cursorIndexOfIsReactable));
                        _tmpChapter.setReaction_type(_cursor.getInt(_cursorIndexOfReactionType));
                        _tmpChapter.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                        _tmpChapter.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
                        _tmpChapter.setCover(_cursor.getString(_cursorIndexOfCover));
                        _tmpChapter.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
                        _tmpChapter.setPurchased(_cursor.getInt(_cursorIndexOfPurchased));
                        _tmpChapter.setUnlockSku(_cursor.getString(_cursorIndexOfSkuUnlock));
                        // isNull is checked first so a NULL key stays null instead of becoming 0.
                        _tmpChapter.setUnlockSkuKey(_cursor.isNull(_cursorIndexOfSkuUnlockKey) ? null : _cursor.getInt(_cursorIndexOfSkuUnlockKey));
                        _tmpChapter.setTimestamp(_cursor.getLong(_cursorIndexOfPersistenceTimestamp));
                        final ReadStatus _tmpReadStatus;
                        // Example: a chapter never opened has no ReadStatus row, so
                        // read_chapter_id is NULL and its pair carries null; once a status row
                        // exists, its five columns fill the object.
                        if (_cursor.isNull(_cursorIndexOfReadChapterId)) {
                            _tmpReadStatus = null;
                        } else {
                            _tmpReadStatus = new ReadStatus(_cursor.getString(_cursorIndexOfReadChapterId),
                                    _cursor.getInt(_cursorIndexOfPosition), _cursor.getInt(_cursorIndexOfOffset),
                                    _cursor.getInt(_cursorIndexOfChapterOrder), _cursor.getLong(_cursorIndexOfReadTimestamp));
                        }
                        // One pair per row, in the order the SQL sorted them.
                        _result.add(new ChapterReadData(_tmpChapter, _tmpReadStatus));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound statement is needed by every re-run, so it is released only when this
                // callable is garbage-collected.
                _statement.release();
            }
        });
    }
}
