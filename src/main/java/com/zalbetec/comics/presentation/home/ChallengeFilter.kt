/*
 * Passes a fresh challenge response only if its timestamp is not equal to the challenge section
 * timestamp held by the given HomeSections.
 */
package com.zalbetec.comics.presentation.home

import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.functions.Predicate

internal class ChallengeFilter(private val response: HomeSections): Predicate<PagedResponse<ContestComic>> {
  override fun test(challenges: PagedResponse<ContestComic>) = challenges.timestamp != response.getSectionTimestamp(HomeSections.CHALLENGE)
}
