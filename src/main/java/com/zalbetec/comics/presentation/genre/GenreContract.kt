package com.zalbetec.comics.presentation.genre

import com.zalbetec.comics.data.comic.dto.GenreData
import com.zalbetec.comics.presentation.base.Contract

interface GenreContract {

    interface GenreView : Contract.View2 {
        fun showGenres(genreList: List<GenreData>)
    }

    interface GenrePresenter : Contract.Presenter<GenreView> {
        fun loadTrendingGenres()
        /**
         * Type 0 lists the genres, any other type the schedule days.
         */
        fun loadGenres(genreType: Int)
    }
}
