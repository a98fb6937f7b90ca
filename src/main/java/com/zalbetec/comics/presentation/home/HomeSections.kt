/*
 * Holds one paged response per home-screen section and lets callers read a section's timestamp by
 * a numeric index instead of by property, with the companion constants naming those indexes.
 */
package com.zalbetec.comics.presentation.home

import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.ContestComic

class HomeSections(
        val banners: PagedResponse<Banner>,
        val editorsChoice: PagedResponse<Comic>,
        val premiumComics: PagedResponse<Comic>,
        val comingSoon: PagedResponse<Comic>,
        val newRelease: PagedResponse<Comic>,
        val challenge: PagedResponse<ContestComic>,
        val trending: PagedResponse<Comic>
) {
    companion object {
        // Section indexes for getSectionTimestamp, in constructor order.
        const val BANNER = 0
        const val EDITOR_CHOICE = 1
        const val PREMIUM = 2
        const val COMING_SOON = 3
        const val NEW_RELEASE = 4
        const val CHALLENGE = 5
        const val TRENDING = 6
    }
    
    /**
     * The when branches use the same literals as the constants, so the two must change together.
     * For example, getSectionTimestamp(CHALLENGE) matches 5 and returns challenge.timestamp. Any
     * index outside 0..6 yields 0 rather than throwing.
     */
    fun getSectionTimestamp(index: Int): Long {
        return when (index) {
            0 -> banners.timestamp // Section 0: banners
            1 -> editorsChoice.timestamp // Section 1: editors_choice
            2 -> premiumComics.timestamp // Section 2: premium comics
            3 -> comingSoon.timestamp // Section 3: coming soon
            4 -> newRelease.timestamp // Section 4: new releases
            5 -> challenge.timestamp // Section 5: challenge
            6 -> trending.timestamp // Section 6: trending
            else -> 0
        }
    }
}
