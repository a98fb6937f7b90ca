/*
 * Abstract Room database grouping eight DAO accessors for the offline package. A concrete subclass
 * supplies each DAO. Callers fetch a DAO through its accessor and run their reads and writes on
 * it.
 */
package com.zalbetec.comics.data.repository.local

import androidx.room.RoomDatabase
import com.zalbetec.comics.data.repository.local.offline.AbstractUserReferenceDao
import com.zalbetec.comics.data.repository.local.offline.BacklogDao
import com.zalbetec.comics.data.repository.local.offline.ChapterDownloadRepository
import com.zalbetec.comics.data.repository.local.offline.ComicDeletionHelper
import com.zalbetec.comics.data.repository.local.offline.DownloadChapterDao
import com.zalbetec.comics.data.repository.local.offline.AbstractUserOfflineComicJoinDao
import com.zalbetec.comics.data.repository.local.offline.OfflineListDao
import com.zalbetec.comics.data.repository.local.offline.UserOfflineChapterDao

abstract class ZalbetecDownloadDatabase : RoomDatabase() {

    /**
     * Accessor names and returned DAO types are paired only as declared here, so choose an
     * accessor by its return type; fileDao, for example, yields BacklogDao.
     */
    abstract fun fileDao(): BacklogDao
    abstract fun pageDao(): AbstractUserOfflineComicJoinDao
    abstract fun seriesDao(): UserOfflineChapterDao
    abstract fun imageDao(): ComicDeletionHelper
    abstract fun episodeDao(): ChapterDownloadRepository
    abstract fun queueDao(): OfflineListDao
    abstract fun chapterDao(): DownloadChapterDao
    abstract fun taskDao(): AbstractUserReferenceDao
}
