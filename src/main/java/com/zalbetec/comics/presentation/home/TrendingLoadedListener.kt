/*
 * Receives load-more requests from the Home trending list and only logs them; it fetches nothing.
 */
package com.zalbetec.comics.presentation.home

import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import timber.log.Timber

/**
 * Single object passed by the Home screen to its trending adapter, whose items all come from the
 * home response.
 */
object TrendingLoadedListener :
    LoadMoreAdapter.LoadRequestListener {
    override fun onLoadRequested() {
        Timber.d("already loaded from home")
    }
}
