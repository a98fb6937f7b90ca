/*
 * DAO for ReadStatus records that adds a lookup by flagKey, with at most one result, to the
 * LocalDataSource base.
 */
package com.zalbetec.comics.data.repository.local.chapter

import com.zalbetec.comics.data.comic.dto.ReadStatus
import com.zalbetec.comics.data.repository.base.LocalDataSource
import io.reactivex.Maybe

abstract class BookmarkDao : LocalDataSource<ReadStatus>() {

    abstract fun findOne(flagKey: String): Maybe<ReadStatus>
}
