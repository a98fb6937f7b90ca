package com.zalbetec.comics.service.readlog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalbetec.comics.data.readlog.ReadLog;
import com.zalbetec.comics.data.repository.api.ComicLogApi;
import com.zalbetec.comics.data.repository.local.readlog.HistoryDao;
import com.zalbetec.comics.util.analytics.Session;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads the read logs kept in bi.db, one POST comics/log per log, and deletes each log once the
 * server took it. A failed upload stops the run and asks WorkManager to retry later; the logs not
 * yet sent stay in the database. ReadLogWorkerFactory builds it and sets its dependencies.
 */
public class ReadLogWorker extends Worker {

    private HistoryDao historyDao;
    private ComicLogApi readLogApi;
    private Session session;
    private Gson gson;

    public ReadLogWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public void setHistoryDao(HistoryDao historyDao) {
        this.historyDao = historyDao;
    }

    public void setReadLogApi(ComicLogApi readLogApi) {
        this.readLogApi = readLogApi;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    @NonNull
    @Override
    public Result doWork() {
        // Built without the factory, the worker has nothing to work with.
        if (historyDao == null || readLogApi == null || gson == null) return Result.failure();

        try {
            List<ReadLog> logs = historyDao.loadAll().blockingGet();
            for (ReadLog log : logs) {
                readLogApi.postComicLog(toFields(log)).blockingAwait();
                historyDao.delete(log);
            }
            return Result.success();
        } catch (RuntimeException e) {
            return Result.retry();
        }
    }

    /** The form fields of one log: the keys of ReadLogPostModel, values as text. */
    private Map<String, String> toFields(ReadLog log) {
        JsonObject json = gson.toJsonTree(log.toPostModel()).getAsJsonObject();
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (!entry.getValue().isJsonNull()) fields.put(entry.getKey(), entry.getValue().getAsString());
        }
        return fields;
    }
}
