/*
 * Pairs the comic detail view with its presenter: the presenter loads a comic by alias and hands
 * the result to the view's showComicDetail.
 */
package com.zalbetec.comics.presentation.comicdetail

import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.comics.presentation.base.Contract

interface ComicDetailContract {
    interface View2 : Contract.View2 {
        fun showComicDetail(comic: ComicData)
    }

    interface Presenter : Contract.Presenter<View2> {
        fun loadComic(comicAlias: String)
    }
}
