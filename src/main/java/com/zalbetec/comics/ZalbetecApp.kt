package com.zalbetec.comics

import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import com.zalbetec.comics.data.injection.AppComponentImpl
import com.zalbetec.comics.service.readlog.ReadLogWorker
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber
import java.io.InterruptedIOException
import java.nio.channels.ClosedByInterruptException
import java.util.concurrent.TimeUnit

/**
 * The application: DaggerApplication.onCreate() builds the component and injects this instance,
 * which hands it the Android injectors and, through AppInjector.setWorkConfiguration, the
 * WorkerFactory. WorkManager is configured on demand from getWorkManagerConfiguration(), so the
 * read-log workers get their dependencies from that factory. The upload of the read logs is
 * scheduled here, hourly while a network is available. A blocking call that a disposal interrupts
 * (a cancelled download, also while it copies a file) has no subscriber left to tell: RxJava's
 * error handler logs it; any other error it gets still ends the app, as it does without a handler.
 */
class ZalbetecApp : DaggerApplication(), Configuration.Provider {

    /** Set by AppInjector.setWorkConfiguration while the component injects this application. */
    lateinit var workerFactory: WorkerFactory

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException && (e.cause is InterruptedException || e.cause is InterruptedIOException || e.cause is ClosedByInterruptException)) Timber.w(e)
            else Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(READ_LOG_UPLOAD, ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(ReadLogWorker::class.java, 1, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInitialDelay(1, TimeUnit.HOURS)
                .build())
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        AppComponentImpl.builder().create(this)

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    companion object {
        const val READ_LOG_UPLOAD = "read_log_upload"
    }
}
