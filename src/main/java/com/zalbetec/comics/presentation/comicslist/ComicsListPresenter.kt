/*
 * Loads pages of comics for one genre or weekday through a Store and hands each page to the view.
 * setGenre stores the alias and type and resets pagination. loadComics then asks the base
 * pagination for the next page, which calls fetchPage with the current cursor. Results come back
 * through the processor built in createPagination.
 */
package com.zalbetec.comics.presentation.comicslist

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.BasePaginationPresenter
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.AttributeList
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.ComicAttributes
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store
import timber.log.Timber
import io.reactivex.Flowable

class ComicsListPresenter(
        private val mStore: Store<PagedResponse<Comic>, BarCode>,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
) : BasePaginationPresenter<ComicsListContract.View, Comic>(session, schedulerTransformers, zalbetecServerRestInterface), ComicsListContract.Presenter {


    private var genreAlias: String? = null
    private var genreType: Int = 0


    override fun setGenre(genreAlias: String, genre: Int) {
        Timber.i("genre Presenter %s", genreAlias)
        this.genreAlias = genreAlias
        this.genreType = genre
        refresh()
    }


    override fun refresh() {
        resetPagination()
        // Genre type 0 pages by 10 and others by 9, a whole number of rows for the fragment's 2
        // and 3 columns.
        setPageSize(if (genreType == 0) 10 else 9)
    }


    /**
     * WARNING : should be use for pagination only
     */
    @Throws(UnsupportedOperationException::class)
    override fun loadComics() {
        // Throws until setGenre has stored an alias; an empty alias passes this check.
        val alias = genreAlias ?: throw UnsupportedOperationException("Requires genreAlias")
        Timber.d("getChallengeComics: %s", alias)

        loadNextPage2()

    }

    override fun createPagination(): io.reactivex.processors.PublishProcessor<CollectionCursor> {
        return paginate(101) { result: PagedResponse<Comic> -> view?.showComicCollection(result) }
    }

    override fun fetchPage(nextCursor: CollectionCursor): Flowable<PagedResponse<Comic>> {
        Timber.d("getComicsByCursor")

        val barCode = BarCode(RequestBuilder(session)
                .addParam("with", AttributeList()
                        .add(ComicAttributes.genres)
                        .add(ComicAttributes.image)
                        .join())
                .setCursor(nextCursor)
                .apply { if (genreType == 0) addParam("genre", genreAlias) else addParam("day", genreAlias) },
                "comics")

        // Only the first page, with no current cursor, goes through fetchFromStore with the flag
        // true; later pages use Store.fetch, which goes to the fetcher instead of cached data.
        if (currentCursor.current == null) {
            Timber.d("Return cached pagination request for first page")
            return fetchFromStore(mStore, barCode, true)
        } else {
            Timber.d("Return fresh pagination request for next pages")
            val comicCollectionSingle = mStore.fetch(barCode)
            return comicCollectionSingle.toFlowable()
        }

    }


    companion object {

    }

}
