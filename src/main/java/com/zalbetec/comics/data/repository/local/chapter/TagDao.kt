/*
 * DAO for GenreData that reads the entries for one page as a Flowable list and saves a list of tag
 * strings against a page number.
 */
package com.zalbetec.comics.data.repository.local.chapter

import com.zalbetec.comics.data.comic.dto.GenreData
import com.zalbetec.comics.data.repository.base.LocalDataSource
import io.reactivex.Flowable

abstract class TagDao : LocalDataSource<GenreData>() {

    abstract fun queryByPage(page: Int): Flowable<List<GenreData>>

    abstract fun saveTags(page: Int, tags: List<String>)
}
