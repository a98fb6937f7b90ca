/*
 * Builds ReadLogWorker instances, including subclasses, for WorkManager by reflection, then gives
 * each one its history DAO, read-log API, session and Gson through setters, because WorkManager
 * passes only a context and parameters. Returning null for other classes lets WorkManager use its
 * default factory.
 */
package com.zalbetec.comics.util.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.zalbetec.comics.data.repository.api.ComicLogApi
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase
import com.zalbetec.comics.service.readlog.ReadLogWorker
import com.zalbetec.comics.util.analytics.Session
import com.google.gson.Gson

class ReadLogWorkerFactory(
    private val session: Session, private val gson: Gson, private val zalbetecBiDatabase: ZalbetecBiDatabase,
    private val readLogRestInterface: ComicLogApi
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Any class that does not extend ReadLogWorker is left to the default factory.
        // The class also needs a (Context, WorkerParameters) constructor.
        val workerClass = Class.forName(workerClassName)
        if (!ReadLogWorker::class.java.isAssignableFrom(workerClass)) return null
        // Neither failure is caught here: a name that Class.forName cannot load throws, and so
        // does getDeclaredConstructor when the (Context, WorkerParameters) constructor is missing.
        val worker = workerClass
            .asSubclass(ReadLogWorker::class.java)
            .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
            .newInstance(appContext, workerParameters)

        // The dependencies are set before the worker is returned, so they are in place before
        // WorkManager starts it.
        if (worker is ReadLogWorker) {
            worker.setHistoryDao(zalbetecBiDatabase.historyDao())
            worker.setReadLogApi(readLogRestInterface)
            worker.setSession(session)
            worker.setGson(gson)
        }

        return worker
    }
}
