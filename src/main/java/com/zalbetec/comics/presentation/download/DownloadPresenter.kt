/*
 * Drives the download screen. loadChapters points the repository at one comic, streams its stored
 * chapters to the view filtered by account type, and requests the chapter list from the server.
 * startDownload turns the ticked chapters into one DownloadBundle for that comic. LOAD and
 * START_DOWNLOAD tag which operation a result or error belongs to.
 */
package com.zalbetec.comics.presentation.download

import android.util.SparseBooleanArray
import com.zalbetec.comics.data.download.model.ChapterDownload
import com.zalbetec.comics.data.download.model.DownloadBundle
import com.zalbetec.comics.data.download.model.DownloadComicData
import com.zalbetec.comics.data.download.model.ReadingPosition
import com.zalbetec.comics.data.repository.ChapterDownloadRepository
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import timber.log.Timber
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

class DownloadPresenter(
        private val repository: ChapterDownloadRepository,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
) : BasePresenter<DownloadContract.View>(session, schedulerTransformers, zalbetecServerRestInterface),
        DownloadContract.Presenter {

    companion object {
        private const val LOAD = 101
        private const val START_DOWNLOAD = 102
    }

    private var disposable: Disposable? = null

    override fun loadChapters(comicAlias: String) {
        repository.comicAlias = comicAlias

        // Without this, each repeated call would leave an older subscription still pushing chapter
        // lists to the view.
        disposable?.dispose()
        disposable = repository.loadDownloadedChapters()
                .compose(schedulerTransformers.flowable())
                .doOnError { error ->
                    this.handleError(LOAD, error)
                }
                .subscribe({ list ->
                    // Only chapters with an allowed status are shown
                    val filteredList = if (!session.isGuest) {
                        // Signed-in users see only new, normal and locked chapters. Guests see
                        // every status except coming-soon and locked. So locked chapters reach
                        // only signed-in users, and any other unlisted status reaches only guests.
                        list.filter { it.state!!.status in listOf("new", "normal", "locked") }
                    } else {
                        list.filter { it.state!!.status !in listOf("coming-soon", "locked") }
                    }
                    view?.showChapters(filteredList)
                }, { })
        // Registered so that detachView disposes it with the other subscriptions.
        addDisposable(disposable!!)

        val request = RequestBuilder(session)
                .put("download", 1)

        val contains = repository.getChapters(request)
        // The response is only logged. In this method the view is updated solely by the stream
        // subscribed above.
        this@DownloadPresenter.subscribe(contains, LOAD) { json ->
            Timber.d("Fetched ${json.size} data")
        }
    }

    override fun startDownload(comic: DownloadComicData, downloadDataList: List<ReadingPosition>, selectedChapterOrders: SparseBooleanArray) {
        // Selected chapters, sorted by their order, go into one bundle for the comic
        val input = Flowable.fromIterable<ReadingPosition>(downloadDataList)
                .map<ChapterDownload> { it.state }
                .filter { selectedChapterOrders.get(it.order) }
                .toSortedList { a, b -> a.order - b.order }

        val result = input.map { list ->
            val downloadData = DownloadBundle()
            // The id is the alias's hash, so every download of the same comic gets the same id.
            downloadData.downloadId = comic.alias.hashCode()
            downloadData.comic = comic
            downloadData.chapters = list
            downloadData
        }

        this.subscribe(result, START_DOWNLOAD) { download ->
            view?.showDownloadResult(download)
        }
    }

}
