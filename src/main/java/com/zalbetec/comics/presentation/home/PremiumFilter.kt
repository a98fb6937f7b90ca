/*
 * Passes a fresh premium response only when its timestamp differs from the premium section
 * timestamp stored in the given HomeSections.
 */
package com.zalbetec.comics.presentation.home

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.functions.Predicate

internal class PremiumFilter(private val response: HomeSections): Predicate<PagedResponse<Comic>> {
  override fun test(premiumComics: PagedResponse<Comic>) = premiumComics.timestamp != response.getSectionTimestamp(HomeSections.PREMIUM)
}
