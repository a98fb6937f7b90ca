package com.zalbetec.comics.presentation.home

import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import f.a.a_2

/**
 * Ignores load requests because the home response already supplies every trending item.
 */
object TrendingLoadedListener :
    LoadMoreAdapter.LoadRequestListener {
    override fun onLoadRequested() {
        a_2.a("already loaded from home")
    }
}
