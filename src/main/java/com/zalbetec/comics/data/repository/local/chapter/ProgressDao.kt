/*
 * DAO for ComicData that adds lookups by key, a Flowable stream of ComicData and a Maybe with at
 * most one ChapterReadHistory, plus a write of page and pageCount for a key.
 */
package com.zalbetec.comics.data.repository.local.chapter

import com.zalbetec.comics.data.comic.dto.ChapterReadHistory
import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.comics.data.repository.base.LocalDataSource
import io.reactivex.Flowable
import io.reactivex.Maybe

abstract class ProgressDao : LocalDataSource<ComicData>() {

    abstract fun findByKey(key: String): Flowable<ComicData>

    abstract fun observeByKey(key: String): Maybe<ChapterReadHistory>

    abstract fun updateProgress(key: String, page: Int, pageCount: Int)
}
