/*
 * Declares one callback that receives a search hit and a boolean availability flag.
 */
package com.zalbetec.comics.presentation.search

import com.zalbetec.comics.data.search.SearchHit

interface ComicListener {
    fun onComicLoaded(comic: SearchHit, isAvailable: Boolean)
}
