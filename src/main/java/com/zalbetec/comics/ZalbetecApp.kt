package com.zalbetec.comics

import androidx.work.Configuration
import androidx.work.WorkerFactory
import com.zalbetec.comics.data.injection.AppComponentImpl
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import timber.log.Timber

/**
 * The application: DaggerApplication.onCreate() builds the component and injects this instance,
 * which hands it the Android injectors and, through AppInjector.setWorkConfiguration, the
 * WorkerFactory. WorkManager is configured on demand from getWorkManagerConfiguration(), so the
 * read-log workers get their dependencies from that factory.
 */
class ZalbetecApp : DaggerApplication(), Configuration.Provider {

    /** Set by AppInjector.setWorkConfiguration while the component injects this application. */
    lateinit var workerFactory: WorkerFactory

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        AppComponentImpl.builder().create(this)

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
