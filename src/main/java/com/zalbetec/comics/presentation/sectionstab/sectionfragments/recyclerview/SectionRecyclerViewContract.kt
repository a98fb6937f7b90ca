/*
 * Pairs a presenter that loads one Section with a view that is handed the resulting ContestComic
 * list.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview

import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.data.model.Section
import com.zalbetec.comics.presentation.base.Contract

interface SectionRecyclerViewContract {

    interface View : Contract.View2 {
        fun showComics(comics: List<@JvmSuppressWildcards ContestComic>)
    }

    interface Presenter : Contract.Presenter<SectionRecyclerViewContract.View> {
        fun loadSection(section: Section)
    }

}
