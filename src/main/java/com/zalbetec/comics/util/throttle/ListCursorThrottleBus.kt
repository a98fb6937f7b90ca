package com.zalbetec.comics.util.throttle

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Collects the visible ranges a scrolling list posts and hands on only the last one, once the
 * list has been still for THROTTLE_MS, on the given scheduler. While paused nothing is handed on,
 * and states posted while paused are dropped.
 */
class ListCursorThrottleBus(
    scheduler: Scheduler,
    onThrottled: (VisibleState) -> Unit,
    onError: (Throwable) -> Unit
) {

    /** direction: 0 scrolling up, 1 scrolling down. */
    data class VisibleState(
        val firstVisiblePosition: Int,
        val lastVisiblePosition: Int,
        val direction: Int
    )

    @Volatile
    private var paused = false

    private val states = PublishSubject.create<VisibleState>()

    private val subscription: Disposable = states
        .filter { !paused }
        .debounce(THROTTLE_MS, TimeUnit.MILLISECONDS, scheduler)
        .filter { !paused }
        .subscribe({ onThrottled(it) }, { onError(it) })

    fun post(state: VisibleState) {
        states.onNext(state)
    }

    fun pause() {
        setPaused(true)
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    private companion object {
        const val THROTTLE_MS = 300L
    }
}
