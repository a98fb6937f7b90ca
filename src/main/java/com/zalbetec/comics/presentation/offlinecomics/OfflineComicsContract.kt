/*
 * Declares the view and presenter pair for the offline comic list: loading it, deleting one comic
 * along with its list position, and clearing junk downloads.
 */
package com.zalbetec.comics.presentation.offlinecomics

import com.zalbetec.comics.data.download.model.DownloadItem
import com.zalbetec.comics.presentation.base.Contract

interface OfflineComicsContract {

    interface View2 : Contract.View2 {
        fun showComics(comics: List<DownloadItem>)
        fun onDeleteFinished()
    }

    interface Presenter : Contract.Presenter<View2> {
        fun loadOfflineComics()
        fun deleteComic(downloadItem: DownloadItem, position: Int)
        fun deleteJunkFiles()
    }
}
