package com.zalbetec.comics.presentation.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.BaseResponse
import com.zalbetec.commons.stateview.ZalbetecRestException
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Base of every presenter: holds the attached view and router, follows the view's lifecycle and
 * runs requests on the io scheduler with their results delivered on the ui scheduler.
 *
 * A request run with an id tells the view `showLoading(id, true)` when it starts,
 * `showLoading(id, false)` when it delivers (or completes empty) or fails, and after that
 * `showError(id, code, message)` when it failed. Besides reaching the view, code 3 (session
 * expired) goes to the router's onUserLogout and code 412 (account not verified) to its
 * showVerificationDialog. A request run without an id reports nothing to the view. Every
 * subscription is kept until clearSubscriptions or detachView.
 */
abstract class BasePresenter<V : Contract.View2>(
    protected val session: Session,
    protected val schedulerTransformers: SchedulerTransformers,
    protected val zalbetecServerRestInterface: ServicesApi
) : Contract.Presenter<V>, LifecycleObserver {

    /** Receives what the presenter cannot show itself: logout and the verification dialog. */
    interface Router {
        fun onUserLogout()
        fun showVerificationDialog()
    }

    /** What the MVP screens implement to be attached as router. */
    interface PresenterListener : Router

    protected var view: V? = null
        private set

    private var router: Router? = null

    private val disposables = CompositeDisposable()

    override fun attachView(view: V) {
        this.view = view
        (view as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    override fun detachView() {
        (view as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        clearSubscriptions()
        view = null
        router = null
    }

    override fun attachRouter(router: Router) {
        this.router = router
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Disposes every kept subscription; new ones can be added afterwards. */
    protected fun clearSubscriptions() {
        disposables.clear()
    }

    protected fun showLoading(id: Int, loading: Boolean) {
        view?.showLoading(id, loading)
    }

    /**
     * Reports a failed request: a ZalbetecRestException keeps its code, anything else is code 99.
     */
    protected fun handleError(id: Int, throwable: Throwable) {
        fail(id, throwable)
    }

    private fun fail(id: Int?, throwable: Throwable) {
        Timber.e(throwable)
        val code = (throwable as? ZalbetecRestException)?.code ?: 99
        when (code) {
            3 -> router?.onUserLogout()
            412 -> router?.showVerificationDialog()
        }
        if (id != null) {
            showLoading(id, false)
            view?.showError(id, code, throwable.message ?: "")
        }
    }

    private fun loading(id: Int?, loading: Boolean) {
        if (id != null) showLoading(id, loading)
    }

    protected fun <T> subscribe(single: Single<T>, id: Int? = null, success: (T) -> Unit = {}) {
        addDisposable(single
            .compose(schedulerTransformers.ioToMain<T>())
            .doOnSubscribe { loading(id, true) }
            .subscribe({
                loading(id, false)
                success(it)
            }, { fail(id, it) }))
    }

    protected fun <T> subscribe(flowable: Flowable<T>, id: Int? = null, success: (T) -> Unit = {}) {
        addDisposable(flowable
            .compose(schedulerTransformers.ioToMain<T>())
            .doOnSubscribe { loading(id, true) }
            .subscribe({
                loading(id, false)
                success(it)
            }, { fail(id, it) }, { loading(id, false) }))
    }

    protected fun <T> subscribe(observable: Observable<T>, id: Int? = null, success: (T) -> Unit = {}) {
        addDisposable(observable
            .compose(schedulerTransformers.ioToMain<T>())
            .doOnSubscribe { loading(id, true) }
            .subscribe({
                loading(id, false)
                success(it)
            }, { fail(id, it) }, { loading(id, false) }))
    }

    protected fun <T> subscribe(maybe: Maybe<T>, id: Int? = null, success: (T) -> Unit = {}) {
        addDisposable(maybe
            .compose(schedulerTransformers.ioToMain<T>())
            .doOnSubscribe { loading(id, true) }
            .subscribe({
                loading(id, false)
                success(it)
            }, { fail(id, it) }, { loading(id, false) }))
    }

    protected fun subscribe(completable: Completable, id: Int? = null, onComplete: () -> Unit = {}) {
        addDisposable(completable
            .compose(schedulerTransformers.ioToMain<Any>())
            .doOnSubscribe { loading(id, true) }
            .subscribe({
                loading(id, false)
                onComplete()
            }, { fail(id, it) }))
    }

    /**
     * Reads the store. Without fresh this is the store's get: memory, then disk, then network.
     * With fresh, a cached value is emitted first, flagged `synced` (the screens treat it as
     * dirty until the fresh one arrives), followed by the network value; a value that the store
     * had to load from the network is emitted once.
     */
    protected fun <T : BaseResponse> fetchFromStore(
        store: Store<T, BarCode>,
        barCode: BarCode,
        fresh: Boolean = false
    ): Flowable<T> {
        if (!fresh) return store.get(barCode).toFlowable()
        return store.getWithResult(barCode).toFlowable().flatMap { result ->
            if (result.isFromCache) {
                Flowable.concat(
                    Flowable.just(result.value().apply { synced = true }),
                    store.fetch(barCode).toFlowable()
                )
            } else {
                Flowable.just(result.value())
            }
        }
    }
}
