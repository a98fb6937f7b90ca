/*
 * DAO whose base type handles ChapterListData, while its two queries return ChapterReadData lists
 * as Flowables, selected by taskId or by comicAlias; clearAll takes no key.
 */
package com.zalbetec.comics.data.repository.local.chapter

import com.zalbetec.comics.data.comic.dto.ChapterListData
import com.zalbetec.comics.data.comic.dto.ChapterReadData
import com.zalbetec.comics.data.repository.base.LocalDataSource
import io.reactivex.Flowable

abstract class ReadingDao : LocalDataSource<ChapterListData>() {

    abstract fun queryByTask(taskId: String): Flowable<List<ChapterReadData>>

    abstract fun queryByComic(comicAlias: String): Flowable<List<ChapterReadData>>

    abstract fun clearAll()
}
