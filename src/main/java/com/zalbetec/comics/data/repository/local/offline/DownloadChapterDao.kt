/*
 * DAO for ChapterDownload records whose one added query takes a userId and a comicAlias together
 * and streams ReadingPosition lists as a Flowable.
 */
package com.zalbetec.comics.data.repository.local.offline

import com.zalbetec.comics.data.download.model.ChapterDownload
import com.zalbetec.comics.data.download.model.ReadingPosition
import com.zalbetec.comics.data.repository.base.LocalDataSource
import io.reactivex.Flowable

abstract class DownloadChapterDao : LocalDataSource<ChapterDownload>() {

    abstract fun queryChapters(userId: String, comicAlias: String): Flowable<List<ReadingPosition>>
}
