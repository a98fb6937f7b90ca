/*
 * Lets a fresh trending response through only when its timestamp differs from the trending
 * timestamp in the cached HomeSections.
 */
package com.zalbetec.comics.presentation.home

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.functions.Predicate

internal class TrendingFilter(private val response: HomeSections): Predicate<PagedResponse<Comic>> {
  override fun test(trending: PagedResponse<Comic>) = trending.timestamp != response.getSectionTimestamp(HomeSections.TRENDING)
}
