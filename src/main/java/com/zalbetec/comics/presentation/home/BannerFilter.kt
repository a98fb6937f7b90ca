/*
 * Lets a fresh banner response through only when its timestamp differs from the banner timestamp
 * in the cached HomeSections.
 */
package com.zalbetec.comics.presentation.home

import com.zalbetec.comics.data.model.Banner
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.functions.Predicate

internal class BannerFilter(private val response: HomeSections): Predicate<PagedResponse<Banner>> {
  override fun test(banners: PagedResponse<Banner>) = banners.timestamp != response.getSectionTimestamp(HomeSections.BANNER)
}
