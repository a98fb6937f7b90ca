/*
 * Loads pages of exclusive chapters for one comic from a Store and hands each page to the view's
 * showChapters. unlockChapter must set the comic alias before the first fetch, because fetchPage
 * builds its path from it. The pagination built in createPagination calls fetchPage with each
 * cursor. retryLoading resets that pagination, and the init block calls it once at construction.
 * loadChapters moves to the next page.
 */
package com.zalbetec.comics.presentation.unlockepisodeexclusive

import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.presentation.base.BasePaginationPresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.AttributeList
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.ComicAttributes
import com.zalbetec.commons.attributes.QueryBuilder.Paths.PathBuilder
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class UnlockEpisodeExclusivePresenter
constructor(mStore: Store<PagedResponse<ChapterResponse>, BarCode>,
            session: Session,
            schedulerTransformers: SchedulerTransformers,
            zalbetecServerRestInterface: ServicesApi)
    : BasePaginationPresenter<UnlockEpisodeExclusiveContract.View, ChapterResponse>(
        session,
        schedulerTransformers,
        zalbetecServerRestInterface
), UnlockEpisodeExclusiveContract.Presenter {

    override fun createPagination(): PublishProcessor<CollectionCursor> {
        return paginate(METHOD_NO) { unlockEpisodeCollection ->
            view?.showChapters(unlockEpisodeCollection)
        }
    }

    // The request asks for genres, image and authors, filters with exclusive=1 and adds the
    // cursor. It is then combined with the "getunlockExclusive" name and the comicAlias path into
    // the BarCode passed to the store.
    override fun fetchPage(nextCursor: CollectionCursor): Flowable<PagedResponse<ChapterResponse>> {
        val requestBuilder = RequestBuilder(session)
                .add(
                        "with",
                        AttributeList()
                                .add(ComicAttributes.genres())
                                .add(ComicAttributes.image())
                                .add(ComicAttributes.authors())
                                .join()
                )
                .add("exclusive", 1)
                .addCursor(nextCursor)
        val paths = PathBuilder().add("comicAlias", comicAlias).entries
        val barCode = BarCode(requestBuilder, "getunlockExclusive", paths)
        return mStore.fetch(barCode).toFlowable()
    }

    // Only stores the alias for later fetches; nothing is unlocked here.
    override fun unlockChapter(comicAlias: String) {
        this.comicAlias = comicAlias
    }

    @Throws(UnsupportedOperationException::class)
    override fun loadChapters() {
        loadNextPage2()
    }

    // Resets the pagination so the next load starts again from the first page.
    override fun retryLoading() {
        resetPagination()
    }

    private val mStore: Store<PagedResponse<ChapterResponse>, BarCode> = mStore
    private lateinit var comicAlias: String

    // Resets pagination at construction, before any view or alias is set.
    init {
        retryLoading()
    }

    companion object {
        private const val METHOD_NO = 101
    }
}
