/*
 * Hands out the shared RxJava schedulers (io, computation, Android main thread). It builds
 * SchedulerTransformers from three caller-supplied schedulers, passing them to its constructor in
 * io, ui, computation order.
 */
package com.zalbetec.comics.util.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider {
    companion object {
        @JvmStatic fun io(): Scheduler = Schedulers.io()
        @JvmStatic fun computation(): Scheduler = Schedulers.computation()
        @JvmStatic fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
        @JvmStatic fun create(uiScheduler: Scheduler, ioScheduler: Scheduler, computationScheduler: Scheduler): SchedulerTransformers {
            return SchedulerTransformers(ioScheduler, uiScheduler, computationScheduler)
        }
    }
}
