/*
 * Runs cursor-based paging for a presenter: each cursor pushed into a PublishProcessor built by
 * paginate triggers fetchPage, and its result is wrapped as a success or failure Result.
 * Successful pages advance the shared currentCursor in place and go to the subclass callback;
 * failures go to handleError, and the stream keeps running. A page with isMore false completes the
 * processor, after which loadNextPage2 does nothing. resetPagination disposes the old
 * subscriptions, starts a fresh cursor and asks the subclass for a new processor; init calls it
 * during construction, before subclass initializers run.
 */
package com.zalbetec.comics.presentation.base

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.commons.data.Result
import com.google.gson.Gson
import timber.log.Timber
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 *
 * Helper class for paginating data request
 * Assume all implementation is page cursor based
 *
 */


abstract class BasePaginationPresenter<V : Contract.View2, F>(
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) :
    BasePresenter<V>(session, schedulerTransformers, zalbetecServerRestInterface) {

    companion object;

    /**
     * Read only by resetPagination, so a new size takes effect on the next reset.
     */
    private var pageSize: Int = 10

    /**
     * One cursor object is reused: the subscriber rewrites its fields after each page, and
     * loadNextPage2 emits this same instance.
     */
    lateinit var currentCursor: CollectionCursor
        private set

    private lateinit var pagination: PublishProcessor<CollectionCursor>

    init {
       resetPagination()
    }

    protected abstract fun fetchPage(cursor: CollectionCursor): Flowable<PagedResponse<F>>

    protected abstract fun createPagination(): PublishProcessor<CollectionCursor>


    protected fun setPageSize(size: Int) {
        pageSize = size
    }

    protected fun paginate(
        page: Int,
        dataRequestCallback: (PagedResponse<F>) -> Unit
    ): PublishProcessor<CollectionCursor> {

        val pagination = PublishProcessor.create<CollectionCursor>()
        // Cursors emitted while downstream has no demand are dropped; mapping errors to
        // Result.failure keeps a failed fetch from terminating the whole stream.
        val disposeable = pagination.onBackpressureDrop()
            .flatMap { cursor ->
                fetchPage(cursor)
                    .compose(schedulerTransformers.flowable())
                    .map { Result.success(it) }
                    .onErrorReturn { Result.failure(it) }
                    .doOnSubscribe { showLoading(page, true) }
            }
            .doAfterNext {
                // Runs after every item, success or failure, so the loading indicator is always
                // cleared.
                showLoading(page, false)
            }
            .doOnComplete {
                Timber.d("Pagination ends")
            }
            .subscribe { r ->
                if (r.isSuccess) {
                    val res = r.data!!
                    Timber.d(
                        "received %d data from %s ",
                        res.items?.size,
                        if (res.synced) "cache" else "network"
                    )

                    val c = res.cursor

                    // Shifts the window one page: if the response cursor has current A and next B,
                    // the stored cursor becomes current B, previous A, next null.
                    this.currentCursor.current = c?.next
                    this.currentCursor.previous = c?.current
                    this.currentCursor.next = null

                    Timber.d("update cursor: %s", Gson().toJson(this.currentCursor))

                    dataRequestCallback.invoke(res)

                    // Completing sets hasComplete, which stops loadNextPage2 from requesting more.
                    if (!res.isMore)
                        pagination.onComplete()
                } else {
                    handleError(page, r.error!!)
                }
            }
        // Registering the disposable lets clearSubscriptions in resetPagination tear this stream
        // down.
        addDisposable(disposeable)
        return pagination
    }

    fun resetPagination() {
        clearSubscriptions()
        currentCursor = CollectionCursor(count = this.pageSize)
        pagination = createPagination()
    }

    /**
     * Requests the page after the last one received by re-emitting currentCursor; logs and returns
     * once the processor has completed.
     */
    protected fun loadNextPage2() {
        if (pagination.hasComplete()) {
            Timber.e("no more data available")
            return
        }
        pagination.onNext(currentCursor)
    }
}
