/*
 * Passes a fresh coming-soon response only when its timestamp differs from the coming-soon
 * timestamp stored in the given HomeSections.
 */
package com.zalbetec.comics.presentation.home

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.functions.Predicate

internal class ComingSoonFilter(private val response: HomeSections): Predicate<PagedResponse<Comic>> {
  override fun test(comingSoons: PagedResponse<Comic>) = comingSoons.timestamp != response.getSectionTimestamp(HomeSections.COMING_SOON)
}
