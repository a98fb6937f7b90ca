/*
 * Drives the offline reader from local data: each load method queries a DAO of the download
 * database and hands the result to the view. markChapterRead and savePosition run their writes
 * inside Completables whose success callbacks only log. Every user-scoped query uses the username
 * captured at construction. loadChapters and loadSlices also store the comic and chapter aliases
 * that saveReadLog passes to ReadLogSync.open, so they must run first or empty aliases are sent.
 * restoreReadLog subscribes to ReadLogSync.close with the history DAO.
 */
package com.zalbetec.comics.presentation.offlineread

import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase
import com.zalbetec.comics.data.repository.local.readlog.HistoryDao
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.ReadLogSync
import com.zalbetec.comics.util.rx.SchedulerTransformers
import timber.log.Timber
import io.reactivex.Completable

class OfflineReadPresenter(
        private val database: ZalbetecDownloadDatabase,
        private val readLogDao: HistoryDao,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
) : BasePresenter<OfflineReadContract.View>(session, schedulerTransformers, zalbetecServerRestInterface), OfflineReadContract.Presenter {
    /**
     * Read once in init and never updated, so a sign-in after construction is not seen; when the
     * session has no account it is null and is passed as null to every query.
     */
    private val userAlias: String?
    private var comicAlias: String = ""
    private var chapterAlias: String = ""

    init {
        userAlias = session.account?.username
    }

    override fun loadChapters(comicAlias: String) {
        this.comicAlias = comicAlias

        // Only loadChapters clears subscriptions; the other methods add to whatever is already
        // subscribed.
        clearSubscriptions()

        val observable = database.episodeDao().getOfflineChapters(userAlias, comicAlias)
        subscribe(observable, 0, { data -> view?.showChapters(data) })
    }

    override fun loadSlices(chapterId: String, chapterAlias: String) {
        this.chapterAlias = chapterAlias

        val observable = database.queueDao().getOfflineSlices(chapterId)
        subscribe(observable, 1, { data -> view?.showSlices(data) })
    }

    override fun markChapterRead(chapterId: String) {
        subscribe(Completable.fromCallable {
            database.seriesDao().markRead(userAlias, chapterId, 1)
        }, 2, MarkReadCallback)
    }

    override fun savePosition(chapterId: String, position: Int, scrollOffset: Int) {
        subscribe(Completable.fromCallable {
            database.seriesDao().updateReadPosition(userAlias, chapterId, position, scrollOffset)
        }, 3, SavePositionCallback)
    }

    override fun loadChapterInfo(chapterId: String) {
        val observable = database.seriesDao().getUserOfflineInfo(userAlias, chapterId)
        subscribe(observable, 4, { counts ->
            val position = counts.lastReadIndex ?: 0
            val offset = counts.lastReadOffset ?: 0

            view?.showReadPosition(position, offset)
        })
    }

    override fun saveReadLog() {
        val readerSession = session
        ReadLogSync.open(readerSession, comicAlias, chapterAlias, true)
    }

    override fun restoreReadLog(position: Int, scrolled: Int) {
        subscribe(ReadLogSync.close(readLogDao, position, scrolled))
    }

    /**
     * Stateless singletons used as success callbacks; they only write a debug log line.
     */
    object MarkReadCallback : () -> Unit {
        override operator fun invoke() =
                Timber.d("Successfully marked as read")
    }

    object SavePositionCallback : () -> Unit {
        override operator fun invoke() =
                Timber.d("Successfully saved last read position")
    }

    companion object
}
