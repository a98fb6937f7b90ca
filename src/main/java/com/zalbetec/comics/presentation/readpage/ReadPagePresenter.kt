/*
 * Drives the comic reading screen: it fetches a chapter and its comic, places the chapter's link
 * panels onto the image slices they fall in, and hands the results to the view. setComicAlias and
 * setChapter store the aliases that most later requests read to build paths, bodies and the
 * bookmark key. Network calls go through the base presenter's subscribe and the two Stores.
 * Bookmark and reading-log writes run on the io scheduler outside the presenter's disposables.
 * showInterstitialIfDue advances a counter kept in the session and shows an interstitial each time
 * the counter reaches the session's maximum.
 */
package com.zalbetec.comics.presentation.readpage

import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.comics.data.comic.dto.ReadStatus
import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.data.model.Comment
import com.zalbetec.comics.data.model.Panel
import com.zalbetec.comics.data.repository.ComicRepository
import com.zalbetec.comics.data.repository.api.PointsApi
import com.zalbetec.comics.data.repository.local.chapter.BookmarkDao
import com.zalbetec.comics.data.repository.local.readlog.HistoryDao
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.presentation.comments.CommentRestInterface
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.comics.util.helper.ReadLogSync
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.helper.BarCode as RequestParams
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.AttributeList
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.ComicAttributes
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.ReplyAttributes
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.ResourceAttributes
import com.zalbetec.commons.attributes.QueryBuilder
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.DataResponse
import com.zalbetec.commons.data.PagedResponse
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Session, schedulers and the services api go to the base presenter; the other arguments are kept
 * as fields for the request methods below.
 */
class ReadPagePresenter(
        private val pointRestInterface: PointsApi,
        private val chapterDetailStore: Store<DataResponse<ChapterResponse>, RequestParams>,
        private val topCommentsStore: Store<PagedResponse<Comment>, RequestParams>,
        private val comicRepository: ComicRepository,
        private val api: ReadPageRestInterface,
        private val commentApi: CommentRestInterface,
        private val deviceId: String,
        private val interstitialAd: InterstitialAd,
        private val readStatusDao: BookmarkDao,
        private val readLogDao: HistoryDao,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi,
) : BasePresenter<ReadPageContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface),
        ReadPageContract.Presenter {

    /**
     * Both aliases are lateinit; setComicAlias and setChapter must run before any
     * request method, or reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var comicAlias: String
    private lateinit var chapterAlias: String
    /**
     * Set by setChapter and read only by loadChapterDetail, which adds the notification flag to
     * the chapter request when it is true.
     */
    private var notifyEnabled: Boolean = false

    // Slice offsets are counted in units of 1000 per page; a slice that crosses a page boundary is split.
    private object ChapterLinkSplitter : Function<ChapterResponse, ChapterResponse> {

        /**
         * Mutates each link in place and adds it, or its two pieces, to slice panels. Example: a
         * link with top 1200 and height 300 lies inside one page and is stored with top 200.
         * Nothing happens when slices or links are null.
         */
        override fun apply(it: ChapterResponse): ChapterResponse {

            val links = it.links
            val pages = it.slices

            if (pages != null && links != null) {
                for (link in links) {
                    // top is the offset inside the starting page, topInt is the starting page
                    // index and bottom is the page index of the bottom edge. For top 1800 and
                    // height 400 these are 800, 1 and 2.
                    val top = link.top % 1000
                    val bottom = (link.top + link.height) / 1000
                    val topInt = link.top / 1000
                    val bottomInt = bottom

                    // A link whose bottom edge lands exactly on a multiple of 1000 gets a larger
                    // bottomInt, so it takes the split branch and its second piece has height 0.
                    if (topInt == bottomInt) {

                        if (topInt < pages.size) {
                            link.top = top
                            // The target slice is chosen by link.page, a one-based number, rather
                            // than by topInt. The guard skips links whose page has no slice.
                            if (link.page - 1 < (it.slices?.size ?: 0)) {
                                pages[link.page - 1].addPanel(link)
                            }
                        }
                    } else {
                        val originalHeight = link.height
                        // The first piece keeps only the part of the link above the page boundary.
                        // For top 1800 and height 400 that is 1000 - 800 = 200.
                        val firstTailHeight = 1000 - top

                        if (topInt < pages.size) {
                            link.top = top
                            link.height = firstTailHeight
                            if (link.page - 1 < (it.slices?.size ?: 0)) {
                                pages[link.page - 1].addPanel(link)
                            }
                        }

                        if (bottomInt < pages.size) {

                            // The copy is taken after link may already have been shortened, so top
                            // and height are overwritten. Here that gives top 0 and height 400 -
                            // 200 = 200, and the piece goes to the slice at index bottomInt.
                            val nextLink: Panel = Panel.copy(link)
                            with(nextLink) {
                                this.top = 0
                                this.height = originalHeight - firstTailHeight
                            }
                            if (link.page - 1 < (it.slices?.size ?: 0)) {
                                pages[bottomInt].addPanel(nextLink)
                            }
                        }
                    }
                }
            }
            // The same response is returned, so later stages see the panels already added to its
            // slices.
            return it
        }
    }

    /**
     * Pairs the comic emitted by wrapComic with the chapter it was loaded for, so the view gets
     * both in one emission.
     */
    private class ChapterPairMapper(private val chapter: ChapterResponse) : Function<ComicData, Pair<ComicData, ChapterResponse>> {

        override fun apply(t: ComicData): Pair<ComicData, ChapterResponse> {
            return Pair(t, chapter)
        }
    }

    override fun setComicAlias(comicAlias: String) {
        this.comicAlias = comicAlias
    }

    override fun setChapter(chapterAlias: String, fromNotification: Boolean) {
        this.chapterAlias = chapterAlias
        this.notifyEnabled = fromNotification
    }

    /**
     * The loading indicator appears on subscription and is hidden only when loadAds completes,
     * which may wait for an ad to load.
     */
    override fun showInterstitialIfDue() {
        val adsCompletable = loadAds()
                .compose(schedulerTransformers.completableTransformer())
                .doOnSubscribe { showLoading(8, true) }

        addDisposable(adsCompletable.subscribeBy(onComplete = { view?.hideLoading() }))
    }

    /**
     * The points response is ignored; success is only logged.
     */
    private object ShareSuccessAction : Function0<Unit> {

        override fun invoke() {
            Timber.d("get point from share success")
        }
    }

    /**
     * The request body carries only the session fields and the share type. It does not use the
     * comic or chapter alias.
     */
    override fun claimSharePoints() {
        val builder = RequestBuilder(session)
                .add("type", "share")

        subscribe(pointRestInterface.addPoints(builder.build()), 114, ShareSuccessAction)
    }

    override fun loadChapterDetail() {

        // Drops any requests still running for the previous chapter, so their late responses
        // cannot reach the view after a chapter switch.
        clearSubscriptions()

        val request = RequestBuilder(session)
                .add("device_id", deviceId)
                .add("with", AttributeList()
                        .add(ResourceAttributes.next())
                        .add(ResourceAttributes.previous())
                        .add(ResourceAttributes.slices())
                        .add(ResourceAttributes.links())
                        .add(ResourceAttributes.comicWith(
                                ComicAttributes.genres(),
                                ComicAttributes.authors(),
                                ComicAttributes.image(),
                                ComicAttributes.firstChapter(),
                                ComicAttributes.days()))
                        .add(ResourceAttributes.recommendationWith(
                                ComicAttributes.genres(),
                                ComicAttributes.authors()
                        ))
                        .join())

        // When the chapter was opened from a notification, the request says so.
        if (notifyEnabled) {
            request.add("notification", true)
        }

        val requestParams = RequestParams(
                request,
                "getChapterDetails", QueryBuilder.Paths.PathBuilder()
                .add("comicAlias", comicAlias)
                .add("chapterAlias", chapterAlias)
                .entries)

        val chapterDetailsRequest: Flowable<DataResponse<ChapterResponse>> =
                fetchFromStore(chapterDetailStore, requestParams)

        // Each chapter response first goes through prepareChapter. Then the comic and the chapter
        // are shown together.
        subscribe(chapterDetailsRequest
                .flatMapSingle { results -> prepareChapter(results.data) }, 0, { result ->

            view?.showComic(result.first)
            view?.showChapter(result.second)
        })

        // This runs in parallel with the chapter request, and both call showComic, so whichever
        // response arrives last sets the comic shown.
        val comicRequest = comicRepository.fetchComicDetail(comicAlias, RequestBuilder(session))

        subscribe(comicRequest, 10, { comic: ComicData ->

            view?.showComic(comic)
        })
    }

    /**
     * Splits the links onto slices, then wraps the chapter's comic through the repository. A null
     * comic makes the !! throw inside flatMap, so the stream ends with an error instead of a
     * result.
     */
    private fun prepareChapter(chapter: ChapterResponse): Single<Pair<ComicData, ChapterResponse>> {

        return Single.just(chapter)
                .map(ChapterLinkSplitter)
                .flatMap { updated ->

                    comicRepository.wrapComic(updated.comic!!)
                            .map(ChapterPairMapper(updated))

                }
    }

    override fun loadTopComments() {

        val builder = RequestBuilder(session)
                .add("with", AttributeList()
                        .add(ReplyAttributes.replies())
                        .join())

        val request = builder.add(CollectionCursor(null, null, null, 3))

        val params = RequestParams(request, "getTopComments", QueryBuilder.Paths.PathBuilder()
                .add("comicAlias", comicAlias)
                .add("chapterAlias", chapterAlias)
                .entries)

        // The items pass through CommentFilter for its side effect of filling missing users. The
        // filter keeps every comment, so the list shown has the same size and order as the
        // response.
        subscribe(fetchFromStore(topCommentsStore, params), 1, { response ->

            val comments = Flowable.fromIterable(response.items!!)
                    .compose(schedulerTransformers.flowableTransformer())
                    .filter(CommentFilter)
                    .toList()

            subscribe(comments, 82) { result2 ->

                Timber.d("result on %s, ", Thread.currentThread().name)

                view?.showTopComments(result2)
            }

        })
    }

    override fun loadReadStatus() {

        // The bookmark key is "comicAlias/chapterAlias", the same form showReadPosition builds.
        subscribe(readStatusDao
                .findOne("$comicAlias/$chapterAlias")
                , 9) { readStatus -> view?.showReadStatus(readStatus) }

    }

    override fun reactToChapter(type: Int) {

        val requestBuilder = RequestBuilder(session)
                .add("type", type)

        // The view receives the reaction data returned by the server.
        subscribe(api
                .postReaction(comicAlias, chapterAlias, requestBuilder.build()), 2) { result -> view?.showChapterReaction(result.data) }

    }

    override fun setSubscribed(subscribed: Boolean) {

        val request = RequestBuilder(session)
        val subscribeRequest = comicRepository.setSubscribed(comicAlias, subscribed, request)
        // The view is given the requested value, and only after the call succeeds.
        subscribe(subscribeRequest, 3) { view?.showSubscribed(subscribed) }
    }

    override fun reactToCommentWithoutType(commentId: String, position: Int) {

        val request = RequestBuilder(session)
        // Same endpoint as reactToComment, but the body has no type field.
        val observable = commentApi.postReaction(
                comicAlias,
                chapterAlias,
                commentId,
                request.build())

        subscribe(observable, 7) { view?.showCommentAt(it.data, position) }
    }

    override fun reactToComment(commentId: String, type: Int, position: Int) {

        val request = RequestBuilder(session)
                .add("type", type)

        subscribe(commentApi.postReaction(
                comicAlias,
                chapterAlias,
                commentId,
                request.build()), 6) { response -> view?.showCommentAt(response.data, position) }
    }

    override fun postComment(message: String) {

        val observable = commentApi.postComment(
                comicAlias,
                chapterAlias,
                RequestBuilder(session)
                        .add("comment", message)
                        .build())

        // The posted comment returned by the server is passed to the view.
        subscribe(observable, 5) { view?.showComment(it.data) }
    }

    override fun saveReadStatus(readStatus: ReadStatus) {

        // fromCallable defers the upsert until subscription, so the write happens on the
        // subscribing scheduler. Not kept with the screen's requests: the next chapter's
        // loadChapterDetail clears those, before the write has run.
        Completable.fromCallable { readStatusDao.upsert(readStatus) }
                .subscribeOn(schedulerTransformers.ioScheduler()).subscribeBy(onError = { Timber.e(it) })

    }

    override fun sendReadPercentage(percentage: Double) {

        // Only logged-in sessions send the percentage; others return without a request.
        if (!session.isLoggedIn()) {

            return
        }

        val builder = RequestBuilder(session)
                .add("alias_comic", comicAlias)
                .add("alias_chapter", chapterAlias)
                .add("percentage", percentage)

        // No success handler is given; the call is made only for its server-side effect.
        subscribe(api.addHistory(builder.build()))

    }

    override fun openReadLog() {

        Timber.d("READ_LOG openLog")
        // Opens a reading-log entry for the current comic and chapter; closeReadLog ends it.
        ReadLogSync.open(session, comicAlias, chapterAlias, false)
    }

    override fun closeReadLog(pageNumber: Int, chapterPercentage: Int) {

        Timber.d("READ_LOG closeLog on $pageNumber - $chapterPercentage")
        // Not kept with the screen's requests either, as in saveReadStatus.
        ReadLogSync.close(readLogDao, pageNumber, chapterPercentage)
                .subscribeOn(schedulerTransformers.ioScheduler()).subscribeBy(onError = { Timber.e(it) })
    }

    override fun showReadPosition(slicePercentage: Double, sliceHeight: Int, sliceCount: Int) {


        // The helper turns a percentage through the chapter into a list index and an offset. Both
        // parts are unwrapped with !!, so a null part throws here.
        val indexOffset = ComicUtils.slicePercentageToRvIndex(slicePercentage, sliceHeight, sliceCount)
        // The position is only shown; it is not saved to the bookmark table.
        val readStatus = ReadStatus(
                "$comicAlias/$chapterAlias",
                indexOffset.first!!, indexOffset.second!!)

        view?.showReadStatus(readStatus)
    }

    private object CommentFilter : Predicate<Comment> {

        /**
         * Fills in a placeholder user for a comment, or for any of its replies, whose user is
         * null. It mutates the comment objects and always returns true.
         */
        override fun test(comment: Comment): Boolean {

            if (comment.user == null) {

                comment.setPlaceholderUser()
            }

            // A comment with null replies has no replies to fill.
            comment.replies?.forEach { reply ->

                if (reply.user == null) {
                    reply.setPlaceholderUser()
                }
            }

            return true
        }
    }

    // Loads and shows an interstitial once the ads counter reaches the maximum, otherwise completes at once.
    private fun loadAds(): Completable {

        return Completable.create { emitter ->

            Timber.e("session.adsEnabled() %b", session.adsEnabled())
            if (session.adsEnabled()) {

                val previousAdsCounter = session.previousAdsCounter()
                val maxAdsCounter = session.maxAdsCounter()

                // The counter rises by one on each call. With max 3, saved values go 1, 2, then 0
                // with an ad shown, so an ad appears every third call. A max of 1 or less shows
                // one each time.
                var currentAdsCounter = previousAdsCounter + 1

                Timber.d("IN_ADS previous=%d, max=%d, current=%d", previousAdsCounter, maxAdsCounter, currentAdsCounter)

                var isTimeToShowAds = false
                if (currentAdsCounter >= maxAdsCounter) {

                    Timber.d("IN_ADS current exceeded max, reset to 0")
                    isTimeToShowAds = true
                    currentAdsCounter = 0
                }

                // The counter is saved before the ad loads, so a failed load still counts as the
                // shown turn.
                session.saveAdsCounter(currentAdsCounter)
                Timber.d("IN_ADS save and emit currentAdsCounter = %d", currentAdsCounter)

                if (isTimeToShowAds) {
                    Timber.d("IN_ADS loading ads")
                    // The listener is replaced on each ad turn, so only the latest call's emitter
                    // is completed.
                    interstitialAd.adListener = object : AdListener() {

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            interstitialAd.show()
                            // Completion comes as soon as the ad is shown, not when it is closed.
                            // A later onComplete from onAdClosed is ignored, since a Completable
                            // emitter drops signals after its first terminal event.
                            emitter.onComplete()
                        }

                        override fun onAdFailedToLoad(i: Int) {
                            super.onAdFailedToLoad(i)
                            emitter.onComplete()
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            emitter.onComplete()
                        }
                    }

                    interstitialAd.loadAd(AdRequest.Builder().build())
                } else {
                    emitter.onComplete()
                }
            } else {
                emitter.onComplete()
            }
        }
    }

    companion object Companion
}
