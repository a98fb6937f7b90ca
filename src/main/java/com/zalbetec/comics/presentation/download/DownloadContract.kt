/*
 * Defines the two sides of the download screen. The presenter loads a comic's chapters and builds
 * a download from the user's selection. The view receives the chapter list and then the resulting
 * bundle.
 */
package com.zalbetec.comics.presentation.download

import android.util.SparseBooleanArray
import com.zalbetec.comics.data.download.model.DownloadBundle
import com.zalbetec.comics.data.download.model.DownloadComicData
import com.zalbetec.comics.data.download.model.ReadingPosition
import com.zalbetec.comics.presentation.base.Contract

interface DownloadContract {
    interface View : Contract.View2 {
        fun showDownloadResult(downloadBundle: DownloadBundle)
        fun showChapters(chapters: List<ReadingPosition>)
    }

    interface Presenter : Contract.Presenter<View> {
        fun loadChapters(code: String)
        fun startDownload(comic: DownloadComicData, downloadDataList: List<ReadingPosition>, selectedChapterOrders: SparseBooleanArray)
    }
}
