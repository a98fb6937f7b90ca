/*
 * Defines the roles in the paginated challenge-comics screen: the presenter takes a Section,
 * resets or advances paging, and the view receives each page through showChallengeComics.
 */
package com.zalbetec.comics.presentation.challenge.seeall

import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.data.model.Section
import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.commons.data.PagedResponse

/**
 * Contract for the see-all challenge comics MVP flow.
 */
interface SeeAllChallengeContract {

    interface View : Contract.View2 {
        fun showChallengeComics(challengeComicList: PagedResponse<ContestComic>)
    }

    interface Presenter : Contract.Presenter<View> {
        fun setSection(section: Section)
        fun loadMore()
        fun refresh()
    }
}
