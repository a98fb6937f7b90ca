/*
 * Acts as the presenter for a comic's chapter list screen and pushes results to the attached view.
 * getComicDetail observes the comic from comicRepository and separately fetches its details to set
 * the content warning. loadChapters reads chapters for the current sortOrder, filters them by
 * filterType and shows them. getChapterUpdates pages chapters from the server with a cursor and
 * updates reachedEnd, which later emissions of loadChapters report as hasMorePages. setComicAlias
 * must be called before the comic-specific calls, and onResume restarts the detail and chapter
 * streams once they have been disposed.
 */
package com.zalbetec.comics.presentation.chapterlist

import com.zalbetec.comics.data.comic.dto.ChapterReadData
import com.zalbetec.comics.data.model.ComicReadHistory
import com.zalbetec.comics.data.repository.ChapterRepository
import com.zalbetec.comics.data.repository.ComicRepository
import com.zalbetec.comics.data.repository.api.PointsApi
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.AttributeList
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.ComicAttributes
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber

class ChapterListPresenter(
    private val comicRepository: ComicRepository,
    private val chapterListRepository: ChapterRepository,
    private val pointRestInterface: PointsApi,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<ChapterListContract.View>(
    session,
    schedulerTransformers,
    zalbetecServerRestInterface
),
    ChapterListContract.Presenter {

    /**
     * lateinit, so getComicDetail, loadChapters, setComicSubscription and loadReadHistory throw
     * UninitializedPropertyAccessException if setComicAlias has not run first.
     */
    private lateinit var comicAlias: String

    //for async get
    private var detailDisposable: Disposable? = null
    /**
     * Both disposables are kept so a repeated call can dispose the previous stream and onResume
     * can check isDisposed.
     */
    private var chapterListDisposable: Disposable? = null

    /**
     * Set by getChapterUpdates when a fetch made while not scrolling up reports no more pages;
     * while true, showChapters gets hasMorePages = false.
     */
    private var reachedEnd = false

    //set filter
    private var filterType = FILTER_STANDARD
    /**
     * 1 means ascending and 0 descending, as set by setSortAscending. It is passed to the local
     * load and also flips the "sort" parameter in getChapterUpdates.
     */
    private var sortOrder: Int = 1

    override fun setComicAlias(comicAlias: String) {
        this.comicAlias = comicAlias
    }

    override fun setFilterType(filterType: Int) {
        this.filterType = filterType
    }

    /**
     * Disposing the previous observer first means repeated calls leave only one observer pushing
     * showComic.
     */
    override fun getComicDetail(comicReferer: String?, chapterReferer: String?) {
        detailDisposable?.dispose()

        // Asks the fetch to include the listed attributes, joined into a single "with" value.
        val requestBuilder = RequestBuilder(session)
            .put(
                "with", AttributeList()
                    .add(ComicAttributes.genres)
                    .add(ComicAttributes.image)
                    .add(ComicAttributes.authors)
                    .add(ComicAttributes.firstChapter)
                    .add(ComicAttributes.days)
                    .join()
            )

        // The referers are sent only when non-null, so the call from onResume sends neither.
        comicReferer?.let {
            requestBuilder.put("comic_referer", it)
        }

        chapterReferer?.let {
            requestBuilder.put("chapter_referer", it)
        }

        detailDisposable = comicRepository.observeComic(comicAlias)
            .compose(schedulerTransformers.ioToMain())
            .doOnError { handleError(GET_COMIC_DETAILS, it) }
            .subscribe({ view?.showComic(it) }, { Timber.e(it) })

        // The field still holds this disposable, so onResume can see when it has been disposed and
        // call getComicDetail again.
        addDisposable(detailDisposable!!)

        subscribe(comicRepository.fetchComicDetail(comicAlias, requestBuilder), GET_COMIC_DETAILS) {
            Timber.i("Fetched syncComicDetail ${it.isAdult} data")
            // The fetch result only drives setContentWarningEnabled; the comic itself reaches the
            // view through the observer above.
            view?.setContentWarningEnabled(it.isAdult)
        }

    }

    /**
     * Each call replaces the previous chapter stream, which is how setSortAscending and onResume
     * apply the new state.
     */
    override fun loadChapters() {
        chapterListDisposable?.dispose()

        var source = chapterListRepository.loadChapters(comicAlias, sortOrder)
            .compose(schedulerTransformers.ioToMain<List<ChapterReadData>>())
            .doOnError { Timber.e(it) }

        Timber.i("get data for $filterType")

        // Each filter keeps only the chapters whose status is in its list. For example,
        // FILTER_PREMIUM also keeps "premium" chapters, which FILTER_STANDARD drops. Any other
        // filterType shows the list unfiltered.
        source = when (filterType) {
            FILTER_STANDARD -> source.map {
                it.filter { chapter ->
                    chapter.chapterListData.status in listOf(
                        "coming-soon",
                        "new",
                        "normal"
                    )
                }
            }

            FILTER_PREMIUM -> source.map {
                it.filter { chapter ->
                    chapter.chapterListData.status in listOf(
                        "coming-soon",
                        "new",
                        "normal",
                        "premium"
                    )
                }
            }

            FILTER_EARLY -> source.map {
                it.filter { chapter ->
                    chapter.chapterListData.status in listOf(
                        "coming-soon",
                        "early-access",
                        "new",
                        "normal"
                    )
                }
            }

            // In the second filter, it.size is the size of the whole emitted list, not of the
            // first filter's result. With 4 chapters of which 2 are "premium", the first filter
            // leaves 2, but 4 > 3, so "coming-soon" chapters are still removed.
            FILTER_LOCKED -> source.map {
                //filter out coming-soon chapters when there are more than 3 chapters
                it.filter { chapter ->
                    chapter.chapterListData.status in listOf(
                        "coming-soon",
                        "locked",
                        "new",
                        "normal"
                    )
                }.filter { chapter ->
                    !(chapter.chapterListData.status == "coming-soon" && it.size > 3)
                }
            }

            // The threshold is again the unfiltered list size, compared with
            // session.countPurchasedChapters(). If that returns 5 and 6 chapters are emitted,
            // "coming-soon" chapters are dropped.
            FILTER_ALL -> source.map {
                //filter out coming-soon chapters when there are more chapters than the session limit
                it.filter { chapter ->
                    chapter.chapterListData.status in listOf("coming-soon", "new", "normal", "locked")
                }.filter { chapter ->
                    !(chapter.chapterListData.status == "coming-soon" && it.size > session.countPurchasedChapters())
                }
            }

            else -> source
        }

        // reachedEnd is read at each emission, so an update fetch that changes it affects the next
        // emission shown.
        chapterListDisposable = source
            .subscribe({
                Timber.i("receive ${it.size} data from database")
                view?.showChapters(it, !reachedEnd)
            }, { Timber.e(it) })

        addDisposable(chapterListDisposable!!)
    }

    /**
     * The page grows with what is already loaded. For example, loadedCount = 40 gives a count of
     * 60. A null from keeps the cursor's default start.
     */
    override fun getChapterUpdates(from: String?, scrollingUp: Boolean, loadedCount: Int) {
        val cursor = CollectionCursor(
            count = 20 + loadedCount
        ).apply {
            from?.let {
                current = from
            }
        }

        Timber.i("getChapterUpdates from $from, count: 20 + $loadedCount")

        //fetch chapter list from server
        val requestBuilder = RequestBuilder(session)
            .put(
                "with", AttributeList()
                    .add(ComicAttributes.image)
                    .join()
            )
            .withCursor(cursor)
        // scrollingUp = true requests the current display order and false the reverse. With
        // sortOrder 0 and scrollingUp false, "asc" is sent.
        requestBuilder.put(
            "sort",
            if (if (scrollingUp) sortOrder == 1 else sortOrder != 1) "asc"
            else "desc"
        )
        // Sent on every update request, whatever the filter.
        requestBuilder.put("has_purchase", true)


        // A final page reached while scrolling up sets reachedEnd to false. A final page reached
        // the other way sets it to true.
        subscribe(chapterListRepository.fetchChapters(requestBuilder) { cursorList, hasMore ->
            if (!hasMore) {
                // Only a fetch with no more pages changes the flag; one with more pages leaves the
                // previous value.
                reachedEnd = !scrollingUp
            }

            view?.showCursorList(cursorList!!)
        }, GET_COMIC_LIST) {
            // The success callback only logs. Chapters reach the view through loadChapters and the
            // cursor list through the callback above.
            Timber.i("Fetched ${it.size} data")
        }
    }

    /**
     * Errors are reported under SUBSCRIBED. Unlike the detail request, this one does not ask for
     * firstChapter or days.
     */
    override fun setComicSubscription(subscribed: Boolean) {
        val requestBuilder = RequestBuilder(session)
            .put(
                "with", AttributeList()
                    .add(ComicAttributes.genres)
                    .add(ComicAttributes.image)
                    .add(ComicAttributes.authors)
                    .join()
            )

        subscribe(
            comicRepository.setSubscribed(comicAlias, subscribed, requestBuilder),
            SUBSCRIBED
        ) {
            Timber.i("comic subscription changes")
        }
    }

    /**
     * If fetchComicInfo completes empty, the view gets a new history for comicAlias pointing at
     * firstChapterAlias, which may be null.
     */
    override fun loadReadHistory(firstChapterAlias: String?) {
        val history = comicRepository.fetchComicInfo(
            session,
            comicAlias
        )
            .switchIfEmpty(Single.just(ComicReadHistory(comicAlias, chapterAlias = firstChapterAlias)))

        subscribe(history, READ_HISTORY) {
            view?.showReadHistory(it)
        }
    }

    override fun setSortAscending(ascending: Boolean) {
        sortOrder = if (ascending) 1 else 0
        // Cleared before reloading so the re-sorted list is shown with hasMorePages = true.
        reachedEnd = false
        loadChapters()
    }

    /**
     * The request carries only "type" = "share". Its errors are reported under GET_POINTS.
     */
    override fun claimSharePoints() {
        val requestBuilder = RequestBuilder(session)
            .put("type", "share")

        subscribe(
            pointRestInterface.addPoints(requestBuilder.build()),
            GET_POINTS
        ) {
            Timber.i("get point from share success")
        }
    }

    /**
     * A null disposable means the stream was never started, so it is not started here. Only a
     * started and since-disposed stream is rerun.
     */
    override fun onResume() {
        super.onResume()
        detailDisposable?.let {
            if (it.isDisposed)
                getComicDetail()
        }

        chapterListDisposable?.let {
            if (it.isDisposed) {
                loadChapters()
            }
        }
    }

    /**
     * The filter values are compared in loadChapters. The private codes tag each subscribe call so
     * handleError can tell the requests apart.
     */
    companion object {
        // filter types accepted by setFilterType
        const val FILTER_PREMIUM = 301
        const val FILTER_ALL = 302
        const val FILTER_EARLY = 303
        const val FILTER_LOCKED = 304
        const val FILTER_STANDARD = 305

        // request codes reported with errors
        private const val GET_COMIC_DETAILS = 110
        private const val GET_COMIC_LIST = 111
        private const val SUBSCRIBED = 112
        private const val READ_HISTORY = 113
        private const val GET_POINTS = 114
    }
}
