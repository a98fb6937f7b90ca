/*
 * Assigns the activity's three package-private dependencies, the connectivity manager,
 * notification manager and event scheduler, with one static method per field.
 */
package com.zalbetec.comics.presentation.download;

import android.app.NotificationManager;
import android.net.ConnectivityManager;

import io.reactivex.Scheduler;

public final class DownloadActivityInjector {
    public static void injectConnectivityManager(DownloadActivity instance, ConnectivityManager connectivityManager) {
        instance.connectivityManager = connectivityManager;
    }

    public static void injectNotificationManager(DownloadActivity instance, NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectScheduler(DownloadActivity instance, Scheduler scheduler) {
        instance.scheduler = scheduler;
    }
}
