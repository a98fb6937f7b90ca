/*
 * Adapts a SearchView to an Rx emitter: both typed changes and submissions are emitted unchanged
 * as strings. Returning true marks each event as handled.
 */
package com.zalbetec.comics.presentation.main

import androidx.appcompat.widget.SearchView
import timber.log.Timber
import io.reactivex.ObservableEmitter

internal class SearchQueryListener(
        private val emitter: ObservableEmitter<String>
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        Timber.d("submitted %s", query)
        emitter.onNext(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        Timber.d("changed %s", newText)
        emitter.onNext(newText)
        return true
    }
}
