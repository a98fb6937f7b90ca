package com.zalbetec.comics.presentation.genre

import com.zalbetec.comics.data.repository.GenreRepository
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers

/**
 * Genre tabs: the saved genres (or schedule days) are shown from the database while a fetch
 * refreshes them; trending genres come from the network only.
 */
class GenrePresenter(
    private val repository: GenreRepository,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<GenreContract.GenreView>(session, schedulerTransformers, zalbetecServerRestInterface),
    GenreContract.GenrePresenter {

    companion object {
        private const val LOAD_GENRES = 101
    }

    override fun loadTrendingGenres() {
        subscribe(repository.fetchTrendingGenres(RequestBuilder(session)), LOAD_GENRES) {
            view?.showGenres(it)
        }
    }

    override fun loadGenres(genreType: Int) {
        // A retry replaces the earlier database observer instead of adding a second one.
        clearSubscriptions()
        // observeGenres sets the type that fetchGenres then requests and saves, so it goes first.
        subscribe(repository.observeGenres(genreType), LOAD_GENRES) { view?.showGenres(it) }
        subscribe(repository.fetchGenres(RequestBuilder(session)), LOAD_GENRES)
    }
}
