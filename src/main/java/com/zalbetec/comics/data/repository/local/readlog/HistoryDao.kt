/*
 * DAO for ReadLog records whose loadAll delivers one List through a Single, meaning a single value
 * or an error.
 */
package com.zalbetec.comics.data.repository.local.readlog

import com.zalbetec.comics.data.readlog.ReadLog
import com.zalbetec.comics.data.repository.base.LocalDataSource
import io.reactivex.Single

abstract class HistoryDao : LocalDataSource<ReadLog>() {

    abstract fun loadAll(): Single<List<ReadLog>>
}
