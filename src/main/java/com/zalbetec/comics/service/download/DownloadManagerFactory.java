/*
 * Supplies the ComicDownloader for Dagger. get() resolves eight providers: the application, a
 * cache directory, the session, the chapter Store, the download database, Gson, scheduler
 * transformers and a package-name string. It passes them in that order to
 * DownloadModule.provideDownloadManager. The module decides how the downloader is built; this
 * class only gathers the inputs and rejects a null result.
 */
package com.zalbetec.comics.service.download;

import android.app.Application;

import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.download.ComicDownloader;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.DataResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;
import javax.inject.Provider;

public final class DownloadManagerFactory implements Factory<ComicDownloader> {
    private final DownloadModule module;
    private final Provider<Application> application;
    private final Provider<File> cacheDir;
    private final Provider<Session> settingsProvider;
    /**
     * Has the same Store type that ChapterStoreFactory builds, keyed by BarCode.
     */
    private final Provider<Store<DataResponse<ChapterResponse>, BarCode>> storeProvider;
    private final Provider<ZalbetecDownloadDatabase> databaseProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Supplies SchedulerTransformers, which are passed on as the prefs argument.
     */
    private final Provider<SchedulerTransformers> prefsProvider;
    /**
     * Supplies the String that provideDownloadManager receives as packageName.
     */
    private final Provider<String> stringProvider;

    public DownloadManagerFactory(
            DownloadModule module,
            Provider<Application> application,
            Provider<File> cacheDir,
            Provider<Session> settingsProvider,
            Provider<Store<DataResponse<ChapterResponse>, BarCode>> storeProvider,
            Provider<ZalbetecDownloadDatabase> databaseProvider,
            Provider<Gson> gsonProvider,
            Provider<SchedulerTransformers> prefsProvider,
            Provider<String> stringProvider) {
        this.module = module;
        this.application = application;
        this.cacheDir = cacheDir;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
        this.databaseProvider = databaseProvider;
        this.gsonProvider = gsonProvider;
        this.prefsProvider = prefsProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public ComicDownloader get() {
        // Each call asks every provider again before delegating, so nothing is cached in this
        // factory.
        return provideDownloadManager(
                module,
                application.get(),
                cacheDir.get(),
                settingsProvider.get(),
                storeProvider.get(),
                databaseProvider.get(),
                gsonProvider.get(),
                prefsProvider.get(),
                stringProvider.get());
    }

    /**
     * Static entry point that is equivalent to the constructor.
     */
    public static DownloadManagerFactory create(
            DownloadModule module,
            Provider<Application> application,
            Provider<File> cacheDir,
            Provider<Session> settingsProvider,
            Provider<Store<DataResponse<ChapterResponse>, BarCode>> storeProvider,
            Provider<ZalbetecDownloadDatabase> databaseProvider,
            Provider<Gson> gsonProvider,
            Provider<SchedulerTransformers> prefsProvider,
            Provider<String> stringProvider) {
        return new DownloadManagerFactory(
                module, application, cacheDir, settingsProvider, storeProvider, databaseProvider, gsonProvider, prefsProvider, stringProvider);
    }

    public static ComicDownloader provideDownloadManager(
            DownloadModule instance,
            Application application,
            File cacheDir,
            Session settings,
            Store<DataResponse<ChapterResponse>, BarCode> store,
            ZalbetecDownloadDatabase database,
            Gson gson,
            SchedulerTransformers prefs,
            String packageName) {
        // Throws NullPointerException with this message if the module returns null, so callers of
        // get() never receive null.
        return Preconditions.checkNotNull(
                instance.provideDownloadManager(
                        application, cacheDir, settings, store, database, gson, prefs, packageName),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
