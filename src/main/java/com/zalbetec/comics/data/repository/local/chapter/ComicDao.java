/*
 * Room data access for the ComicData table, plus a one-off read of ReadStatus joined to
 * ChapterListData for a comic's reading history. Writes go through three entity adapters and one
 * shared UPDATE, each wrapped in its own transaction, and bindComic fixes the 37-column order that
 * both insert and update follow. findByKey maps the matching row back, rebuilding the nested
 * ComicImages only when one of its five columns holds a value, and emits again whenever ComicData
 * changes. observeByKey is a Maybe instead: it does not watch any table and runs the join once per
 * subscription.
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

import com.zalbetec.comics.data.comic.dto.ChapterReadHistory;
import com.zalbetec.comics.data.comic.dto.ComicData;
import com.zalbetec.comics.data.model.ComicImages;
import com.zalbetec.comics.data.model.ComicReadHistory;
import com.zalbetec.comics.data.repository.base.ListJsonConverter;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes ComicData rows, flattening the nested ComicImages into five columns and the
 * authors into JSON. Also reads a comic's latest local reading position from ReadStatus.
 */
public final class ComicDao extends ProgressDao {
    /**
     * Every adapter, shared statement and query below is built on and runs against this one
     * instance.
     */
    private final RoomDatabase __db;

    /**
     * INSERT OR IGNORE: a comic whose alias is already stored is not replaced, and its returned
     * row id is -1.
     */
    private final EntityInsertionAdapter<ComicData> __insertionAdapterOfComicData;

    /**
     * Matches on alias only.
     */
    private final EntityDeletionOrUpdateAdapter<ComicData> __deletionAdapterOfComicData;

    /**
     * UPDATE OR ABORT keyed by alias, filled by bindComic and then the alias again at index 38.
     */
    private final EntityDeletionOrUpdateAdapter<ComicData> __updateAdapterOfComicData;

    /**
     * Touches only is_subscribe and subscribers of one alias and leaves the other 35 columns as
     * they are.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

    public ComicDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfComicData = new EntityInsertionAdapter<ComicData>(__db) {
            @Override
            public String createQuery() {
                // The 37 placeholders are positional and follow bindComic's indexes; editor-choice
                // must stay quoted because of its hyphen.
                return "INSERT OR IGNORE INTO `ComicData` (`alias`,`code`,`title`,`type`,`author`,`description`,`description_short`,`status`,`language`,`share_url`,`genres`,`subscribers`,`like_count`,`view_count`,`trending_count`,`premium_chapters`,`is_premium`,`early_access`,`is_subscribe`,`is_oneshot`,`is_active`,`release_date`,`last_update`,`authors`,`first_chapter_alias`,`days`,`orientation`,`direction`,`point`,`count_purchased_chapters`,`is_adult`,`persistence_timestamp`,`banner_mobile`,`banner`,`cover`,`share`,`editor-choice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ComicData value) {
                bindComic(stmt, value);
            }
        };
        this.__deletionAdapterOfComicData = new EntityDeletionOrUpdateAdapter<ComicData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ComicData` WHERE `alias` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ComicData value) {
                // Only the alias is bound, so the rest of the passed object plays no part.
                bindString(stmt, 1, value.getAlias());
            }
        };
        this.__updateAdapterOfComicData = new EntityDeletionOrUpdateAdapter<ComicData>(__db) {
            @Override
            public String createQuery() {
                // Same 37 columns in the same order as the insert, then the WHERE alias as
                // placeholder 38.
                return "UPDATE OR ABORT `ComicData` SET `alias` = ?,`code` = ?,`title` = ?,`type` = ?,`author` = ?,`description` = ?,`description_short` = ?,`status` = ?,`language` = ?,`share_url` = ?,`genres` = ?,`subscribers` = ?,`like_count` = ?,`view_count` = ?,`trending_count` = ?,`premium_chapters` = ?,`is_premium` = ?,`early_access` = ?,`is_subscribe` = ?,`is_oneshot` = ?,`is_active` = ?,`release_date` = ?,`last_update` = ?,`authors` = ?,`first_chapter_alias` = ?,`days` = ?,`orientation` = ?,`direction` = ?,`point` = ?,`count_purchased_chapters` = ?,`is_adult` = ?,`persistence_timestamp` = ?,`banner_mobile` = ?,`banner` = ?,`cover` = ?,`share` = ?,`editor-choice` = ? WHERE `alias` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ComicData value) {
                bindComic(stmt, value);
                // Example: a comic stored under alias "a" is updated by binding 1-37 from the
                // object and 38 = "a"; alias is also in the SET list, so the key stays the same.
                bindString(stmt, 38, value.getAlias());
            }
        };
        this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The three placeholders are filled in updateProgress: the flag, the count, then
                // the alias.
                return "UPDATE ComicData SET is_subscribe=?, subscribers=? WHERE alias=?";
            }
        };
    }

    /**
     * Binds the 37 ComicData columns in table order. A null image stores its five columns as NULL.
     */
    private static void bindComic(SupportSQLiteStatement stmt, ComicData value) {
        bindString(stmt, 1, value.getAlias());
        bindString(stmt, 2, value.getCode());
        bindString(stmt, 3, value.getTitle());
        bindString(stmt, 4, value.getType());
        bindString(stmt, 5, value.getAuthor());
        bindString(stmt, 6, value.getDescription());
        bindString(stmt, 7, value.getShortDescription());
        bindString(stmt, 8, value.getStatus());
        bindString(stmt, 9, value.getLanguage());
        bindString(stmt, 10, value.getShareUrl());
        bindString(stmt, 11, value.getGenres());
        // Counts are stored as the object holds them, with no range check.
        stmt.bindLong(12, value.getSubscribersCount());
        stmt.bindLong(13, value.getLikeCount());
        stmt.bindLong(14, value.getViewCount());
        stmt.bindLong(15, value.getTrendingCount());
        stmt.bindLong(16, value.getPremiumChaptersCount());
        // premium, early access and adult are booleans stored as 1/0 and read back with != 0;
        // is_subscribe, is_oneshot and is_active are numbers stored as given.
        stmt.bindLong(17, value.getPremium() ? 1 : 0);
        stmt.bindLong(18, value.getEarlyAccess() ? 1 : 0);
        stmt.bindLong(19, value.getSubscribed());
        stmt.bindLong(20, value.getOneshot());
        stmt.bindLong(21, value.getActive());
        stmt.bindLong(22, value.getReleaseDate());
        stmt.bindLong(23, value.getLastUpdate());
        // The authors list becomes one JSON string; findByKey turns it back with
        // ListJsonConverter.fromJson, so both sides must use the same format.
        bindString(stmt, 24, ListJsonConverter.toJson(value.getAuthors()));
        bindString(stmt, 25, value.getFirstChapterAlias());
        bindString(stmt, 26, value.getDays());
        stmt.bindLong(27, value.getOrientation());
        stmt.bindLong(28, value.getDirection());
        stmt.bindLong(29, value.getPoint());
        stmt.bindLong(30, value.getCountPurchasedChapters());
        stmt.bindLong(31, value.isAdult() ? 1 : 0);
        stmt.bindLong(32, value.getTimestamp());
        // The images object has no table of its own; its five fields are flattened into columns
        // 33-37.
        final ComicImages _tmpImage = value.getImage();
        if (_tmpImage != null) {
            bindString(stmt, 33, _tmpImage.getBannerMobile());
            // The banner column holds getBannerMobileNew, and findByKey puts it back through
            // setBannerMobileNew; change both sides together.
            bindString(stmt, 34, _tmpImage.getBannerMobileNew());
            bindString(stmt, 35, _tmpImage.getCover());
            bindString(stmt, 36, _tmpImage.getShare());
            bindString(stmt, 37, _tmpImage.getEditorChoice());
        } else {
            // With no image, all five columns are NULL, which findByKey reads back as a null
            // image.
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
        }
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
    public long insert(ComicData comicData) {
        // Fails fast when called inside a coroutine-based transaction, which these blocking writes
        // must not join.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The new row id, or -1 when the alias already existed and the row was skipped.
            final long _result = __insertionAdapterOfComicData.insertAndReturnId(comicData);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends ComicData> comicDataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One id per input comic, in input order, with -1 for each skipped comic; the batch
            // commits as one transaction.
            final List<Long> _result = __insertionAdapterOfComicData.insertAndReturnIdsList(comicDataList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ComicData comicData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes the row with this alias; an alias that is not stored changes nothing.
            __deletionAdapterOfComicData.handle(comicData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<? extends ComicData> comicDataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If any delete throws, the transaction is never marked successful and all of them
            // roll back.
            __deletionAdapterOfComicData.handleMultiple(comicDataList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ComicData comicData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Rewrites every column of the row with this alias; a missing alias inserts nothing.
            __updateAdapterOfComicData.handle(comicData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends ComicData> comicDataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All updates commit together; a failure on one rolls back the whole list.
            __updateAdapterOfComicData.handleMultiple(comicDataList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(ComicData comicData) {
        // There is no suspending-transaction check here; the transaction makes the inherited
        // insert-or-update steps commit or roll back together.
        __db.beginTransaction();
        try {
            super.insertOrUpdate(comicData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Stores the subscription flag (page) and the subscriber count (pageCount) of the comic.
     */
    @Override
    public void updateProgress(String key, int page, int pageCount) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction and released in
        // finally, so it goes back even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        // Example: updateProgress("a", 1, 120) writes is_subscribe = 1 and subscribers = 120 for
        // alias "a"; an unknown alias changes no row.
        _stmt.bindLong(1, page);
        _stmt.bindLong(2, pageCount);
        bindString(_stmt, 3, key);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateProgress.release(_stmt);
        }
    }

    /**
     * Emits the comic whenever ComicData changes; emits nothing while the comic is not stored.
     */
    @Override
    public Flowable<ComicData> findByKey(final String key) {
        // Acquired and bound once; every re-run of the callable reuses this statement with the
        // same key.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ComicData WHERE alias=?", 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        // Only ComicData is watched, so changes to ReadStatus or ChapterListData do not trigger a
        // new query.
        return RxRoom.createFlowable(__db, false, new String[]{"ComicData"}, new Callable<ComicData>() {
            @Override
            public ComicData call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so SELECT * column order does not matter; a
                    // missing name throws IllegalArgumentException.
                    final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfDescriptionShort = CursorUtil.getColumnIndexOrThrow(_cursor, "description_short");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
                    final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
                    final int _cursorIndexOfSubscribers = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribers");
                    final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
                    final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
                    final int _cursorIndexOfTrendingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "trending_count");
                    final int _cursorIndexOfPremiumChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_chapters");
                    final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
                    final int _cursorIndexOfEarlyAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "early_access");
                    final int _cursorIndexOfIsSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_subscribe");
                    final int _cursorIndexOfIsOneshot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_oneshot");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
                    final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
                    final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
                    final int _cursorIndexOfFirstChapterAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "first_chapter_alias");
                    final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
                    final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
                    final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
                    final int _cursorIndexOfCountPurchasedChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "count_purchased_chapters");
                    final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "is_adult");
                    final int _cursorIndexOfPersistenceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
                    final int _cursorIndexOfBannerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_mobile");
                    final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
                    final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
                    final int _cursorIndexOfEditorChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editor-choice");
                    // Only the first row is read; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final ComicData _item = new ComicData();
                        _item.setAlias(_cursor.getString(_cursorIndexOfAlias));
                        _item.setCode(_cursor.getString(_cursorIndexOfCode));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setType(_cursor.getString(_cursorIndexOfType));
                        _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                        _item.setShortDescription(_cursor.getString(_cursorIndexOfDescriptionShort));
                        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
                        _item.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
                        _item.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
                        _item.setGenres(_cursor.getString(_cursorIndexOfGenres));
                        _item.setSubscribersCount(_cursor.getInt(_cursorIndexOfSubscribers));
                        _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                        _item.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
                        _item.setTrendingCount(_cursor.getInt(_cursorIndexOfTrendingCount));
                        _item.setPremiumChaptersCount(_cursor.getInt(_cursorIndexOfPremiumChapters));
                        // 0 reads back as false and any other value as true.
                        _item.setPremium(_cursor.getInt(_cursorIndexOfIsPremium) != 0);
                        _item.setEarlyAccess(_cursor.getInt(_cursorIndexOfEarlyAccess) != 0);
                        _item.setSubscribed(_cursor.getInt(_cursorIndexOfIsSubscribe));
                        _item.setOneshot(_cursor.getInt(_cursorIndexOfIsOneshot));
                        _item.setActive(_cursor.getInt(_cursorIndexOfIsActive));
                        _item.setReleaseDate(_cursor.getLong(_cursorIndexOfReleaseDate));
                        _item.setLastUpdate(_cursor.getLong(_cursorIndexOfLastUpdate));
                        // Parses the JSON that bindComic wrote into the authors column.
                        _item.setAuthors(ListJsonConverter.fromJson(_cursor.getString(_cursorIndexOfAuthors)));
                        _item.setFirstChapterAlias(_cursor.getString(_cursorIndexOfFirstChapterAlias));
                        _item.setDays(_cursor.getString(_cursorIndexOfDays));
                        _item.setOrientation(_cursor.getInt(_cursorIndexOfOrientation));
                        _item.setDirection(_cursor.getInt(_cursorIndexOfDirection));
                        _item.setPoint(_cursor.getInt(_cursorIndexOfPoint));
                        _item.setCountPurchasedChapters(_cursor.getInt(_cursorIndexOfCountPurchasedChapters));
                        _item.setAdult(_cursor.getInt(_cursorIndexOfIsAdult) != 0);
                        _item.setTimestamp(_cursor.getLong(_cursorIndexOfPersistenceTimestamp));
                        // The images object is rebuilt when at least one of its five columns is
                        // not NULL. Example: a comic stored with images whose five fields were all
                        // null comes back with a null image, not an empty one.
                        if (!(_cursor.isNull(_cursorIndexOfBannerMobile) && _cursor.isNull(_cursorIndexOfBanner) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfShare) && _cursor.isNull(_cursorIndexOfEditorChoice))) {
                            final ComicImages _tmpImage = new ComicImages();
                            _tmpImage.setBannerMobile(_cursor.getString(_cursorIndexOfBannerMobile));
                            _tmpImage.setBannerMobileNew(_cursor.getString(_cursorIndexOfBanner));
                            _tmpImage.setCover(_cursor.getString(_cursorIndexOfCover));
                            _tmpImage.setShare(_cursor.getString(_cursorIndexOfShare));
                            _tmpImage.setEditorChoice(_cursor.getString(_cursorIndexOfEditorChoice));
                            _item.setImage(_tmpImage);
                        }
                        return _item;
                    }
                    return null;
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

    /**
     * The comic's most recently read chapter with its position, from ReadStatus joined to the
     * stored chapter list; completes empty when no chapter of the comic was read here. The history
     * has no percentage, so Continue lets the reader restore the position it saved.
     */
    @Override
    public Maybe<ChapterReadHistory> observeByKey(final String key) {
        // The INNER JOIN drops ReadStatus rows whose chapter is not in ChapterListData;
        // read_timestamp DESC with LIMIT 1 keeps only the latest read chapter of this comic.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ChapterListData.alias, ChapterListData.name, ChapterListData.episode, ChapterListData.cover, ReadStatus.`position`, ReadStatus.`offset`, ReadStatus.read_timestamp FROM ReadStatus INNER JOIN ChapterListData ON ChapterListData.id = ReadStatus.chapterId WHERE ChapterListData.comic_alias=? ORDER BY ReadStatus.read_timestamp DESC LIMIT 1", 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        // Maybe.fromCallable runs the query once per subscription and completes empty when the
        // callable returns null; it does not re-run when the tables change.
        return Maybe.fromCallable(new Callable<ChapterReadHistory>() {
            @Override
            public ChapterReadHistory call() throws Exception {
                // The cursor is closed in finally, also when reading a column throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // No read chapter of this comic, so the Maybe completes without a value.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    // Columns are read by position and must follow the SELECT: 0 alias, 1 name, 2
                    // episode, 3 cover, 4 position, 5 offset, 6 read_timestamp. The comic key
                    // comes from the argument, and the third constructor value is passed as null.
                    final ComicReadHistory _tmpHistory = new ComicReadHistory(key, _cursor.getString(0), null,
                            _cursor.getString(1), _cursor.getString(2), _cursor.getString(3), _cursor.getLong(6));
                    // position and offset from ReadStatus ride along with the history for the
                    // reader to restore.
                    return new ChapterReadHistory(_tmpHistory, _cursor.getInt(4), _cursor.getInt(5));
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement stays bound for every subscription and is released only when this
                // callable is garbage-collected.
                _statement.release();
            }
        });
    }
}
