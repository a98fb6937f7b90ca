/*
 * Turns a network Single into stored data: a ResultMapper from createApi converts the response,
 * the LocalDataSource writes the result, an optional callback follows, and the schedulers from
 * applySingleIoSchedulers are applied. Errors are logged and still passed on.
 */
package com.zalbetec.comics.data.repository.base

import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.rx.SchedulerTransformers
import io.reactivex.Single

abstract class BaseRepository<L : LocalDataSource<DATA>, R, DATA : LongIdEntity, APIRESPONSE>(
    val localSource: L,
    val remoteSource: R,
    private val schedulerTransformers: SchedulerTransformers
) {

    /**
     * lazy defers createApi until the first mapping and then reuses that one mapper.
     */
    private val apiLazy = lazy { createApi() }

    fun Single<List<APIRESPONSE>>.syncDataList(
        onSuccess: ((List<DATA>) -> Unit)? = null
    ): Single<List<DATA>> {
        return this
            .map { getApi().mapList(it) }
            .doOnSuccess {
                // The data is stored before onSuccess runs, so the callback sees data that is
                // already persisted; if this step throws, the Single errors.
                localSource.insertOrUpdateAll(it)
                onSuccess?.invoke(it)
            }
            .doOnError { e -> AnalyticsLogger.logError("Exception thrown ${e.message}", e) }
            .compose(schedulerTransformers.applySingleIoSchedulers())
    }

    fun Single<APIRESPONSE>.syncData(
        onSuccess: ((DATA) -> Unit)? = null
    ): Single<DATA> {
        return this
            .map { getApi().map(it) } //map db entity
            .doOnSuccess {
                localSource.insertOrUpdate(it)
                onSuccess?.invoke(it)
            }
            .doOnError { e -> AnalyticsLogger.logError("Exception thrown ${e.message}", e) }
            .compose(schedulerTransformers.applySingleIoSchedulers())
    }

    /**
     * JvmName keeps these functions from clashing on the JVM with the extension functions, which
     * compile to the same name and parameter types.
     */
    @JvmName("syncDataListOf")
    fun syncDataList(source: Single<List<APIRESPONSE>>, onSuccess: ((List<DATA>) -> Unit)? = null) =
        source.syncDataList(onSuccess)

    @JvmName("syncDataOf")
    fun syncData(source: Single<APIRESPONSE>, onSuccess: ((DATA) -> Unit)? = null) =
        source.syncData(onSuccess)

    abstract fun createApi(): ResultMapper<APIRESPONSE, DATA>

    private fun getApi(): ResultMapper<APIRESPONSE, DATA> {
        return apiLazy.value
    }
}
