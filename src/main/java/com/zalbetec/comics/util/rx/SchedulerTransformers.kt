package com.zalbetec.comics.util.rx

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher

/**
 * The app's three schedulers (built by SchedulerProvider.create) and the `compose` transformers
 * made from them. Unless the name says otherwise a transformer subscribes on the io scheduler and
 * delivers on the ui scheduler; applySingleIoSchedulers only moves the work to io, so whatever
 * follows it keeps running there.
 */
class SchedulerTransformers(
    val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    val computationScheduler: Scheduler
) {

    fun ioScheduler(): Scheduler = ioScheduler

    fun ui(): Scheduler = uiScheduler

    /** io to ui for whichever stream type it is composed into. */
    fun <T> ioToMain(): IoToMainTransformer<T> = IoToMainTransformer(ioScheduler, uiScheduler)

    fun <T> singleTransformer(): SingleTransformer<T, T> = ioToMain()

    fun <T> applySingleSchedulers(): SingleTransformer<T, T> = ioToMain()

    fun <T> applyIO(): SingleTransformer<T, T> = ioToMain()

    fun <T> applySchedulers(): SingleTransformer<T, T> = ioToMain()

    fun <T> applySingleIoSchedulers(): SingleTransformer<T, T> =
        SingleTransformer { upstream -> upstream.subscribeOn(ioScheduler) }

    fun <T> flowableTransformer(): FlowableTransformer<T, T> = ioToMain()

    fun <T> flowable(): FlowableTransformer<T, T> = ioToMain()

    fun completableTransformer(): CompletableTransformer = ioToMain<Any>()

    class IoToMainTransformer<T>(private val io: Scheduler, private val ui: Scheduler) :
        SingleTransformer<T, T>, FlowableTransformer<T, T>, ObservableTransformer<T, T>,
        MaybeTransformer<T, T>, CompletableTransformer {

        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.subscribeOn(io).observeOn(ui)

        override fun apply(upstream: Flowable<T>): Publisher<T> =
            upstream.subscribeOn(io).observeOn(ui)

        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.subscribeOn(io).observeOn(ui)

        override fun apply(upstream: Maybe<T>): MaybeSource<T> =
            upstream.subscribeOn(io).observeOn(ui)

        override fun apply(upstream: Completable): CompletableSource =
            upstream.subscribeOn(io).observeOn(ui)
    }
}
