/*
 * Defines the view and presenter pair for the offline chapter list. The presenter loads a comic's
 * downloaded chapters by alias and deletes a selection, and it answers the view through
 * showChapters and onDeleteFinished.
 */
package com.zalbetec.comics.presentation.offlinechapters

import android.util.SparseBooleanArray
import com.zalbetec.comics.data.download.model.ReaderSession
import com.zalbetec.comics.presentation.base.Contract

interface OfflineChaptersContract {

    interface OfflineChaptersView : Contract.View2 {
        fun showChapters(data : List<ReaderSession>)
        fun onDeleteFinished()
    }

    interface OfflineChaptersPresenter : Contract.Presenter<OfflineChaptersView> {
        fun loadOfflineChapters(comicAlias: String)
        fun deleteChapters(offlineChapterData: List<ReaderSession>, selectedChapterOrders: SparseBooleanArray)
    }
}
