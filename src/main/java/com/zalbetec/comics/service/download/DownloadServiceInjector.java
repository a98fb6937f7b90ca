/*
 * Sets dependencies on a DownloadService by writing straight to its fields, with one static setter
 * per field. Those fields must therefore be visible from this package. The setters do no checks
 * and can be called in any order; the preferences argument is stored in the progressScheduler
 * field.
 */
package com.zalbetec.comics.service.download;

import android.app.NotificationManager;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.download.ComicDownloader;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

public final class DownloadServiceInjector {
    public static void setDownloadManager(
            DownloadService instance,
            ComicDownloader downloadManager) {
        instance.downloadManager = downloadManager;
    }

    public static void setSettings(
            DownloadService instance,
            Session settings) {
        instance.session = settings;
    }

    public static void setPreferences(
            DownloadService instance,
            SchedulerTransformers preferences
    ) {
        instance.progressScheduler = preferences;
    }

    public static void setNotificationManager(
            DownloadService instance,
            NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }
}
