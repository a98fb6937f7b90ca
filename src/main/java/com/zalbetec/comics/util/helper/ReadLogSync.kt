package com.zalbetec.comics.util.helper

import com.zalbetec.comics.data.readlog.ReadLog
import com.zalbetec.comics.data.repository.local.readlog.HistoryDao
import com.zalbetec.comics.util.analytics.Session
import io.reactivex.Completable

/**
 * Read-log steps of the reader presenters. The online reader opens and closes a log; the offline
 * reader saves and restores one. Each presenter overrides the pair it uses.
 */
interface ReadLogSync {

    fun openReadLog() {}

    fun closeReadLog(pageNumber: Int, chapterPercentage: Int) {}

    fun saveReadLog() {}

    fun restoreReadLog(position: Int, scrolled: Int) {}

    companion object {

        /** The log opened last and not yet closed; one chapter is read at a time. */
        @Volatile
        private var openLog: ReadLog? = null

        /**
         * Starts the log of a chapter, stamped with the open time and the session's account,
         * language and premium state. A log still open is dropped.
         */
        @JvmStatic
        fun open(session: Session, comicAlias: String, chapterAlias: String, offline: Boolean) {
            openLog = ReadLog.create(
                session.getUserAccount()?.email ?: "",
                session.getLanguage(),
                session.isPremium(),
                comicAlias,
                chapterAlias,
                offline
            )
        }

        /**
         * Stamps the close time and the two page values on the open log and stores it in the
         * history for ReadLogWorker to upload. Completes without writing when no log is open.
         */
        @JvmStatic
        fun close(historyDao: HistoryDao, startPage: Int, endPage: Int): Completable =
            Completable.fromAction {
                val log = openLog ?: return@fromAction
                openLog = null
                log.updatePages(startPage, endPage)
                historyDao.insert(log)
            }
    }
}
