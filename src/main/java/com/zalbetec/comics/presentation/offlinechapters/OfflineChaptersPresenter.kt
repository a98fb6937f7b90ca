/*
 * Presenter that reads a comic's downloaded chapters for the signed-in user from the download
 * database and deletes a chosen subset. Loading and deleting each build an Rx stream and pass it
 * to the base presenter's subscribe with a request code, and the success lambda reports back to
 * the attached view. Deletion runs in order: chapter rows by ID, then the returned episode rows,
 * their folder entries, and each episode's files.
 */
package com.zalbetec.comics.presentation.offlinechapters

import android.util.SparseBooleanArray
import com.zalbetec.comics.data.download.model.Category
import com.zalbetec.comics.data.download.model.ReaderSession
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.download.DownloadCleaner
import com.zalbetec.comics.util.rx.SchedulerTransformers
import timber.log.Timber
import io.reactivex.Flowable

class OfflineChaptersPresenter(private val mDatabase: ZalbetecDownloadDatabase,
                               session: Session, schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi) : BasePresenter<OfflineChaptersContract.OfflineChaptersView>(session, schedulerTransformers, zalbetecServerRestInterface), OfflineChaptersContract.OfflineChaptersPresenter {

    companion object {
        private const val LOAD_CHAPTERS = 101
        private const val DELETE_CHAPTER = 102
    }

    /**
     * Read once at construction. It is null when the session has no user, and that null goes
     * straight into every DAO query.
     */
    private val userAlias = session.getUser()?.username

    override fun loadOfflineChapters(comicAlias: String) {
        val observable = mDatabase.episodeDao().getOfflineChapters(userAlias, comicAlias)
        subscribe(observable, LOAD_CHAPTERS, { data ->
            view?.showChapters(data)
        })
    }

    /**
     * Each session must carry a non-null position, or the !! throws and the stream errors. A
     * chapter is kept only when its order maps to true in the array, and absent orders read false,
     * so with {3=true, 5=false} only order 3 is deleted. An empty selection still reaches
     * deleteChapters, with an empty ID list.
     */
    override fun deleteChapters(offlineChapterData: List<ReaderSession>,
                                selectedChapterOrders: SparseBooleanArray) {
        // Removes the selected chapters' records, their folder entries and their downloaded files
        val observable = Flowable.fromIterable(offlineChapterData)
                .map { it.position!! }
                .filter { selectedChapterOrders.get(it.order) }
                .doOnNext { Timber.i("DELETE_CHAPTER processing: %d - %s", it.order, it.chapterId) }
                .map { it.chapterId }
                .toList()
                .flatMap { chapterIds -> mDatabase.episodeDao().deleteChapters(userAlias, chapterIds) }
                .flatMapPublisher { offlineEpisodes ->
                    mDatabase.episodeDao().deleteAll(offlineEpisodes)
                    // Builds one Category per deleted episode from its folder path; a null path
                    // still yields Category(null).
                    val offlineChapterData = offlineEpisodes.map { Category(it.metadata?.folderPath) }
                    mDatabase.fileDao().deleteAll(offlineChapterData)
                    // Re-emits the episodes one by one so that each one's downloaded files are
                    // removed by its own Completable.
                    Flowable.fromIterable(offlineEpisodes)
                }
                .flatMapCompletable { episode ->
                    DownloadCleaner.deleteDownload(mDatabase, episode.metadata?.folderPath)
                }

        subscribe(observable, DELETE_CHAPTER) {
            view?.onDeleteFinished()
        }
    }
}
