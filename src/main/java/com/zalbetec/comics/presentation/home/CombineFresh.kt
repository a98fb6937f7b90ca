package com.zalbetec.comics.presentation.home

import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.functions.Function7

/**
 * Packs the seven fresh section responses into one HomeSections. Parameter order must match the
 * Single.zip call in HomePresenter.refresh. Four parameters share the type PagedResponse<Comic>,
 * so a swap still compiles.
 */
internal object CombineFresh : Function7<PagedResponse<Banner>, PagedResponse<Comic>, PagedResponse<Comic>, PagedResponse<Comic>, PagedResponse<Comic>, PagedResponse<ContestComic>, PagedResponse<Comic>, HomeSections> {
  override fun apply(banners: PagedResponse<Banner>, editorsChoice: PagedResponse<Comic>, premiumComics: PagedResponse<Comic>, comingSoon: PagedResponse<Comic>, newRelease: PagedResponse<Comic>, challenges: PagedResponse<ContestComic>, trending: PagedResponse<Comic>): HomeSections {
    return HomeSections(banners, editorsChoice, premiumComics, comingSoon, newRelease, challenges, trending)
  }
}
