/*
 * Declares the choose-comic MVP pair: the presenter loads comics for a gender string, and the view
 * receives a possibly null list to show.
 */
package com.zalbetec.comics.presentation.choosecomic

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.Contract

interface ChooseComicContract {

    interface View2 : Contract.View2 {

        fun showComics(comics: List<Comic>?)
    }

    interface Presenter : Contract.Presenter<ChooseComicContract.View2> {

        fun loadComics(gender: String)
    }
}
