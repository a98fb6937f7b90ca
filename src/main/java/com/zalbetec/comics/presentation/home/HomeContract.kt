/*
 * Sets out the home screen contract between presenter and view. The presenter loads or refreshes
 * the data, and the view receives each section of the page as its own typed list: banners,
 * collections, comic rows, challenges and user sections.
 */
package com.zalbetec.comics.presentation.home

import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.ComicCollections
import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.presentation.base.Contract

interface HomeContract {

    interface HomePresenterContract : Contract.Presenter<HomeView> {
        fun refresh(isRefresh: Boolean)

        fun loadData()
    }

    /**
     * Each show method takes the items of one section, so the presenter can fill sections
     * independently as their data arrives.
     */
    interface HomeView : Contract.View2 {
        fun showUser(sections: HomeSections)

        fun showBanners(banners:List<Banner>)

        fun showCollections(collections: List<ComicCollections>)

        fun showEditorChoices(comics: List<Comic>)

        fun showPremiumHome(comics: List<Comic>)

        fun showComingSoon(comics: List<Comic>)

        fun showNewReleases(comics: List<Comic>)

        fun showChallenges(challenges: List<ContestComic>)

        fun showTrending(comics: List<Comic>)
    }

}
