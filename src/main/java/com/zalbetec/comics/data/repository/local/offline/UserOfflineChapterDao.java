package com.zalbetec.comics.data.repository.local.offline;

import com.zalbetec.comics.data.download.model.ProgressCounts;
import com.zalbetec.comics.data.download.model.UserOfflineChapterJoin;
import com.zalbetec.comics.data.repository.base.LocalDataSource;

import io.reactivex.Maybe;

/**
 * Links users to their offline chapters (UserOfflineChapterJoin rows) and keeps each user's
 * reading progress in them. The updates return the number of rows changed.
 */
public abstract class UserOfflineChapterDao extends LocalDataSource<UserOfflineChapterJoin> {

    public abstract int markRead(String user, String chapterId, int readStatus);

    public abstract int updateReadPosition(String user, String chapterId, int lastReadIndex, int lastReadOffset);

    /**
     * Completes empty when the user has no link to the chapter.
     */
    public abstract Maybe<ProgressCounts> getUserOfflineInfo(String user, String chapterId);
}
