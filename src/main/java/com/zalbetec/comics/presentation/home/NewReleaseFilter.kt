/*
 * Passes a fresh new-release response only when its timestamp differs from the new-release
 * timestamp stored in the given HomeSections.
 */
package com.zalbetec.comics.presentation.home

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.functions.Predicate

internal class NewReleaseFilter(private val response: HomeSections): Predicate<PagedResponse<Comic>> {
  override fun test(newReleases: PagedResponse<Comic>) = newReleases.timestamp != response.getSectionTimestamp(HomeSections.NEW_RELEASE)
}
