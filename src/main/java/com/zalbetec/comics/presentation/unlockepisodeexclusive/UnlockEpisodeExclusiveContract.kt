/*
 * Pairs a view that renders one page of chapters with a presenter that loads chapters, retries a
 * failed load and unlocks a chapter by its alias.
 */
package com.zalbetec.comics.presentation.unlockepisodeexclusive

import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.commons.data.PagedResponse

interface UnlockEpisodeExclusiveContract {

    interface View : Contract.View2 {
        fun showChapters(pagedResponse: PagedResponse<ChapterResponse>)
    }

    interface Presenter : Contract.Presenter<View> {
        fun loadChapters()
        fun unlockChapter(alias: String)
        fun retryLoading()
    }
}
