/*
 * Supplies the objects the download feature uses. A Retrofit chapter API feeds a Store that
 * fetches chapter responses by BarCode, persists the raw body and parses it with Gson. The
 * download database is chosen by the session language. A ComicDownloader combines these pieces.
 * The factory classes call these provide methods, passing in the dependencies each one takes.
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
import com.google.gson.reflect.TypeToken;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import io.reactivex.Single;

import java.io.File;

import retrofit2.Retrofit;

public class DownloadModule {
    ChapterApi provideApi(Retrofit retrofit) {
        return retrofit.create(ChapterApi.class);
    }

    /**
     * Builds a Store keyed by BarCode. Its fetcher calls the chapter API with the key's comic and
     * chapter aliases and its key string. The raw body goes to the given persister and parser,
     * which produce DataResponse<ChapterResponse> values.
     */
    com.nytimes.android.external.store3.base.impl.Store<DataResponse<ChapterResponse>, BarCode> provideStore(ChapterApi api,
        com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<ChapterResponse>> parser,
        com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode> persister) {
        return StoreBuilder.<BarCode, okio.BufferedSource, DataResponse<ChapterResponse>>parsedWithKey()
                .fetcher((com.nytimes.android.external.store3.base.Fetcher<okio.BufferedSource, BarCode>) key -> fetchChapter(api, key))
                .parser(parser)
                .persister(persister)
                .open();
    }

    /**
     * Reads the two alias parameters from the key by name, so these names must match the ones set
     * on the BarCode.
     */
    private static Single fetchChapter(ChapterApi api, BarCode key) {
        return api.fetchChapter(key.getParam("comicAlias"),
                key.getParam("chapterAlias"),
                key.getKey());
    }

    /**
     * The anonymous TypeToken keeps the full generic type at runtime, so Gson can decode the body
     * into DataResponse<ChapterResponse>.
     */
    com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<ChapterResponse>> provideParser(Gson gson) {
        return com.nytimes.android.external.store3.middleware.GsonParserFactory.createSourceParser(gson, new TypeToken<DataResponse<ChapterResponse>>() {}.getType());
    }

    /**
     * Returns the English database only when the session language equals "en" exactly; every other
     * value gets the default database. A null language throws here.
     */
    ZalbetecDownloadDatabase provideDatabase(Session session,
                                          ZalbetecDownloadDatabase database,
                                          ZalbetecDownloadDatabase englishDatabase) {
        if (session.getLanguage().equals("en"))
          return englishDatabase;

        return database;
    }

    ComicDownloader provideDownloadManager(
        Application application,
        File downloadDir,
        Session session,
        com.nytimes.android.external.store3.base.impl.Store<DataResponse<ChapterResponse>, BarCode> store,
                                           ZalbetecDownloadDatabase db,
                                           Gson gson,
                                           SchedulerTransformers schedulerTransformer,
                                           String deviceId) {
        // The downloader gets the Store, database and Gson built above, plus the download
        // directory and device id from elsewhere in the graph.
        return new ComicDownloader(application, downloadDir, session, store, db, gson, schedulerTransformer, deviceId);
    }
}
